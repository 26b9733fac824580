/*
 * Java view of an 8-byte native structure held in a UDT buffer, with a command ID int at offset 0
 * and a flags int at offset 4. One constructor asks UDT for a buffer of BufferSize bytes, while
 * the other wraps an existing pointer. Every accessor throws NullPointerException when the buffer
 * pointer is 0.
 */
package com.obtenex.axjni.impl;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.UDT;
import com.obtenex.util.Guid;

public class _tagOLECMD
  extends UDT
{
	public _tagOLECMD()
	{
		super(BufferSize);
	}



	public void setCmdID(int val)
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		NativeMemory.jniSetInt(ptr,val);
	}

	public int getCmdID()
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		return NativeMemory.jniGetInt(ptr);
	}



	public void setCmdf(int val)
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		ptr += 4;
		NativeMemory.jniSetInt(ptr,val);
	}

	public int getCmdf()
		throws ComJniException
	{
		int ptr = getBuffer();
		if (ptr == 0)
			throw new NullPointerException();
		ptr += 4;
		return NativeMemory.jniGetInt(ptr);
	}


	public _tagOLECMD(int ptr)
	{
		super(ptr,BufferSize);
	}



	/**
	 * Two 4-byte ints at offsets 0 and 4 give 4 + 4 = 8 bytes.
	 */
	public static final int BufferSize = 8;

	public static Guid CLSID = new Guid(0x0,(short)0x0,(short)0x0,new char[]{});
}
