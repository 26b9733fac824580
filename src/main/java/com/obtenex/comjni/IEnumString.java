/*
 * Declares the COM enumerator over wide strings: next fetches up to celt strings and reports the
 * count, and the cursor can be skipped, reset or cloned.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IEnumString.
 */
public interface IEnumString extends IUnknown {
    Guid IID = new Guid(257, (short) 0, (short) 0, new char[]{});

    void next(int celt, NativeStringsW strings, int[] pceltFetched) throws ComJniException;

    void skip(int celt) throws ComJniException;

    void reset() throws ComJniException;

    void clone_(IEnumString[] enumerator) throws ComJniException;
}
