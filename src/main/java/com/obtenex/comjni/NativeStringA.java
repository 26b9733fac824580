/*
 * An LPSTR native string, sized at one byte per character plus terminator.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;

public class NativeStringA extends NativeString
{
    public NativeStringA(int ptr) {super(ptr);}
    public NativeStringA(String str)
    { super(str,VarType.LPSTR); }
    public short getVt() {return VarType.LPSTR;}
}
