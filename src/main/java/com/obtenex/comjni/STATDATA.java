/*
 * Wraps a 32-byte native record whose first 20 bytes are a FORMATETC. It is followed by an int
 * advf at 20, an IAdviseSink pointer at 24 and an int connection at 28. Each accessor gets the
 * buffer address from UDT, throws NullPointerException when it is 0, and touches one fixed offset
 * through NativeMemory. The sink is stored as a raw COM address and turned back into an
 * IAdviseSink through IAdviseSinkJCW on read.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.jcw.IAdviseSinkJCW;
import com.obtenex.util.Guid;

public class STATDATA extends UDT { 
    /**
     * CLSID descriptor
     */
    public static Guid CLSID = new Guid(0, (short) 0, (short) 0,
            new char[]{});

    public static final int BufferSize = 32;

    public STATDATA() {
        super(BufferSize);
    }

    public STATDATA(int ptr) {
        super(ptr, BufferSize);
    }

    /**
     * returns instance of the inner UDT that occupy
     * the same memory area within the whole buffer.
     */
    public FORMATETC attachFormatetc() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        // No offset is added, because the FORMATETC begins at byte 0; advf at offset 20 marks
        // where it ends.
        return new FORMATETC(_ptr);
    }

    public void setAdvf(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 20;

        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getAdvf() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 20;

        return NativeMemory.jniGetInt(_ptr);
    }

    public void setPAdvSink(IAdviseSink value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 24;

        // A null sink writes 0; otherwise its COM address is stored through jniSetComPtr with both
        // flags true.
        NativeMemory.jniSetComPtr(_ptr, value == null ? 0 : value.getPtr(), true, true);
    }

    public IAdviseSink getPAdvSink() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 24;

        return IAdviseSinkJCW.getIAdviseSinkFromComPtr(NativeMemory.jniGetInt(_ptr), true);
    }

    public void setDwConnection(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 28;

        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getDwConnection() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 28;

        return NativeMemory.jniGetInt(_ptr);
    }
}
