/*
 * Declares the COM container that hands out connection points, either by enumerating them or by
 * looking one up by interface identifier.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IConnectionPointContainer.
 */
public interface IConnectionPointContainer extends IUnknown {
    Guid IID = new Guid(-1315523964, (short) -17740, (short) 4122, new char[]{});

    void enumConnectionPoints(IEnumConnectionPoints[] enumerator) throws ComJniException;

    void findConnectionPoint(Guid[] iid, IConnectionPoint[] point) throws ComJniException;
}
