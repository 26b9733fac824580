/*
 * Wraps a native type description that is either owned or borrowed, depending on whether parent is
 * null. An owned one is created by the public constructor and deleted on release. A borrowed one
 * comes from a parent wrapper such as TypeAttr or another TypeDesc, and checks validity by asking
 * its parent chain, so releasing the root invalidates every description derived from it.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;

public class TypeDesc extends _StructWrapper {
    int mPtr;
    _StructWrapper parent;

    TypeDesc ptrTypeDesc = null;

    void checkValid() throws NullPointerException {
        if (parent != null) {
            // Locking on the parent matches its synchronized release, so this check cannot
            // interleave with the parent being released.
            synchronized (parent) {
                parent.checkValid();
            }
        } else
            if (mPtr == 0)
                throw new NullPointerException();
    }

    TypeDesc(int ptr, _StructWrapper parent) {
        this.parent = parent;
        this.mPtr = ptr;
    }

	public TypeDesc () {
        mPtr = jniCreateTypeDesc();
        parent = null;
	}
	
	public short getVt() throws NullPointerException {
        checkValid();
        return jniGetVt(mPtr);
	}
	
	public void setVt(short newVal) throws NullPointerException {
        checkValid();
        jniSetVt(mPtr, newVal);
	}
	
	public boolean isPtr() throws NullPointerException {
        return (getVt() == VarType.PTR);
	}
	
	public boolean isCArray() throws NullPointerException {
        return (getVt() == VarType.CARRAY);
	}
	
	public boolean isSafeArray() throws NullPointerException {
        return (getVt() == VarType.SAFEARRAY);
	}
	
	public boolean isUserDefined() throws NullPointerException {
        return (getVt() == VarType.USERDEFINED);
	}
	
	public int getHRefType() throws NullPointerException {
        checkValid();
        return jniGetHRefType(mPtr);
	}
	
	public void setHRefType(int newVal) throws NullPointerException {
        checkValid();
        jniSetHRefType(mPtr, newVal);
	}
	
	/**
	 * A value stored through setPtrTypeDesc is returned as is; otherwise each call builds a fresh
	 * borrowed wrapper with this as parent.
	 */
	public TypeDesc getPtrTypeDesc() throws NullPointerException {
        if (ptrTypeDesc != null)
            return ptrTypeDesc;
        checkValid();
        return new TypeDesc(jniGetPtrTypeDesc(mPtr), this);
	}
	
	public void setPtrTypeDesc(TypeDesc newVal) throws NullPointerException {
        checkValid();
        int ptr = 0;
        if (newVal != null)
            ptr = newVal.mPtr;
        jniSetPtrTypeDesc(mPtr, ptr);
        // Holding the Java reference keeps newVal reachable as long as this object is, so its
        // finalizer cannot delete the native description that this one now points at. Passing null
        // writes 0 and clears the cache.
        ptrTypeDesc = newVal;
	}
	
	public ArrayDesc getArrayDesc() throws NullPointerException {
        checkValid();
        return new ArrayDesc(jniGetArrayDesc(mPtr), this);
	}
	
    protected void finalize() {
        release();
    }
	
	/**
	 * Only owned descriptions (parent null) are deleted natively. Borrowed ones just drop their
	 * address and parent, after which checkValid sees a null parent and a zero mPtr and throws.
	 */
	public synchronized void release() {
        if (mPtr != 0 && parent == null)
            jniDeleteTypeDesc(mPtr);
		mPtr = 0;
        parent = null;
	}

    // JCW functions
    private native static short jniGetVt(int ptr);
    private native static void jniSetVt(int ptr, short val);
    private native static int jniGetHRefType(int ptr);
    private native static void jniSetHRefType(int ptr, int val);
    private native static int jniGetPtrTypeDesc(int ptr);
    private native static void jniSetPtrTypeDesc(int ptr, int val);
    private native static int jniGetArrayDesc(int ptr);
    private native static void jniDeleteTypeDesc(int ptr);
    private native static int jniCreateTypeDesc();

}
