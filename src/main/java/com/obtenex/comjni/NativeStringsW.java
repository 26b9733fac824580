package com.obtenex.comjni;

/**
 * Native string array holding wide-character strings (variant type 31, VT_LPWSTR).
 **/
public class NativeStringsW extends NativeStrings
{
    public NativeStringsW(int size)
    {
        super(size);
    }


    public NativeStringsW(String[] array)
    {
        super(array,(short)31);
    }

    public short getVt()
    {
        return 31;
    }

}
