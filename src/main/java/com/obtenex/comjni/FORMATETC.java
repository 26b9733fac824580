/*
 * Gives typed access to a 20-byte native FORMATETC buffer held by UDT, as five consecutive 4-byte
 * ints at offsets 0, 4, 8, 12 and 16. Every getter and setter reads the current buffer address,
 * throws NullPointerException when it is zero, and reads or writes through NativeMemory.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public class FORMATETC extends UDT {
    public static Guid CLSID = new Guid(0, (short)0x00000000L, (short)0x00000000L, new char[] {});

    /**
     * Five 4-byte fields: 5 * 4 = 20.
     */
    public static final int BufferSize = 20;

    /**
     * Asks UDT for a new buffer of BufferSize bytes.
     */
    public FORMATETC() {
	super(BufferSize);
    }

    /**
     * Wraps an existing structure at the given native address.
     */
    public FORMATETC(int buffer) {
	super(buffer, BufferSize);
    }

    public void setCfFormat(int value) throws ComJniException {
	int buffer = getBuffer();
	// A zero buffer fails here in Java before any native write; every accessor repeats this guard.
	if (buffer == 0) throw new NullPointerException();
	NativeMemory.jniSetInt(buffer + 0, value);
    }

    public int getCfFormat() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetInt(buffer + 0);
    }

    /**
     * The pointer is stored as given; nothing here allocates or frees the memory it points to.
     */
    public void setPtd(int value) throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	NativeMemory.jniSetInt(buffer + 4, value);
    }

    public int getPtd() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetInt(buffer + 4);
    }

    public void setDwAspect(int value) throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	NativeMemory.jniSetInt(buffer + 8, value);
    }

    public int getDwAspect() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetInt(buffer + 8);
    }

    public void setLindex(int value) throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	NativeMemory.jniSetInt(buffer + 12, value);
    }

    public int getLindex() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetInt(buffer + 12);
    }

    public void setTymed(int value) throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	NativeMemory.jniSetInt(buffer + 16, value);
    }

    public int getTymed() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetInt(buffer + 16);
    }

}
