/*
 * Wraps a native function description, addressed by an int, that either belongs to a type info or
 * was allocated here. One taken from a type info keeps the pointer from getAddRefPtr and hands the
 * description back through releaseFuncDesc, while a standalone one is freed with
 * jniDeleteFuncDesc; release does either once and zeroes both pointers, and finalize calls it.
 * Every accessor first checks mPtr, and ElemDesc objects handed out borrow its memory with this as
 * parent, so their own checks fail once it is released.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.jcw.ITypeInfoJCW;

import java.util.Vector;

public class FuncDesc extends _StructWrapper {
    /**
     * Zero for a standalone description; getDocumentation needs it non-zero.
     */
    int mParentPtr;
    int mPtr;

    /**
     * A zero pointer means no description and yields null rather than an empty wrapper.
     */
    static public FuncDesc getFuncDescFromPtr(int ptr, ITypeInfo parent) {
	return ((ptr == 0) ? null : new FuncDesc(ptr, parent));
    }

    FuncDesc(int ptr, ITypeInfo parent) {
	mParentPtr = parent.getAddRefPtr();
	mPtr = ptr;
    }

    public FuncDesc() {
	mParentPtr = 0;
	mPtr = jniCreateFuncDesc();
    }

    protected void finalize() {
	release();
    }

    void checkValid() throws NullPointerException {
	if (mPtr == 0) throw new NullPointerException(getClass().getName());
    }

    public Documentation getDocumentation() throws NullPointerException, ComJniException {
	checkValid();
	if (mParentPtr == 0) throw new NullPointerException();
	// Documentation comes from the owning type info, looked up by this function's member id; a
	// standalone description has no owner and throws.
	return ITypeInfoJCW.getITypeInfoFromPtr(mParentPtr, true).getDocumentation(getMemid());
    }

    public int getMemid() throws NullPointerException {
	checkValid();
	return jniGetMemid(mPtr);
    }

    public void setMemid(int memid) throws NullPointerException {
	checkValid();
	jniSetMemid(mPtr, memid);
    }

    public int getFuncKind() throws NullPointerException {
	checkValid();
	return jniGetFuncKind(mPtr);
    }

    public void setFuncKind(int funckind) throws NullPointerException {
	checkValid();
	jniSetFuncKind(mPtr, funckind);
    }

    public int getInvKind() throws NullPointerException {
	checkValid();
	return jniGetInvKind(mPtr);
    }

    public void setInvKind(int invkind) throws NullPointerException {
	checkValid();
	jniSetInvKind(mPtr, invkind);
    }

    public int getCallConv() throws NullPointerException {
	checkValid();
	return jniGetCallConv(mPtr);
    }

    public void setCallConv(int callconv) throws NullPointerException {
	checkValid();
	jniSetCallConv(mPtr, callconv);
    }

    public short getParamCount() throws NullPointerException {
	checkValid();
	return jniGetCParams(mPtr);
    }

    public short getCParamsOpt() throws NullPointerException {
	checkValid();
	return jniGetCParamsOpt(mPtr);
    }

    public short getOVft() throws NullPointerException {
	checkValid();
	return jniGetOVft(mPtr);
    }

    public ElemDesc getElemDescFunc() throws NullPointerException {
	checkValid();
	return new ElemDesc(jniGetElemDescFunc(mPtr), this);
    }

    public ElemDesc[] getElemDescParam() throws NullPointerException {
	checkValid();
	// One borrowed ElemDesc per native parameter pointer; a function with no parameters yields an
	// empty array.
	int[] ps = jniGetElemDescParam(mPtr);

	ElemDesc[] ret = new ElemDesc[ps.length];
	for (int i = 0; i < ps.length; ++i) ret[i] = new ElemDesc(ps[i], this);

	return ret;
    }

    public void setElemDescParam(ElemDesc[] value) throws NullPointerException {
	checkValid();
	int[] ps = new int[value.length];
	// Only the native address of each element is passed on, not the Java objects; a null array or
	// element throws NullPointerException.
	for (int i = 0; i < ps.length; ++i) ps[i] = value[i].mPtr;

	jniSetElemDescParam(mPtr, ps);
    }

    public void setElemDescParam(Vector value) throws NullPointerException {
	checkValid();
	int[] ps = new int[value.size()];
	// An element that is not an ElemDesc throws ClassCastException before any native call.
	for (int i = 0; i < ps.length; ++i) ps[i] = ((ElemDesc)value.elementAt(i)).mPtr;

	jniSetElemDescParam(mPtr, ps);
    }

    public int getFuncFlags() throws NullPointerException {
	checkValid();
	return jniGetFuncFlags(mPtr);
    }

    /**
     * Synchronized and guarded by mPtr, so a second call, whether explicit or from finalize, does
     * nothing.
     */
    synchronized public void release() {
	if (mPtr != 0) {
	    if (mParentPtr != 0) {
		((ITypeInfoJCW)ITypeInfoJCW.getITypeInfoFromPtr(mParentPtr, false)).releaseFuncDesc(mPtr);
	    } else jniDeleteFuncDesc(mPtr);
	    mPtr = 0;
	    mParentPtr = 0;
	}
    }

    public String toString() {
	try {
	    // Any failure, such as a released or standalone description, falls back to the default
	    // Object text.
	    return "FuncDesc: " + getDocumentation().name;
	} catch (java.lang.Throwable exc) {
	    return super.toString();
	}
    }

    public int getPtr() {
	return mPtr;
    }


    static private native int jniGetMemid(int ptr);
    static private native void jniSetMemid(int ptr, int memid);
    static private native int jniGetFuncKind(int ptr);
    static private native void jniSetFuncKind(int ptr, int funckind);
    static private native int jniGetInvKind(int ptr);
    static private native void jniSetInvKind(int ptr, int invkind);
    static private native int jniGetCallConv(int ptr);
    static private native void jniSetCallConv(int ptr, int callconv);
    static private native short jniGetCParams(int ptr);
    static private native short jniGetCParamsOpt(int ptr);
    static private native short jniGetOVft(int ptr);
    static private native int jniGetFuncFlags(int ptr);
    static private native int jniGetElemDescFunc(int ptr);
    static private native int[] jniGetElemDescParam(int ptr);
    static private native void jniSetElemDescParam(int ptr, int[] value);
    static private native int jniCreateFuncDesc();
    static private native void jniDeleteFuncDesc(int ptr);
}
