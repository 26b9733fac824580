/*
 * Gives typed access to a 32-byte native EXCEPINFO structure held by UDT. Each accessor reads the
 * buffer address from getBuffer at call time, fails with NullPointerException when it is zero, and
 * reads or writes one field at a fixed byte offset through NativeMemory. The offsets follow the
 * 32-bit layout: two shorts at 0 and 2, three BSTR pointers at 4, 8 and 12, then 4-byte fields
 * with dwHelpContext at 16 and scode at 28.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;

/**
* Exception details returned from COM server.
*
* To receive additional information about an exception, pass an instance
* of this class to calls that can cause the execution of code, such as
* IDispatch.invoke. Its fields are filled with the additional information.
*/
public class EXCEPINFO extends UDT {
    /**
     * The last field, scode, ends exactly at 28 + 4 = 32 bytes.
     */
    public static final int BufferSize = 32;

    /**
     * Asks UDT for a fresh buffer of BufferSize bytes.
     */
    public EXCEPINFO() {
	super(BufferSize);
    }

    /**
     * Wraps an existing native structure at the given address, sized BufferSize.
     */
    public EXCEPINFO(int buffer) {
	super(buffer, BufferSize);
    }

    public void setWCode(short value) throws ComJniException {
	int buffer = getBuffer();
	// Checking here turns a zero buffer into a Java exception before any native write; the same
	// guard precedes every accessor.
	if (buffer == 0) throw new NullPointerException();
	NativeMemory.jniSetShort(buffer + 0, value);
    }

    public short getWCode() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetShort(buffer + 0);
    }

    public void setWReserved(short value) throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	NativeMemory.jniSetShort(buffer + 2, value);
    }

    public short getWReserved() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetShort(buffer + 2);
    }

    public void setBstrSource(String value) throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	// String fields go through jniReplaceString, which writes the string into the BSTR pointer
	// slot at that offset rather than storing a plain int.
	NativeMemory.jniReplaceString(buffer + 4, value, VarType.BSTR);
    }

    public String getBstrSource() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetString(buffer + 4, true, VarType.BSTR);
    }

    public void setBstrDescription(String value) throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	NativeMemory.jniReplaceString(buffer + 8, value, VarType.BSTR);
    }

    public String getBstrDescription() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetString(buffer + 8, true, VarType.BSTR);
    }

    public void setBstrHelpFile(String value) throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	NativeMemory.jniReplaceString(buffer + 12, value, VarType.BSTR);
    }

    public String getBstrHelpFile() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetString(buffer + 12, true, VarType.BSTR);
    }

    public void setDwHelpContext(int value) throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	NativeMemory.jniSetInt(buffer + 16, value);
    }

    public int getDwHelpContext() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetInt(buffer + 16);
    }

    public void setScode(int value) throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	// Bytes 20 to 27, between dwHelpContext and scode, have no accessor here.
	NativeMemory.jniSetInt(buffer + 28, value);
    }

    public int getScode() throws ComJniException {
	int buffer = getBuffer();
	if (buffer == 0) throw new NullPointerException();
	return NativeMemory.jniGetInt(buffer + 28);
    }
}
