/*
 * Wraps a native interface that has a single operation, call, for Java callers; wrappers are built
 * through the same null-returning factories as the others in this package. call packs mode and
 * async into a Variant array, invokes slot 12 under IRunnableCall.IID, and releases the array. It
 * returns nothing and reads nothing back.
 */
package com.obtenex.axjni.impl.jcw;

import com.obtenex.axjni.impl.IRunnableCall;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.util.Guid;

public  class IRunnableCallJCW extends IUnknownJCW implements IRunnableCall,IUnknown  {

	public static IRunnableCall getIRunnableCallFromComPtr ( int comInterfacePointer, boolean addRef ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IRunnableCallJCW ( comInterfacePointer, addRef );
	}

	public static IRunnableCall getIRunnableCallFromComPtr ( int comInterfacePointer ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IRunnableCallJCW ( comInterfacePointer );
	}

	public static IRunnableCall getIRunnableCallFromUnknown ( IUnknown unknown ) throws ComJniException {
		return unknown==null ? null : new IRunnableCallJCW( unknown );
	}

	/**
	 * Goes through the three-argument constructor, so the superclass receives IRunnableCall.IID
	 * together with addRef.
	 */
	public static IRunnableCall convertComPtrToIRunnableCall ( int comInterfacePointer, boolean addRef ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IRunnableCallJCW ( comInterfacePointer, true, addRef );
	}

	protected IRunnableCallJCW( int comInterfacePointer, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, addRef );
	}

	protected IRunnableCallJCW( int comInterfacePointer ) throws ComJniException {
		super(comInterfacePointer, IRunnableCall.IID );
	}
	
	protected IRunnableCallJCW( int comInterfacePointer, Guid interfaceGuid ) throws ComJniException {
		super( comInterfacePointer, interfaceGuid );
	}

	protected IRunnableCallJCW( IUnknown unknown ) throws ComJniException {
		super(unknown, IRunnableCall.IID );
	}
	
	protected IRunnableCallJCW( IUnknown unknown, Guid interfaceGuid ) throws ComJniException {
		super( unknown, interfaceGuid );
	}
	
	protected IRunnableCallJCW( int comInterfacePointer, boolean passUnknown, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, IRunnableCall.IID, addRef );
	}

	protected IRunnableCallJCW( int comInterfacePointer, Guid interfaceGuid, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, interfaceGuid, addRef );
	}

	/**
	 * Arguments are sent in this order: the mode as VT_I4 (3), then the boolean. The native side
	 * defines what the values mean.
	 */
	public void call (int mode, boolean async) throws ComJniException {
		// Both Variants carry the flag false, so they are inputs only; async is encoded by the
		// boolean Variant constructor without an explicit VarType.
		Variant params[] = new Variant[]{new Variant (mode, VarType.I4, false),new Variant (async, false)};
		vtblCall (12, params, IRunnableCall.IID );
		// Release follows the call for each element, since there is no result to read first.
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}
}
