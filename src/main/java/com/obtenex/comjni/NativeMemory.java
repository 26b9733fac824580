package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;

/**
 * This is a class to hold native memory and perform operations on native memory such as moving data into native memory,
 * and also bring memory back to Java
 */
public class NativeMemory {
    static final int PTR_SIZE = 4; // size of a native pointer, in bytes

    private int mSize = 0;
    private int mBuf = 0;

    static {
        Dll.start();
    }

    /**
     * just allocate a block of memory using CoTaskMemAlloc()
     * @param size	size of buffer to allocate in bytes
     */
    public NativeMemory(int size)
    {
        super();
        if(size > 0)
        {
            mBuf  = ComLib.coTaskMemAlloc(size);
            mSize = size;
        }
    }

    /**
     * create an empty NativeMemory object without a buffer.
     */
    public NativeMemory()
    {}

    /**
     * Allocate a buffer using COM's allocater: CoTaskMemAlloc() under the covers.
     * @param size	 size of buffer to allocate in bytes
     * @return	the buffer, which must be freed by calling the coTaskMemFree() method, or null if allocation failed.
     */
    public static NativeMemory coTaskMemAlloc(int size)
    {
        int ptr = ComLib.coTaskMemAlloc(size);
        if(ptr == 0) return null;
        NativeMemory ret = new NativeMemory();
        ret.initializeBuffer(ptr,size);
        return ret;
    }

    public void initializeBuffer(int ptr)
    {
        mBuf= ptr;
        mSize = (mBuf == 0 ? 0 : -1);
    }

    public void initializeBuffer(int ptr, int size)
    {
        mBuf= ptr;
        mSize = size;
    }

    /**
     * initialize the NativeMemory's buffer as an array of bytes.
     * @param values buffer of bytes to initialize with.
     */
    public NativeMemory(byte[] values)
    {
        super();
        if(values != null && values.length > 0)
        {
            mBuf  = NativeMemory.jniCoAllocBytes(values);
            mSize = values.length;
        }
    }

    /**
     * initialize the NativeMemory's buffer as an array of booleans.
     * @param values buffer of booleans to initialize with.
     */
    public NativeMemory(boolean[] values)
    {
        super();
        if(values != null && values.length > 0)
        {
            mBuf  = NativeMemory.jniCoAllocBooleans(values);
            mSize = values.length * 2;
        }
    }

    /**
     * initialize the NativeMemory's buffer as an array of shorts.
     * @param values buffer of shorts to initialize with.
     */
    public NativeMemory(short[] values)
    {
        super();
        if(values != null && values.length > 0)
        {
            mBuf  = NativeMemory.jniCoAllocShorts(values);
            mSize = values.length * 2;
        }
    }

    /**
     * initialize the NativeMemory's buffer as an array of int.
     * @param values buffer of ints to initialize with.
     */
    public NativeMemory(int[] values)
    {
        super();
        if(values != null && values.length > 0)
        {
            mBuf  = NativeMemory.jniCoAllocInts(values);
            mSize = values.length * 4;
        }
    }

    /**
     * initialize the NativeMemory's buffer as an array of longs.
     * @param values buffer of longs to initialize with.
     */
    public NativeMemory(long[] values)
    {
        super();
        if(values != null && values.length > 0)
        {
            mBuf  = NativeMemory.jniCoAllocLongs(values);
            mSize = values.length * 8;
        }
    }

    /**
     * initialize the NativeMemory's buffer as an array of floats.
     * @param values buffer of floats to initialize with.
     */
    public NativeMemory(float[] values)
    {
        super();
        if(values != null && values.length > 0)
        {
            mBuf  = NativeMemory.jniCoAllocFloats(values);
            mSize = values.length * 4;
        }
    }

    /**
     * initialize the NativeMemory's buffer as an array of doubles.
     * @param values buffer of doubles to initialize with.
     */
    public NativeMemory(double[] values)
    {
        super();
        if(values != null && values.length > 0)
        {
            mBuf  = NativeMemory.jniCoAllocDoubles(values);
            mSize = values.length * 8;
        }
    }

