/*
 * Declares the COM dispatch interface implemented by AxCreator. It creates control servers and OLE
 * documents, hosts objects named by a CLSID string or a Guid, and exposes a timeout property.
 * Every method can throw ComJniException.
 */
package com.obtenex.axjni.impl;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.IUnknown;
import com.obtenex.util.Guid;

public interface IAxCreator
  extends IDispatch
{
	public IAxCtlServer createAxCtl()
		throws ComJniException;

	public IOleDoc createDoc(int inParent, int inX, int inY, int inW, int inH)
		throws ComJniException;

	public IUnknown hostNew(String inClsid, int[] outHost)
		throws ComJniException;

	public IUnknown hostNewCLSID(Guid[] inClsid, int[] outHost)
		throws ComJniException;

	public void finishHost(int inHost)
		throws ComJniException;

	public void startNativeThread()
		throws ComJniException;


	public int getTimeOut()
		throws ComJniException;


	public void setTimeOut(int newVal)
		throws ComJniException;



	public static Guid IID = new Guid(-1932580565,(short)18310,(short)17011,new char[]{});
}
