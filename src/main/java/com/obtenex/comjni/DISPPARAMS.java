/*
 * Wraps a 16-byte native DISPPARAMS block and exposes three of its 4-byte fields in place: the
 * named-argument DISPID pointer at offset 4, the argument count at 8 and the named-argument count
 * at 12. Offset 0 has no accessor here. The named-argument array is handled through NativeMemory
 * helpers that receive the address of the pointer field itself, plus a boolean flag. Every
 * accessor throws NullPointerException when getBuffer returns zero.
 */
package com.obtenex.comjni;

public class DISPPARAMS extends UDT
{
    /**
     * Four 4-byte fields: 4 × 4 = 16.
     */
    public final static int BufferSize = 16;
    public DISPPARAMS()
    {
        super (BufferSize);
    }
    public DISPPARAMS (int udtAddress)
    {
        super (udtAddress, BufferSize);
    }
    public void setRgdispidNamedArgs(int[] v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 4;//this member-offset's value
        // Receives the address of the pointer slot rather than the array, with the flag set to
        // true.
        NativeMemory.jniSetInts(udtAddress, v, true);
    }
    public void replaceRgdispidNamedArgs(int[] v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 4;//this member-offset's value
        // replace and alloc call the same helper and differ only in its boolean flag, true here
        // and false below.
        NativeMemory.jniCoAllocIntsByRef(udtAddress, v, true);
    }
    public void allocRgdispidNamedArgs(int[] v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 4;//this member-offset's value
        NativeMemory.jniCoAllocIntsByRef(udtAddress, v, false);
    }
    public void freeRgdispidNamedArgs()throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 4;//this member-offset's value
        // A count of 1 covers the single pointer held at offset 4.
        NativeMemory.jniCoMemFreePtrs(udtAddress, 1);
    }
    public int[] getRgdispidNamedArgs(int vlen)throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 4;//this member-offset's value

        // vlen sets how many ints are read; in the DISPPARAMS layout that count is the
        // named-argument count returned by getCNamedArgs.
        int ret[] = new int[vlen];
        NativeMemory.jniGetInts(udtAddress, ret, true);
        return ret;
    }

    public void setCArgs(int v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 8;//this member-offset's value
        // A plain int stored inline at offset 8, unlike the pointer field at offset 4.
        jniSetInt(udtAddress, v);
    }
    public int getCArgs()throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 8;//this member-offset's value

        return jniGetInt(udtAddress);
    }

    public void setCNamedArgs(int v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 12;//this member-offset's value
        jniSetInt(udtAddress, v);
    }
    public int getCNamedArgs()throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 12;//this member-offset's value

        return jniGetInt(udtAddress);
    }


}
