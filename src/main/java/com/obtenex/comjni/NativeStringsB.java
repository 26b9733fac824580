package com.obtenex.comjni;

public class NativeStringsB extends NativeStrings
{
    public NativeStringsB(int size) { super(size); }
    public NativeStringsB(String[] values)
    { super(values,(short) 8); }
    public short getVt() {return 8;}
}
