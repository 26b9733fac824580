/*
 * Declares saving and loading of an object's state through an IStream, with isDirty for unsaved
 * changes and getSizeMax for the most bytes a save may need.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IPersistStream.
 */
public interface IPersistStream extends IPersist {
    Guid IID = new Guid(265, (short) 0, (short) 0, new char[]{});

    void isDirty() throws ComJniException;

    void load(IStream stream) throws ComJniException;

    void save(IStream stream, int clearDirty) throws ComJniException;

    long getSizeMax() throws ComJniException;
}