    /**
     * initialize the NativeMemory's buffer as a value string.
     * @param value string to initialize with.
     */
    public NativeMemory(String value, int vtype)
    {
        super();
        if(value != null)
        {
            boolean is2Byte = true;
            int ptr = 0;
            switch (vtype) {
                case VarType.LPSTR:
                    is2Byte=false;
                    ptr = NativeMemory.jniCoAllocLPSTR(value);
                    break;
                case VarType.LPWSTR:
                    ptr = NativeMemory.jniCoAllocLPWSTR(value);
                    break;
                case VarType.BSTR:
                    ptr = NativeMemory.jniSysAllocBSTR(value);
                    break;
                default:
                    throw new IllegalArgumentException("invalid vartype " + vtype);
            }

            if(ptr != 0) {
                initializeBuffer(ptr, (value.length() + 1) * (is2Byte ? 2 : 1));
            }
        }
    }

    /**
     * initialize the NativeMemory's buffer as a value string.
     * @param value string to initialize with.
     */
    public NativeMemory(String value)
    {
        this(value, VarType.BSTR);
    }

    /**
     * initialize the NativeMemory's buffer as an array of strings, using a vtype of 8.
     * @param values array of strings to initialize with.
     */
    public NativeMemory(String[] values)
    {
        this(values, VarType.BSTR);
    }

    /**
     * initialize the NativeMemory's buffer as an array of strings
     * @param values array of strings to initialize with.
     */
    public NativeMemory(String[] values, int vtype)
    {
        super();
        if(values != null && values.length > 0)
        {
            int ptr=0;
            switch (vtype) {
                case VarType.LPSTR:
                    ptr=NativeMemory.jniCoAllocLPSTRs(values);
                    break;
                case VarType.LPWSTR:
                    ptr=NativeMemory.jniCoAllocLPWSTRs(values);
                    break;
                case VarType.BSTR:
                    ptr=NativeMemory.jniCoAllocBSTRs(values);
                    break;
                default:
                    throw new IllegalArgumentException("invalid vartype "+vtype);
            }

            if(ptr != 0) {
                initializeBuffer(ptr,values.length*PTR_SIZE);
            }
        }
    }

    /**
     * return the current buffer as an array of bytes.
     * @return buffer of bytes of specified size, or null if there is no buffer.
     * @param count the number of bytes to read.
     */
    public byte[] getBytes(int count)
    {
        if(mBuf == 0) { return null; }
        byte[] values = new byte[count];
        NativeMemory.jniGetBytes(mBuf, values, false);
        return values;
    }

    /**
     * return the current buffer as an array of shorts.
     * @return buffer of shorts of specified size, or null if there is no buffer.
     * @param count the number of shorts to read.
     */
    public short[] getShorts(int count)
    {
        if(mBuf == 0) { return null; }
        short[] values = new short[count];
        NativeMemory.jniGetShorts(mBuf, values, false);
        return values;
    }

    /**
     * return the current buffer as an array of bools.
     * @return buffer of booleans of specified size, or null if there is no buffer.
     * @param count the number of booleans to read.
     */
    public boolean[] getBooleans(int count)
    {
        if(mBuf == 0) { return null; }
        boolean[] values = new boolean[count];
        NativeMemory.jniGetBooleans(mBuf, values, false);
        return values;
    }

    /**
     * return the current buffer as an array of ints.
     * @return buffer of ints of specified size, or null if there is no buffer.
     * @param count the number of ints to read.
     */
    public int[] getInts(int count)
    {
        if(mBuf == 0) { return null; }
        int[] values = new int[count];
        NativeMemory.jniGetInts(mBuf, values, false);
        return values;
    }

    /**
     * return the current buffer as an array of longs.
     * @return buffer of longs of specified size, or null if there is no buffer.
     * @param count the number of longs to read.
     */
    public long[] getLongs(int count)
    {
        if(mBuf == 0) { return null; }
        long[] values = new long[count];
        NativeMemory.jniGetLongs(mBuf, values, false);
        return values;
    }

    /**
     * return the current buffer as an array of floats.
     * @return buffer of floats of specified size, or null if there is no buffer.
     * @param count the number of floats to read.
     */
    public float[] getFloats(int count)
    {
        if(mBuf == 0) { return null; }
        float[] values = new float[count];
        NativeMemory.jniGetFloats(mBuf, values, false);
        return values;
    }

    /**
     * return the current buffer as an array of doubles.
     * @return buffer of doubles of specified size, or null if there is no buffer.
     * @param count the number of doubles to read.
     */
    public double[] getDoubles(int count)
    {
        if(mBuf == 0) { return null; }
        double[] values = new double[count];
        NativeMemory.jniGetDoubles(mBuf, values, false);
        return values;
    }

