/*
 * Turns a path string and an interface id into a COM object through native code, with an optional
 * user name, password and flags, and wraps the raw pointer that comes back as an IUnknown.
 */
package com.obtenex.winads;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Dll;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.util.Guid;

public class ADsApi {

	public ADsApi() {
	}

	public static IUnknown getObject(String path, Guid iid)
		throws ComJniException
	{
		return IUnknownJCW.getIUnknownFromPtr( jniGetObject(path, iid), false);
	}
	
	public static IUnknown openObject(String path, String username, 
			String password, int flags, Guid iid)
		throws ComJniException
	{
		return IUnknownJCW.getIUnknownFromPtr( jniOpenObject(path, username, password, flags, iid), false);
	}



	private static native int jniGetObject(String path, Guid iid)
		throws ComJniException;

	private static native int jniOpenObject(String path, String username, String password, int flags, Guid iid)
		throws ComJniException;

	/**
	 * Loads the native library when the class initialises, so the jni methods are linked before
	 * their first call.
	 */
	static
	{
		Dll.start();
	}
}
