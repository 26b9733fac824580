/*
 * Declares the COM enumerator over connection data: remoteNext fetches up to celt entries and
 * reports the count, and the cursor can be skipped, reset or cloned.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IEnumConnections.
 */
public interface IEnumConnections extends IUnknown {
    Guid IID = new Guid(-1315523961, (short) -17740, (short) 4122, new char[]{});

    void remoteNext(int celt, tagCONNECTDATA connectData, int[] fetched) throws ComJniException;

    void skip(int celt) throws ComJniException;

    void reset() throws ComJniException;

    void clone_(IEnumConnections[] enumerator) throws ComJniException;
}
