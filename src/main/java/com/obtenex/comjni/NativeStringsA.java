package com.obtenex.comjni;

public class NativeStringsA extends NativeStrings
{
    public NativeStringsA(int size) { super(size); }
    public NativeStringsA(String[] values)
    { super(values,(short) 30); }
    public short getVt() {return 30;}
}
