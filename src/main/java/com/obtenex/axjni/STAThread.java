/*
 * Owns a native creator object and hands Runnables to it: run passes bSync true, post false, both
 * through STACaller.jniCall. The public constructor starts the DLL and the native thread.
 * terminate releases the creator and leaves mPtr null, so later calls throw NullPointerException.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.impl.jcw.IAxCreatorJCW;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Dll;

public final class STAThread implements IAxCreator{
public STAThread()
	throws ComJniException
{
	Dll.start();
	mPtr = com.obtenex.axjni.impl.AxCreator.getAxCreatorFromComPtr(WinSurfaceWrap.jniCreateAx(), false);	
	mPtr.startNativeThread();
}

private STAThread(com.obtenex.axjni.impl.IAxCreator staholder)
	throws ComJniException
{	
	mPtr = staholder;
}

public void run(Runnable r)
	throws ComJniException
{	
	STACaller.jniCall(r,mPtr.getPtr(),true);
}

public void post(Runnable r)
	throws ComJniException
{	
	STACaller.jniCall(r,mPtr.getPtr(),false);
}

public void terminate()
{
	mPtr.release();
	mPtr = null;
}

public int getTimeOut()
	throws ComJniException
{	
	return mPtr.getTimeOut();
}

public void setTimeOut(int ms)
	throws ComJniException
{	
	mPtr.setTimeOut(ms);	
}

public static STAThread loadFromSystemLibrary(String libraryPath)
throws ComJniException
{	
	// Wraps a creator from the given library without calling startNativeThread.
	return new STAThread(IAxCreatorJCW.getIAxCreatorFromComPtr(STACaller.newAxCreatorFromLibrary(libraryPath),false));
}

com.obtenex.axjni.impl.IAxCreator mPtr = null;
}
