/*
 * Wraps a native variable description borrowed from a parent ITypeInfo and reads it through static
 * native getters keyed by the stored address. On release it is handed back through releaseVarDesc
 * on the rebuilt parent wrapper. Every accessor calls checkValid first, so after release any use
 * throws NullPointerException.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.jcw.ITypeInfoJCW;

public class VarDesc extends _StructWrapper {
    int mPtr;
    int mParentPtr;
    public static VarDesc getVarDescFromPtr(int ptr, ITypeInfo parent) {
        if (ptr == 0)
            return null;
        return new VarDesc(ptr, parent);
    }

    VarDesc(int ptr, ITypeInfo parent) {
        mParentPtr = parent.getAddRefPtr();
        mPtr = ptr;
    }

    protected void finalize() {
        release();
    }
    void checkValid() throws NullPointerException {
        if (mPtr == 0)
            throw new NullPointerException(getClass().getName());
    }

    /**
     * The name and help text come from the parent type info, looked up by this variable's member
     * id, rather than from the description itself.
     */
    public Documentation getDocumentation() throws NullPointerException, ComJniException {
        checkValid();
        ITypeInfo type = ITypeInfoJCW.getITypeInfoFromPtr(mParentPtr, true);
        return type.getDocumentation(getMemid());
    }

	public int getMemid() throws NullPointerException {
        checkValid();
        return jniGetMemid(mPtr);
	}
	
	public int getOInst() throws NullPointerException {
        checkValid();
        return jniGetOInst(mPtr);
	}
	
	public Variant getVarValue() throws NullPointerException, ComJniException {
        checkValid();
        int ptr = jniGetVarValue(mPtr);
        return Variant.VariantFromPtr(ptr);
	}
	
	public ElemDesc getElemDesc() throws NullPointerException {
        checkValid();
        int ptr = jniGetElemDesc(mPtr);
        // The element description gets this object as parent, so it becomes unusable once this
        // VarDesc is released.
        return new ElemDesc(ptr, this);
	}
	
	public short getVarFlags() throws NullPointerException {
        checkValid();
        return jniGetVarFlags(mPtr);
	}
	
	public int getVarKind() throws NullPointerException {
        checkValid();
        return jniGetVarKind(mPtr);
	}

	/**
	 * Synchronized and guarded by the nonzero check, so an explicit release followed by finalize
	 * returns the description only once.
	 */
	public synchronized void release() {
		if (mPtr != 0) {
            ITypeInfoJCW type = (ITypeInfoJCW)ITypeInfoJCW.getITypeInfoFromPtr(mParentPtr, false);
            type.releaseVarDesc(mPtr);
            mPtr = 0;
            mParentPtr = 0;
		}
	}
	/**
	 * Any failure, including the NullPointerException after release, falls back to Object's
	 * default string instead of propagating out of toString.
	 */
	public String toString() {
        try {
            Documentation doc = getDocumentation();
            return "VarDesc: " + doc.name;
        } catch (Throwable e){}
        return super.toString();
	}
    // JCW functions
    private native static int jniGetMemid(int ptr);
	
    private native static int jniGetOInst(int ptr);
	
    private native static int jniGetVarValue(int ptr);
    
    private native static int jniGetElemDesc(int ptr);
    
    private native static short jniGetVarFlags(int ptr);
    
    private native static int jniGetVarKind(int ptr);
}
