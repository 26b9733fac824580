/*
 * Extends the type-info builder with deleting functions, variables and implemented types,
 * attaching custom data keyed by GUID, help-string contexts, renaming and invalidation.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface ICreateTypeInfo2.
 */
public interface ICreateTypeInfo2 extends ICreateTypeInfo {
    Guid IID = new Guid(132110, (short) 0, (short) 0, new char[]{});

    void deleteFuncDesc(int index) throws ComJniException;

    /**
     * Identifies the function by member ID together with invokeKind, because a property's get and
     * put accessors share one member ID.
     */
    void deleteFuncDescByMemId(int memId, int invokeKind) throws ComJniException;

    void deleteVarDesc(int index) throws ComJniException;

    void deleteVarDescByMemId(int memId) throws ComJniException;

    void deleteImplType(int index) throws ComJniException;

    void setCustData(Guid guid, Variant data) throws ComJniException;

    /**
     * The per-member custom-data calls take arrays of GUIDs and Variants, whereas setCustData for
     * the type itself takes single values.
     */
    void setFuncCustData(int index, Guid[] guids, Variant[] data) throws ComJniException;

    void setParamCustData(int funcIndex, int paramIndex, Guid[] guids, Variant[] data) throws ComJniException;

    void setVarCustData(int index, Guid[] guids, Variant[] data) throws ComJniException;

    void setImplTypeCustData(int index, Guid[] guids, Variant[] data) throws ComJniException;

    void setHelpStringContext(int helpStringContext) throws ComJniException;

    void setFuncHelpStringContext(int index, int helpStringContext) throws ComJniException;

    void setVarHelpStringContext(int index, int helpStringContext) throws ComJniException;

    void invalidate() throws ComJniException;

    void setName(String name) throws ComJniException;
}
