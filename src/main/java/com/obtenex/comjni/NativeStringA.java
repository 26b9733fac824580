package com.obtenex.comjni;

public class NativeStringA extends NativeString
{
    public NativeStringA(int ptr) {super(ptr);}
    public NativeStringA(String str)
    { super(str,(short) 30); }
    public short getVt() {return 30;}
}
