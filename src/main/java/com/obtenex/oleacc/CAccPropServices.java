/*
 * The public constructors create a new instance through ComLib.coCreateInstance with ClassID and
 * IAccPropServices.IID, while the factories and protected constructors wrap an existing pointer or
 * IUnknown through IAccPropServicesJCW. Zero pointers and a null IUnknown give null.
 */
package com.obtenex.oleacc;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ComLib;
import com.obtenex.comjni.IUnknown;
import com.obtenex.oleacc.jcw.IAccPropServicesJCW;
import com.obtenex.util.Guid;

public class CAccPropServices extends IAccPropServicesJCW implements IAccPropServices {
	public static Guid ClassID = new Guid(0xb5f8350b,(short)0x0548,(short)0x48b1,new char[]{});
	static public CAccPropServices getCAccPropServicesFromComPtr(int addr_i, boolean addRef) throws ComJniException {
		if(addr_i==0) return null;
		return new CAccPropServices(addr_i,addRef);
	}
	static public CAccPropServices getCAccPropServicesFromComPtr(int addr_i) throws ComJniException {
		if(addr_i==0) return null;
		return new CAccPropServices(addr_i);
	}
	static public CAccPropServices getCAccPropServicesFromUnknown(IUnknown unk) throws ComJniException {
		if(unk==null) return null;
		return new CAccPropServices(unk);
	}
	/**
	 * Forwards to the three-argument constructor with addRef true; release is passed on to the
	 * base class.
	 */
	static public CAccPropServices convertComPtrToCAccPropServices(int ptr, boolean release) throws ComJniException{
		if( ptr == 0 )
			return null;
		else
			return new CAccPropServices(ptr, true, release);
	}
	
	/**
	 * clsContext is forwarded to coCreateInstance; addRef is false, so no extra reference is added
	 * to the pointer the creation call returns.
	 */
	public CAccPropServices(short clsContext) throws ComJniException {
		super(ComLib.coCreateInstance(ClassID, IAccPropServices.IID,clsContext), false);
	}
	public CAccPropServices() throws ComJniException {
		super(ComLib.coCreateInstance(ClassID, IAccPropServices.IID), false);
	}
	protected CAccPropServices(int addr_i, boolean addRef) throws ComJniException  {super(addr_i,addRef);}
	protected CAccPropServices(int addr_i) throws ComJniException  {super(addr_i);}
	protected CAccPropServices(IUnknown unk) throws ComJniException  {super(unk);}
	protected CAccPropServices(int comPtr, boolean addRef, boolean release) throws ComJniException {
		super(comPtr, addRef, release);
	}
}
