package com.obtenex.oleacc.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.oleacc.IAccPropServer;
import com.obtenex.util.Guid;

/**
 * Java wrapper that forwards IAccPropServer calls to a native COM pointer through numbered vtable
 * offsets.
 */
public class IAccPropServerJCW extends IUnknownJCW implements IAccPropServer, IUnknown {

    public static IAccPropServer getIAccPropServerFromComPtr(int rawPtr, boolean adopt) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccPropServerJCW(rawPtr, adopt);
    }

    public static IAccPropServer getIAccPropServerFromComPtr(int rawPtr) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccPropServerJCW(rawPtr);
    }

    public static IAccPropServer getIAccPropServerFromUnknown(IUnknown unknown) throws ComJniException {
        return (unknown == null) ? null : new IAccPropServerJCW(unknown);
    }

    /**
     * Always passes adopt as true to the constructor; only addRef varies with the caller's choice.
     */
    public static IAccPropServer convertComPtrToIAccPropServer(int rawPtr, boolean addRef) throws ComJniException {
        return (rawPtr == 0) ? null : new IAccPropServerJCW(rawPtr, true, addRef);
    }

    protected IAccPropServerJCW(int rawPtr, boolean adopt) throws ComJniException {
        super(rawPtr, adopt);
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
     * The adopt flag is ignored here; the interface is fixed to IAccPropServer.IID and only addRef
     * reaches the base class.
     */
    protected IAccPropServerJCW(int rawPtr, boolean adopt, boolean addRef) throws ComJniException {
        super(rawPtr, IAccPropServer.IID, addRef);
    }

    protected IAccPropServerJCW(int rawPtr, Guid iid, boolean adopt) throws ComJniException {
        super(rawPtr, iid, adopt);
    }

    public void getPropValue(byte[] pIDString, int dwIDStringLen, Guid idProp, Variant[] pvarValue, int[] pfHasProp)
            throws ComJniException {
        // A null pvarValue becomes a null pointer of type 12, and only element 0 of a non-null
        // array is sent. A one-element id or flag array goes by reference, any other as a C-style
        // array.
        Variant[] args = { (pIDString != null && pIDString.length == 1) ? new Variant(pIDString[0], Variant.VT_UI1, true) : Variant.wrapCStyleArray(pIDString, Variant.VT_UI1), new Variant(dwIDStringLen, Variant.VT_UI4, false), new Variant(idProp, false),
                         (pvarValue == null) ? new Variant((NativeMemory)null, (short) 12) : new Variant(pvarValue[0], true), (pfHasProp != null && pfHasProp.length == 1) ? new Variant(pfHasProp[0], (short) 3, true) : Variant
                                   .wrapCStyleArray(pfHasProp, (short) 3) };
        // Offset 12 is the first slot after the three IUnknown methods.
        vtblCall(12, args, IAccPropServer.IID);
        // The id bytes are read back too, because they were passed as a writable reference.
        if (pIDString != null && pIDString.length == 1)
            pIDString[0] = args[0].getByte();
        else
            args[0].getCStyleArrayValues(pIDString);
        // Only element 0 receives the returned value, matching the single value that was sent.
        if (pvarValue != null)
            pvarValue[0] = args[3].getVariant();
        if (pfHasProp != null && pfHasProp.length == 1)
            pfHasProp[0] = args[4].getInt();
        else
            args[4].getCStyleArrayValues(pfHasProp);
        // Release comes last, after every output has been copied out of the argument values.
        for (int i = 0; i < args.length; i++)
            args[i].release();
    }
}
