package com.obtenex.comjni;

public class NativeStringW extends NativeString
{
    public NativeStringW(int ptr) {super(ptr);}
    public NativeStringW(String str)
    { super(str,(short) 31); }
    public short getVt() {return 31;}
}
