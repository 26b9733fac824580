/*
 * Declares the COM data-transfer interface. Data is read or written as a storage medium described
 * by a FORMATETC, formats can be queried or enumerated, and sinks can be registered for change
 * notifications.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IDataObject.
 */
public interface IDataObject extends IUnknown {
    Guid IID = new Guid(270, (short) 0, (short) 0, new char[]{});

    STGMEDIUM getData(FORMATETC fmt) throws ComJniException;

    STGMEDIUM getDataHere(FORMATETC fmt) throws ComJniException;

    void queryGetData(FORMATETC fmt) throws ComJniException;

    void getCanonicalFormatEtc(FORMATETC fmtIn, FORMATETC fmtOut) throws ComJniException;

    void setData(FORMATETC fmt, STGMEDIUM medium, int release) throws ComJniException;

    void enumFormatEtc(int direction, IEnumFORMATETC[] enumerator) throws ComJniException;

    /**
     * Registers a sink for changes in the given format; the connection array receives the token
     * that dUnadvise later takes.
     */
    void dAdvise(FORMATETC fmt, int advf, IAdviseSink sink, int[] connection) throws ComJniException;

    void dUnadvise(int connection) throws ComJniException;

    void enumDAdvise(IEnumSTATDATA[] enumerator) throws ComJniException;
}
