/*
 * Declares the COM enumerator over IUnknown objects: next fetches up to celt objects into the
 * array and reports the count, and the cursor can be skipped, reset or cloned.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IEnumUnknown.
 */
public interface IEnumUnknown extends IUnknown {
    Guid IID = new Guid(256, (short) 0, (short) 0, new char[]{});

    void next(int celt, IUnknown[] rgelt, int[] pceltFetched) throws ComJniException;

    void skip(int celt) throws ComJniException;

    void reset() throws ComJniException;

    void clone_(IEnumUnknown[] enumerator) throws ComJniException;
}
