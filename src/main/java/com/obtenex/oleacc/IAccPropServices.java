/*
 * Interface type with id IID for setting, serving and clearing properties keyed by an identity
 * byte string, a window handle or a menu handle, and for composing identity strings from handles
 * and splitting them back. Handles are passed as _RemotableHandle structures, and results go into
 * NativeMemory and int arrays.
 */
package com.obtenex.oleacc;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.Variant;
import com.obtenex.util.Guid;

public interface IAccPropServices extends IUnknown {
	public static Guid IID = new Guid(0x6e266a76,(short)0x04f0,(short)0x495d,new char[]{});

	public void setPropValue(byte[]  pIDString, int dwIDStringLen, Guid idProp, Variant var) throws ComJniException;
	public void setPropServer(byte[]  pIDString, int dwIDStringLen, Guid[]  paProps, int cProps, IAccPropServer pServer, int annoScope) throws ComJniException;
	public void clearProps(byte[]  pIDString, int dwIDStringLen, Guid[]  paProps, int cProps) throws ComJniException;
	public void setHwndProp(_RemotableHandle hwnd, int idObject, int idChild, Guid idProp, Variant var) throws ComJniException;
	public void setHwndPropStr(_RemotableHandle hwnd, int idObject, int idChild, Guid idProp, String str) throws ComJniException;
	public void setHwndPropServer(_RemotableHandle hwnd, int idObject, int idChild, Guid[] paProps, int cProps, IAccPropServer pServer, int annoScope) throws ComJniException;
	public void clearHwndProps(_RemotableHandle hwnd, int idObject, int idChild, Guid[] paProps, int cProps) throws ComJniException;
	/**
	 * Fills ppIDString and pdwIDStringLen; the matching decompose method takes a byte string and
	 * its length and fills phwnd, pidObject and pidChild.
	 */
	public void composeHwndIdentityString(_RemotableHandle hwnd, int idObject, int idChild, NativeMemory  ppIDString, int[] pdwIDStringLen) throws ComJniException;
	public void decomposeHwndIdentityString(byte[]  pIDString, int pdwIDStringLen, NativeMemory phwnd, int[] pidObject, int[] pidChild) throws ComJniException;
	/**
	 * The hmenu methods mirror the hwnd ones but take no idObject.
	 */
	public void setHmenuProp(_RemotableHandle hmenu, int idChild, Guid idProp, Variant var) throws ComJniException;
	public void setHmenuPropStr(_RemotableHandle hmenu, int idChild, Guid idProp, String str) throws ComJniException;
	public void setHmenuPropServer(_RemotableHandle hmenu, int idChild, Guid[] paProps, int cProps, IAccPropServer pServer, int annoScope) throws ComJniException;
	public void clearHmenuProps(_RemotableHandle hmenu, int idChild, Guid[] paProps, int cProps) throws ComJniException;
	public void composeHmenuIdentityString(_RemotableHandle hmenu, int idChild, NativeMemory  ppIDString, int[] pdwIDStringLen) throws ComJniException;
	public void decomposeHmenuIdentityString(byte[]  pIDString, int pdwIDStringLen, NativeMemory phmenu, int[] pidChild) throws ComJniException;
}
