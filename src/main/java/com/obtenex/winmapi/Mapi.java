/*
 * Static calls into native start-up and shut-down routines. Each Java method discards the int the
 * native call returns, so failure shows only as a ComJniException.
 */
package com.obtenex.winmapi;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Dll;

public class Mapi {

	public static void Initialize() throws ComJniException	{
		jniInitialize();
	}	
	

	public static void Uninitialize() throws ComJniException	{
		jniUninitialize();
	}	
	
	private static native int jniInitialize() throws ComJniException;
	private static native int jniUninitialize() throws ComJniException;

	static {
		Dll.start();
	}
}
