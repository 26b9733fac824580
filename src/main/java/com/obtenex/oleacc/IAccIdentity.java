/*
 * Interface type with id IID whose one method takes a child id and fills a NativeMemory and an int
 * array for the identity string.
 */
package com.obtenex.oleacc;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.util.Guid;

public interface IAccIdentity extends IUnknown {
	public static Guid IID = new Guid(0x7852b78d,(short)0x1cfd,(short)0x41c1,new char[]{});

	public void getIdentityString(int dwIDChild, NativeMemory  ppIDString, int[] pdwIDStringLen) throws ComJniException;

}
