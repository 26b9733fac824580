/*
 * Views an 8-byte native buffer as two 32-bit integers: the low part at offset 0 and the high part
 * at offset 4 (UDT.PTR_SIZE). Each accessor reads or writes the buffer directly, so nothing is
 * cached on the Java side. Each throws NullPointerException when the buffer address is 0, as it is
 * after coTaskMemFree or detachBuffer.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public class _FILETIME extends UDT {
    public final static int BufferSize = 8;
    public static Guid CLSID = new Guid(0x0,(short)0x0,(short)0x0,new char[] {});
    public _FILETIME() {
    	super(BufferSize);
    }
    public _FILETIME(int ptr) {
    	super(ptr, BufferSize);
    }
    public void setDwLowDateTime(int value) throws ComJniException
    {
        int ptr = getBuffer();
        if (ptr == 0)
            throw new NullPointerException();
        NativeMemory.jniSetInt(ptr, value);
    }

    public int getDwLowDateTime() throws ComJniException
    {
        int ptr = getBuffer();
        if (ptr == 0)
            throw new NullPointerException();
        return NativeMemory.jniGetInt(ptr);
    }


    public void setDwHighDateTime(int value) throws ComJniException
    {
        int ptr = getBuffer();
        if (ptr == 0)
            throw new NullPointerException();
        ptr += UDT.PTR_SIZE;
        NativeMemory.jniSetInt(ptr, value);
    }

    public int getDwHighDateTime() throws ComJniException
    {
        int ptr = getBuffer();
        if (ptr == 0)
            throw new NullPointerException();
        ptr += UDT.PTR_SIZE;
        return NativeMemory.jniGetInt(ptr);
    }
}
