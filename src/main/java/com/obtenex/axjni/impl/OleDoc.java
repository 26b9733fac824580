/*
 * Wraps a COM OLE-document object and lets Java code subscribe to its ICallbackSupport events. The
 * static factories wrap an existing raw pointer or IUnknown and return null for zero or null
 * input; convertComPtrToOleDoc differs only in passing query as true. Each listener is wrapped in
 * its own ICallbackSupportHandlerImpl, advised on this object for ICallbackSupport.DIID. The
 * handler stays in eventHandlers until removal unadvises it.
 */
package com.obtenex.axjni.impl;

import com.obtenex.axjni.impl.impl.ICallbackSupportHandlerImpl;
import com.obtenex.axjni.impl.jcw.IOleDocJCW;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.JDispEventHandler;
import com.obtenex.util.Guid;

import java.util.Vector;

public class OleDoc
 extends IOleDocJCW
 implements IOleDoc
{
	public static OleDoc getOleDocFromComPtr(int ptr, boolean addUserRef)
		throws ComJniException
	{
		if (ptr == 0)
			return null;
		return new OleDoc(ptr, addUserRef);
	}

	public static OleDoc getOleDocFromComPtr(int ptr)
		throws ComJniException
	{
		if (ptr == 0)
			return null;
		return new OleDoc(ptr);
	}

	public static OleDoc getOleDocFromUnknown(IUnknown pUnk)
		throws ComJniException
	{
		if (pUnk == null)
			return null;
		return new OleDoc(pUnk);
	}


	public static OleDoc convertComPtrToOleDoc(int ptr, boolean addUserRef)
		throws ComJniException
	{
		if (ptr == 0)
			return null;
		return new OleDoc(ptr, true, addUserRef);
	}



	protected OleDoc(int pUnk, boolean addUserRef)
		throws ComJniException
	{
		super(pUnk, addUserRef);
	}

	protected OleDoc(int pUnk)
		throws ComJniException
	{
		super(pUnk);
	}

	protected OleDoc(IUnknown pUnk)
		throws ComJniException
	{
		super(pUnk);
	}


	protected OleDoc(int pUnk,boolean query,boolean addRef)
	  throws ComJniException
	{super(pUnk,query,addRef);}

	public static Guid ClassID = new Guid(-1509007244,(short)-16355,(short)15528,new char[]{});
	
/**
 * Holds one handler per add call, in order; duplicates are kept because adding does not check for
 * them.
 */
Vector eventHandlers = new Vector();
	
	public void addICallbackSupportListener(ICallbackSupport listener)
		throws ComJniException
	{
		JDispEventHandler dispEvent = new ICallbackSupportHandlerImpl(listener);
		dispEvent.advise(this, ICallbackSupport.DIID);
		eventHandlers.addElement(dispEvent);
	}

	public void removeICallbackSupportListener(ICallbackSupport listener)
		throws ComJniException
	{
		int idx;
		// Finds the first handler whose listener is the same object reference, so equal but
		// distinct listener objects do not match.
		for (idx=0; idx<eventHandlers.size(); idx++)
			if ( ((ICallbackSupportHandlerImpl)eventHandlers.elementAt(idx)).listener == listener)
				break;
		// An unknown listener throws IllegalArgumentException; a found handler is unadvised before
		// it is removed from the list.
		if (idx < eventHandlers.size()) {
			((ICallbackSupportHandlerImpl)eventHandlers.elementAt(idx)).unAdvise(this);
			eventHandlers.removeElementAt(idx);
		} else
			throw new IllegalArgumentException();
	}

}
