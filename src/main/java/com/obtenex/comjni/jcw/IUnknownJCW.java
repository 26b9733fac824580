/*
 * Wraps a native COM interface pointer held as an int and drives its reference count through
 * static native methods. Factories and constructors either keep a given pointer, adding a
 * reference on request, or store the result of querying it for an interface id and optionally
 * release the source. release, detachPtr and finalize all clear the stored pointer, so a held
 * reference is given up at most once. vtblCall turns Variants into native pointers for a call by
 * slot index, and the createVTbl helpers build native argument variants from a Variant, SafeArray
 * or UDT.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Dll;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.SafeArray;
import com.obtenex.comjni.UDT;
import com.obtenex.comjni.Variant;
import com.obtenex.util.Guid;

// implementation of IUnknown over a native COM pointer
public class IUnknownJCW implements IUnknown {
	static {
		// Dll.start runs once at class initialization, before any native method here can be
		// called.
		Dll.start();
	}
	/**
	 * Zero gives null; otherwise the pointer is kept as is, with one extra reference only when
	 * addRef is true.
	 */
	static public IUnknown getIUnknownFromComPtr(int addr_i, boolean addRef) {
		if(addr_i==0) return null;
		return new IUnknownJCW(addr_i,addRef);
	}
	static public IUnknown getIUnknownFromPtr(int addr_i, boolean addRef) {
		if(addr_i==0) return null;
		return new IUnknownJCW(addr_i,addRef);
	}
	static public IUnknown getIUnknownFromIUnknown(IUnknown unk) throws ComJniException {
		if(unk==null) return null;
		return new IUnknownJCW(unk);
	}
	static public IUnknown convertComPtrToIUnknown(int ptr, boolean release) throws ComJniException{
		if( ptr == 0 )
			return null;
		else
			return new IUnknownJCW(ptr, IUnknown.IID, release);
	}
	
	protected IUnknownJCW(int addr_i) throws ComJniException { this(addr_i,IID);}
	protected IUnknownJCW(int comPtr, boolean addRef, boolean release) throws ComJniException {
		this(comPtr, IUnknown.IID, release);
	}
	protected IUnknownJCW(int addr_i, boolean addRef) {
		mComPtr = addr_i;
		if(addRef && mComPtr!=0) jniAddRef(mComPtr);
	}
	protected IUnknownJCW(int addr_i, Guid iid) throws ComJniException {
		mComPtr = jniQI(addr_i, iid);
	}
	protected IUnknownJCW(int addr_i, Guid iid, boolean release) throws ComJniException {
		// Query first, then release: releasing first could drop the last reference before the
		// query.
		mComPtr = jniQI(addr_i, iid);
		if(release)
			jniRelease(addr_i);
	}
	protected IUnknownJCW(IUnknown unk, Guid iid) throws ComJniException {
		mComPtr = unk.QueryInterface(iid);
	}
	protected IUnknownJCW(IUnknown unk) throws ComJniException { this(unk, IID);}
	@Override protected synchronized void finalize() {
		try{release();}catch(Throwable t){}
	}
	public synchronized int release() {
		if(mComPtr!=0) {
			int ref = jniRelease(mComPtr);
			// Clearing the field makes a later call or finalize return 0 without releasing again.
			mComPtr = 0;
			return ref;
		}
		return 0;
	}
	public void vtblCall(int index, Variant[] iargs) throws ComJniException {
		vtblCall(index, iargs, null);
	}
	
	/**
	 * A null iargs or null element throws NullPointerException before the native call; riid is
	 * null from the two-argument overload.
	 */
	public void vtblCall(int index, Variant[] iargs, Guid riid) throws ComJniException {
		int[] addr_is = new int[iargs.length];
		for( int i = 0; i < iargs.length; i++ ) {
			addr_is[i] = iargs[i].getComPtr();
		}
		jniVtblCall(mComPtr,index,addr_is, riid);
	}
	public int QueryInterface(Guid iid) throws ComJniException{
		return jniQI(mComPtr, iid);
	}
	/**
	 * The caller takes over the held reference; release and finalize no longer touch it.
	 */
	public synchronized int detachPtr() {
		int ret = mComPtr;
		mComPtr = 0;
		return ret;
	}
	/**
	 * The caller gets a reference of its own, to release separately.
	 */
	public int getAddRefPtr() {
		jniAddRef(mComPtr);
		return mComPtr;
	}
	public int getPtr() {return mComPtr;}
	public synchronized boolean isValid() {
		return (mComPtr!=0);
	}

	static private native int jniRelease(int addr_i);// returns ref-count
	static private native void jniAddRef(int addr_i);
	static private native int jniQI(int addr_i, Guid iid) throws ComJniException;
	static native void jniVtblCall(int addr_i, int index, int[] iargs, Guid riid) throws ComJniException;
	static native int jniCreateVTblVArg(int addr_i);
	static private native void jniClearVTblVArg(int target_varptr);
	static native int jniCreateVTblSAArg(int addr_i);
	static native int jniCreateVTblRArg(int addr_i, int size);
	
	/**
	 * Keeps a strong reference to its source object while the native argument lives; release
	 * clears the native side first.
	 */
	static class VTblArg extends Variant{
		VTblArg(Object ref, int addr_i) {
			super(addr_i, 0);
			mRef = ref;
		}

		public void release() throws ComJniException {
			if(getComPtr()!=0) jniClearVTblVArg(getComPtr());
			mRef = null;
			super.release();
		}

		Object mRef;
	}
	
	protected Variant createVTblVArg(Variant var) throws ComJniException {
		return new VTblArg(var,jniCreateVTblVArg(var.getComPtr()));
	}	
	protected Variant createVTblSAArg(SafeArray sa) throws ComJniException {
		return new VTblArg(sa,jniCreateVTblSAArg(sa.getComPtr()));
	}
	protected Variant createVTblRArg(UDT udt) throws ComJniException {
		if((udt.getBuffer() == 0) || (udt.getSize() <= 0))
			throw new IllegalArgumentException("UDT must be allocated"); 
		return new VTblArg(udt,jniCreateVTblRArg(udt.getBuffer(),udt.getSize()));
	}
	
	protected int mComPtr = 0;
}
