/*
 * Declares the COM late-binding interface. Names are mapped to dispatch IDs with getIDsOfNames,
 * and members are called through invoke. Convenience overloads cover property get, property put
 * and method calls, either by ID or by name.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IDispatch.
 */
public interface IDispatch extends IUnknown {
    Guid IID = new Guid(132096, (short) 0, (short) 0, new char[]{});

    int[] getIDsOfNames(String[] names) throws ComJniException;

    int[] getIDsOfNames(String[] names, int lcid) throws ComJniException;

    boolean hasTypeInfo() throws ComJniException;

    ITypeInfo getTypeInfo(int index) throws ComJniException;

    ITypeInfo getTypeInfo() throws ComJniException;

    Variant invoke(int dispID, int lcid, int flags, Variant[] params, int[] nameIds) throws ComJniException;

    Variant invoke(int dispID, int flags, Variant[] params) throws ComJniException;

    Variant invokeGet(int dispID, Variant[] params) throws ComJniException;

    Variant invokeGet(int dispID) throws ComJniException;

    void invokePut(int dispID, Variant value) throws ComJniException;

    /**
     * The name-based overloads take a member name in place of a dispatch ID, so the caller does
     * not call getIDsOfNames first.
     */
    Variant invokeGet(String name) throws ComJniException;

    Variant invokeGet(String name, Variant[] params) throws ComJniException;

    void invokePut(String name, Variant value) throws ComJniException;

    void invokePut(String name, Variant[] params, Variant value) throws ComJniException;

    Variant invokeMethod(String name, Variant[] params) throws ComJniException;
}
