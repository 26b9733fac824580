/*
 * Declares the COM enumerator over monikers: next fetches up to celt items into the array and
 * reports the count, and the cursor can be skipped, reset or cloned.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IEnumMoniker.
 */
public interface IEnumMoniker extends IUnknown {
    Guid IID = new Guid(258, (short) 0, (short) 0, new char[]{});

    void next(int celt, IMoniker[] rgelt, int[] pceltFetched) throws ComJniException;

    void skip(int celt) throws ComJniException;

    void reset() throws ComJniException;

    void clone_(IEnumMoniker[] enumerator) throws ComJniException;
}
