/*
 * Static native calls for thread ids, global memory handles and event handles. The native library
 * is loaded when the class initialises.
 */
package com.obtenex.winkernel;

import com.obtenex.comjni.Dll;

public class WinKernel {

	public native static int getCurrentThreadId();
	
	public native static int globalLock(int h);
	public native static void globalUnlock(int h);

	public native static boolean setEvent(int h);
	public native static boolean resetEvent(int h);
	public native static boolean pulseEvent(int h);
	public native static boolean closeHandle(int h);
	public native static int OpenEvent(int dwDesiredAccess, boolean bInheritHandle, String name);	
	/**
	 * Convenience overload that passes 0 as the attributes argument to the package-private native
	 * createEvent.
	 */
	public static int createEvent(boolean bManualReset, boolean bInitialState, String name) {
		return createEvent(0, bManualReset, bInitialState, name);
	}
	native static int createEvent(int lpEventAttributes, boolean bManualReset, boolean bInitialState, String name);	

	static {
		Dll.start();
	}
}
