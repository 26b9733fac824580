/*
 * Extends the window-surface interface with ways to create an ActiveX control under a parent
 * handle from a CLSID string, with or without a license key. It can also run a verb on the control
 * and return its ambient properties and its control object.
 */
package com.obtenex.axjni.impl;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.IUnknown;
import com.obtenex.util.Guid;

public interface IAxCtlServer
  extends IWinSurface
{
	public void create(int inParent, String inCLSID, int inControlID)
		throws ComJniException;

	public void createEx(int inParent, String inCLSID, String inLicenseKey, int inControlID)
		throws ComJniException;

	public void doVerb(int inVerb)
		throws ComJniException;

	public IDispatch getAmbients()
		throws ComJniException;

	public IUnknown getControl()
		throws ComJniException;

	int getUnmarshalledRawContainer()
		throws ComJniException;

	public static Guid IID = new Guid(-840462533,(short)13366,(short)19760,new char[]{});
}
