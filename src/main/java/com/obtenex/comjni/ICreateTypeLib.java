/*
 * Declares the COM builder for a whole type library. createTypeInfo adds a named type of the given
 * kind and returns its builder, library-wide attributes are set directly, and saveAllChanges
 * writes the finished library.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface ICreateTypeLib.
 */
public interface ICreateTypeLib extends IUnknown {
    Guid IID = new Guid(132102, (short) 0, (short) 0, new char[]{});

    ICreateTypeInfo createTypeInfo(String name, int typeKind) throws ComJniException;

    void setName(String name) throws ComJniException;

    void setVersion(short major, short minor) throws ComJniException;

    void setGuid(Guid[] guid) throws ComJniException;

    void setDocString(String docString) throws ComJniException;

    void setHelpFileName(String helpFileName) throws ComJniException;

    void setHelpContext(int helpContext) throws ComJniException;

    void setLcid(int lcid) throws ComJniException;

    void setLibFlags(int flags) throws ComJniException;

    void saveAllChanges() throws ComJniException;
}
