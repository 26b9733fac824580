/*
 * Reads fields of a native message object through an IDispatch-derived wrapper. Each getter calls
 * one slot under IWinMSG.IID with a single result Variant and returns the value read from it. The
 * eight getters use slots four apart, from getHwnd at 28 to getShift at 56. There are no setters
 * and no Java-side fields, so each getter asks the native side afresh and they may run in any
 * order.
 */
package com.obtenex.axjni.impl.jcw;

import com.obtenex.axjni.impl.IWinMSG;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.IDispatchJCW;
import com.obtenex.util.Guid;

public  class IWinMSGJCW extends IDispatchJCW implements IWinMSG,IDispatch  {

	/**
	 * Returns null for a zero pointer without building a wrapper; otherwise addRef is passed
	 * through to IDispatchJCW.
	 */
	public static IWinMSG getIWinMSGFromComPtr ( int comInterfacePointer, boolean addRef ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IWinMSGJCW ( comInterfacePointer, addRef );
	}

	public static IWinMSG getIWinMSGFromComPtr ( int comInterfacePointer ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IWinMSGJCW ( comInterfacePointer );
	}

	public static IWinMSG getIWinMSGFromUnknown ( IUnknown unknown ) throws ComJniException {
		return unknown==null ? null : new IWinMSGJCW( unknown );
	}

	/**
	 * Hands IWinMSG.IID and addRef to the superclass through the three-argument constructor.
	 */
	public static IWinMSG convertComPtrToIWinMSG ( int comInterfacePointer, boolean addRef ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IWinMSGJCW ( comInterfacePointer, true, addRef );
	}

	protected IWinMSGJCW( int comInterfacePointer, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, addRef );
	}

	protected IWinMSGJCW( int comInterfacePointer ) throws ComJniException {
		super(comInterfacePointer, IWinMSG.IID );
	}
	
	protected IWinMSGJCW( int comInterfacePointer, Guid interfaceGuid ) throws ComJniException {
		super( comInterfacePointer, interfaceGuid );
	}

	protected IWinMSGJCW( IUnknown unknown ) throws ComJniException {
		super(unknown, IWinMSG.IID );
	}
	
	protected IWinMSGJCW( IUnknown unknown, Guid interfaceGuid ) throws ComJniException {
		super( unknown, interfaceGuid );
	}
	
	protected IWinMSGJCW( int comInterfacePointer, boolean passUnknown, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, IWinMSG.IID, addRef );
	}

	protected IWinMSGJCW( int comInterfacePointer, Guid interfaceGuid, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, interfaceGuid, addRef );
	}

	public int getHwnd () throws ComJniException {
		// params[0] starts at 0 as VT_I4 with the flag true, and the int the native side writes
		// there is the result.
		Variant params[] = new Variant[]{new Variant(0, VarType.I4, true)};
		vtblCall (28, params, IWinMSG.IID );
		// Read before the release loop, because that loop also runs over params[0].
		int toReturn = params[0].getInt();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	public int getMessage () throws ComJniException {
		Variant params[] = new Variant[]{new Variant(0, VarType.I4, true)};
		vtblCall (32, params, IWinMSG.IID );
		int toReturn = params[0].getInt();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	public int getWParam () throws ComJniException {
		Variant params[] = new Variant[]{new Variant(0, VarType.I4, true)};
		vtblCall (36, params, IWinMSG.IID );
		int toReturn = params[0].getInt();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	/**
	 * Same pattern as the getters above: slot 40, one VT_I4 cell, value read with getInt.
	 */
	public int getLParam () throws ComJniException {
		Variant params[] = new Variant[]{new Variant(0, VarType.I4, true)};
		vtblCall (40, params, IWinMSG.IID );
		int toReturn = params[0].getInt();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	public int getTime () throws ComJniException {
		Variant params[] = new Variant[]{new Variant(0, VarType.I4, true)};
		vtblCall (44, params, IWinMSG.IID );
		int toReturn = params[0].getInt();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	/**
	 * getX and getY use slots 48 and 52 and return whatever int the native side stores, with no
	 * conversion in Java.
	 */
	public int getX () throws ComJniException {
		Variant params[] = new Variant[]{new Variant(0, VarType.I4, true)};
		vtblCall (48, params, IWinMSG.IID );
		int toReturn = params[0].getInt();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	public int getY () throws ComJniException {
		Variant params[] = new Variant[]{new Variant(0, VarType.I4, true)};
		vtblCall (52, params, IWinMSG.IID );
		int toReturn = params[0].getInt();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	public boolean getShift () throws ComJniException {
		// The only boolean getter: the cell starts as false, and getBoolean reads back the stored
		// value.
		Variant params[] = new Variant[]{new Variant(false, true)};
		vtblCall (56, params, IWinMSG.IID );
		boolean toReturn = params[0].getBoolean();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}
}
