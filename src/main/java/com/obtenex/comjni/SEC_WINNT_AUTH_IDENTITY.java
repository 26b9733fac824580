/*
 * Maps a 28-byte native buffer as three character-pointer fields for user, domain and password at
 * offsets 0, 8 and 16, each followed by a length int at 4, 12 and 20, plus a flags int at 24.
 * Every accessor rejects a 0 buffer address with NullPointerException and then delegates to
 * NativeMemory at the field's offset. The length fields are separate: no set, replace or alloc
 * method writes them, so callers keep each length in step with its text through the matching
 * length setter.
 */
package com.obtenex.comjni;

/**
 * Wrapper for a native SEC_WINNT_AUTH_IDENTITY structure of 28 bytes.
 **/
public  class SEC_WINNT_AUTH_IDENTITY extends UDT
{
    public final static int BufferSize = 28;
    public SEC_WINNT_AUTH_IDENTITY()
    {
        super(BufferSize);
    }

    public SEC_WINNT_AUTH_IDENTITY(int buffer)
    {
        super(buffer,BufferSize);
    }

    /**
     * Hands the slot at offset 0 and the characters to jniSetShorts; the user length at offset 4
     * is left as it was.
     */
    public void setUser(short[] value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        NativeMemory.jniSetShorts(buffer,value,true);
    }

    /**
     * Differs from allocUser only in the true flag given to jniCoAllocShortsByRef; both pass the
     * address of the pointer slot at offset 0 rather than a character address.
     */
    public void replaceUser(short[] value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        NativeMemory.jniCoAllocShortsByRef(buffer,value,true);
    }

    public void allocUser(short[] value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        NativeMemory.jniCoAllocShortsByRef(buffer,value,false);
    }
    /**
     * Passes the user slot at offset 0 with a count of 1; freeDomain and freePassword do the same
     * for the slots at 8 and 16, so each field is handled on its own.
     */
    public void freeUser() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        NativeMemory.jniCoMemFreePtrs(buffer,1);
    }


    /**
     * The number of characters read is the caller's nElements, not the stored length at offset 4;
     * for example, getUser(getUserLength()) reads the stored count, and nElements 0 returns an
     * empty array.
     */
    public short[] getUser(int nElements) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        short[] ret = new short[nElements];
        NativeMemory.jniGetShorts(buffer,ret,true);
        return ret;
    }
    public void setUserLength(int value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 4;
        NativeMemory.jniSetInt(buffer,value);
    }
    public int getUserLength() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 4;
        return NativeMemory.jniGetInt(buffer);
    }
    /**
     * Same pattern as setUser, shifted by 8 bytes to the domain slot; the domain length at offset
     * 12 is not updated.
     */
    public void setDomain(short[] value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 8;
        NativeMemory.jniSetShorts(buffer,value,true);
    }

    public void replaceDomain(short[] value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 8;
        NativeMemory.jniCoAllocShortsByRef(buffer,value,true);
    }

    public void allocDomain(short[] value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 8;
        NativeMemory.jniCoAllocShortsByRef(buffer,value,false);
    }
    public void freeDomain() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 8;
        NativeMemory.jniCoMemFreePtrs(buffer,1);
    }


    /**
     * Reads nElements characters through the slot at offset 8; pair it with getDomainLength to
     * read the stored count.
     */
    public short[] getDomain(int nElements) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 8;
        short[] ret = new short[nElements];
        NativeMemory.jniGetShorts(buffer,ret,true);
        return ret;
    }
    public void setDomainLength(int value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 12;
        NativeMemory.jniSetInt(buffer,value);
    }
    public int getDomainLength() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 12;
        return NativeMemory.jniGetInt(buffer);
    }
    /**
     * Same pattern as setUser at offset 16; the password length at offset 20 has to be set
     * separately.
     */
    public void setPassword(short[] value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 16;
        NativeMemory.jniSetShorts(buffer,value,true);
    }

    public void replacePassword(short[] value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 16;
        NativeMemory.jniCoAllocShortsByRef(buffer,value,true);
    }

    public void allocPassword(short[] value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 16;
        NativeMemory.jniCoAllocShortsByRef(buffer,value,false);
    }
    public void freePassword() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 16;
        NativeMemory.jniCoMemFreePtrs(buffer,1);
    }


    /**
     * Reads nElements characters through the slot at offset 16; the count is not taken from offset
     * 20.
     */
    public short[] getPassword(int nElements) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 16;
        short[] ret = new short[nElements];
        NativeMemory.jniGetShorts(buffer,ret,true);
        return ret;
    }
    public void setPasswordLength(int value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 20;
        NativeMemory.jniSetInt(buffer,value);
    }
    public int getPasswordLength() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 20;
        return NativeMemory.jniGetInt(buffer);
    }
    /**
     * Writes the last int of the structure, bytes 24 to 27, which fills the 28-byte buffer
     * exactly.
     */
    public void setFlags(int value) throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 24;
        NativeMemory.jniSetInt(buffer,value);
    }
    public int getFlags() throws ComJniException
    {
        int buffer=getBuffer();
        if(buffer == 0)
            throw new java.lang.NullPointerException();
        buffer += 24;
        return NativeMemory.jniGetInt(buffer);
    }
}
