/*
 * Adds to the type-library builder deleting a type by name, custom data keyed by GUID, and the
 * help-string context and help-string DLL settings.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface ICreateTypeLib2.
 */
public interface ICreateTypeLib2 extends ICreateTypeLib {
    Guid IID = new Guid(132111, (short) 0, (short) 0, new char[]{});

    void deleteTypeInfo(String name) throws ComJniException;

    void setCustData(Guid[] guid, Variant[] data) throws ComJniException;

    void setHelpStringContext(int helpStringContext) throws ComJniException;

    void setHelpStringDll(String fileName) throws ComJniException;
}
