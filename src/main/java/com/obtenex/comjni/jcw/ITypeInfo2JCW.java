package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ITypeInfo2;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

/**
 * Wraps ITypeInfo2. Each method packs its arguments into Variants and calls the vtable slot
 * directly. Entries flagged true are passed by reference, and the outputs are copied into the
 * caller's one-element arrays.
 */
public class ITypeInfo2JCW extends ITypeInfoJCW implements ITypeInfo2 {

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ITypeInfo2
     *
     */
    public static ITypeInfo2 getITypeInfo2FromComPtr(int comPtr, boolean addRef) throws ComJniException {
        return (comPtr == 0) ? null : new ITypeInfo2JCW(comPtr,addRef);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ITypeInfo2
     *
     */
    public static ITypeInfo2 getITypeInfo2FromComPtr(int comPtr) throws ComJniException {
        return (comPtr == 0) ? null : new ITypeInfo2JCW(comPtr);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    unknown    a  IUnknown
     *
     * @return    a  ITypeInfo2
     *
     */
    public static ITypeInfo2 getITypeInfo2FromUnknown(IUnknown unknown) throws ComJniException {
        return (unknown == null) ? null : new ITypeInfo2JCW(unknown);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ITypeInfo2
     *
     */
    public static ITypeInfo2 convertComPtrToITypeInfo2(int comPtr, boolean release) throws ComJniException {
        // createInstance is not read. true only picks the constructor that uses ITypeInfo2.IID
        // with the given release flag.
        return (comPtr == 0) ? null : new ITypeInfo2JCW(comPtr,true,release);
    }

    protected ITypeInfo2JCW(int ptr, boolean addRef) throws ComJniException {
        super(ptr,addRef);
    }

    protected ITypeInfo2JCW(int ptr) throws ComJniException {
        super(ptr,ITypeInfo2.IID);
    }

    protected ITypeInfo2JCW(int ptr, Guid guid) throws ComJniException {
        super(ptr,guid);
    }

    protected ITypeInfo2JCW(IUnknown comObj) throws ComJniException {
        super(comObj,ITypeInfo2.IID);
    }

    protected ITypeInfo2JCW(IUnknown comObj, Guid guid) throws ComJniException {
        super(comObj,guid);
    }

    protected ITypeInfo2JCW(int comPtr, boolean createInstance, boolean release) throws ComJniException {
        super(comPtr,ITypeInfo2.IID,release);
    }

    protected ITypeInfo2JCW(int comPtr, Guid guid, boolean release) throws ComJniException {
        super(comPtr,guid,release);
    }


    /*
     *      Method      : getTypeKind
     *      Description : returns the TKIND enumeration that defines
     *                    whether the type is a structure, module,
     *                    union, interface, dispatch interface, coclass,
     *                    typedef, or enum
     *      Inputs      : int* pType
     */
    
    public void getTypeKind(int[] pType) throws ComJniException {
        // pType needs at least one element. Its entry is sent in and then overwritten with the
        // TYPEKIND value.
        Variant parms[] = new Variant[]{new Variant(pType[0], true)};
        // ITypeInfo2 methods start at slot 22 (3 IUnknown plus 19 ITypeInfo methods), so the
        // offset is 22 * 4 = 88. Each following method is 4 bytes further on, up to 124 for the
        // tenth.
        vtblCall(88, parms, ITypeInfo2.IID);
        // The loop below releases every parameter, so results must be copied out first.
        pType[0] = parms[0].getInt();
        for (int i = 0; i < parms.length; i++)
            parms[i].release();
    }

    /*
     *      Method      : getTypeFlags
     *      Description : returns an int value that specifies flags
     *                    applied to the type
     *      Inputs      : int* pTypeFlags
     */
    
    public void getTypeFlags(int[] pTypeFlags) throws ComJniException {
        // VT_UI4 matches the unsigned flags out-parameter.
        Variant parms[] = new Variant[]{new Variant(pTypeFlags[0], VarType.UI4, true)};
        vtblCall(92, parms, ITypeInfo2.IID);
        pTypeFlags[0] = parms[0].getInt();
        for (int i = 0; i < parms.length; i++)
            parms[i].release();
    }

    /*
     *      Method      : getFuncIndexOfMemId
     *      Description : returns the index of the FUNCDESC structure
     *                    that describes the function with the member
     *                    ID memid and invocation kind invKind
     *      Inputs      : Long memid , int invKind , Long* pFuncIndex
     */
 
    public void getFuncIndexOfMemId(int memid, int invKind, int[] pFuncIndex) throws ComJniException {
        // memid and invKind go by value. Only pFuncIndex, typed 23 (VT_UINT), is read back, from
        // position 2.
        Variant parms[] = new Variant[]{new Variant(memid, false), new Variant(invKind, false), new Variant(pFuncIndex[0], VarType.UINT, true)};
        vtblCall(96, parms, ITypeInfo2.IID);
        pFuncIndex[0] = parms[2].getInt();
        for (int i = 0; i < parms.length; i++)
            parms[i].release();
    }

    /*
     *      Method      : getVarIndexOfMemId
     *      Description : returns the index of the VARDESC structure that
     *                    describes the variable with the member ID
     *                    memid
     *      Inputs      : INT memid , int* pVarIndex
     */
    
    public void getVarIndexOfMemId(int memid, int[] pVarIndex) throws ComJniException {
        // memid goes by value. Only parms[1] is read back.
        Variant parms[] = new Variant[]{new Variant(memid, false), new Variant(pVarIndex[0], VarType.UINT, true)};
        vtblCall(100, parms, ITypeInfo2.IID);
        pVarIndex[0] = parms[1].getInt();
        for (int i = 0; i < parms.length; i++)
            parms[i].release();
    }

    /*
     *      Method      : getCustData
     *      Description : returns the custom data for the type, given the
     *                    reference to the GUID for the custom data item
     *      Inputs      : REFGUID guid , VARIANT * pVarVal
     */
    
    public Variant getCustData(Guid guid) throws ComJniException {
        // ret is an empty Variant passed by reference as the VARIANT out-parameter. The result is
        // taken from parms[1] after the call, not from ret itself.
        Variant ret = new Variant();
        Variant parms[] = new Variant[]{new Variant(guid, true), new Variant(ret, true)};
        vtblCall(104, parms, ITypeInfo2.IID);
        ret = parms[1].getVariant();
        for (int i = 0; i < parms.length; i++)
            parms[i].release();
        return ret;
    }

    /*
     *      Method      : getFuncCustData
     *      Description : returns the custom data for the function, given
     *                    the index of the FUNCDESC structure for the
     *                    function together with a reference to the
     *                    GUID for the custom data item
     *      Inputs      : int index , REFGUID guid , VARIANT *pVarVal
     */
    
    public void getFuncCustData(int index, Guid[] guid, Variant[] pVarVal) throws ComJniException {
        // index goes by value as VT_UINT. Both guid[0] and pVarVal[0] are read back, so each
        // array needs one element and is overwritten.
        Variant parms[] = new Variant[]{new Variant(index, VarType.UINT, false), new Variant(guid[0], true), new Variant(pVarVal[0], true)};
        vtblCall(108, parms, ITypeInfo2.IID);
        guid[0] = parms[1].getGuid();
        pVarVal[0] = parms[2].getVariant();
        for (int i = 0; i < parms.length; i++)
            parms[i].release();
    }

    /*
     *      Method      : getParamCustData
     *      Description : returns the custom data for a parameter of a
     *                    function, given the indexes of the FUNCDESC
     *                    structure for the function and the ELEMDESC
     *                    structure for the param together with a
     *                    reference to the GUID for the custom data item
     *      Inputs      : int indexFunc , int indexParam , REFGUID guid ,
     *                    VARIANT *pVarVal
     */
    
    public void getParamCustData(int indexFunc, int indexParam, Guid[] guid, Variant[] pVarVal) throws ComJniException {
        // Same layout as getFuncCustData with an extra parameter index, so the outputs move to
        // positions 2 and 3.
        Variant parms[] = new Variant[]{new Variant(indexFunc, VarType.UINT, false), new Variant(indexParam, VarType.UINT, false), new Variant(guid[0], true), new Variant(pVarVal[0], true)};
        vtblCall(112, parms, ITypeInfo2.IID);
        guid[0] = parms[2].getGuid();
        pVarVal[0] = parms[3].getVariant();
        for (int i = 0; i < parms.length; i++)
            parms[i].release();
    }


    /*
     *      Method      : getVarCustData
     *      Description : returns the custom data for a variable , given
     *                    the index of the VARDESC structure for the
     *                    variable together with a reference to the
     *                    GUID for the custom data item
     *      Inputs      : int index , REFGUID guid , VARIANT *pVarVal
     */
    
    public void getVarCustData(int index, Guid[] guid, Variant[] pVarVal) throws ComJniException {
        // Slot 29 (offset 116), with the same argument order as getFuncCustData.
        Variant parms[] = new Variant[]{new Variant(index, VarType.UINT, false), new Variant(guid[0], true), new Variant(pVarVal[0], true)};
        vtblCall(116, parms, ITypeInfo2.IID);
        guid[0] = parms[1].getGuid();
        pVarVal[0] = parms[2].getVariant();
        for (int i = 0; i < parms.length; i++)
            parms[i].release();
    }

    /*
     *      Method      : getImplTypeCustData
     *      Description : returns the custom data for an implemented
     *                    interface, given the index of the
     *                    implemented interface
     *      Inputs      : int index , REFGUID guid , VARIANT *pVarVal
     */
    
    public void getImplTypeCustData(int index, Guid[] guid, Variant[] pVarVal) throws ComJniException {
        // Slot 30 (offset 120), with the same argument order as getFuncCustData.
        Variant parms[] = new Variant[]{new Variant(index, VarType.UINT, false), new Variant(guid[0], true), new Variant(pVarVal[0], true)};
        vtblCall(120, parms, ITypeInfo2.IID);
        guid[0] = parms[1].getGuid();
        pVarVal[0] = parms[2].getVariant();
        for (int i = 0; i < parms.length; i++)
            parms[i].release();
    }

    /*
     *      Method      : remoteGetDocumentation2
     *      Description : returns the help string, help string context
     *                    and help string DLL of a member
     *      Inputs      : int memid , int lcid , int refPtrFlags , string*
     *                    pBstrHelpString , int* pDwHelpStringContext ,
     *                    string* pBstrHelpStringDll
     */
    
    public void remoteGetDocumentation2(int memid, int lcid, int refPtrFlags, String[] pBstrHelpString, int[] pDwHelpStringContext, String[] pBstrHelpStringDll) throws ComJniException {
        // lcid goes by value as VT_UI4; refPtrFlags, of the remote form, is not sent. Outputs are
        // read from positions 2, 3 and 4, so reordering this array means changing the reads below.
        Variant parms[] = new Variant[]{new Variant(memid, false), new Variant(lcid, VarType.UI4, false), new Variant(pBstrHelpString[0], true), new Variant(pDwHelpStringContext[0], VarType.UI4, true), new Variant(pBstrHelpStringDll[0], true)};
        vtblCall(124, parms, ITypeInfo2.IID);
        pBstrHelpString[0] = parms[2].getString();
        pDwHelpStringContext[0] = parms[3].getInt();
        pBstrHelpStringDll[0] = parms[4].getString();
        for (int i = 0; i < parms.length; i++)
            parms[i].release();
    }



}
