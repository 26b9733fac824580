/*
 * Holds the address and byte size of a native struct buffer. It either wraps an existing address
 * or allocates one with coTaskMemAlloc, and gives subclasses static helpers that forward reads and
 * writes to NativeMemory.
 */
package com.obtenex.comjni;

public class UDT {
	private int mSize = 0;
	private int mBuf = 0;
	static final int PTR_SIZE = 4;
	static {
		// Make sure jni libraries loaded
		Dll.start();
	}
	public void initializeBuffer(int ptr, int size) {
		mBuf = ptr;
		mSize = size;
	}
	public UDT(int buffer, int size) {
		initializeBuffer(buffer,size);
	}
	public UDT(int size) {
		initializeBuffer(ComLib.coTaskMemAlloc(size, true), size);
	}
	public void coTaskMemFree() {
		if (mBuf != 0) {
			ComLib.coTaskMemFree(mBuf);
			mBuf = 0;
		}
	}
	/**
	 * Handing out the address and zeroing mBuf transfers ownership to the caller, so a later
	 * coTaskMemFree on this object frees nothing; mSize is left unchanged.
	 */
	public int detachBuffer() {
		int ret = mBuf;
		mBuf = 0;
		return ret;
	}
	public int getBuffer() {
		return mBuf;
	}
	public int getSize() {
		return mSize;
	}
	public IRecordInfo getRecordInfo() throws ComJniException {
		return null;
	}
	static int jniGetInt(int addr) {
		return NativeMemory.jniGetInt(addr);
	}
	static void jniSetInt(int addr, int value) {
		NativeMemory.jniSetInt(addr, value);
	}
	static String jniGetString(int addr, boolean purgeBuf, short vtype) {
		return NativeMemory.jniGetString(addr, purgeBuf, vtype);
	}
	static void jniReplaceString(int addr, String value, short vtype) {
		NativeMemory.jniReplaceString(addr, value, vtype);
	}
	static void jniMemCopy(int src, int dst, int size) {
		NativeMemory.jniMemCopy(src, dst, size);
	}
}
