/*
 * Reports whether the object supplies IErrorInfo details for errors from the interface with the
 * given GUID.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface ISupportErrorInfo.
 */
public interface ISupportErrorInfo extends IUnknown {
    Guid IID = new Guid(-552911520, (short) 21647, (short) 4123, new char[]{});

    boolean interfaceSupportsErrorInfo(Guid guid) throws ComJniException;
}
