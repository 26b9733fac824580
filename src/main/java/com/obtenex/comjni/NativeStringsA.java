/*
 * A pointer array of LPSTR strings; the int constructor reserves four bytes per entry.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;

public class NativeStringsA extends NativeStrings
{
    public NativeStringsA(int size) { super(size); }
    public NativeStringsA(String[] values)
    { super(values,VarType.LPSTR); }
    public short getVt() {return VarType.LPSTR;}
}
