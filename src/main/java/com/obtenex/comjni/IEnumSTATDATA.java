/*
 * Declares the COM enumerator over advise-connection records: next fetches up to celt entries and
 * reports the count, and the cursor can be skipped, reset or cloned.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IEnumSTATDATA.
 */
public interface IEnumSTATDATA extends IUnknown {
    Guid IID = new Guid(261, (short) 0, (short) 0, new char[]{});

    void next(int celt, STATDATA rgelt, int[] pceltFetched) throws ComJniException;

    void skip(int celt) throws ComJniException;

    void reset() throws ComJniException;

    void clone_(IEnumSTATDATA[] enumerator) throws ComJniException;
}
