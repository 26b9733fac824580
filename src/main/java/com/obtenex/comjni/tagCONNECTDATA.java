/*
 * Lays out two 4-byte slots in a native buffer: an interface pointer at offset 0 and an integer
 * cookie at offset 4, both read and written directly through NativeMemory. Every accessor throws
 * NullPointerException once the buffer address is 0.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.jcw.IUnknownJCW;

/**
 * CONNECTDATA has a IUnknown ptr and cookie. The struct is automatically allocated
 * via ComLib.coTaskMemAlloc().
 */
public class tagCONNECTDATA extends UDT {
    public final static int BufferSize = UDT.PTR_SIZE * 2;

    public tagCONNECTDATA() {
    	super(BufferSize);
    }
    public tagCONNECTDATA(int ptr) {
    	super(ptr, BufferSize);
    }
    public void setPUnk(IUnknown unk) throws ComJniException
    {
        int ptr = getBuffer();
        if (ptr == 0)
			throw new NullPointerException();
        // A null IUnknown is stored as address 0; otherwise the wrapper's raw pointer is written
        // through jniSetComPtr rather than a plain int store.
        NativeMemory.jniSetComPtr(ptr, unk == null ? 0 : unk.getPtr(), true, true);
    }

    public IUnknown getPUnk() throws ComJniException
    {
        int ptr = getBuffer();
        if (ptr == 0)
			throw new NullPointerException();
        // Each call builds a new IUnknown wrapper from the raw address found in the first slot.
        return IUnknownJCW.getIUnknownFromComPtr(NativeMemory.jniGetInt(ptr), true);
    }
    public void setDwCookie(int value) throws ComJniException
    {
        int ptr = getBuffer();
        if (ptr == 0)
			throw new NullPointerException();
        ptr += UDT.PTR_SIZE;
        NativeMemory.jniSetInt(ptr, value);
    }

    public int getDwCookie() throws ComJniException
    {
        int ptr = getBuffer();
        if (ptr == 0)
			throw new NullPointerException();
        ptr += UDT.PTR_SIZE;
        return NativeMemory.jniGetInt(ptr);
    }
}
