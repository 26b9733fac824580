/*
 * Typed picture wrapper built on IDispatchJCW: factories return null for a zero pointer or null
 * IUnknown, and the constructors pass the pointer or IUnknown to the IDispatchJCW constructors
 * with an addRef flag, Picture.DIID or IDispatch.IID. Each property accessor goes through
 * invokeGet or invokePut with a fixed numeric id and converts the resulting Variant.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Picture;
import com.obtenex.comjni.Variant;
import com.obtenex.util.Guid;

public class PictureJCW extends IDispatchJCW implements Picture {
	static public Picture getPictureFromComPtr(int addr_i, boolean addRef) throws ComJniException {
		if(addr_i==0) return null;
		return new PictureJCW(addr_i,addRef);
	}
	static public Picture getPictureFromComPtr(int addr_i) throws ComJniException {
		if(addr_i==0) return null;
		return new PictureJCW(addr_i);
	}
	static public Picture getPictureFromUnknown(IUnknown unk) throws ComJniException {
		if(unk==null) return null;
		return new PictureJCW(unk);
	}
	/**
	 * Passes IDispatch.IID to the base constructor; release is forwarded to decide what happens to
	 * the reference on ptr.
	 */
	static public Picture convertComPtrToPicture(int ptr, boolean release) throws ComJniException{
		if( ptr == 0 )
			return null;
		else
			return new PictureJCW(ptr, true, release);
	}
	
	
	protected PictureJCW(int addr_i, boolean addRef) throws ComJniException  {super(addr_i,addRef);}
	protected PictureJCW(int addr_i) throws ComJniException  {super(addr_i,Picture.DIID);}
	protected PictureJCW(IUnknown unk) throws ComJniException  {super(unk,Picture.DIID);}
	protected PictureJCW(int comPtr, boolean addRef, boolean release) throws ComJniException {
		super(comPtr, IDispatch.IID, release);
	}
	protected PictureJCW(int comPtr, Guid iid, boolean release) throws ComJniException {
		super(comPtr, iid, release);
	}

	public int getHandle() throws ComJniException {
		return invokeGet(0).getInt();
	}
	public int getHPal() throws ComJniException {
		return invokeGet(2).getInt();
	}
	/**
	 * Uses the same id 2 as getHPal, so reads and writes go through one property.
	 */
	public void setHPal(int value) throws ComJniException {
		invokePut(2,new Variant(value,false));
	}
	/**
	 * Reads a short, unlike the other getters, which read ints.
	 */
	public short getType() throws ComJniException {
		return invokeGet(3).getShort();
	}
	public int getWidth() throws ComJniException {
		return invokeGet(4).getInt();
	}
	public int getHeight() throws ComJniException {
		return invokeGet(5).getInt();
	}
}
