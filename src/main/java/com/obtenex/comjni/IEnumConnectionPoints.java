/*
 * Declares the COM enumerator over connection points: remoteNext fetches up to celt items and
 * reports the count, and skip, reset and clone_ move, restart or copy the cursor.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IEnumConnectionPoints.
 */
public interface IEnumConnectionPoints extends IUnknown {
    Guid IID = new Guid(-1315523963, (short) -17740, (short) 4122, new char[]{});

    void remoteNext(int celt, IConnectionPoint[] points, int[] fetched) throws ComJniException;

    void skip(int celt) throws ComJniException;

    void reset() throws ComJniException;

    void clone_(IEnumConnectionPoints[] enumerator) throws ComJniException;
}
