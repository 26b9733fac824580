/*
 * Reads and writes fields of a 20-byte native buffer by fixed byte offset: a revision byte at 0, a
 * byte at 1, a control short at 2, and pointers at 12 and 16 that reference ACL data. Each
 * accessor fetches the buffer address from UDT and throws NullPointerException when it is 0,
 * before touching memory. The ACL accessors come in two shapes: the single forms read or write the
 * pointer itself, while the array forms follow the stored pointer and treat its target as
 * consecutive ACL.BufferSize blocks.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * Wrapper for a native SECURITY_DESCRIPTOR structure of 20 bytes.
 **/
public  class SECURITY_DESCRIPTOR extends UDT
{
    public static Guid CLSID = new Guid(0,(short)0,(short)0,new char[]{});

    /**
     * Size handed to UDT; every offset used below falls inside these 20 bytes, and the last
     * pointer occupies bytes 16 to 19.
     */
    public final static int BufferSize = 20;
    public SECURITY_DESCRIPTOR()
    {
        super(BufferSize);
    }

    public SECURITY_DESCRIPTOR(int buffer)
    {
        super(buffer,BufferSize);
    }

    public void setRevision(byte value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        NativeMemory.jniSetByte(buffer,value);
    }
    public byte getRevision() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        return NativeMemory.jniGetByte(buffer);
    }
    public void setSbz1(byte value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer++;
        NativeMemory.jniSetByte(buffer,value);
    }
    public byte getSbz1() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer++;
        return NativeMemory.jniGetByte(buffer);
    }
    public void setControl(short value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 2;
        NativeMemory.jniSetShort(buffer,value);
    }
    public short getControl() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 2;
        return NativeMemory.jniGetShort(buffer);
    }
    /**
     * Copies each element's bytes into the block that the stored pointer already refers to, with
     * element i landing at pointer + i * ACL.BufferSize. The pointer is not changed, so it must
     * already address room for value.length ACLs; when the pointer is 0, nothing is copied.
     */
    public void setSacl(ACL[] value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 12;
        int ab = NativeMemory.jniGetInt(buffer);
        for(int i=0;i < value.length && ab != 0;i++,ab += ACL.BufferSize)
            NativeMemory.jniMemCopy(value[i].getBuffer(),ab,ACL.BufferSize);
    }

    /**
     * Stores the ACL's own buffer address rather than a copy, so later writes through that ACL are
     * seen through this descriptor; null sets the pointer to 0.
     */
    public void setSacl(ACL value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 12;
        NativeMemory.jniSetInt(buffer,(value==null?0:value.getBuffer()));
    }

    /**
     * Returns nElements slots built over consecutive blocks starting at the stored pointer; when
     * the pointer is 0, every slot stays null. For example, nElements 3 gives wrappers at pointer,
     * pointer + ACL.BufferSize and pointer + 2 * ACL.BufferSize.
     */
    public ACL[] getSacl(int nElements) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 12;
        ACL[] rc = new ACL[nElements];
        int ab = NativeMemory.jniGetInt(buffer);
        for(int i=0;i < nElements && ab != 0;i++,ab += ACL.BufferSize)
            rc[i] = new ACL(ab);
        return rc;
    }

    /**
     * Unlike the array form, a 0 pointer yields null instead of an array.
     */
    public ACL getSacl() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 12;
        int ab = NativeMemory.jniGetInt(buffer);
        if(ab == 0)
            return null;
        return new ACL(ab);
    }

    /**
     * Same copy rule as the array setSacl, applied through the pointer at offset 16.
     */
    public void setDacl(ACL[] value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 16;
        int ab = NativeMemory.jniGetInt(buffer);
        for(int i=0;i < value.length && ab != 0;i++,ab += ACL.BufferSize)
            NativeMemory.jniMemCopy(value[i].getBuffer(),ab,ACL.BufferSize);
    }

    public void setDacl(ACL value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 16;
        NativeMemory.jniSetInt(buffer,(value==null?0:value.getBuffer()));
    }

    /**
     * Same walk as getSacl(int), starting from the pointer at offset 16.
     */
    public ACL[] getDacl(int nElements) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 16;
        ACL[] rc = new ACL[nElements];
        int ab = NativeMemory.jniGetInt(buffer);
        for(int i=0;i < nElements && ab != 0;i++,ab += ACL.BufferSize)
            rc[i] = new ACL(ab);
        return rc;
    }

    public ACL getDacl() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 16;
        int ab = NativeMemory.jniGetInt(buffer);
        if(ab == 0)
            return null;
        return new ACL(ab);
    }
}
