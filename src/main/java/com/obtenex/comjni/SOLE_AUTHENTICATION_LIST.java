/*
 * Wraps an 8-byte native buffer holding an int count at offset 0 and, at offset 4, a pointer to an
 * array of SOLE_AUTHENTICATION_INFO records, each SOLE_AUTHENTICATION_INFO.BufferSize bytes long.
 * Every accessor gets the buffer address from the UDT base and throws NullPointerException when it
 * is 0. It then reads or writes one fixed offset through NativeMemory. Nothing here keeps
 * cAuthInfo in step with the array, so callers set both themselves.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public class SOLE_AUTHENTICATION_LIST extends UDT { 
    /**
     * CLSID descriptor
     */
    public static Guid CLSID = new Guid(0, (short) 0, (short) 0,
            new char[]{});

    /**
     * Four bytes for the int count plus four bytes for the array pointer.
     */
    public static final int BufferSize = 8;

    public SOLE_AUTHENTICATION_LIST() {
        super(BufferSize);
    }

    public SOLE_AUTHENTICATION_LIST(int ptr) {
        super(ptr, BufferSize);
    }

    public void setCAuthInfo(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getCAuthInfo() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        return NativeMemory.jniGetInt(_ptr);
    }

    public void setAAuthInfo(SOLE_AUTHENTICATION_INFO[] value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 4;

        // Walks the array that the stored pointer already refers to, and allocates nothing:
        // element i sits at pointer + i * SOLE_AUTHENTICATION_INFO.BufferSize. It stops after
        // value.length elements, and a zero pointer skips the loop entirely.
        int pArrayElement = NativeMemory.jniGetInt(_ptr);
        for (int i = 0; i < value.length && pArrayElement != 0; pArrayElement += SOLE_AUTHENTICATION_INFO.BufferSize, i++) {
            NativeMemory.jniMemCopy(value[i].getBuffer(), pArrayElement, SOLE_AUTHENTICATION_INFO.BufferSize);
        }
    }

    public void setAAuthInfo(SOLE_AUTHENTICATION_INFO value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 4;

        // A null value stores 0; otherwise this one record's own buffer address becomes the array
        // pointer, so the native array is that single element.
        NativeMemory.jniSetInt(_ptr, value == null ? 0 : value.getBuffer());
    }

    public SOLE_AUTHENTICATION_INFO[] getAAuthInfo(int nArrayElements) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 4;
        // The caller supplies the length because the count at offset 0 is not read. If the stored
        // pointer is 0, every slot stays null. Example: n = 3 with pointer p builds records at p,
        // p + size and p + 2 * size.
        SOLE_AUTHENTICATION_INFO[] value = new SOLE_AUTHENTICATION_INFO[nArrayElements];
        int pArrayElement = NativeMemory.jniGetInt(_ptr);
        for (int i = 0; i < value.length && pArrayElement != 0; pArrayElement += SOLE_AUTHENTICATION_INFO.BufferSize, i++) {
            value[i] = new SOLE_AUTHENTICATION_INFO(pArrayElement);
        }

        return value;
    }

    public SOLE_AUTHENTICATION_INFO getAAuthInfo() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 4;
        int pArrayElement = NativeMemory.jniGetInt(_ptr);

        return pArrayElement == 0 ? null : new SOLE_AUTHENTICATION_INFO(pArrayElement);
    }
}
