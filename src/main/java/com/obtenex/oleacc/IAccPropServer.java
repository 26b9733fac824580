/*
 * Interface type with id IID whose one method looks up idProp for an identity byte string and
 * fills pvarValue and pfHasProp.
 */
package com.obtenex.oleacc;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.util.Guid;

public interface IAccPropServer extends IUnknown {
	public static Guid IID = new Guid(0x76c0dbbb,(short)0x15e0,(short)0x4e7b,new char[]{});

	public void getPropValue(byte[]  pIDString, int dwIDStringLen, Guid idProp, Variant[] pvarValue, int[] pfHasProp) throws ComJniException;

}
