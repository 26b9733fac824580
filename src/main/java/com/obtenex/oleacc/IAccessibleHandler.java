/*
 * Interface type with id IID whose one method takes an int window handle and object id and fills
 * pIAccessible.
 */
package com.obtenex.oleacc;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.util.Guid;

public interface IAccessibleHandler extends IUnknown {
	public static Guid IID = new Guid(0x03022430,(short)0xabc4,(short)0x11d0,new char[]{});
	public void accessibleObjectFromID(int hwnd, int lObjectID, IAccessible[] pIAccessible) throws ComJniException;
}
