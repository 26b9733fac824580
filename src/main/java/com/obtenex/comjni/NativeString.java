package com.obtenex.comjni;

/**
 * This is the base class for native strings. It provides all functionality of
 * buffers, as well as some convenience functionality for dealing with a translation from a java string into
 * a native string of a particular flavor.
 */
public abstract class NativeString extends NativeMemory
{
    protected NativeString(int value)
    {super(); initializeBuffer(value);}
    public NativeString(String value, short vtype)
    {super(value,vtype);}

    public String getString()
    {return super.getString(getVt()); }
    public void freeString()
    {super.freeString(getVt());}
    public abstract short getVt();
}