    /**
     * return the current buffer as a string.
     * @return the string, or null if there is no buffer.
     */
    public String getString(short vt)
    {
        if(mBuf == 0) { return null; }
        switch (vt) {
            case VarType.LPSTR:
                return NativeMemory.jniGetASTR(mBuf, false);
            case VarType.LPWSTR:
            case VarType.BSTR:
                return NativeMemory.jniGetWSTR(mBuf, false);
            default:
                throw new IllegalArgumentException("invalid vartype "+vt);
        }
    }

    /**
     * return the current buffer as an array of strings using vtype 8
     * @param count the number of strings to get
     * @return an array of strings
     */
    public String[] getStrings(int count)
    {  return getStrings(count, VarType.BSTR); }

    /**
     * return the current buffer as an array of strings
     * @param count the number of strings to get
     * @return an array of strings
     */
    public String[] getStrings(int count, short vt)
    {
        if(mBuf == 0) { return null; }
        String[] values = new String[count];
        NativeMemory.jniGetStrings(mBuf, values, false, vt);
        return values;
    }

    /**
     * call CoTaskMemFree on the current buffer, then reset the buffer.
     */
    public void coTaskMemFree()
    {
        if(mBuf != 0)
        {
            ComLib.coTaskMemFree(mBuf);
            mBuf = 0;
            mSize = 0;
        }
    }

    /**
     * this is like calling coTaskMemFree on each instance specified by "count".
     * @param count		Number of pointers for this to perform a coTaskMemFree on.
     * @param purgeBuf	If true, then this will do a call to CoTaskMemFree on the current buffer, which is an array of pointers to the objects to be freed
     */
    public void coTaskMemFreePointers(int count, boolean purgeBuf)
    {
        NativeMemory.jniCoMemFreePtrs(mBuf, count);
        if(purgeBuf) { coTaskMemFree(); }
    }

    public void freeStrings(int count, short vtype, boolean free)
    {
        switch (vtype) {
            case VarType.LPSTR:
            case VarType.LPWSTR:
                coTaskMemFreePointers(count, free);
                break;
            case VarType.BSTR:
                freeBSTRs(count, free);
                break;
            default:
                throw new IllegalArgumentException("invalid vartype "+vtype);
        }

        if(free) { coTaskMemFree(); }
    }

    public void freeString(int vtype)
    {
        switch (vtype) {
            case VarType.LPSTR:
            case VarType.LPWSTR:
                coTaskMemFree();
                break;
            case VarType.BSTR:
                NativeMemory.jniFreeBSTR(getBuffer());
                initializeBuffer(0,0);
                break;
            default:
                throw new IllegalArgumentException("invalid vartype "+vtype);
        }
    }

    /**
     * Free an array of BSTR
     * @param count	The number of items in the array.
     */
    public void freeBSTRs(int count, boolean free)
    {
        NativeMemory.jniFreeBSTRs(getBuffer(), count);
        if(free) { coTaskMemFree(); }
    }

    /**
     * get the size of this buffer in bytes
     * @return the size of this buffer, in bytes.
     */
    public int getSizeInBytes() {return mSize; }
    public int getSizeInPointers() {return getSize(PTR_SIZE); }
    public int getSizeInShorts() {return getSize(2); }
    public int getSizeInInts() {return getSize(4); }
    public int getSizeInLongs() {return getSize(8); }
    public int getSizeInFloats() {return getSize(4); }
    public int getSizeInDoubles() {return getSize(8); }
    public int getSizeInBooleans() {return getSize(2); }
    public int getSizeInStrings() {return getSizeInPointers(); }

    protected int getSize(int itemSize)
    {
        if(mSize == -1) { return -1; }
        int ret = mSize / itemSize;
        if(ret * itemSize != mSize) { throw new IndexOutOfBoundsException("Buffer size is not a multiple of unit size"); }
        return ret;
    }

    public int getBuffer() {return mBuf;}

    public static native int jniCoAllocBytes(byte[] values);
    public static native int jniCoAllocShorts(short[] values);
    public static native int jniCoAllocInts(int[] values);
    public static native int jniCoAllocLongs(long[] values);
    public static native int jniCoAllocFloats(float[] values);
    public static native int jniCoAllocDoubles(double[] values);
    public static native int jniCoAllocBooleans(boolean[] values);
    public static native int jniCoAllocBSTRs(String[] value);
    public static native int jniCoAllocLPWSTRs(String[] value);
    public static native int jniCoAllocLPSTRs(String[] value);
    public static native int jniSysAllocBSTR(String value);
    public static native int jniCoAllocLPWSTR(String value);
    public static native int jniCoAllocLPSTR(String value);

