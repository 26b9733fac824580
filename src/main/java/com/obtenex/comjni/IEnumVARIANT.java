/*
 * Declares the COM enumerator over Variants: next fetches up to celt values into the array and
 * reports the count, and the cursor can be skipped, reset or cloned.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IEnumVARIANT.
 */
public interface IEnumVARIANT extends IUnknown {
    Guid IID = new Guid(132100, (short) 0, (short) 0, new char[]{});

    void next(int celt, Variant[] rgelt, int[] pceltFetched) throws ComJniException;

    void skip(int celt) throws ComJniException;

    void reset() throws ComJniException;

    void clone_(IEnumVARIANT[] enumerator) throws ComJniException;
}
