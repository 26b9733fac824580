/*
 * Adds the ICreateTypeInfo2 calls on top of ICreateTypeInfoJCW, each issued through vtblCall with
 * ICreateTypeInfo2.IID. The offsets rise by 4, from 104 to 160, in declaration order. Every method
 * builds a Variant array, makes the call and releases the array, with indexes sent as UINT and
 * help contexts as UI4. The four per-item custom-data setters also copy a GUID and a Variant back
 * into the caller's one-element arrays. setCustData reads nothing back.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ICreateTypeInfo2;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

/**
 * Inherits pointer handling and vtblCall through ICreateTypeInfoJCW rather than directly from
 * IUnknownJCW.
 */
public class ICreateTypeInfo2JCW extends ICreateTypeInfoJCW implements ICreateTypeInfo2 {

    //
    // Creates a new ICreateTypeInfo2JCW "wrapping" the specified comPtr value.
    // Returns null for a zero comPtr.
    //
    public static ICreateTypeInfo2 getICreateTypeInfo2FromComPtr(int comPtr, boolean addRef) throws ComJniException {
        if (comPtr == 0)
            return null;

        return new ICreateTypeInfo2JCW(comPtr, addRef);
    }

    public static ICreateTypeInfo2 getICreateTypeInfo2FromComPtr(int comPtr) throws ComJniException {
        if (comPtr == 0)
            return null;

        // Goes through the one-argument constructor, which passes ICreateTypeInfo2.IID to
        // ICreateTypeInfoJCW instead of an addRef flag.
        return new ICreateTypeInfo2JCW(comPtr);
    }

    public static ICreateTypeInfo2 getICreateTypeInfo2FromUnknown(IUnknown unknown) throws ComJniException {
        if (unknown == null)
            return null;

        return new ICreateTypeInfo2JCW(unknown);
    }

    //
    // Wraps the comPtr through the promotion constructor.
    // Returns null for a zero comPtr.
    //
    public static ICreateTypeInfo2 convertComPtrToICreateTypeInfo2(int comPtr, boolean ownsComPtr) throws ComJniException {
        if (comPtr == 0)
            return null;

        // true selects the promotion constructor, which ignores requestedPromotion and passes
        // ICreateTypeInfo2.IID plus ownsComPtr to the base class.
        return new ICreateTypeInfo2JCW(comPtr, true, ownsComPtr);
    }

    //
    // ---- CONSTRUCTORS ----
    //

    protected ICreateTypeInfo2JCW(int comPtr, boolean addRef) throws ComJniException {
        super(comPtr, addRef);
    }

    protected ICreateTypeInfo2JCW(int comPtr) throws ComJniException {
        super(comPtr, ICreateTypeInfo2.IID);
    }

    protected ICreateTypeInfo2JCW(int comPtr, Guid interfaceIID) throws ComJniException {
        super(comPtr, interfaceIID);
    }

    protected ICreateTypeInfo2JCW(IUnknown unknown) throws ComJniException {
        super(unknown, ICreateTypeInfo2.IID);
    }

    protected ICreateTypeInfo2JCW(IUnknown unknown, Guid interfaceIID) throws ComJniException {
        super(unknown, interfaceIID);
    }

    //
    // Promotion ctors section
    //

    protected ICreateTypeInfo2JCW(int comPtr, boolean requestedPromotion, boolean ownsComPtr) throws ComJniException {
        super(comPtr, ICreateTypeInfo2.IID, ownsComPtr);
    }

    protected ICreateTypeInfo2JCW(int comPtr, Guid interfaceIID, boolean ownsComPtr) throws ComJniException {
        super(comPtr, interfaceIID, ownsComPtr);
    }

    //
    // ---- ICreateTypeInfo2 METHODS ----
    //

