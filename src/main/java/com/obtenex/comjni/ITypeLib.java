/*
 * Declares read access to a type library: an entry count, per-index type information, type kind
 * and documentation, lookup by Guid, and library attributes; every call can throw ComJniException.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public interface ITypeLib extends IUnknown {
    public static final Guid IID = new Guid(0x00020402,(short)0,(short)0,new char[]{});

    /* ITypeLib methods */
    public int getTypeInfoCount() throws ComJniException;

    public ITypeInfo getTypeInfo(int index) throws ComJniException;

    public ITypeInfo getTypeInfoOfGuid(Guid guid) throws ComJniException;

    public Documentation getDocumentation() throws ComJniException;

    public Documentation getDocumentation(int index) throws ComJniException;

    public int getTypeInfoType(int index) throws ComJniException;

    public TLibAttr getLibAttr() throws ComJniException;
}
