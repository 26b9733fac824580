/*
 * Wraps a 72-byte native record describing a storage element. It holds a wide-string name pointer
 * at 0, an int type at 4, an 8-byte size at 8, three 8-byte time stamps at 16, 24 and 32, two int
 * mode fields at 40 and 44, and ints at 64 and 68. Each accessor fetches the buffer address from
 * UDT, throws NullPointerException when it is 0, and reads or writes one fixed offset through
 * NativeMemory. The attach methods give _FILETIME objects built on their offset inside this buffer
 * rather than separate values.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class STATSTG extends UDT { 
    /**
     * CLSID descriptor
     */
    public static Guid CLSID = new Guid(0, (short) 0, (short) 0,
            new char[]{});

    /**
     * Layout sum: 8 (name pointer, type) + 8 (size) + 24 (three times) + 8 (mode, locks) + 16
     * bytes with no accessor here + 8 (state bits, reserved) = 72.
     */
    public static final int BufferSize = 72;

    public STATSTG() {
        super(BufferSize);
    }

    public STATSTG(int ptr) {
        super(ptr, BufferSize);
    }

    /**
     * replaces old value
     */
    public void setPwcsName(String value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        // The name is stored as a pointer, not as inline text: jniReplaceString works on the
        // pointer slot at offset 0 with LPWSTR as the type, so the record itself holds only the
        // address.
        NativeMemory.jniReplaceString(_ptr, value, VarType.LPWSTR);
    }

    public String getPwcsName() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        // Reads through the same pointer slot at offset 0 with LPWSTR, the type that setPwcsName
        // writes.
        return NativeMemory.jniGetString(_ptr, true, VarType.LPWSTR);
    }

    public void setType(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 4;

        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getType() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 4;

        return NativeMemory.jniGetInt(_ptr);
    }

    public void setCbSize(long value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 8;

        // cbSize is the only 64-bit field. It starts at 8 because type fills bytes 4 to 7, and it
        // ends at 16 where the first time stamp begins.
        NativeMemory.jniSetLong(_ptr, value);
    }

    public long getCbSize() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 8;

        return NativeMemory.jniGetLong(_ptr);
    }

    /**
     * returns instance of the inner UDT that occupy
     * the same memory area within the whole buffer.
     */
    public _FILETIME attachMtime() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 16;

        // Each _FILETIME spans 8 bytes, so mtime, ctime and atime sit at 16, 24 and 32 and end at
        // 40, where grfMode starts.
        return new _FILETIME(_ptr);
    }

    /**
     * returns instance of the inner UDT that occupy
     * the same memory area within the whole buffer.
     */
    public _FILETIME attachCtime() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 24;

        return new _FILETIME(_ptr);
    }

    /**
     * returns instance of the inner UDT that occupy
     * the same memory area within the whole buffer.
     */
    public _FILETIME attachAtime() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 32;

        return new _FILETIME(_ptr);
    }

    public void setGrfMode(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 40;

        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getGrfMode() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 40;

        return NativeMemory.jniGetInt(_ptr);
    }

    public void setGrfLocksSupported(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 44;

        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getGrfLocksSupported() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 44;

        return NativeMemory.jniGetInt(_ptr);
    }

    public void setGrfStateBits(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        // The jump from 44 to 64 passes over bytes 48 to 63, which no accessor in this class reads
        // or writes; grfLocksSupported ends at 48 and this field follows those 16 bytes.
        _ptr += 64;

        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getGrfStateBits() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 64;

        return NativeMemory.jniGetInt(_ptr);
    }

    public void setReserved(int value) throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        // reserved fills the last 4 bytes, 68 to 71, of the 72-byte buffer.
        _ptr += 68;

        NativeMemory.jniSetInt(_ptr, value);
    }

    public int getReserved() throws ComJniException {
        int _ptr = getBuffer();
        if (_ptr == 0)
            throw new NullPointerException();

        _ptr += 68;

        return NativeMemory.jniGetInt(_ptr);
    }
}
