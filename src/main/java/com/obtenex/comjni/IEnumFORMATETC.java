/*
 * Declares the COM enumerator over data formats: next fetches up to celt entries and reports the
 * count, and the cursor can be skipped, reset or cloned.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IEnumFORMATETC.
 */
public interface IEnumFORMATETC extends IUnknown {
    Guid IID = new Guid(259, (short) 0, (short) 0, new char[]{});

    void next(int celt, FORMATETC rgelt, int[] pceltFetched) throws ComJniException;

    void skip(int celt) throws ComJniException;

    void reset() throws ComJniException;

    void clone_(IEnumFORMATETC[] enumerator) throws ComJniException;
}
