/*
 * Presents a 16-byte native buffer as four 32-bit integers at byte offsets 0, 4, 8 and 12, read
 * and written through NativeMemory. The no-argument constructor allocates the class's own buffer,
 * and the int constructor views memory that already exists at that address. Each accessor throws
 * NullPointerException when the buffer address is zero.
 */
package com.obtenex.wingdi;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.UDT;
import com.obtenex.util.Guid;

public class METAFILEPICT extends UDT {

	public METAFILEPICT() {
		super(BufferSize);
	}
	
	/**
	 * ptr is a native address, and this view covers BufferSize bytes from it.
	 */
	public METAFILEPICT(int ptr) {
		super(ptr, BufferSize);
	}

	public void setMm(int mm) throws ComJniException {
		int adr = getBuffer();
		if(adr == 0) throw new NullPointerException();
		NativeMemory.jniSetInt(adr, mm);
	}

	public int getMm() throws ComJniException {
		int adr = getBuffer();
		if(adr == 0) throw new NullPointerException();
		return NativeMemory.jniGetInt(adr);
	}
	
	public void setXExt(int xext) throws ComJniException {
		int adr = getBuffer();
		if(adr == 0) throw new NullPointerException();
		adr += 4;
		NativeMemory.jniSetInt(adr, xext);
	}

	public int getXExt() throws ComJniException {
		int adr = getBuffer();
		if(adr == 0) throw new NullPointerException();
		adr += 4;
		return NativeMemory.jniGetInt(adr);
	}
	
	public void setYExt(int yext) throws ComJniException {
		int adr = getBuffer();
		if(adr == 0) throw new NullPointerException();
		adr += 8;
		NativeMemory.jniSetInt(adr, yext);
	}

	public int getYExt() throws ComJniException {
		int adr = getBuffer();
		if(adr == 0) throw new NullPointerException();
		adr += 8;
		return NativeMemory.jniGetInt(adr);
	}
	
	public void setHMF(int hmf) throws ComJniException {
		int adr = getBuffer();
		if(adr == 0) throw new NullPointerException();
		adr += 12;
		NativeMemory.jniSetInt(adr, hmf);
	}

	public int getHMF() throws ComJniException {
		int adr = getBuffer();
		if(adr == 0) throw new NullPointerException();
		adr += 12;
		return NativeMemory.jniGetInt(adr);
	}

	/**
	 * Four 4-byte fields, so the last offset plus 4 equals this size.
	 */
	public static final int BufferSize = 16;
	public static Guid CLSID = new Guid(0,(short) 0,(short) 0,new char[]{});
}
