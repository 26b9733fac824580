/*
 * Wraps a native COM interface pointer so Java code can drive it through IAxCtlServer. Each method
 * packs its arguments into a Variant array, passes it to the inherited vtblCall with a fixed slot
 * number and IAxCtlServer.IID, reads any result out of the array, and then releases every element.
 * The static factories are the entry points; a zero pointer or a null IUnknown gives null instead
 * of a wrapper. The class has no fields of its own, so whatever state exists sits in the
 * IWinSurfaceJCW superclass it is built through.
 */
package com.obtenex.axjni.impl.jcw;

import com.obtenex.axjni.impl.IAxCtlServer;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.IDispatchJCW;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.util.Guid;

public  class IAxCtlServerJCW extends IWinSurfaceJCW implements IAxCtlServer  {

	/**
	 * Forwards addRef without an interface id; a zero pointer never reaches the constructor, so
	 * the caller gets null.
	 */
	public static IAxCtlServer getIAxCtlServerFromComPtr ( int comInterfacePointer, boolean addRef ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IAxCtlServerJCW ( comInterfacePointer, addRef );
	}

	/**
	 * Same null rule, but the wrapper is built with IAxCtlServer.IID.
	 */
	public static IAxCtlServer getIAxCtlServerFromComPtr ( int comInterfacePointer ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IAxCtlServerJCW ( comInterfacePointer );
	}

	public static IAxCtlServer getIAxCtlServerFromUnknown ( IUnknown unknown ) throws ComJniException {
		return unknown==null ? null : new IAxCtlServerJCW( unknown );
	}

	/**
	 * Goes through the three-argument constructor, so the superclass receives both
	 * IAxCtlServer.IID and addRef.
	 */
	public static IAxCtlServer convertComPtrToIAxCtlServer ( int comInterfacePointer, boolean addRef ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IAxCtlServerJCW ( comInterfacePointer, true, addRef );
	}

	protected IAxCtlServerJCW( int comInterfacePointer, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, addRef );
	}

	protected IAxCtlServerJCW( int comInterfacePointer ) throws ComJniException {
		super(comInterfacePointer, IAxCtlServer.IID );
	}
	
	protected IAxCtlServerJCW( int comInterfacePointer, Guid interfaceGuid ) throws ComJniException {
		super( comInterfacePointer, interfaceGuid );
	}

	protected IAxCtlServerJCW( IUnknown unknown ) throws ComJniException {
		super(unknown, IAxCtlServer.IID );
	}
	
	protected IAxCtlServerJCW( IUnknown unknown, Guid interfaceGuid ) throws ComJniException {
		super( unknown, interfaceGuid );
	}
	
	protected IAxCtlServerJCW( int comInterfacePointer, boolean passUnknown, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, IAxCtlServer.IID, addRef );
	}

	protected IAxCtlServerJCW( int comInterfacePointer, Guid interfaceGuid, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, interfaceGuid, addRef );
	}

	public void create (int parent, String clsid, int controlID) throws ComJniException {
		// The order of the array is the order of the native arguments.
		Variant params[] = new Variant[]{new Variant (parent, VarType.INT, false),new Variant (clsid, VarType.BSTR, false),new Variant (controlID, VarType.INT, false)};
		vtblCall (68, params, IAxCtlServer.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void createEx (int parent, String clsid, String licenseKey, int controlID) throws ComJniException {
		// Same shape as create, with the license key as a second BSTR between clsid and controlID,
		// sent to slot 72 instead of 68.
		Variant params[] = new Variant[]{new Variant (parent, VarType.INT, false),new Variant (clsid, VarType.BSTR, false),new Variant (licenseKey, VarType.BSTR, false),new Variant (controlID, VarType.INT, false)};
		vtblCall (72, params, IAxCtlServer.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void doVerb (int verb) throws ComJniException {
		Variant params[] = new Variant[]{new Variant (verb, VarType.INT, false)};
		vtblCall (76, params, IAxCtlServer.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public  com.obtenex.comjni.IDispatch getAmbients () throws ComJniException {
		 IDispatch unknownResult0 = null;
		// The flag true marks params[0] as the cell the native call fills; it starts out holding a
		// null IDispatch.
		Variant params[] = new Variant[]{new Variant (unknownResult0, true)};
		vtblCall (80, params, IAxCtlServer.IID );
		 // The pointer is detached from params[0] before the release loop runs over the array, and
		 // addRef false is given to the wrapper factory.
		 com.obtenex.comjni.IDispatch toReturn = IDispatchJCW.getIDispatchFromComPtr( params[0].detachUnknownPtr(), false);
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	public  com.obtenex.comjni.IUnknown getControl () throws ComJniException {
		 IUnknown unknownResult0 = null;
		Variant params[] = new Variant[]{new Variant (unknownResult0, true)};
		vtblCall (84, params, IAxCtlServer.IID );
		 com.obtenex.comjni.IUnknown toReturn = IUnknownJCW.getIUnknownFromComPtr( params[0].detachUnknownPtr(), false);
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	public int getUnmarshalledRawContainer () throws ComJniException {
		// Returns the raw int written into params[0], which starts at 0; no wrapper object is
		// built around it.
		Variant params[] = new Variant[]{new Variant(0, VarType.INT, true)};
		vtblCall (88, params, IAxCtlServer.IID );
		int toReturn = params[0].getInt();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}
}
