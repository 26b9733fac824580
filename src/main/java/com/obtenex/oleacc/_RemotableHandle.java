/*
 * An 8-byte structure: an int fContext at offset 0, then the 4-byte __MIDL_IWinTypes_0009 at
 * offset 4. Every accessor throws NullPointerException when the buffer address is zero.
 */
package com.obtenex.oleacc;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.UDT;
import com.obtenex.util.Guid;

public class _RemotableHandle extends UDT {
	public static Guid CLSID = new Guid(0x00000000,(short)0x0000,(short)0x0000,new char[]{});
	public _RemotableHandle() {
		super(BufferSize);
	}
	public _RemotableHandle(int addr) {
		super(addr,BufferSize);
	}
	public void setFContext(int f) throws ComJniException {
		int addr = getBuffer();
		if(addr!=0)NativeMemory.jniSetInt(addr, f);
		else throw new NullPointerException();
	}
	public int getFContext() throws ComJniException {
		int addr = getBuffer();
		if(addr!=0) return NativeMemory.jniGetInt(addr);
		else throw new NullPointerException();
	}
	public void setU(__MIDL_IWinTypes_0009 u) throws ComJniException {
		int addr = getBuffer();
		if(addr!=0){
			// Skips fContext's 4 bytes, then copies from u's buffer into this one, so later
			// changes to u are not seen here.
			addr+=4;
			NativeMemory.jniMemCopy(u.getBuffer(), addr, __MIDL_IWinTypes_0009.BufferSize);
		}
		else throw new NullPointerException();
	}
	public __MIDL_IWinTypes_0009 getU() throws ComJniException {
		int addr = getBuffer();
		if(addr!=0){
			addr+=4;
			__MIDL_IWinTypes_0009 u = new __MIDL_IWinTypes_0009();
			// Copies into a new object, so edits to the result do not touch this handle.
			NativeMemory.jniMemCopy(addr, u.getBuffer(), __MIDL_IWinTypes_0009.BufferSize);
			return u;
		}
		else throw new NullPointerException();
	}
	/**
	 * Builds the result on this buffer's own address at offset 4, with no copy made here, unlike
	 * getU.
	 */
	public __MIDL_IWinTypes_0009 attachU() throws ComJniException {
		int addr = getBuffer();
		if(addr!=0){
			addr+=4;
			return new __MIDL_IWinTypes_0009(addr);
		}
		else throw new NullPointerException();
	}

	public static final int BufferSize = 8;
}
