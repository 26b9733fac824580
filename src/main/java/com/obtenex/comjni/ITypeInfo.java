/*
 * Declares read access to a COM type description: attributes, documentation, function and variable
 * descriptors by index, member names, and implemented types.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface ITypeInfo.
 */
public interface ITypeInfo extends IUnknown {
    Guid IID = new Guid(132097, (short) 0, (short) 0, new char[]{});

    ContainingTypeLib getContainingTypeLib() throws ComJniException;

    Documentation getDocumentation() throws ComJniException;

    Documentation getDocumentation(int id) throws ComJniException;

    TypeAttr getTypeAttr() throws ComJniException;

    FuncDesc getFuncDesc(int index) throws ComJniException;

    VarDesc getVarDesc(int index) throws ComJniException;

    /**
     * Returns a handle that getRefTypeInfo resolves to the implemented type's own description.
     */
    int getRefTypeOfImplType(int index) throws ComJniException;

    ITypeInfo getRefTypeInfo(int refType) throws ComJniException;

    String[] getNames(int memberId, int maxNames) throws ComJniException;

    int getImplTypeFlags(int index) throws ComJniException;
}
