/*
 * Exposes a 12-byte native buffer as three 4-byte ints at offsets 0, 4 and 8, each read or written
 * through NativeMemory after a check that rejects a 0 buffer address with NullPointerException.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * Wrapper for a native SOLE_AUTHENTICATION_INFO structure of 12 bytes.
 **/
public  class SOLE_AUTHENTICATION_INFO extends UDT
{
    public static Guid CLSID = new Guid(0,(short)0,(short)0,new char[]{});

    public final static int BufferSize = 12;
    public SOLE_AUTHENTICATION_INFO()
    {
        super(BufferSize);
    }

    public SOLE_AUTHENTICATION_INFO(int buffer)
    {
        super(buffer,BufferSize);
    }

    public void setDwAuthnSvc(int value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        NativeMemory.jniSetInt(buffer,value);
    }
    public int getDwAuthnSvc() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        return NativeMemory.jniGetInt(buffer);
    }
    /**
     * Offset 4 follows the first int directly, with no padding between the three fields.
     */
    public void setDwAuthzSvc(int value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 4;
        NativeMemory.jniSetInt(buffer,value);
    }
    public int getDwAuthzSvc() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 4;
        return NativeMemory.jniGetInt(buffer);
    }
    /**
     * The field at offset 8 holds an address as a plain int, so storing another wrapper's
     * getBuffer() value links that buffer without copying it; nothing here allocates or frees what
     * it points to.
     */
    public void setPAuthInfo(int value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 8;
        NativeMemory.jniSetInt(buffer,value);
    }
    public int getPAuthInfo() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 8;
        return NativeMemory.jniGetInt(buffer);
    }
}