    public void deleteFuncDesc(int index) throws ComJniException {
        // VT_UINT is the VARTYPE used for every index argument in this class.
        Variant[] parameters = { new Variant(index, VarType.UINT, false) };
        vtblCall(104, parameters, ICreateTypeInfo2.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void deleteFuncDescByMemId(int memid, int invKind) throws ComJniException {
        // memid and invKind carry no explicit VarType, so each Variant takes whatever type its
        // plain int constructor gives, unlike the UINT index arguments.
        Variant[] parameters = { new Variant(memid, false), new Variant(invKind, false) };
        vtblCall(108, parameters, ICreateTypeInfo2.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void deleteVarDesc(int index) throws ComJniException {
        Variant[] parameters = { new Variant(index, VarType.UINT, false) };
        vtblCall(112, parameters, ICreateTypeInfo2.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void deleteVarDescByMemId(int memid) throws ComJniException {
        Variant[] parameters = { new Variant(memid, false) };
        // memid is again an ordinary int Variant, not UINT.
        vtblCall(116, parameters, ICreateTypeInfo2.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void deleteImplType(int index) throws ComJniException {
        // Like the other delete calls, this sends only its input and reads nothing back.
        Variant[] parameters = { new Variant(index, VarType.UINT, false) };
        vtblCall(120, parameters, ICreateTypeInfo2.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void setCustData(Guid guid, Variant varVal) throws ComJniException {
        // Both Variants are flagged true, yet nothing is copied back from either after the call.
        Variant[] parameters = { new Variant(guid, true), new Variant(varVal, true) };
        vtblCall(124, parameters, ICreateTypeInfo2.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void setFuncCustData(int index, Guid[] guid, Variant[] varVal) throws ComJniException {
        // guid[0] and varVal[0] are read with no checks, so each array must be non-null and hold
        // at least one element; otherwise a Java exception is thrown before vtblCall.
        Variant[] parameters = { new Variant(index, VarType.UINT, false), new Variant(guid[0], true), new Variant(varVal[0], true) };
        vtblCall(128, parameters, ICreateTypeInfo2.IID);
        guid[0] = parameters[1].getGuid();
        // varVal[0] is overwritten with the result of getVariant, which is read before the release
        // loop below runs.
        varVal[0] = parameters[2].getVariant();
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void setParamCustData(int indexFunc, int indexParam, Guid[] guid, Variant[] varVal) throws ComJniException {
        // Two UINT indexes select the function and its parameter, so the GUID and value sit at
        // positions 2 and 3 and are read back from there.
        Variant[] parameters = { new Variant(indexFunc, VarType.UINT, false), new Variant(indexParam, VarType.UINT, false), new Variant(guid[0], true), new Variant(varVal[0], true) };
        vtblCall(132, parameters, ICreateTypeInfo2.IID);
        guid[0] = parameters[2].getGuid();
        varVal[0] = parameters[3].getVariant();
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void setVarCustData(int index, Guid[] guid, Variant[] varVal) throws ComJniException {
        // Same layout as setFuncCustData: index at 0, GUID at 1, value at 2.
        Variant[] parameters = { new Variant(index, VarType.UINT, false), new Variant(guid[0], true), new Variant(varVal[0], true) };
        vtblCall(136, parameters, ICreateTypeInfo2.IID);
        guid[0] = parameters[1].getGuid();
        varVal[0] = parameters[2].getVariant();
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void setImplTypeCustData(int index, Guid[] guid, Variant[] varVal) throws ComJniException {
        // The index picks an implemented type; out-values again come from positions 1 and 2.
        Variant[] parameters = { new Variant(index, VarType.UINT, false), new Variant(guid[0], true), new Variant(varVal[0], true) };
        vtblCall(140, parameters, ICreateTypeInfo2.IID);
        guid[0] = parameters[1].getGuid();
        varVal[0] = parameters[2].getVariant();
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void setHelpStringContext(int dwHelpStringContext) throws ComJniException {
        // VT_UI4 is for the unsigned help-string context.
        Variant[] parameters = { new Variant(dwHelpStringContext, VarType.UI4, false) };
        vtblCall(144, parameters, ICreateTypeInfo2.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void setFuncHelpStringContext(int indexFunc, int dwHelpStringContext) throws ComJniException {
        // The index goes first as UINT, then the context as UI4; nothing is read back.
        Variant[] parameters = { new Variant(indexFunc, VarType.UINT, false), new Variant(dwHelpStringContext, VarType.UI4, false) };
        vtblCall(148, parameters, ICreateTypeInfo2.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void setVarHelpStringContext(int indexVar, int dwHelpStringContext) throws ComJniException {
        Variant[] parameters = { new Variant(indexVar, VarType.UINT, false), new Variant(dwHelpStringContext, VarType.UI4, false) };
        vtblCall(152, parameters, ICreateTypeInfo2.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void invalidate() throws ComJniException {
        // With no arguments the array is empty, so the release loop below runs zero times.
        Variant[] parameters = {  };
        vtblCall(156, parameters, ICreateTypeInfo2.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

    public void setName(String szName) throws ComJniException {
        // szName is input only, flagged false, and nothing is read back after the call.
        Variant[] parameters = { new Variant(szName, false) };
        vtblCall(160, parameters, ICreateTypeInfo2.IID);
        for (int i = 0; i < parameters.length; i++)
            parameters[i].release();
    }

}
