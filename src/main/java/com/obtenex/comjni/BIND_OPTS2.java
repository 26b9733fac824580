/*
 * Maps seven int fields onto a 32-byte native buffer, at offsets 0 through 24 in steps of 4. Each
 * getter and setter takes the buffer address from UDT and throws NullPointerException when it is
 * 0. It then adds the field's offset and reads or writes one int through NativeMemory. Fields can
 * be set in any order, and nothing here fills CbStruct automatically.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

// udt struct BIND_OPTS2
public class BIND_OPTS2 extends UDT {

	public static Guid CLSID = new Guid(0,(short)0,(short)0,new char[0]);


	/**
	 * The seven ints end at byte 28, so the last 4 bytes of the buffer have no accessor in this
	 * class.
	 */
	public static final int BufferSize = 32;

	public BIND_OPTS2() {
		super(BufferSize );
	}

	/**
	 * Hands an existing address and the 32-byte size to UDT, so the accessors act on the memory at
	 * ptr.
	 */
	public BIND_OPTS2(int ptr) {
		super(ptr,BufferSize );
	}


	//int CbStruct
	public void setCbStruct(int data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		// CbStruct is at offset 0, so no offset is added before the write.
		NativeMemory.jniSetInt(tgt, data);
	}

	public int getCbStruct() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		return NativeMemory.jniGetInt(tgt);
	}

	//int GrfFlags
	public void setGrfFlags(int data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 4;
		NativeMemory.jniSetInt(tgt, data);
	}

	public int getGrfFlags() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 4;
		return NativeMemory.jniGetInt(tgt);
	}

	//int GrfMode
	public void setGrfMode(int data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 8;
		NativeMemory.jniSetInt(tgt, data);
	}

	public int getGrfMode() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 8;
		return NativeMemory.jniGetInt(tgt);
	}

	//int DwTickCountDeadline
	public void setDwTickCountDeadline(int data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		// Offset 12 follows GrfFlags at 4 and GrfMode at 8, because each field sits 4 bytes after
		// the one before it.
		tgt += 12;
		NativeMemory.jniSetInt(tgt, data);
	}

	public int getDwTickCountDeadline() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 12;
		return NativeMemory.jniGetInt(tgt);
	}

	//int DwTrackFlags
	public void setDwTrackFlags(int data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 16;
		NativeMemory.jniSetInt(tgt, data);
	}

	public int getDwTrackFlags() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 16;
		return NativeMemory.jniGetInt(tgt);
	}

	//int DwClassContext
	public void setDwClassContext(int data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 20;
		NativeMemory.jniSetInt(tgt, data);
	}

	public int getDwClassContext() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 20;
		return NativeMemory.jniGetInt(tgt);
	}

	//int Locale
	public void setLocale(int data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		// Locale is the last mapped field, at offset 24, covering bytes 24 to 27.
		tgt += 24;
		NativeMemory.jniSetInt(tgt, data);
	}

	public int getLocale() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 24;
		return NativeMemory.jniGetInt(tgt);
	}

}
