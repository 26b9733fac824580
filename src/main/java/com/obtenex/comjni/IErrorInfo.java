/*
 * Declares read access to COM error details: the GUID of the interface that raised the error, its
 * source, description, help file and help context.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IErrorInfo.
 */
public interface IErrorInfo extends IUnknown {
    Guid IID = new Guid(485667104, (short) 21629, (short) 4123, new char[]{});

    Guid getGUID() throws ComJniException;

    String getSource() throws ComJniException;

    String getDescription() throws ComJniException;

    String getHelpFile() throws ComJniException;

    int getHelpContext() throws ComJniException;
}
