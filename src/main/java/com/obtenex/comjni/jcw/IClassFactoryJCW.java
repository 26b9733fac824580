/*
 * Wraps a COM class-factory pointer as an IClassFactory object built on IUnknownJCW. The static
 * getters turn a zero pointer or a null IUnknown into null. Otherwise they call a protected
 * constructor that hands its arguments straight to the base class. CreateInstance and LockServer
 * pass the inherited mComPtr directly to static native methods, so they rely on a base constructor
 * having stored that pointer.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IClassFactory;
import com.obtenex.comjni.IUnknown;
import com.obtenex.util.Guid;

public class IClassFactoryJCW extends IUnknownJCW implements IClassFactory {

    //
    // Creates a new IClassFactoryJCW "wrapping" the specified comPtr value.
    // Returns null for a zero comPtr.
    //
    public static IClassFactory getIClassFactoryFromComPtr(int comPtr, boolean addRef) {
        if (comPtr == 0)
            return null;

        return new IClassFactoryJCW(comPtr, addRef);
    }

    public static IClassFactory getIClassFactoryFromUnknown(IUnknown unknown) throws ComJniException {
        if (unknown == null)
            return null;

        return new IClassFactoryJCW(unknown);
    }

    //
    // ---- CONSTRUCTORS ----
    //

    protected IClassFactoryJCW(int comPtr, boolean addRef) {
        super(comPtr, addRef);
    }

    protected IClassFactoryJCW(IUnknown unknown) throws ComJniException {
        super(unknown, IClassFactory.IID);
    }

    protected IClassFactoryJCW(int comPtr, Guid interfaceIID) throws ComJniException {
        super(comPtr, interfaceIID);
    }

    protected IClassFactoryJCW(IUnknown unknown, Guid interfaceIID) throws ComJniException {
        super(unknown, interfaceIID);
    }

    //
    // ---- IClassFactory METHODS ----
    //

    public int CreateInstance(Guid riid) throws ComJniException {
        // A null riid is rejected here with IllegalArgumentException, before the native call is
        // ever reached.
        if (riid == null)
            throw new IllegalArgumentException();

        // Returns the int that the native call yields, unchanged.
        return jniCreateInstance(mComPtr, riid);
    }

    public void LockServer(boolean fLock) throws ComJniException {
        jniLockServer(mComPtr, fLock);
    }

    //
    // ---- JNI METHODS ----
    //

    private static native int jniCreateInstance(int comPtr, Guid riid) throws ComJniException;
    private static native void jniLockServer(int comPtr, boolean fLock) throws ComJniException;

}
