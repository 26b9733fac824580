package com.obtenex.oleacc.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.oleacc.IAccessible;
import com.obtenex.oleacc.IAccessibleHandler;
import com.obtenex.util.Guid;

/**
 * Java wrapper that forwards IAccessibleHandler calls to a native COM pointer.
 */
public class IAccessibleHandlerJCW extends IUnknownJCW implements IAccessibleHandler, IUnknown {

    public static IAccessibleHandler getIAccessibleHandlerFromComPtr(int rawPtr, boolean addRef) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccessibleHandlerJCW(rawPtr, addRef);
    }

    public static IAccessibleHandler getIAccessibleHandlerFromComPtr(int rawPtr) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccessibleHandlerJCW(rawPtr);
    }

    public static IAccessibleHandler getIAccessibleHandlerFromUnknown(IUnknown unknown) throws ComJniException {
        return (unknown == null) ? null : new IAccessibleHandlerJCW(unknown);
    }

    /**
     * Always passes addRef as true to the constructor; only release varies with the caller's choice.
     */
    public static IAccessibleHandler convertComPtrToIAccessibleHandler(int rawPtr, boolean release)
            throws ComJniException {
        return (rawPtr == 0) ? null : new IAccessibleHandlerJCW(rawPtr, true, release);
    }

    protected IAccessibleHandlerJCW(int rawPtr, boolean addRef) throws ComJniException {
        super(rawPtr, addRef);
    }

    protected IAccessibleHandlerJCW(int rawPtr) throws ComJniException {
        super(rawPtr, IAccessibleHandler.IID);
    }

    protected IAccessibleHandlerJCW(int rawPtr, Guid iid) throws ComJniException {
        super(rawPtr, iid);
    }

    protected IAccessibleHandlerJCW(IUnknown obj) throws ComJniException {
        super(obj, IAccessibleHandler.IID);
    }

    protected IAccessibleHandlerJCW(IUnknown obj, Guid iid) throws ComJniException {
        super(obj, iid);
    }

    /**
     * The addRef flag is ignored here; the interface is fixed to IAccessibleHandler.IID and only
     * release reaches the base class.
     */
    protected IAccessibleHandlerJCW(int rawPtr, boolean addRef, boolean release) throws ComJniException {
        super(rawPtr, IAccessibleHandler.IID, release);
    }

    protected IAccessibleHandlerJCW(int rawPtr, Guid iid, boolean release) throws ComJniException {
        super(rawPtr, iid, release);
    }

    /**
     * pIAccessible is output only. A one-element array gets one object back, a longer array one
     * object per element, and a null or empty array gets nothing.
     */
    public void accessibleObjectFromID(int hwnd, int lObjectID, IAccessible[] pIAccessible) throws ComJniException {
        Variant[] args = { new Variant(hwnd, Variant.VT_I4, false), new Variant(lObjectID, Variant.VT_I4, false),
                         ((pIAccessible != null && pIAccessible.length == 1) ? new Variant(pIAccessible[0], true) : Variant.wrapCStyleArray((IDispatch[])pIAccessible)) };
        // Slot 12 is the only method after IUnknown.
        vtblCall(12, args, IAccessibleHandler.IID);
        // The pointer is detached before wrapping and addRef is false, so the wrapper takes the
        // reference already held and release does not drop it again.
        if (pIAccessible != null && pIAccessible.length == 1)
            pIAccessible[0] = IAccessibleJCW.getIAccessibleFromComPtr(args[2].detachUnknownPtr(), false);
        else if (pIAccessible != null && pIAccessible.length > 1) {
            // For longer arrays one raw pointer is read per element; a zero pointer leaves null in
            // that element.
            int[] unk = args[2].getCStyleUnknownArrayValues(pIAccessible.length);
            for (int i = 0; i < unk.length; i++)
                pIAccessible[i] = IAccessibleJCW.getIAccessibleFromComPtr(unk[i], false);
        }
        // Release comes after the objects are wrapped, so their pointers are read before the
        // arguments are freed.
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }
}