    public static native byte    jniGetByte(int addr);
    public static native void    jniSetByte(int addr, byte value);
    public static native boolean jniGetBoolean(int addr);
    public static native void    jniSetBoolean(int addr, boolean value);
    public static native short   jniGetShort(int addr);
    public static native void    jniSetShort(int addr, short value);
    public static native int     jniGetInt(int addr);
    public static native void    jniSetInt(int addr, int value);
    public static native long    jniGetLong(int addr);
    public static native void    jniSetLong(int addr, long value);
    public static native float   jniGetFloat(int addr);
    public static native void    jniSetFloat(int addr, float value);
    public static native double  jniGetDouble(int addr);
    public static native void    jniSetDouble(int addr, double value);

    public static String jniGetASTR(int addr, boolean purgeBuf) {
        return jniGetString(addr,purgeBuf, VarType.LPSTR);
    }

    public static String jniGetWSTR(int addr, boolean purgeBuf) {
        return jniGetString(addr, purgeBuf, VarType.LPWSTR);
    }

    public static String jniGetBSTR(int addr, boolean purgeBuf) {
        return jniGetString(addr,purgeBuf,VarType.BSTR);
    }

    public static native String jniGetString(int addr, boolean purgeBuf, short vtype);
    public static native void jniReplaceString(int addr, String value, short vtype);
    public static native void jniGetBytes(int buf, byte[] value, boolean purgeBuf);
    public static native void jniGetShorts(int buf, short[] value, boolean purgeBuf);
    public static native void jniGetInts(int buf, int[] value, boolean purgeBuf);
    public static native void jniGetLongs(int buf, long[] value, boolean purgeBuf);
    public static native void jniGetFloats(int buf, float[] value, boolean purgeBuf);
    public static native void jniGetDoubles(int buf, double[] value, boolean purgeBuf);
    public static native void jniGetBooleans(int buf, boolean[] value, boolean purgeBuf);
    public static native void jniGetStrings(int buf, String[] value, boolean purgeBuf, short vtype);
    public static native String jniGetStringAt(int buf, int indx, short vtype);
    public static native void jniSetBytes(int buf, byte[] value, boolean purgeBuf);
    public static native void jniSetShorts(int buf, short[] value, boolean purgeBuf);
    public static native void jniSetInts(int buf, int[] value, boolean purgeBuf);
    public static native void jniSetLongs(int buf, long[] value, boolean purgeBuf);
    public static native void jniSetFloats(int buf, float[] value, boolean purgeBuf);
    public static native void jniSetDoubles(int buf, double[] value, boolean purgeBuf);
    public static native void jniSetBooleans(int buf, boolean[] value, boolean purgeBuf);
    public static native void jniSetStrings(int buf, String[] value, boolean purgeBuf, short vtype);
    public static native void jniSetComPtr(int buf, int value, boolean doAddRef, boolean purgeBuf);
    public static native void jniSetComPtrs(int buf, int[] value, boolean doAddRef, boolean purgeBuf);
    public static native void jniSetStringAt(int buf, int indx, String value, boolean purgeBuf, short vtype);

    public static native void jniMemCopy(int src, int dst, int size);

    /**
     * these methods will not allocate their own memory, rather they will use the passed in native memory pointer
     */
    public static native void jniCoAllocBytesByRef(int dst, byte[] values, boolean purgeBuf);
    public static native void jniCoAllocShortsByRef(int dst, short[] values, boolean purgeBuf);
    public static native void jniCoAllocIntsByRef(int dst, int[] values, boolean purgeBuf);
    public static native void jniCoAllocLongsByRef(int dst, long[] values, boolean purgeBuf);
    public static native void jniCoAllocFloatsByRef(int dst, float[] values, boolean purgeBuf);
    public static native void jniCoAllocDoublesByRef(int dst, double[] values, boolean purgeBuf);
    public static native void jniCoAllocBooleansByRef(int dst, boolean[] values, boolean purgeBuf);

    public static native void jniCoMemFreePtrs(int buf, int count);

    public static native void jniFreeBSTRs(int buf, int count);

    public static native void jniFreeBSTR(int bstr);
}
