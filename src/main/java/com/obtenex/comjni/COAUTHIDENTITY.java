/*
 * Maps a 28-byte native buffer that holds three pointer slots at offsets 0, 8 and 16. Each slot is
 * followed by an int length at 4, 12 and 20, and a final int sits at 24. Every accessor fetches
 * the buffer address from UDT, throws NullPointerException when it is 0 and adds the field offset
 * before calling NativeMemory. Each pointer field has five operations: set, replace and alloc
 * write short data through the slot, free hands the slot to jniCoMemFreePtrs, and get copies back
 * an array sized by the caller. The length fields are separate, so keeping them consistent with
 * the data is up to the caller.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

// udt struct COAUTHIDENTITY
public class COAUTHIDENTITY extends UDT {

	public static Guid CLSID = new Guid(0,(short)0,(short)0,new char[0]);


	/**
	 * Pointer slots are 4 bytes wide here, since each length int begins 4 bytes after its pointer;
	 * 7 fields × 4 bytes = 28.
	 */
	public static final int BufferSize = 28;

	public COAUTHIDENTITY() {
		super(BufferSize );
	}

	public COAUTHIDENTITY(int ptr) {
		super(ptr,BufferSize );
	}


	//short User*
	public void setUser(short data[]) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		// Unlike replaceUser and allocUser, this uses jniSetShorts rather than
		// jniCoAllocShortsByRef, writing the data through the slot at offset 0.
		NativeMemory.jniSetShorts(tgt, data, true);
	}

	/**
	 * replaceUser and allocUser call the same native method with the flag true and false
	 * respectively. That flag is the only difference between them.
	 */
	public void replaceUser(short data[]) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		NativeMemory.jniCoAllocShortsByRef(tgt, data, true);
	}

	public void allocUser(short data[]) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		NativeMemory.jniCoAllocShortsByRef(tgt, data, false);
	}

	public void freeUser() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		// The count of 1 covers only this one pointer slot, so the Domain and Password slots are
		// left as they are.
		NativeMemory.jniCoMemFreePtrs(tgt, 1);
	}

	/**
	 * The returned array has dim0 elements, and UserLength is not read here. For example, passing
	 * getUserLength() as dim0 requests exactly that many shorts.
	 */
	public short[] getUser(int dim0) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		short retCd[] = new short[dim0];
		NativeMemory.jniGetShorts(tgt, retCd, true);
		return retCd;
	}

	//int UserLength
	public void setUserLength(int data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 4;
		NativeMemory.jniSetInt(tgt, data);
	}

	public int getUserLength() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 4;
		return NativeMemory.jniGetInt(tgt);
	}

	//short Domain*
	public void setDomain(short data[]) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		// Domain follows the same five operations as User, shifted to the slot at offset 8.
		tgt += 8;
		NativeMemory.jniSetShorts(tgt, data, true);
	}

	public void replaceDomain(short data[]) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 8;
		NativeMemory.jniCoAllocShortsByRef(tgt, data, true);
	}

	public void allocDomain(short data[]) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 8;
		NativeMemory.jniCoAllocShortsByRef(tgt, data, false);
	}

	public void freeDomain() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 8;
		NativeMemory.jniCoMemFreePtrs(tgt, 1);
	}

	public short[] getDomain(int dim0) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 8;
		short retCd[] = new short[dim0];
		NativeMemory.jniGetShorts(tgt, retCd, true);
		return retCd;
	}

	//int DomainLength
	public void setDomainLength(int data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 12;
		NativeMemory.jniSetInt(tgt, data);
	}

	public int getDomainLength() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 12;
		return NativeMemory.jniGetInt(tgt);
	}

	//short Password*
	public void setPassword(short data[]) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 16;
		NativeMemory.jniSetShorts(tgt, data, true);
	}

	public void replacePassword(short data[]) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 16;
		NativeMemory.jniCoAllocShortsByRef(tgt, data, true);
	}

	public void allocPassword(short data[]) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 16;
		NativeMemory.jniCoAllocShortsByRef(tgt, data, false);
	}

	public void freePassword() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 16;
		NativeMemory.jniCoMemFreePtrs(tgt, 1);
	}

	/**
	 * The same copy-out rule as getUser applies: dim0 sets the array size, and the PasswordLength
	 * field at offset 20 is not consulted.
	 */
	public short[] getPassword(int dim0) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 16;
		short retCd[] = new short[dim0];
		NativeMemory.jniGetShorts(tgt, retCd, true);
		return retCd;
	}

	//int PasswordLength
	public void setPasswordLength(int data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 20;
		NativeMemory.jniSetInt(tgt, data);
	}

	public int getPasswordLength() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 20;
		return NativeMemory.jniGetInt(tgt);
	}

	//int Flags
	public void setFlags(int data) throws ComJniException {
		// Flags sits at offset 24, in the last 4 bytes of the 28-byte buffer.
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 24;
		NativeMemory.jniSetInt(tgt, data);
	}

	public int getFlags() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 24;
		return NativeMemory.jniGetInt(tgt);
	}

}
