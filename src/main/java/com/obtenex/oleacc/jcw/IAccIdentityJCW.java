/*
 * Wraps a raw COM pointer or an IUnknown as an IAccIdentity and forwards getIdentityString to it
 * through vtblCall. The static factories return null for a zero pointer or a null IUnknown and
 * otherwise pick a protected constructor, each of which hands the pointer, an interface id or
 * addRef flag, and optionally a release flag to IUnknownJCW. The one method wraps each argument in
 * a Variant, makes the call, copies the outputs back into the caller's objects, then releases
 * every Variant.
 */
package com.obtenex.oleacc.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.oleacc.IAccIdentity;
import com.obtenex.util.Guid;

public class IAccIdentityJCW extends IUnknownJCW implements IAccIdentity, IUnknown {

    /**
     * addRef goes to the base constructor with no interface id, unlike the one-argument overload
     * below, which fixes the id to IAccIdentity.IID and passes no addRef flag.
     */
    public static IAccIdentity getIAccIdentityFromComPtr(int rawPtr, boolean addRef) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccIdentityJCW(rawPtr, addRef);
    }

    public static IAccIdentity getIAccIdentityFromComPtr(int rawPtr) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccIdentityJCW(rawPtr);
    }

    public static IAccIdentity getIAccIdentityFromUnknown(IUnknown unknown) throws ComJniException {
        return (unknown == null) ? null : new IAccIdentityJCW(unknown);
    }

    /**
     * Always passes addRef as true to the constructor; only release varies with the caller's choice.
     */
    public static IAccIdentity convertComPtrToIAccIdentity(int rawPtr, boolean release) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccIdentityJCW(rawPtr, true, release);
    }

    protected IAccIdentityJCW(int rawPtr, boolean addRef) throws ComJniException {
        super(rawPtr, addRef);
    }

    protected IAccIdentityJCW(int rawPtr) throws ComJniException {
        super(rawPtr, IAccIdentity.IID);
    }

    protected IAccIdentityJCW(int rawPtr, Guid iid) throws ComJniException {
        super(rawPtr, iid);
    }

    protected IAccIdentityJCW(IUnknown obj) throws ComJniException {
        super(obj, IAccIdentity.IID);
    }

    protected IAccIdentityJCW(IUnknown obj, Guid iid) throws ComJniException {
        super(obj, iid);
    }

    /**
     * The addRef flag is ignored here; the interface is fixed to IAccIdentity.IID and only release
     * reaches the base class.
     */
    protected IAccIdentityJCW(int rawPtr, boolean addRef, boolean release) throws ComJniException {
        super(rawPtr, IAccIdentity.IID, release);
    }

    protected IAccIdentityJCW(int rawPtr, Guid iid, boolean release) throws ComJniException {
        super(rawPtr, iid, release);
    }

    public void getIdentityString(int dwIDChild, NativeMemory ppIDString, int[] pdwIDStringLen)
            throws ComJniException {
        // dwIDChild goes by value; ppIDString is wrapped so the call can return a pointer through
        // it; a one-element length array goes by reference, and any other length, or null, as a
        // C-style array.
        Variant[] args = { new Variant(dwIDChild, Variant.VT_UI4, false), Variant.createPPVoidWrapper(ppIDString),
                         (pdwIDStringLen != null && pdwIDStringLen.length == 1) ? new Variant(pdwIDStringLen[0], Variant.VT_UI4, true) : Variant.wrapCStyleArray(pdwIDStringLen, Variant.VT_UI4) };
        vtblCall(12, args, IAccIdentity.IID);
        // Outputs are copied back before the release loop, because each is read from the Variant
        // that the loop then releases.
        args[1].getPPVoidReturnValue(ppIDString);
        if (pdwIDStringLen != null && pdwIDStringLen.length == 1)
            pdwIDStringLen[0] = args[2].getInt();
        else
            args[2].getCStyleArrayValues(pdwIDStringLen);
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }
}
