/*
 * Wraps a native element description addressed by an int, in one of two modes. Built with a
 * parent, it borrows memory owned by that wrapper and defers validity to the parent's checkValid;
 * built with no arguments, it allocates its own description and frees it in finalize.
 */
package com.obtenex.comjni;

public class ElemDesc extends _StructWrapper {
    _StructWrapper parent;
    int mPtr;

    /**
     * With a parent the check runs under the parent's lock and reflects the parent's release
     * state; mPtr itself is tested only when there is no parent.
     */
    void checkValid() throws NullPointerException {
	if (parent != null) {
	    synchronized(parent) {
		parent.checkValid();
	    }
	} else {
	    if (mPtr == 0) throw new NullPointerException();
	}
    }

    ElemDesc(int mPtr, _StructWrapper parent) {
	this.parent = parent;
	this.mPtr = mPtr;
    }

    public ElemDesc() {
	this.parent = null;
	this.mPtr = jniCreateElemDesc();
    }

    protected void finalize() {
	// Only self-allocated memory is deleted; borrowed memory belongs to the parent.
	boolean ownMem = ((parent == null) && (mPtr != 0));
	if (ownMem)
	    jniDeleteElemDesc(mPtr);
	mPtr = 0;
	parent = null;
    }

    public Variant getDefaultValue() throws NullPointerException, ComJniException {
	checkValid();
	return Variant.VariantFromPtr(jniGetDefaultValue(mPtr));
    }

    public short getParamFlags() throws NullPointerException {
	checkValid();
	return jniGetParamFlags(mPtr);
    }

    public void setParamFlags(short paramFlags) throws NullPointerException {
	checkValid();
	jniSetParamFlags(mPtr, paramFlags);
    }

    public TypeDesc getTDesc() throws NullPointerException {
	checkValid();
	// Passing this as parent ties the type description's validity to this element.
	return new TypeDesc(jniGetTDesc(mPtr), this);
    }

    static private native int jniGetDefaultValue(int ptr);
    static private native short jniGetParamFlags(int ptr);
    static private native void jniSetParamFlags(int ptr, short paramFlags);
    static private native int jniGetTDesc(int ptr);
    static private native int jniCreateElemDesc();
    static private native void jniDeleteElemDesc(int ptr);
}
