package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;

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
        super(array,VarType.LPWSTR);
    }

    public short getVt()
    {
        return VarType.LPWSTR;
    }

}
