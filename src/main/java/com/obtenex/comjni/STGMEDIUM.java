/*
 * Wraps a 12-byte native storage-medium record: an int tymed at 0, a 4-byte slot at 4 holding
 * either a wide-string file-name pointer or a handle, and an IUnknown pointer at 8. Accessors
 * fetch the buffer address from UDT, throw NullPointerException when it is 0, and work at fixed
 * offsets through NativeMemory. release passes the buffer to native code first, then frees and
 * reinitialises it.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.util.Guid;

public class STGMEDIUM extends UDT { 
    /**
     * CLSID descriptor
     */
    public static Guid CLSID = new Guid(0, (short) 0, (short) 0,
            new char[]{});

    public static final int BufferSize = 12;

    public STGMEDIUM() {
        super(BufferSize);
    }

    public STGMEDIUM(int ptr) {
        super(ptr, BufferSize);
    }

    public void setTymed(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getTymed() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        return NativeMemory.jniGetInt(_ptr);
    }

    /**
     * replaces old value
     */
    public void setLpszFileName(String value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        // Uses the same 4 bytes at offset 4 as setHandle, so whichever of the two runs later
        // overwrites the other; the tymed value at offset 0 tells readers which one is present.
        NativeMemory.jniReplaceString(_ptr + 4, value, VarType.LPWSTR);
    }

    public String getLpszFileName() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        return NativeMemory.jniGetString(_ptr + 4, true, VarType.LPWSTR);
    }

    public void setHandle(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        // Shares offset 4 with the file-name pointer, so this overwrites any address stored there
        // by setLpszFileName.
        NativeMemory.jniSetInt(_ptr + 4, value);
    }

    public int getHandle() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        return NativeMemory.jniGetInt(_ptr + 4);
    }

    public void setPUnkForRelease(IUnknown value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 8;

        // A null argument stores 0; otherwise the COM address goes through jniSetComPtr with both
        // flags true.
        NativeMemory.jniSetComPtr(_ptr, value == null ? 0 : value.getPtr(), true, true);
    }

    public IUnknown getPUnkForRelease() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 8;

        return IUnknownJCW.getIUnknownFromComPtr(NativeMemory.jniGetInt(_ptr), true);
    }

    /**
     * releases the storage medium natively, then frees the buffer
     * and resets it to an empty state.
     */
    public void release() {
    	int _ptr = getBuffer();
    	if (_ptr != 0) {
           // jniRelease receives the buffer address, so it has to run while that memory is still
           // allocated; freeing first would hand it a freed block.
           jniRelease(_ptr);
           coTaskMemFree();
           // Reinitialises with address 0 and the unchanged getSize(), leaving the wrapper without
           // a native block.
           initializeBuffer(0, getSize());
    	}
    }

    private static native void jniRelease(int ptr);
}
