/*
 * Declares forward-only byte transfer: read and write move up to the requested count through the
 * buffer and report the count actually moved.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface ISequentialStream.
 */
public interface ISequentialStream extends IUnknown {
    Guid IID = new Guid(208878128, (short) 10780, (short) 4558, new char[]{});

    void read(byte[] buffer, int bytesToRead, int[] bytesRead) throws ComJniException;

    void write(byte[] buffer, int bytesToWrite, int[] bytesWritten) throws ComJniException;
}
