/*
 * Wraps a COM connection-point pointer and forwards its five methods through the inherited
 * vtblCall with IConnectionPoint.IID, at an offset that rises by 4 per method. Each method builds
 * a Variant array and makes the call. It then copies any out-values back into the caller's arrays
 * and releases all the Variants. advise returns a cookie through an int array, which unadvise
 * later takes back by value. Interface results come back as IConnectionPointContainerJCW or
 * IEnumConnectionsJCW wrappers.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IConnectionPoint;
import com.obtenex.comjni.IConnectionPointContainer;
import com.obtenex.comjni.IEnumConnections;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class IConnectionPointJCW extends IUnknownJCW implements IConnectionPoint, IUnknown {

    //
    // Creates a new IConnectionPointJCW "wrapping" the specified comPtr value.
    // Returns null for a zero comPtr.
    //
    public static IConnectionPoint getIConnectionPointFromComPtr(int comPtr, boolean addRef) throws ComJniException {
        if (comPtr == 0)
            return null;

        return new IConnectionPointJCW(comPtr, addRef);
    }

    /**
     * This getter uses the one-argument constructor, which passes IConnectionPoint.IID to the base
     * class instead of an addRef flag.
     */
    public static IConnectionPoint getIConnectionPointFromComPtr(int comPtr) throws ComJniException {
        if (comPtr == 0)
            return null;

        return new IConnectionPointJCW(comPtr);
    }

    public static IConnectionPoint getIConnectionPointFromUnknown(IUnknown unknown) throws ComJniException {
        if (unknown == null)
            return null;

        return new IConnectionPointJCW(unknown);
    }

    //
    // Wraps the comPtr through the promotion constructor.
    // Returns null for a zero comPtr.
    //
    public static IConnectionPoint convertComPtrToIConnectionPoint(int comPtr, boolean ownsComPtr) throws ComJniException {
        if (comPtr == 0)
            return null;

        // true only picks the promotion constructor; its requestedPromotion parameter is never
        // read there.
        return new IConnectionPointJCW(comPtr, true, ownsComPtr);
    }

    //
    // ---- CONSTRUCTORS ----
    //

    protected IConnectionPointJCW(int comPtr, boolean addRef) throws ComJniException {
        super(comPtr, addRef);
    }

    protected IConnectionPointJCW(int comPtr) throws ComJniException {
        super(comPtr, IConnectionPoint.IID);
    }

    protected IConnectionPointJCW(int comPtr, Guid interfaceIID) throws ComJniException {
        super(comPtr, interfaceIID);
    }

    protected IConnectionPointJCW(IUnknown unknown) throws ComJniException {
        super(unknown, IConnectionPoint.IID);
    }

    protected IConnectionPointJCW(IUnknown unknown, Guid interfaceIID) throws ComJniException {
        super(unknown, interfaceIID);
    }

    //
    // Promotion ctors section
    //

    protected IConnectionPointJCW(int comPtr, boolean requestedPromotion, boolean ownsComPtr) throws ComJniException {
        super(comPtr, IConnectionPoint.IID, ownsComPtr);
    }

    protected IConnectionPointJCW(int comPtr, Guid interfaceIID, boolean ownsComPtr) throws ComJniException {
        super(comPtr, interfaceIID, ownsComPtr);
    }

    //
    // ---- IConnectionPoint METHODS ----
    //

    public void getConnectionInterface(Guid[] pIID) throws ComJniException {
        // pIID must be non-null with at least one element. pIID[0] goes in through a Variant
        // flagged true and is replaced by the GUID read back from it.
        Variant[] parameters = { new Variant(pIID[0], true) };
        vtblCall(12, parameters, IConnectionPoint.IID);
        pIID[0] = parameters[0].getGuid();
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void getConnectionPointContainer(IConnectionPointContainer[] ppCPC) throws ComJniException {
        // A one-element array is sent as a single Variant. Any other length, or null, is wrapped
        // as a C-style array, with the cast selecting the IUnknown[] overload of wrapCStyleArray.
        Variant[] parameters = { ppCPC != null && ppCPC.length == 1 ? new Variant(ppCPC[0], true) : Variant.wrapCStyleArray((IUnknown[]) ppCPC) };
        vtblCall(16, parameters, IConnectionPoint.IID);
        // Out pointers are wrapped with addRef false. Nothing is written back for a null or
        // empty array.
        if (ppCPC != null && ppCPC.length == 1) ppCPC[0] = IConnectionPointContainerJCW.getIConnectionPointContainerFromComPtr(parameters[0].detachUnknownPtr(), false);
        else if (ppCPC != null && ppCPC.length > 1) {
            // One pointer is read per caller slot, so a two-element ppCPC gets two wrappers, each
            // null where the returned pointer is zero.
            int[] newComPtrs = parameters[0].getCStyleUnknownArrayValues(ppCPC.length);
            for (int i = 0; i < newComPtrs.length; i++)
                ppCPC[i] = IConnectionPointContainerJCW.getIConnectionPointContainerFromComPtr(newComPtrs[i], false);
        }
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void advise(IUnknown pUnkSink, int[] pdwCookie) throws ComJniException {
        // VT_UI4 is the VARTYPE matching the unsigned DWORD cookie. Only the cookie Variant is
        // marked true, and it is the one read back after the call. pUnkSink is input only.
        Variant[] parameters = { new Variant(pUnkSink, false), pdwCookie != null && pdwCookie.length == 1 ? new Variant(pdwCookie[0], VarType.UI4, true) : Variant.wrapCStyleArray(pdwCookie, VarType.UI4) };
        vtblCall(20, parameters, IConnectionPoint.IID);
        // With exactly one slot, the cookie comes back through getInt. Every other case, including
        // a null or longer array, hands the caller's array to getCStyleArrayValues. This differs
        // from the pointer methods, which skip the copy for null.
        if (pdwCookie != null && pdwCookie.length == 1) pdwCookie[0] = parameters[1].getInt();
        else parameters[1].getCStyleArrayValues(pdwCookie);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void unadvise(int dwCookie) throws ComJniException {
        // The cookie goes in by value and nothing is read back; it is the int that advise wrote to
        // pdwCookie[0].
        Variant[] parameters = { new Variant(dwCookie, VarType.UI4, false) };
        vtblCall(24, parameters, IConnectionPoint.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void enumConnections(IEnumConnections[] ppEnum) throws ComJniException {
        Variant[] parameters = { ppEnum != null && ppEnum.length == 1 ? new Variant(ppEnum[0], true) : Variant.wrapCStyleArray((IUnknown[]) ppEnum) };
        vtblCall(28, parameters, IConnectionPoint.IID);
        // Returned enumerator pointers are wrapped with addRef false, and a zero pointer yields a
        // null slot.
        if (ppEnum != null && ppEnum.length == 1) ppEnum[0] = IEnumConnectionsJCW.getIEnumConnectionsFromComPtr(parameters[0].detachUnknownPtr(), false);
        else if (ppEnum != null && ppEnum.length > 1) {
            int[] newComPtrs = parameters[0].getCStyleUnknownArrayValues(ppEnum.length);
            for (int i = 0; i < newComPtrs.length; i++)
                ppEnum[i] = IEnumConnectionsJCW.getIEnumConnectionsFromComPtr(newComPtrs[i], false);
        }
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

}
