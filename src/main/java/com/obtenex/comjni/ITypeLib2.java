/*
 * Adds library-wide custom data, statistics and extended documentation to ITypeLib. These calls
 * return void, so their results are written into the array arguments the caller passes;
 * getCustData pairs a Guid array with a Variant array.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public interface ITypeLib2 extends ITypeLib {
    public static final Guid IID = new Guid(0x00020411,(short)0,(short)0,new char[]{});

    /* ITypeLib2 methods */

    public void getCustData(Guid[] pGuids, Variant[] pVarVal)
            throws ComJniException;

    public void remoteGetLibStatistics(int[] pcUniqueNames, int[] pcchUniqueNames)
            throws ComJniException;

    public void remoteGetDocumentation2(int memid,
                                        int lcid,
                                        int refPtrFlags,
                                        String[] pbstrHelpString,
                                        int[] pdwHelpStringContext,
                                        String[] pbstrHelpStringDll)
            throws ComJniException;
}
