/*
 * Wraps a raw COM pointer or an IUnknown as an IAccPropServer and forwards getPropValue to it
 * through vtblCall. The factories return null for a zero pointer or a null IUnknown, otherwise a
 * wrapper whose constructor passes the pointer, an interface id or addRef flag, and an optional
 * release flag to IUnknownJCW. getPropValue turns its arguments into Variants, makes the call,
 * writes each by-reference result back into the caller's arrays, and only then releases the
 * Variants.
 */
package com.obtenex.oleacc.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.oleacc.IAccPropServer;
import com.obtenex.util.Guid;

public class IAccPropServerJCW extends IUnknownJCW implements IAccPropServer, IUnknown {

    /**
     * addRef goes straight to IUnknownJCW with no interface id; the next overload instead fixes
     * the id to IAccPropServer.IID.
     */
    public static IAccPropServer getIAccPropServerFromComPtr(int rawPtr, boolean addRef) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccPropServerJCW(rawPtr, addRef);
    }

    public static IAccPropServer getIAccPropServerFromComPtr(int rawPtr) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccPropServerJCW(rawPtr);
    }

    public static IAccPropServer getIAccPropServerFromUnknown(IUnknown unknown) throws ComJniException {
        return (unknown == null) ? null : new IAccPropServerJCW(unknown);
    }

    /**
     * Always passes addRef as true to the constructor; only release varies with the caller's choice.
     */
    public static IAccPropServer convertComPtrToIAccPropServer(int rawPtr, boolean release) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccPropServerJCW(rawPtr, true, release);
    }

    protected IAccPropServerJCW(int rawPtr, boolean addRef) throws ComJniException {
        super(rawPtr, addRef);
    }

    protected IAccPropServerJCW(int rawPtr) throws ComJniException {
        super(rawPtr, IAccPropServer.IID);
    }

    protected IAccPropServerJCW(int rawPtr, Guid iid) throws ComJniException {
        super(rawPtr, iid);
    }

    protected IAccPropServerJCW(IUnknown obj) throws ComJniException {
        super(obj, IAccPropServer.IID);
    }

    protected IAccPropServerJCW(IUnknown obj, Guid iid) throws ComJniException {
        super(obj, iid);
    }

    /**
     * The addRef flag is ignored here; the interface is fixed to IAccPropServer.IID and only release
     * reaches the base class.
     */
    protected IAccPropServerJCW(int rawPtr, boolean addRef, boolean release) throws ComJniException {
        super(rawPtr, IAccPropServer.IID, release);
    }

    protected IAccPropServerJCW(int rawPtr, Guid iid, boolean release) throws ComJniException {
        super(rawPtr, iid, release);
    }

    /**
     * The id string, the value and the flag are all output-capable here: each is read back from
     * its Variant after the call, so the caller sees any change the call makes to them.
     */
    public void getPropValue(byte[] pIDString, int dwIDStringLen, Guid idProp, Variant[] pvarValue, int[] pfHasProp)
            throws ComJniException {
        // A null pvarValue becomes a null pointer of type VARIANT, and only element 0 of a non-null
        // array is sent. A one-element id or flag array goes by reference, any other as a C-style
        // array.
        Variant[] args = { (pIDString != null && pIDString.length == 1) ? new Variant(pIDString[0], Variant.VT_UI1, true) : Variant.wrapCStyleArray(pIDString, Variant.VT_UI1), new Variant(dwIDStringLen, Variant.VT_UI4, false), new Variant(idProp, false),
                         (pvarValue == null) ? new Variant((NativeMemory)null, VarType.VARIANT) : new Variant(pvarValue[0], true), (pfHasProp != null && pfHasProp.length == 1) ? new Variant(pfHasProp[0], Variant.VT_I4, true) : Variant
                                   .wrapCStyleArray(pfHasProp, Variant.VT_I4) };
        // The call must finish before any read-back, since the Variants hold the results only
        // afterwards.
        vtblCall(12, args, IAccPropServer.IID);
        // A one-element id array gets its single byte back by reference; any other length, or
        // null, is refilled through getCStyleArrayValues.
        if (pIDString != null && pIDString.length == 1)
            pIDString[0] = args[0].getByte();
        else
            args[0].getCStyleArrayValues(pIDString);
        // The returned VARIANT replaces element 0; a non-null pvarValue needs at least one
        // element, since element 0 is read when building args and written here.
        if (pvarValue != null)
            pvarValue[0] = args[3].getVariant();
        // pfHasProp follows the same rule as pIDString: one element by reference, anything else as
        // a C-style array.
        if (pfHasProp != null && pfHasProp.length == 1)
            pfHasProp[0] = args[4].getInt();
        else
            args[4].getCStyleArrayValues(pfHasProp);
        // Releasing comes last because every read-back above reads from these Variants.
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }
}
