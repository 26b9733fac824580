/*
 * Wraps a COM control-server object and lets Java code subscribe to its IInputMSG events. The
 * static factories wrap an existing raw pointer or IUnknown and return null for zero or null
 * input. Each added listener gets its own IInputMSGHandlerImpl, which is advised on this object
 * for IInputMSG.DIID. The handler is kept in eventHandlers so that removal can find it again and
 * unadvise it.
 */
package com.obtenex.axjni.impl;

import com.obtenex.axjni.impl.impl.IInputMSGHandlerImpl;
import com.obtenex.axjni.impl.jcw.IAxCtlServerJCW;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.JDispEventHandler;
import com.obtenex.util.Guid;

import java.util.Vector;

public class CAxCtlServer
 extends IAxCtlServerJCW
 implements IAxCtlServer
{
	public static CAxCtlServer getCAxCtlServerFromComPtr(int ptr, boolean addUserRef)
		throws ComJniException
	{
		if (ptr == 0)
			return null;
		return new CAxCtlServer(ptr, addUserRef);
	}

	public static CAxCtlServer getCAxCtlServerFromComPtr(int ptr)
		throws ComJniException
	{
		if (ptr == 0)
			return null;
		return new CAxCtlServer(ptr);
	}

	public static CAxCtlServer getCAxCtlServerFromUnknown(IUnknown pUnk)
		throws ComJniException
	{
		if (pUnk == null)
			return null;
		return new CAxCtlServer(pUnk);
	}


	public static CAxCtlServer convertComPtrToCAxCtlServer(int ptr, boolean addUserRef)
		throws ComJniException
	{
		if (ptr == 0)
			return null;
		return new CAxCtlServer(ptr, true, addUserRef);
	}



	protected CAxCtlServer(int pUnk, boolean addUserRef)
		throws ComJniException
	{
		super(pUnk, addUserRef);
	}

	protected CAxCtlServer(int pUnk)
		throws ComJniException
	{
		super(pUnk);
	}

	protected CAxCtlServer(IUnknown pUnk)
		throws ComJniException
	{
		super(pUnk);
	}


	protected CAxCtlServer(int pUnk,boolean query,boolean addRef)
	  throws ComJniException
	{super(pUnk,query,addRef);}

	public static Guid ClassID = new Guid(711417835,(short)27108,(short)17923,new char[]{});
	
	/**
	 * Holds one IInputMSGHandlerImpl per add call, in order of addition; adding the same listener
	 * twice stores two handlers.
	 */
	Vector eventHandlers = new Vector();
	
	public void addIInputMSGListener(IInputMSG listener)
		throws ComJniException
	{
		JDispEventHandler dispEvent = new IInputMSGHandlerImpl(listener);
		dispEvent.advise(this, IInputMSG.DIID);
		// The handler is stored only after advise returns, so if advise throws, nothing is
		// recorded.
		eventHandlers.addElement(dispEvent);
	}

	public void removeIInputMSGListener(IInputMSG listener)
		throws ComJniException
	{
		int idx;
		// Matches by reference identity and stops at the first hit, so only one handler is removed
		// per call.
		for (idx=0; idx<eventHandlers.size(); idx++)
			if ( ((IInputMSGHandlerImpl)eventHandlers.elementAt(idx)).listener == listener)
				break;
		// A listener that was never added, or was already removed, ends in
		// IllegalArgumentException.
		if (idx < eventHandlers.size()) {
			((IInputMSGHandlerImpl)eventHandlers.elementAt(idx)).unAdvise(this);
			eventHandlers.removeElementAt(idx);
		} else
			throw new IllegalArgumentException();
	}

}
