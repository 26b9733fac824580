/*
 * Wraps a native type-attribute block obtained from a parent ITypeInfo and exposes its fields
 * through static native getters that take the stored address. The parent's pointer is taken from
 * getAddRefPtr at construction. release uses it to rebuild the parent wrapper and hand the block
 * back through releaseTypeAttr. Every getter first calls checkValid, so once release has zeroed
 * the address, any further read throws NullPointerException instead of reaching native code.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.jcw.ITypeInfoJCW;
import com.obtenex.util.Guid;

public class TypeAttr extends _StructWrapper {
    int mPtr;
    int mParentPtr;
    /**
     * A zero address yields null rather than a wrapper, so callers must null-check the result.
     */
    public static TypeAttr getTypeAttrFromPtr(int ptr, ITypeInfo parent) {
        if (ptr == 0)
            return null;
        return new TypeAttr(ptr, parent);
    }

    TypeAttr(int ptr, ITypeInfo parent) {
        // The parent is kept as a raw int rather than an object reference, and release later
        // rebuilds a wrapper from it.
        mParentPtr = parent.getAddRefPtr();
        mPtr = ptr;
    }

    /**
     * Finalization hands the block back even if no caller ever released it. release does nothing
     * once mPtr is 0, so an explicit release followed by finalize is harmless.
     */
    protected void finalize() {
        release();
    }
    void checkValid() throws NullPointerException {
        if (mPtr == 0)
            throw new NullPointerException(getClass().getName());
    }

	public Guid getGuid() throws NullPointerException {
        checkValid();
        return jniGetGuid(mPtr);
	}

	public int getLCID() throws NullPointerException {
        checkValid();
        return jniGetLCID(mPtr);
	}

	public int getMemidConstructor() throws NullPointerException {
        checkValid();
        return jniGetMemIdConstructor(mPtr);
	}
	
	public int getMemidDestructor() throws NullPointerException {
        checkValid();
        return jniGetMemIdDestructor(mPtr);
	}
	public TypeDesc getTDescAlias() throws NullPointerException {
        checkValid();
        // The alias TypeDesc gets this object as parent, so its own checkValid defers to this one
        // and starts throwing once this TypeAttr is released.
        return new TypeDesc(jniGetTDescAlias(mPtr), this);
	}
	
	public int getTypeKind() throws NullPointerException {
        checkValid();
        return jniGetTypeKind(mPtr);
	}
	
	public short getFuncCount() throws NullPointerException {
        checkValid();
        return jniGetCFuncs(mPtr);
	}
	
	public short getVarCount() throws NullPointerException {
        checkValid();
        return jniGetCVars(mPtr);
	}
	
	public int getInstanceSize() throws NullPointerException {
        checkValid();
        return jniGetInstanceSize(mPtr);
	}
	
	public short getImplTypeCount() throws NullPointerException {
        checkValid();
        return jniGetCImplTypes(mPtr);
	}
	public short getVftSize() throws NullPointerException {
        checkValid();
        return jniGetCbSizeVft(mPtr);
	}
	
	public short getAlignment() throws NullPointerException {
        checkValid();
        return jniGetCbAlignment(mPtr);
	}
	
	public short getMinorVerNum() throws NullPointerException {
        checkValid();
        return jniGetMinorVerNum(mPtr);
	}
	
	public short getMajorVerNum() throws NullPointerException {
        checkValid();
        return jniGetMajorVerNum(mPtr);
	}
	
	public int getTypeFlags() throws NullPointerException {
        checkValid();
        return jniGetTypeFlags(mPtr);
	}
	
	/**
	 * Synchronized so two concurrent calls, such as an explicit release racing finalize, cannot
	 * both pass the nonzero check and release the same block twice. Zeroing both fields makes
	 * later calls no-ops and makes later getters throw.
	 */
	public synchronized void release() {
        if (mPtr != 0) {
            ITypeInfoJCW type = (ITypeInfoJCW)ITypeInfoJCW.getITypeInfoFromPtr(mParentPtr, false);
            type.releaseTypeAttr(mPtr);
            mPtr = 0;
            mParentPtr = 0;
        }
	}
    // JCW functions
	private native static Guid jniGetGuid(int ptr);
	private native static int jniGetLCID(int ptr);
	private native static int jniGetMemIdConstructor(int ptr);
	private native static int jniGetMemIdDestructor(int ptr);
	private native static int jniGetTDescAlias(int ptr);
	private native static int jniGetTypeKind(int ptr);
	private native static short jniGetCFuncs(int ptr);
	private native static short jniGetCVars(int ptr);
	private native static short jniGetCImplTypes(int ptr);
	private native static short jniGetCbSizeVft(int ptr);
	private native static short jniGetCbAlignment(int ptr);
	private native static int jniGetTypeFlags(int ptr);
	private native static int jniGetInstanceSize(int ptr);
	private native static short jniGetMajorVerNum(int ptr);
	private native static short jniGetMinorVerNum(int ptr);
}
