/*
 * Declares advise-sink notifications for data, view, rename, save and close; every callback except
 * onClose also takes an array of IAsyncManager, and each may throw ComJniException.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public interface IAdviseSink extends IUnknown {
    public static Guid IID = new Guid(0x0000010F, (short)0x0000, (short)0x0000, new char[] {});

    public void onDataChange(IAsyncManager[] aAs, FORMATETC pFormatetc, NativeMemory pStgmed) throws ComJniException;

    public void onViewChange(IAsyncManager[] aAs, int dwAspect, int lindex) throws ComJniException;

    public void onRename(IAsyncManager[] aAs, IMoniker moniker) throws ComJniException;

    public void onSave(IAsyncManager[] aAs) throws ComJniException;

    public void onClose() throws ComJniException;
}
