/*
 * Wraps a COM connection-point-container pointer and exposes its two methods through the generic
 * vtblCall inherited from IUnknownJCW. Each method packs its arguments into a Variant array and
 * calls vtblCall with a fixed offset and IConnectionPointContainer.IID. It then copies out-values
 * from the Variants back into the caller's arrays and releases every Variant. Returned interface
 * pointers become IEnumConnectionPointsJCW or IConnectionPointJCW wrappers through their static
 * getters, so a zero pointer comes back as a null element.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IConnectionPoint;
import com.obtenex.comjni.IConnectionPointContainer;
import com.obtenex.comjni.IEnumConnectionPoints;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.util.Guid;

public class IConnectionPointContainerJCW extends IUnknownJCW implements IConnectionPointContainer, IUnknown {

    //
    // Creates a new IConnectionPointContainerJCW "wrapping" the specified comPtr value.
    // Returns null for a zero comPtr.
    //
    public static IConnectionPointContainer getIConnectionPointContainerFromComPtr(int comPtr, boolean addRef) throws ComJniException {
        if (comPtr == 0)
            return null;

        return new IConnectionPointContainerJCW(comPtr, addRef);
    }

    /**
     * Unlike the two-argument getter, this goes through the constructor that passes
     * IConnectionPointContainer.IID to the base class instead of an addRef flag.
     */
    public static IConnectionPointContainer getIConnectionPointContainerFromComPtr(int comPtr) throws ComJniException {
        if (comPtr == 0)
            return null;

        return new IConnectionPointContainerJCW(comPtr);
    }

    public static IConnectionPointContainer getIConnectionPointContainerFromUnknown(IUnknown unknown) throws ComJniException {
        if (unknown == null)
            return null;

        return new IConnectionPointContainerJCW(unknown);
    }

    //
    // Wraps the comPtr through the promotion constructor.
    // Returns null for a zero comPtr.
    //
    public static IConnectionPointContainer convertComPtrToIConnectionPointContainer(int comPtr, boolean ownsComPtr) throws ComJniException {
        if (comPtr == 0)
            return null;

        // The literal true only selects the three-argument promotion constructor; that constructor
        // never reads requestedPromotion.
        return new IConnectionPointContainerJCW(comPtr, true, ownsComPtr);
    }

    //
    // ---- CONSTRUCTORS ----
    //

    protected IConnectionPointContainerJCW(int comPtr, boolean addRef) throws ComJniException {
        super(comPtr, addRef);
    }

    protected IConnectionPointContainerJCW(int comPtr) throws ComJniException {
        // Unlike the (comPtr, addRef) form, this passes IConnectionPointContainer.IID to the
        // base constructor and no ownership flag.
        super(comPtr, IConnectionPointContainer.IID);
    }

    protected IConnectionPointContainerJCW(int comPtr, Guid interfaceIID) throws ComJniException {
        super(comPtr, interfaceIID);
    }

    protected IConnectionPointContainerJCW(IUnknown unknown) throws ComJniException {
        super(unknown, IConnectionPointContainer.IID);
    }

    protected IConnectionPointContainerJCW(IUnknown unknown, Guid interfaceIID) throws ComJniException {
        super(unknown, interfaceIID);
    }

    //
    // Promotion ctors section
    //

    protected IConnectionPointContainerJCW(int comPtr, boolean requestedPromotion, boolean ownsComPtr) throws ComJniException {
        super(comPtr, IConnectionPointContainer.IID, ownsComPtr);
    }

    protected IConnectionPointContainerJCW(int comPtr, Guid interfaceIID, boolean ownsComPtr) throws ComJniException {
        super(comPtr, interfaceIID, ownsComPtr);
    }

    //
    // ---- IConnectionPointContainer METHODS ----
    //

    public void enumConnectionPoints(IEnumConnectionPoints[] ppEnum) throws ComJniException {
        // A one-element array is sent as a single Variant built from ppEnum[0], flagged true. Any
        // other length, and a null array, goes through wrapCStyleArray, with the cast picking the
        // IUnknown[] overload. For example, a three-element array is wrapped as one C-style array,
        // and three pointers are read back afterwards.
        Variant[] parameters = { ppEnum != null && ppEnum.length == 1 ? new Variant(ppEnum[0], true) : Variant.wrapCStyleArray((IUnknown[]) ppEnum) };
        vtblCall(12, parameters, IConnectionPointContainer.IID);
        // Returned pointers are wrapped with addRef false. A null or empty array gets nothing
        // written back.
        if (ppEnum != null && ppEnum.length == 1) ppEnum[0] = IEnumConnectionPointsJCW.getIEnumConnectionPointsFromComPtr(parameters[0].detachUnknownPtr(), false);
        else if (ppEnum != null && ppEnum.length > 1) {
            // getCStyleUnknownArrayValues is asked for exactly ppEnum.length pointers, and each
            // becomes a wrapper, or null for zero, at the same index.
            int[] newComPtrs = parameters[0].getCStyleUnknownArrayValues(ppEnum.length);
            for (int i = 0; i < newComPtrs.length; i++)
                ppEnum[i] = IEnumConnectionPointsJCW.getIEnumConnectionPointsFromComPtr(newComPtrs[i], false);
        }
        // Release runs only after every out-value has been detached or copied out of the Variants.
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void findConnectionPoint(Guid[] riid, IConnectionPoint[] ppCP) throws ComJniException {
        // riid[0] is read with no check, so a null or empty riid throws before vtblCall. The GUID
        // Variant is flagged true, and its value is read back into riid[0] afterwards.
        Variant[] parameters = { new Variant(riid[0], true), ppCP != null && ppCP.length == 1 ? new Variant(ppCP[0], true) : Variant.wrapCStyleArray((IUnknown[]) ppCP) };
        vtblCall(16, parameters, IConnectionPointContainer.IID);
        riid[0] = parameters[0].getGuid();
        if (ppCP != null && ppCP.length == 1) ppCP[0] = IConnectionPointJCW.getIConnectionPointFromComPtr(parameters[1].detachUnknownPtr(), false);
        else if (ppCP != null && ppCP.length > 1) {
            int[] newComPtrs = parameters[1].getCStyleUnknownArrayValues(ppCP.length);
            for (int i = 0; i < newComPtrs.length; i++)
                ppCP[i] = IConnectionPointJCW.getIConnectionPointFromComPtr(newComPtrs[i], false);
        }
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

}
