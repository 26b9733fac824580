/*
 * Declares the COM table of running objects. register publishes an object under a moniker and
 * returns a cookie, which revoke and noteChangeTime take, while lookups, change times and
 * enumeration go by moniker.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IRunningObjectTable.
 */
public interface IRunningObjectTable extends IUnknown {
    Guid IID = new Guid(16, (short) 0, (short) 0, new char[]{});

    void register(int grfFlags, IUnknown object, IMoniker moniker, int[] cookie) throws ComJniException;

    void revoke(int cookie) throws ComJniException;

    void isRunning(IMoniker moniker) throws ComJniException;

    void getObject(IMoniker moniker, IUnknown[] object) throws ComJniException;

    void noteChangeTime(int cookie, _FILETIME changeTime) throws ComJniException;

    void getTimeOfLastChange(IMoniker moniker, _FILETIME changeTime) throws ComJniException;

    void enumRunning(IEnumMoniker[] enumerator) throws ComJniException;
}
