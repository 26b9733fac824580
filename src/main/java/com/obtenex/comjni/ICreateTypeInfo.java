/*
 * Declares the COM builder for one type description. Identity, flags, documentation, functions,
 * implemented types and names are set through separate indexed calls, and layOut finishes the type
 * after its members have been added.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface ICreateTypeInfo.
 */
public interface ICreateTypeInfo extends IUnknown {
    Guid IID = new Guid(132101, (short) 0, (short) 0, new char[]{});

    void setGuid(Guid[] guid) throws ComJniException;

    void setTypeFlags(int flags) throws ComJniException;

    void setDocString(String docString) throws ComJniException;

    void setHelpContext(int helpContext) throws ComJniException;

    void setVersion(short major, short minor) throws ComJniException;

    /**
     * Returns a reference handle for the given type info; that handle is what addImplType takes as
     * refType.
     */
    int addRefTypeInfo(ITypeInfo refType) throws ComJniException;

    void addFuncDesc(int index, FuncDesc funcDesc) throws ComJniException;

    void addImplType(int index, int refType) throws ComJniException;

    void setImplTypeFlags(int index, int flags) throws ComJniException;

    void setAlignment(short alignment) throws ComJniException;

    void setSchema(String schema) throws ComJniException;

    /**
     * Following the COM convention, the names array holds the function name first and then its
     * parameter names.
     */
    void setFuncAndParamNames(int index, String[] names) throws ComJniException;

    void setVarName(int index, String name) throws ComJniException;

    void defineFuncAsDllEntry(int index, String moduleName, String procName) throws ComJniException;

    void setFuncDocString(int index, String docString) throws ComJniException;

    void setVarDocString(int index, String docString) throws ComJniException;

    void setFuncHelpContext(int index, int helpContext) throws ComJniException;

    void setVarHelpContext(int index, int helpContext) throws ComJniException;

    void setMops(int index, String mops) throws ComJniException;

    /**
     * In COM this step computes member offsets and dispatch tables, so it comes after every member
     * has been added.
     */
    void layOut() throws ComJniException;
}
