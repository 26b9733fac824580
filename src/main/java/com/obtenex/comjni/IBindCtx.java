/*
 * Declares a bind context that tracks bound objects, holds bind options and keyed object
 * parameters, and exposes the running object table. Objects such as IRunningObjectTable, IUnknown
 * and IEnumString travel through array arguments, and options through a BIND_OPTS2 passed in.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public interface IBindCtx extends IUnknown {
    public static Guid IID = new Guid(0x0000000E, (short)0x0000, (short)0x0000, new char[] {});

    public void registerObjectBound(IUnknown punk) throws ComJniException;

    public void revokeObjectBound(IUnknown punk) throws ComJniException;

    public void releaseBoundObjects() throws ComJniException;

    public void setBindOptions(BIND_OPTS2 pbindopts2) throws ComJniException;

    public void getBindOptions(BIND_OPTS2 pbindopts2) throws ComJniException;

    public void getRunningObjectTable(IRunningObjectTable[] pprot) throws ComJniException;

    public void registerObjectParam(String pszKey, IUnknown punk) throws ComJniException;

    public void getObjectParam(String pszKey, IUnknown[] ppunk) throws ComJniException;

    public void enumObjectParam(IEnumString[] ppenum) throws ComJniException;

    public void revokeObjectParam(String pszKey) throws ComJniException;
}
