/*
 * Wraps a 16-byte native record made of two int fields at offsets 0 and 4, a pointer to a
 * 16-bit-unit principal name at offset 8, and an int at 12. Each accessor resolves the buffer
 * address from UDT, throws NullPointerException when it is 0, and works at one fixed offset
 * through NativeMemory. The name pointer has several entry points: set and get use NativeMemory's
 * short-array calls, while replace and alloc use jniCoAllocShortsByRef and free uses
 * jniCoMemFreePtrs on the pointer slot.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public class SOLE_AUTHENTICATION_SERVICE extends UDT { 
    /**
     * CLSID descriptor
     */
    public static Guid CLSID = new Guid(0, (short) 0, (short) 0,
            new char[]{});

    /**
     * Four 4-byte slots; the name pointer at offset 8 is held as a 32-bit int, like every address
     * in this class.
     */
    public static final int BufferSize = 16;

    public SOLE_AUTHENTICATION_SERVICE() {
        super(BufferSize);
    }

    public SOLE_AUTHENTICATION_SERVICE(int ptr) {
        super(ptr, BufferSize);
    }

    public void setDwAuthnSvc(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getDwAuthnSvc() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        return NativeMemory.jniGetInt(_ptr);
    }

    public void setDwAuthzSvc(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 4;

        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getDwAuthzSvc() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 4;

        return NativeMemory.jniGetInt(_ptr);
    }

    public void setPPrincipalName(short[] value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 8;

        NativeMemory.jniSetShorts(_ptr, value, true);
    }

    /**
     * replaces old value
     */
    public void replacePPrincipalName(short[] value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 8;

        // Differs from allocPPrincipalName only in the final flag passed to jniCoAllocShortsByRef.
        NativeMemory.jniCoAllocShortsByRef(_ptr, value, true);
    }

    /**
     * ignores old value
     */
    public void allocPPrincipalName(short[] value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 8;

        // Suited to a slot that holds no allocation yet, such as a new record, because whatever
        // pointer is already there is not consulted.
        NativeMemory.jniCoAllocShortsByRef(_ptr, value, false);
    }

    public void freePPrincipalName() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 8;

        // The count 1 covers only the single pointer stored at offset 8.
        NativeMemory.jniCoMemFreePtrs(_ptr, 1/*outer pointers*/);
    }

    public short[] getPPrincipalName(int size) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 8;

        // size counts 16-bit units, not bytes, and fixes the array length, because the record
        // stores no length for the name.
        short[] value = new short[size];
        NativeMemory.jniGetShorts(_ptr, value, true);

        return value;
    }

    public void setHr(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 12;

        // The int at offset 12 fills the last 4 bytes of the 16-byte buffer.
        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getHr() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 12;

        return NativeMemory.jniGetInt(_ptr);
    }
}
