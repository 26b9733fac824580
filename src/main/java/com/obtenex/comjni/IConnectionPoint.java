/*
 * Declares the Java view of a COM connection point, through which a client registers an event sink
 * with advise and later removes it with unadvise, using the cookie that advise returns.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IConnectionPoint.
 */
public interface IConnectionPoint extends IUnknown {
    Guid IID = new Guid(-1315523962, (short) -17740, (short) 4122, new char[]{});

    void getConnectionInterface(Guid[] iid) throws ComJniException;

    void getConnectionPointContainer(IConnectionPointContainer[] container) throws ComJniException;

    /**
     * The int array serves as the out-parameter for the connection cookie, which is the value
     * unadvise takes.
     */
    void advise(IUnknown sink, int[] cookie) throws ComJniException;

    void unadvise(int cookie) throws ComJniException;

    void enumConnections(IEnumConnections[] enumerator) throws ComJniException;
}
