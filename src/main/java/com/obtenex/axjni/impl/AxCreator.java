/*
 * Wraps a COM object that creates ActiveX hosting objects. The public constructors make a new
 * instance of ClassID through ComLib.coCreateInstance, asking for the IAxCreator interface. The
 * static factories instead wrap an existing raw pointer or IUnknown, and return null for a zero
 * pointer or a null IUnknown rather than wrapping it. The interface methods themselves come from
 * the IAxCreatorJCW superclass.
 */
package com.obtenex.axjni.impl;

import com.obtenex.axjni.impl.jcw.IAxCreatorJCW;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ComLib;
import com.obtenex.comjni.IUnknown;
import com.obtenex.util.Guid;

public class AxCreator
 extends IAxCreatorJCW
 implements IAxCreator
{
	/**
	 * clsContext is handed to coCreateInstance unchanged; otherwise this matches the no-argument
	 * constructor.
	 */
	public AxCreator(short clsContext)
		throws ComJniException
	{
		super(ComLib.coCreateInstance(ClassID, IAxCreator.IID, clsContext),false);
	}

	
	public AxCreator()
		throws ComJniException
	{
		super(ComLib.coCreateInstance(ClassID, IAxCreator.IID),false);
	}

	public static AxCreator getAxCreatorFromComPtr(int ptr, boolean addUserRef)
		throws ComJniException
	{
		if (ptr == 0)
			return null;
		return new AxCreator(ptr, addUserRef);
	}

	public static AxCreator getAxCreatorFromComPtr(int ptr)
		throws ComJniException
	{
		if (ptr == 0)
			return null;
		return new AxCreator(ptr);
	}

	public static AxCreator getAxCreatorFromUnknown(IUnknown pUnk)
		throws ComJniException
	{
		if (pUnk == null)
			return null;
		return new AxCreator(pUnk);
	}


	/**
	 * Differs from getAxCreatorFromComPtr only in calling the three-argument constructor with
	 * query set to true and addUserRef passed as addRef.
	 */
	public static AxCreator convertComPtrToAxCreator(int ptr, boolean addUserRef)
		throws ComJniException
	{
		if (ptr == 0)
			return null;
		return new AxCreator(ptr, true, addUserRef);
	}



	protected AxCreator(int pUnk, boolean addUserRef)
		throws ComJniException
	{
		super(pUnk, addUserRef);
	}

	protected AxCreator(int pUnk)
		throws ComJniException
	{
		super(pUnk);
	}

	protected AxCreator(IUnknown pUnk)
		throws ComJniException
	{
		super(pUnk);
	}


	protected AxCreator(int pUnk,boolean query,boolean addRef)
	  throws ComJniException
	{super(pUnk,query,addRef);}

	public static Guid ClassID = new Guid(1240651946,(short)12985,(short)16616,new char[]{});
}
