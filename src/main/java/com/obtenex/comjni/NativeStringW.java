/*
 * An LPWSTR native string, sized at two bytes per character plus terminator.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;

public class NativeStringW extends NativeString
{
    public NativeStringW(int ptr) {super(ptr);}
    public NativeStringW(String str)
    { super(str,VarType.LPWSTR); }
    public short getVt() {return VarType.LPWSTR;}
}
