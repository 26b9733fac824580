/*
 * Declares COM's IClassFactory: CreateInstance returns a new object's raw interface pointer for
 * the given IID, and LockServer locks or unlocks the server.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IClassFactory.
 */
public interface IClassFactory extends IUnknown {
    public static Guid IID = new Guid(1, (short)0, (short)0, new char[] {});

    public int CreateInstance(Guid riid) throws ComJniException;

    public void LockServer(boolean fLock) throws ComJniException;
}
