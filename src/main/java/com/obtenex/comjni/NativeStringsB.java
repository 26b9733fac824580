/*
 * A pointer array of BSTR strings, so freeing goes through freeBSTRs rather than
 * coTaskMemFreePointers.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;

public class NativeStringsB extends NativeStrings
{
    public NativeStringsB(int size) { super(size); }
    public NativeStringsB(String[] values)
    { super(values,VarType.BSTR); }
    public short getVt() {return VarType.BSTR;}
}
