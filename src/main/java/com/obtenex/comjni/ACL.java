/*
 * Gives typed get and set access to an 8-byte native buffer laid out as a byte, a byte and three
 * shorts at offsets 0, 1, 2, 4 and 6. Every accessor fetches the buffer address from UDT and
 * throws NullPointerException when it is 0. It then adds the field offset and reads or writes
 * through NativeMemory.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

// udt struct ACL
public class ACL extends UDT {

	public static Guid CLSID = new Guid(0,(short)0,(short)0,new char[0]);


	/**
	 * Matches the layout: 1 + 1 + 2 + 2 + 2 = 8 bytes, so the last short, at offset 6, ends
	 * exactly at the buffer size.
	 */
	public static final int BufferSize = 8;

	public ACL() {
		super(BufferSize );
	}

	/**
	 * Passes an existing address to UDT with the same size, so the accessors act on the memory at
	 * ptr.
	 */
	public ACL(int ptr) {
		super(ptr,BufferSize );
	}


	//byte AclRevision
	public void setAclRevision(byte data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		NativeMemory.jniSetByte(tgt, data);
	}

	public byte getAclRevision() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		return NativeMemory.jniGetByte(tgt);
	}

	//byte Sbz1
	public void setSbz1(byte data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 1;
		NativeMemory.jniSetByte(tgt, data);
	}

	public byte getSbz1() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 1;
		return NativeMemory.jniGetByte(tgt);
	}

	//short AclSize
	public void setAclSize(short data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 2;
		// AclSize sits at offset 2, directly after the two single bytes, with no gap between them.
		NativeMemory.jniSetShort(tgt, data);
	}

	public short getAclSize() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 2;
		return NativeMemory.jniGetShort(tgt);
	}

	//short AceCount
	public void setAceCount(short data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 4;
		NativeMemory.jniSetShort(tgt, data);
	}

	public short getAceCount() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 4;
		return NativeMemory.jniGetShort(tgt);
	}

	//short Sbz2
	public void setSbz2(short data) throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 6;
		NativeMemory.jniSetShort(tgt, data);
	}

	public short getSbz2() throws ComJniException {
		int tgt = getBuffer();
		if (tgt == 0) { throw new NullPointerException(); }
		tgt += 6;
		return NativeMemory.jniGetShort(tgt);
	}

}
