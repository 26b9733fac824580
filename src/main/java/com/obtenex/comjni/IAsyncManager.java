/*
 * Declares call-context, completion and state access for an asynchronous call, passing values
 * through array and NativeMemory arguments.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public interface IAsyncManager extends IUnknown {
    public static Guid IID = new Guid(0x0000002A, (short)0x0000, (short)0x0000, new char[] {});

    public void getCallContext(Guid[] riid, NativeMemory ppInterface) throws ComJniException;

    public void completeCall(int hr) throws ComJniException;

    public void getState(int[] pulStateFlags) throws ComJniException;
}
