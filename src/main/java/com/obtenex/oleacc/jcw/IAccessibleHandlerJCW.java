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

    public static IAccessibleHandler getIAccessibleHandlerFromComPtr(int rawPtr, boolean adopt) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccessibleHandlerJCW(rawPtr, adopt);
    }

    public static IAccessibleHandler getIAccessibleHandlerFromComPtr(int rawPtr) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccessibleHandlerJCW(rawPtr);
    }

    public static IAccessibleHandler getIAccessibleHandlerFromUnknown(IUnknown unknown) throws ComJniException {
        return (unknown == null) ? null : new IAccessibleHandlerJCW(unknown);
    }

    /**
     * Always passes adopt as true to the constructor; only addRef varies with the caller's choice.
     */
    public static IAccessibleHandler convertComPtrToIAccessibleHandler(int rawPtr, boolean addRef)
            throws ComJniException {
        return (rawPtr == 0) ? null : new IAccessibleHandlerJCW(rawPtr, true, addRef);
    }

    protected IAccessibleHandlerJCW(int rawPtr, boolean adopt) throws ComJniException {
        super(rawPtr, adopt);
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
     * The adopt flag is ignored here; the interface is fixed to IAccessibleHandler.IID and only
     * addRef reaches the base class.
     */
    protected IAccessibleHandlerJCW(int rawPtr, boolean adopt, boolean addRef) throws ComJniException {
        super(rawPtr, IAccessibleHandler.IID, addRef);
    }

    protected IAccessibleHandlerJCW(int rawPtr, Guid iid, boolean adopt) throws ComJniException {
        super(rawPtr, iid, adopt);
    }

    /**
     * paccessible is output only. A one-element array gets one object back, a longer array one
     * object per element, and a null or empty array gets nothing.
     */
    public void accessibleObjectFromID(int lAccID, int lid, IAccessible[] paccessible) throws ComJniException {
        Variant[] args = { new Variant(lAccID, (short) 3, false), new Variant(lid, (short) 3, false),
                         ((paccessible != null && paccessible.length == 1) ? new Variant(paccessible[0], true) : Variant.wrapCStyleArray((IDispatch[])paccessible)) };
        // Slot 12 is the only method after IUnknown.
        vtblCall(12, args, IAccessibleHandler.IID);
        // The pointer is detached before wrapping and adopt is false, so the wrapper takes the
        // reference already held and release does not drop it again.
        if (paccessible != null && paccessible.length == 1)
            paccessible[0] = IAccessibleJCW.getIAccessibleFromComPtr(args[2].detachUnknownPtr(), false);
        else if (paccessible != null && paccessible.length > 1) {
            // For longer arrays one raw pointer is read per element; a zero pointer leaves null in
            // that element.
            int[] unk = args[2].getCStyleUnknownArrayValues(paccessible.length);
            for (int i = 0; i < unk.length; i++)
                paccessible[i] = IAccessibleJCW.getIAccessibleFromComPtr(unk[i], false);
        }
        // Release comes after the objects are wrapped, so their pointers are read before the
        // arguments are freed.
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }
}
