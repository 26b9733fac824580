/*
 * Passes the point as a two-int array plus the Variant's native pointer to a native call, then
 * wraps the returned pointer as IAccessible without adding a reference.
 */
package com.obtenex.oleacc;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Variant;
import com.obtenex.oleacc.jcw.IAccessibleJCW;

import java.awt.Point;

public class OleAcc {
	public static IAccessible accessibleObjectFromPoint(Point pt, Variant pvar) throws ComJniException {
		return IAccessibleJCW.getIAccessibleFromComPtr(jniAccessibleObjectFromPoint(new int[]{pt.x,pt.y},pvar.getComPtr()),false);
	}
	
	static native int jniAccessibleObjectFromPoint(int[] point, int varptr);
}
