/*
 * Holds a raw interface pointer without reference counting: nothing is added on wrap, and release
 * only forgets the pointer. Method calls and native argument building go through the static
 * natives and VTblArg of IUnknownJCW.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Dll;
import com.obtenex.comjni.IVTable;
import com.obtenex.comjni.SafeArray;
import com.obtenex.comjni.UDT;
import com.obtenex.comjni.Variant;
import com.obtenex.util.Guid;

// wrapper for a raw vtable pointer; no reference counting is done
public class IVTableJCW implements IVTable {
	static {
		Dll.start();
	}
	/**
	 * Zero gives null; the two factories behave the same.
	 */
	static public IVTable getIVTableFromComPtr(int addr_i) {
		if(addr_i==0) return null;
		return new IVTableJCW(addr_i);
	}
	static public IVTable getIVTableFromPtr(int addr_i) {
		if(addr_i==0) return null;
		return new IVTableJCW(addr_i);
	}

	protected IVTableJCW(int addr_i) {
		mComPtr = addr_i;
	}
	protected synchronized void finalize() {
		try{release();}catch(Throwable t){}
	}
	/**
	 * Only zeroes the field; no native release is made, so this wrapper never ends the object's
	 * lifetime.
	 */
	public synchronized void release() {
		if(mComPtr!=0) {
			mComPtr = 0;
			return;
		}
	}
	public void vtblCall(int index, Variant[] iargs) throws ComJniException {
		vtblCall(index, iargs, null);
	}
	
	public void vtblCall(int index, Variant[] iargs, Guid riid) throws ComJniException {
		int[] addr_is = new int[iargs.length];
		for( int i = 0; i < iargs.length; i++ ) {
			addr_is[i] = iargs[i].getComPtr();
		}
		IUnknownJCW.jniVtblCall(mComPtr,index,addr_is, riid);
	}
	/**
	 * Returns the pointer and clears the field, so isValid reports false afterward.
	 */
	public synchronized int detachPtr() {
		int ret = mComPtr;
		mComPtr = 0;
		return ret;
	}
	public int getPtr() {return mComPtr;}
	public synchronized boolean isValid() {
		return (mComPtr!=0);
	}

	
	protected Variant createVTblVArg(Variant var) throws ComJniException {
		return new IUnknownJCW.VTblArg(var,IUnknownJCW.jniCreateVTblVArg(var.getComPtr()));
	}	
	protected Variant createVTblSAArg(SafeArray sa) throws ComJniException {
		return new IUnknownJCW.VTblArg(sa,IUnknownJCW.jniCreateVTblSAArg(sa.getComPtr()));
	}
	protected Variant createVTblRArg(UDT udt) throws ComJniException {
		// Same check as in IUnknownJCW: a zero buffer or non-positive size throws
		// IllegalArgumentException.
		if((udt.getBuffer() == 0) || (udt.getSize() <= 0))
			throw new IllegalArgumentException("UDT must be allocated"); 
		return new IUnknownJCW.VTblArg(udt,IUnknownJCW.jniCreateVTblRArg(udt.getBuffer(),udt.getSize()));
	}
	
	protected int mComPtr = 0;
}
