package com.obtenex.comjni;

/**
 * A native array of strings, held as a series of pointers, each one pointing to a string.
 */
public abstract class NativeStrings extends NativeMemory
{
    protected NativeStrings(int size) {super(size*PTR_SIZE);}

    public NativeStrings(String[] values, short vtype) {super(values, vtype);}

    public int getSize() {  return super.getSizeInPointers(); }
    public String getStringAt(int indx) {return NativeMemory.jniGetStringAt(super.getBuffer(), indx, getVt());}
    public String[] getStrings() {return super.getStrings(getSize(),getVt());}
    public void setStringAt(int indx, String value, boolean dispose)
    { NativeMemory.jniSetStringAt(getBuffer(), indx, value, dispose, getVt()); }

    public void freeStrings() {freeStrings(true);}
    public void freeStrings(boolean dispose) {super.freeStrings(getSize(), getVt(), dispose);}

    public abstract short getVt();
}
