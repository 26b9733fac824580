/*
 * Java view of a 16-byte native structure in a UDT buffer, with three ints at offsets 0, 4 and 8
 * and a field of shorts at offset 12. The ints are read and written directly. The shorts have set,
 * replace, alloc, free and get accessors, all going through NativeMemory at offset 12. Every
 * accessor throws NullPointerException when the buffer pointer is 0.
 */
package com.obtenex.axjni.impl;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.UDT;
import com.obtenex.util.Guid;

public class _tagOLECMDTEXT
  extends UDT
{
	public _tagOLECMDTEXT()
	{
		super(BufferSize);
	}



	public void setCmdtextf(int val)
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		NativeMemory.jniSetInt(ptr,val);
	}

	public int getCmdtextf()
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		return NativeMemory.jniGetInt(ptr);
	}



	public void setCwActual(int val)
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		ptr += 4;
		NativeMemory.jniSetInt(ptr,val);
	}

	public int getCwActual()
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		ptr += 4;
		return NativeMemory.jniGetInt(ptr);
	}



	public void setCwBuf(int val)
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		ptr += 8;
		NativeMemory.jniSetInt(ptr,val);
	}

	public int getCwBuf()
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		ptr += 8;
		return NativeMemory.jniGetInt(ptr);
	}



	public void setRgwz(short[] val)
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		ptr += 12;
		NativeMemory.jniSetShorts(ptr,val,true);
	}

	/**
	 * replaceRgwz and allocRgwz both call jniCoAllocShortsByRef at offset 12 and differ only in
	 * the boolean passed: true here, false in allocRgwz.
	 */
	public void replaceRgwz(short[] val)
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		ptr += 12;
		NativeMemory.jniCoAllocShortsByRef(ptr,val,true);
	}

	public void allocRgwz(short[] val)
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		ptr += 12;
		NativeMemory.jniCoAllocShortsByRef(ptr,val,false);
	}

	/**
	 * Asks NativeMemory to free the one pointer held at offset 12.
	 */
	public void freeRgwz()
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		ptr += 12;
		NativeMemory.jniCoMemFreePtrs(ptr,1);
	}

	/**
	 * The caller picks size, and the returned array always has exactly size elements. A size of 0
	 * gives an empty array, and a negative size throws NegativeArraySizeException before native
	 * memory is read.
	 */
	public short[] getRgwz(int size)
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		ptr += 12;
		short[] outVal = new short[size];
		NativeMemory.jniGetShorts(ptr,outVal,true);
		return outVal;
	}


	public _tagOLECMDTEXT(int ptr)
	{
		super(ptr,BufferSize);
	}



	/**
	 * Three 4-byte ints fill offsets 0 to 11, and the 4 bytes at offset 12 bring the total to 16.
	 */
	public static final int BufferSize = 16;

	public static Guid CLSID = new Guid(0x0,(short)0x0,(short)0x0,new char[]{});
}
