/*
 * Extends sequential streams with random access, resizing, copying to another stream, commit and
 * revert, region locking, status queries and cloning.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IStream.
 */
public interface IStream extends ISequentialStream {
    Guid IID = new Guid(12, (short) 0, (short) 0, new char[]{});

    /**
     * Moves by dlibMove relative to the point chosen by dwOrigin and returns the new absolute
     * position.
     */
    long seek(long dlibMove, int dwOrigin) throws ComJniException;

    void setSize(long libNewSize) throws ComJniException;

    void copyTo(IStream stream, long bytesToCopy, long[] bytesRead, long[] bytesWritten) throws ComJniException;

    void commit(int commitFlags) throws ComJniException;

    void revert() throws ComJniException;

    void lockRegion(long offset, long size, int lockType) throws ComJniException;

    void unlockRegion(long offset, long size, int lockType) throws ComJniException;

    void stat(STATSTG statstg, int statFlag) throws ComJniException;

    void clone_(IStream[] stream) throws ComJniException;
}
