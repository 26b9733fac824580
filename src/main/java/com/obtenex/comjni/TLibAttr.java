package com.obtenex.comjni;

import com.obtenex.comjni.jcw.ITypeLibJCW;
import com.obtenex.util.Guid;

public class TLibAttr extends _StructWrapper { // type library attributes

	public static TLibAttr getTLibAttrFromPtr(int ptr, ITypeLib parent) {
		return ptr == 0 ? null : new TLibAttr(ptr, parent);
	}

    int mParentPtr/*referenced parent type library*/;
    int mPtr;

	/**
	 * wrap the STRUCT
	 * @param parent a reference to parent is held to keep access to 
	 * the structure referred by ptr.
	 */
	TLibAttr(int ptr, ITypeLib parent) {
		super();
		mParentPtr = parent.getAddRefPtr();
		mPtr = ptr;
	}

	/**
	 * throws if the object has already been released.
	 */
	void checkValid() throws NullPointerException {
		if (mPtr == 0)
			throw new NullPointerException(getClass().getName());
	}

	public synchronized void release() {
		if (mPtr != 0) {
            ((ITypeLibJCW)ITypeLibJCW.getITypeLibFromPtr(mParentPtr, false))
                                      .releaseTLibAttr(mPtr);
            mPtr = 0;
            mParentPtr = 0;
		}
	}

	/**
	 * public methods that are available in the state
	 * when the object is not released.
	 */

	public Guid getGuid() throws NullPointerException {
        this.checkValid();
        return jniGetGuid(mPtr);
    }
	
	public int getLCID() throws NullPointerException {
        this.checkValid();
        return jniGetLCID(mPtr);
    }
	
	public short getMinorVerNum() throws NullPointerException {
        this.checkValid();
        return jniGetMinorVerNum(mPtr);
    }
	
	public short getMajorVerNum() throws NullPointerException {
        this.checkValid();
        return jniGetMajorVerNum(mPtr);
    }
	
	public short getLibFlags() throws NullPointerException {
        this.checkValid();
        return jniGetLibFlags(mPtr);
    }
	
    protected void finalize() {
        release();
    }

    private static native Guid jniGetGuid(int p);
    private static native int jniGetLCID(int p);
    private static native short jniGetMinorVerNum(int p);
    private static native short jniGetMajorVerNum(int p);
    private static native short jniGetLibFlags(int p);

}
