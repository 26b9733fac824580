/*
 * Static native wrappers that copy and delete metafile handles; the static block loads the native
 * library first.
 */
package com.obtenex.wingdi;

import com.obtenex.comjni.Dll;

public class WinGdi {

	public native static int copyEnhMetaFile(int hmf, String name);
	public native static boolean deleteEnhMetaFile(int hmf);

	public native static int copyMetaFile(int hmf, String name);
	public native static boolean deleteMetaFile(int hmf);

	static {
		Dll.start();
	}	
}
