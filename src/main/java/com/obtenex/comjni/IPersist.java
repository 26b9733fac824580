/*
 * Declares COM's IPersist, whose getClassID fills the given array with the object's class ID.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IPersist.
 */
public interface IPersist extends IUnknown {
    Guid IID = new Guid(0x0000010C, (short) 0, (short) 0, new char[]{});

    void getClassID(Guid[] classID) throws ComJniException;
}
