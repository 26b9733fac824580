/*
 * A 4-byte structure whose hInproc and hRemote accessors both read and write the int at offset 0
 * of one buffer, so setting one changes what the other returns. A zero buffer address throws
 * NullPointerException.
 */
package com.obtenex.oleacc;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.UDT;
import com.obtenex.util.Guid;

public class __MIDL_IWinTypes_0009 extends UDT {
	public static Guid CLSID = new Guid(0x00000000,(short)0x0000,(short)0x0000,new char[]{});
	public __MIDL_IWinTypes_0009() {
		super(BufferSize);
	}
	public __MIDL_IWinTypes_0009(int addr) {
		super(addr,BufferSize);
	}
	public void setHInproc(int f) throws ComJniException {
		int addr = getBuffer();
		if(addr!=0)NativeMemory.jniSetInt(addr, f);
		else throw new NullPointerException();
	}
	public int getHInproc() throws ComJniException {
		int addr = getBuffer();
		if(addr!=0) return NativeMemory.jniGetInt(addr);
		else throw new NullPointerException();
	}
	/**
	 * Writes at the same offset as setHInproc.
	 */
	public void setHRemote(int f) throws ComJniException {
		int addr = getBuffer();
		if(addr!=0)NativeMemory.jniSetInt(addr, f);
		else throw new NullPointerException();
	}
	public int getHRemote() throws ComJniException {
		int addr = getBuffer();
		if(addr!=0) return NativeMemory.jniGetInt(addr);
		else throw new NullPointerException();
	}

	public static final int BufferSize = 4;
}
