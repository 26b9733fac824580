/*
 * Declares the second-level type-information calls layered on ITypeInfo: type kind and flags,
 * mapping a member id to a function or variable index, custom data for the type and its functions,
 * parameters, variables and implemented types, and extended documentation. Most calls return void,
 * so their results come back through caller-supplied array arguments, and every call can throw
 * ComJniException.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public interface ITypeInfo2 extends ITypeInfo
{
    public static final Guid IID = new Guid(0x00020412,(short)0,(short)0,new char[]{});

    /* ITypeInfo2 methods */
    public void getTypeKind(int[] pTypekind) throws ComJniException;

    public void getTypeFlags(int[] pTypeFlags) throws ComJniException;

    public void getFuncIndexOfMemId(int memid, int invKind, int[] pFuncIndex) throws ComJniException;

    public void getVarIndexOfMemId(int memid, int[] pVarIndex) throws ComJniException;

    /**
     * Unlike the other custom-data getters, this returns the value for one given Guid directly
     * instead of filling arrays.
     */
    public Variant getCustData(Guid guid) throws ComJniException;

    public void getFuncCustData(int index,
                         Guid[] pGuids,
                         Variant[] pVarVal) throws ComJniException;

    public void getParamCustData(int indexFunc,
                          int indexParam,
                          Guid[] pGuids,
                          Variant[] pVarVal) throws ComJniException;

    public void getVarCustData(int index,
                        Guid[] pGuids,
                        Variant[] pVarVal) throws ComJniException;

    public void getImplTypeCustData(int index,
                             Guid[] pGuids,
                             Variant[] pVarVal) throws ComJniException;

    public void remoteGetDocumentation2(int memid,
                                       int lcid,
                                       int refPtrFlags,
                                       String[] pbstrHelpString,
                                       int[] pdwHelpStringContext,
                                       String[] pbstrHelpStringDll) throws ComJniException;
}
