package com.obtenex.comjni;

import com.obtenex.comjni.enums.HResult;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.IDispatchJCW;
import com.obtenex.comjni.jcw.IRecordInfoJCW;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.util.EnumToString;
import com.obtenex.util.Guid;

import java.math.BigDecimal;
import java.util.Date;

/**
 * VARIANT
 * <p/>
 * The Variant is wrapper used for communication with ActiveX objects. It should be used as excepting argument when a
 * ActiveX object is called, or as return argument. A Variant understands all data type used by the ActiveX objects and
 * the programmer will refer to the data as JavaObject butt in could be edit as a specific data type.
 *
 * @see SafeArray
 */
public class Variant
{
    final static boolean dbg = false;
    public static final short VT_I4 = com.obtenex.comjni.enums.VarType.I4;
    public static final short VT_CY = com.obtenex.comjni.enums.VarType.CY;
    public static final short VT_UI1 = com.obtenex.comjni.enums.VarType.UI1;
    public static final short VT_UI4 = com.obtenex.comjni.enums.VarType.UI4;
    public static final short VT_INT = com.obtenex.comjni.enums.VarType.INT;
    /**
     * The native Variant memory pointer.
     */
    private int mPtr;
    /**
     * The native memory used for data content, only set when the Variant is internally allocating memory.
     */
    private int memPtr = 0;
    /**
     * If the variant is attached it may not be realised
     */
    private boolean mAttached = false;

    /**
     * Lazily allocates one 16-byte block (sizeof) and reuses it afterwards, so repeated
     * allocate=true setters write into the same memory instead of allocating again.
     */
    private int getMemPtr() throws ComJniException{
        if(memPtr==0)
            memPtr = jniMemAllocByRef(sizeof());
        return memPtr;
    }

    /**
     * The requested size only counts on the first call; if memPtr is already set the existing
     * block is returned even when it is smaller than sizeInBytes.
     */
    private int getMemPtr(int sizeInBytes) throws ComJniException{
        if(memPtr==0)
            memPtr = jniMemAllocByRef(sizeInBytes);
        return memPtr;
    }

    //use this method instead of the VariantFromPtr if
    // you want to work with ptr you allocated using JNI and you want  to release it manually and not using the gc
    public static Variant attach(int ptr) throws ComJniException{
        // Zero yields null instead of a wrapper around a null pointer; the same holds for
        // VariantFromPtr.
        if (ptr==0) return null;
        return new Variant(ptr, false, true, false, false);
    }
    public static Variant VariantFromPtr(int ptr, boolean copy) throws ComJniException{
        if(ptr==0) return null;
        return new Variant(ptr, copy, false, false, false);
    }
    public static Variant VariantFromPtr(int ptr) throws ComJniException{
        return VariantFromPtr(ptr, false);
    }
    /**
     * Built as VT_ERROR (10) holding DISP_E_PARAMNOTFOUND; isNoParam checks for this exact pair,
     * which callers pass to mark an omitted optional argument.
     */
    public static Variant createNoParam() throws ComJniException{
        // VT_ERROR holding DISP_E_PARAMNOTFOUND
        return new Variant(jniCreateInt(0, HResult.DISP_E_PARAMNOTFOUND, VarType.ERROR), false, false, false, false);
    }
    public static Variant createNull() throws ComJniException{
        return new Variant(jniCreateNull(), false, false, false, false);
    }
    public static Variant wrapCStyleArray(float[] values) throws ComJniException{
        return new Variant(values);
    }
    public static Variant wrapCStyleArray(double[] values) throws ComJniException{
        return new Variant(values, VarType.R8);
    }
    public static Variant wrapCStyleArray(short[] values) throws ComJniException{
        return new Variant(values, VarType.I2);
    }
    public static Variant wrapCStyleArray(int[] values) throws ComJniException{
        return new Variant(values, VarType.I4);
    }
    public static Variant wrapCStyleArray(byte[] values) throws ComJniException{
        return new Variant(values, VarType.UI1);
    }
    public static Variant wrapCStyleArray(long[] values) throws ComJniException{
        return new Variant(values, VarType.I8);
    }
    public static Variant wrapCStyleArray(boolean[] values) throws ComJniException{
        return new Variant(values);
    }
    public static Variant wrapCStyleArray(double[] values, short vt) throws ComJniException{
        return new Variant(values, vt);
    }
    /**
     * The vt argument is ignored; float arrays are always typed VT_R4.
     */
    public static Variant wrapCStyleArray(float[] values, short vt) throws ComJniException{
        return new Variant(values);
    }
    public static Variant wrapCStyleArray(short[] values, short vt) throws ComJniException{
        return new Variant(values, vt);
    }
    public static Variant wrapCStyleArray(int[] values, short vt) throws ComJniException{
        return new Variant(values, vt);
    }
    public static Variant wrapCStyleArray(byte[] values, short vt) throws ComJniException{
        return new Variant(values, vt);
    }
    public static Variant wrapCStyleArray(long[] values, short vt) throws ComJniException{
        return new Variant(values, vt);
    }
    public static Variant wrapCStyleArray(String[] values, short vt) throws ComJniException{
        return new Variant(values, vt);
    }
    public static Variant wrapCStyleArray(IUnknown[] values) throws ComJniException{
        return new Variant(values, VarType.UNKNOWN);
    }
    public static Variant wrapCStyleArray(IDispatch[] values) throws ComJniException{
        return new Variant(values, VarType.DISPATCH);
    }

    /**
     * Gets the Variant as com_ptr.
     *
     * @return the com_ptr of the Variant.
     */
    public int getComPtr()
    {
        return mPtr;
    }

    /**
     * Gets the Variant as ptr.
     *
     * @return the ptr of the Variant.
     */
    public int getPtr()
    {
        return mPtr;
    }

    /**
     * Hands the native pointer to the caller and zeroes mPtr and memPtr, so release and the
     * finalizer will no longer free the VARIANT or the memory it holds or points to.
     */
    public int detachPtr()
    {
        int temporary = mPtr;
        mPtr = 0;
        memPtr = 0;
        return temporary;
    }

    /**
     * Releases the native Variant and its memory. The wrapper gets invalid after calling this
     * method and the internal reference will be set to 0, this could never be undone
     * <p/>
     * Handle with care when explicitly releasing objects, not doing it will consume resources on the native side.
     */
    public synchronized void release() throws ComJniException{
        // An attached Variant wraps memory owned by whoever called attach, so releasing it here
        // would free memory this object does not own; the owner must free it through its own path.
        if(mAttached)
            throw new IllegalStateException("May not release an attached Variant");
        // Either pointer alone may be set (a PPVoid wrapper always has both, a plain wrapper may
        // have only mPtr), so both are handed to native release and both zeroed, which makes a
        // second call a no-op.
        if (mPtr != 0 || memPtr!=0)
        {
            jniRelease(mPtr, memPtr);
            mPtr = 0;
            memPtr = 0;
            }
    }


    /**
     * If it hasn't been released it is released when the finalizer is called
     */
    protected void finalize()
    {
     // Attached Variants are skipped because release would throw for them; all exceptions are
     // swallowed since a finalizer has nowhere to report them.
     if (!mAttached)
       try
       {
         release();
       }
       catch (Throwable ignore)
       {
       }
     }

    /*
     * Creates a Variant of the given type converted from the source Variant.
     * The trailing flags only distinguish this constructor's signature.
     */
    private Variant(Variant source, short vt, boolean unused1, boolean unused2, boolean unused3) throws ComJniException{
        // Locks the source so it cannot be released or rewritten while native code reads from it
        // during the conversion.
        synchronized (source) {
          mPtr = jniChangeType(getMemPtr(), source.mPtr, vt);
        }
    }

    /*
     * Wraps or copies an existing native Variant.
     * The trailing flags only distinguish this constructor's signature.
     */
    private Variant(int ptr, boolean copy, boolean attached, boolean unused1, boolean unused2) throws ComJniException{
        // Copying would allocate memory owned by this object, but an attached Variant is never
        // released, so that copy could never be freed.
        if (copy && attached)
            throw new IllegalArgumentException("Cant copy an attached variant");
        // Without copy the pointer is wrapped as is and this object takes over freeing it on
        // release, unless it is attached.
        mPtr = copy ? jniCopy(getMemPtr(), ptr) : ptr;
        mAttached = attached;
    }

    /*
     * Wraps an existing native Variant together with the memory it owns.
     */
    protected Variant(int ptr, int memPtr){
        mPtr = ptr;
        this.memPtr = memPtr;
    }

    /**
     * Gets a newly created PPVoidWrapper.
     * @return newly created PPVoidWrapper
     * @throws ComJniException if any COM error happen
     *
     * @see #getPPVoidReturnValue()
     */
    public static Variant createPPVoidWrapper() throws ComJniException {
        // A 4-byte slot for a single pointer; the native side fills it, and getPPVoidReturnValue
        // reads it back after the COM call.
        int buffer = jniMemAllocByRef(4);
        return new Variant(jniCreateByRef(buffer), buffer);
    }

    /**
     * Gets a PPVoidWrapper with a NativeMemory pointer containing ptr to allocated memory.
     * @param memory The parameter, NativeMemory
     * @return newly created PPVoidWrapper
     * @throws ComJniException if any COM error happen
     * @see #getPPVoidReturnValue()
     */
    public static Variant createPPVoidWrapper(NativeMemory memory) throws ComJniException
    {
        // Same 4-byte slot, but pre-loaded with the NativeMemory buffer address so the callee may
        // either fill that buffer or replace the pointer.
        int buffer = jniMemAllocByRef(4);
        return new Variant(jniCreateByRefEx(buffer, memory.getBuffer()),buffer);
    }

    /**
     * Gets a PPVoidWrapper with int pointer containing ptr to allocated memory.
     * @param pointer The parameter, int
     * @return newly created PPVoidWrapper
     * @throws ComJniException if any COM error happen
     *
     * @see #getPPVoidReturnValue()
     */
    public static Variant createPPVoidWrapper(int pointer) throws ComJniException
    {
        int buffer = jniMemAllocByRef(4);
        return new Variant(jniCreateByRefEx(buffer, pointer),buffer);
    }

    /**
     * Creates a by-reference Variant pointing at the given memory.
     * @param pointer The pointer to reference
     * @return newly created Variant
     * @throws ComJniException if any COM error happen
     *
     * @see #getPPVoidReturnValue()
     */
    public static Variant createByRefWrapper(int pointer) throws ComJniException
    {
        return new Variant(jniCreateByRef(pointer), false, false, false, false);
    }

    /**
     * Gets a NativeMemory from pointer if applicable
     * @param memory The NativeMemory to initialize
     * @throws ComJniException if any COM error happen
     *
     * @see #createPPVoidWrapper()
     */
    public void getPPVoidReturnValue(NativeMemory memory) throws ComJniException
    {
        {
            // If the callee left the pointer unchanged, the memory keeps its known size; if it
            // returned a different pointer, the size is unknown and the buffer is reinitialised
            // from the address alone.
            int content=jniGetByRefContent(mPtr);
            if(content==memory.getBuffer())
                memory.initializeBuffer(content, memory.getSizeInBytes());
            else memory.initializeBuffer(content);
        }
    }

    /**
     * Gets a int from pointer if applicable
     * @return  int with the ptr to retrived data
     * @throws ComJniException if any COM error happen
     *
     * @see #createPPVoidWrapper()
     */
    public int getPPVoidReturnValue() throws ComJniException {
        return jniGetByRefContent(mPtr);
    }

    /**
     * Gets a Variant from NativeMemory if applicable
     * @param memory The NativeMemory
     *
     */
    public Variant(NativeMemory memory)
    {
        // A null NativeMemory becomes a by-reference Variant holding a zero pointer rather than an
        // exception.
        mPtr=jniCreateByRef(memory == null?0:memory.getBuffer());
    }

    /**
     * Gets a Variant from NativeMemory and vt if applicable
     * @param memory The NativeMemory
     * @param vt The VarType
     *
     */
    public Variant(NativeMemory memory, short vt)
    {
        mPtr=jniCreateByRefV(memory == null?0:memory.getBuffer(), vt);
    }

    /**
     * Creates an empty Variant.
     * @throws ComJniException if any COM error happen
     *
     */
    public Variant() throws ComJniException{
        mPtr = jniCreate();
    }

    /**
     * Gets a Variant from byte.
     * @param value The parameter, byte
     * @throws ComJniException if any COM error happen
     *
     */
    public Variant(byte value) throws ComJniException{
        this(value, VarType.UI1, false);
        }
    /**
     * Gets a Variant from byte and the byte can be allocated on the heap
     * @param value The parameter, byte
     * @param allocate
     * @throws ComJniException if any COM error happen
     *
     */
    public Variant(byte value, boolean allocate) throws ComJniException{
        this(value, VarType.UI1, allocate);
        }
    
    /**
     * Creates a Variant from a Java byte
     *
     * @param value     The Java byte to create the Variant from
     * @param vt The VarType of the byte
     */
    public Variant(byte value, short vt, boolean allocate) throws ComJniException{
        mPtr = jniCreateByte(allocate ? getMemPtr() : 0, value, vt);
    }

    /**
     * Gets a Variant from short.
     * @param value The parameter, short
     * @throws ComJniException if any COM error happen
     */
    public Variant(short value) throws ComJniException{
        this(value, VarType.I2, false);
    }
    /**
     * Gets a Variant from short and the short can be allocated on the heap
     * @param value The parameter, short
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(short value, boolean allocate) throws ComJniException{
        this(value, VarType.I2, allocate);
        }

    /**
     * Creates a Variant from a Java short
     *
     * @param value     The Java short to create the Variant from
     * @param vt The VarType of the short
     */
    public Variant(short value, short vt, boolean allocate) throws ComJniException{
        mPtr = jniCreateShort(allocate ? getMemPtr() : 0, value, vt);
    }

    /**
     * Gets a Variant from integer.
     * @param value The parameter, int
     * @throws ComJniException if any COM error happen
     */
    public Variant(int value) throws ComJniException{
        this(value, VarType.I4, false);
    }
    /**
     * Gets a Variant from integer and the integer can be allocated on the heap
     * @param value The parameter, int
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(int value, boolean allocate) throws ComJniException{
        this(value, VarType.I4, allocate);
        }
    /**
     * Creates a Variant from a Java int
     *
     * @param value     The Java int to create the Variant from
     * @param vt The VarType of the int
     */
    public Variant(int value, short vt, boolean allocate) throws ComJniException{
        mPtr = jniCreateInt(allocate ? getMemPtr(): 0, value, vt);
    }

    /**
     * Gets a Variant from long.
     * @param value The parameter, long
     * @throws ComJniException if any COM error happen
     */
    public Variant(long value) throws ComJniException{
        this(value, VarType.I8, false);
    }
    /**
     * Gets a Variant from long and the long can be allocated on the heap
     * @param value The parameter, long
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(long value, boolean allocate) throws ComJniException{
        this(value, VarType.I8, allocate);
        }

    /**
     * Creates a Variant from a Java long
     *
     * @param value     The Java long to create the Variant from
     * @param vt The VarType of the long
     */
    public Variant(long value, short vt, boolean allocate) throws ComJniException{
        mPtr = jniCreateLong(allocate ? getMemPtr() : 0, value, vt);
    }
    /**
     * Gets a Variant from float and the float can be allocated on the heap
     * @param value The parameter, float
     * @param vt The VarType of the float
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(float value, short vt, boolean allocate) throws ComJniException{
        mPtr = jniCreateFloat(allocate ? getMemPtr(): 0, value, vt);
    }
    /**
     * Gets a Variant from float.
     * @param value The parameter, float
     * @throws ComJniException if any COM error happen
     */
    public Variant(float value) throws ComJniException{
        this(value, false);
    }

    /**
     * Gets a Variant from Date.
     * @param value The parameter, Date
     * @throws ComJniException if any COM error happen
     */
    public Variant(java.util.Date value) throws ComJniException{
        this(value, false);
    }
    /**
     * Gets a Variant from Date and the Date can be allocated on the heap
     * @param value The parameter, Date
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(java.util.Date value, boolean allocate) throws ComJniException{
        this(new VarDate(value).getValue(), VarType.DATE, allocate);
    }

    /**
     * Gets a Variant from float and the float can be allocated on the heap
     * @param value The parameter, float
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(float value, boolean allocate) throws ComJniException{
        mPtr = jniCreateFloat(allocate ? getMemPtr(): 0, value, VarType.R4);
    }

    /**
     * Creates a Variant from a Java byte[]
     *
     * @param values     The Java byte[] to create the Variant from
     * @param vt The VarType of the bytes
     */
    private Variant(byte[] values, short vt) throws ComJniException{
    // A null array yields a typed by-reference Variant with a zero pointer; otherwise the elements
    // are copied into owned memory sized by element width, e.g. 10 bytes for 10 elements.
    if(values == null)
      mPtr = jniCreateByRefV(0, vt);
    else
      mPtr = jniCreateByteCArray(getMemPtr(values.length*1), values, vt);
    }

    /**
     * Creates a Variant from a Java float[]
     *
     * @param values     The Java float[] to create the Variant from
     */
    private Variant(float[] values) throws ComJniException{
    // Four bytes per element; the type is fixed to VT_R4 (4) because the native call takes no type
    // code, which is also why the float overload with a vt ignores it.
    if(values == null)
      mPtr = jniCreateByRefV(0, VarType.R4);
    else
      mPtr = jniCreateFloatCArray(getMemPtr(values.length*4), values);
    }

    /**
     * Creates a Variant from a Java bool[]
     *
     * @param values     The Java bool[] to create the Variant from
     */
    private Variant(boolean[] values) throws ComJniException{
    // VARIANT_BOOL is 2 bytes wide, so 5 booleans take 10 bytes even though a Java boolean array
    // is packed differently.
    if(values == null)
      mPtr = jniCreateByRefV(0, VarType.BOOL);
    else
      mPtr = jniCreateBoolCArray(getMemPtr(values.length*2), values);
    }

    /**
     * Creates a Variant from a Java short[]
     *
     * @param values     The Java short[] to create the Variant from
     * @param vt The VarType of the shorts
     */
    private Variant(short[] values, short vt) throws ComJniException{
    if(values == null)
      mPtr = jniCreateByRefV(0, vt);
    else
      mPtr = jniCreateShortCArray(getMemPtr(values.length*2), values, vt);
    }

    /**
     * Creates a Variant from a Java int[]
     *
     * @param values     The Java int[] to create the Variant from
     */
    private Variant(int[] values, short vt) throws ComJniException{
    if(values == null)
      mPtr = jniCreateByRefV(0, vt);
    else
      mPtr = jniCreateIntCArray(getMemPtr(values.length*4), values, vt);
    }

    /**
     * Creates a Variant from a Java double[]
     *
     * @param values     The Java double[] to create the Variant from
     */
    private Variant(double[] values, short vt) throws ComJniException{
    // Eight bytes per element, e.g. 3 doubles take 24 bytes.
    if(values == null)
      mPtr = jniCreateByRefV(0, vt);
    else
      mPtr = jniCreateDoubleCArray(getMemPtr(values.length*8), values, vt);
    }

    /**
     * Creates a Variant from a Java long[]
     *
     * @param values     The Java long[] to create the Variant from
     */
    private Variant(long[] values, short vt) throws ComJniException{
    if(values == null)
      mPtr = jniCreateByRefV(0, vt);
    else{
        mPtr = jniCreateLongCArray(getMemPtr(values.length*8), values, vt);
    }
    }

    /**
     * Creates a Variant from a Java String[]
     *
     * @param values     The Java String[] to create the Variant from
     */
    private Variant(String[] values, short vt) throws ComJniException{
    // Four bytes per string slot, one 32-bit pointer each; the string data itself is allocated by
    // the native side.
    if(values == null)
      mPtr = jniCreateByRefV(0, vt);
    else
      mPtr = jniCreateStringCArray(getMemPtr(values.length*4), values, vt);
    }

    /**
     * Creates a Variant from a Java IUnknown[]
     *
     * @param values     The Java IUnknown[] to create the Variant from
     */
    private Variant(IUnknown[] values, short vt) throws ComJniException{
    if(values == null)
      mPtr = jniCreateByRefV(0, vt);
    else{
              // Elements are reduced to raw interface pointers first, with null entries becoming
              // 0, so the native side receives a plain int array.
              int[] iptrs = new int[values.length];
              for(int i=0;i<values.length;i++){
                iptrs[i] = values[i]==null?0:values[i].getPtr();
              }
              mPtr = jniCreateUnknownCArray(getMemPtr(values.length*4), iptrs, vt);
            }
    }

    /**
     * A null target array is ignored; the array length decides how many elements are read, so the
     * caller must size it to match the wrapped data.
     */
    public synchronized void getCStyleArrayValues(byte[] ret) throws ComJniException{
        if(ret != null)
          jniGetByteArrayValues(mPtr, ret);
    }

    public synchronized void getCStyleArrayValues(float[] ret) throws ComJniException{
        if(ret != null)
          jniGetFloatArrayValues(mPtr, ret);
    }

    public synchronized void getCStyleArrayValues(long[] ret) throws ComJniException{
        if(ret != null)
          jniGetLongArrayValues(mPtr, ret);
    }   

    public synchronized void getCStyleArrayValues(double[] ret) throws ComJniException{
        if(ret != null)
          jniGetDoubleArrayValues(mPtr, ret);
    }

    public synchronized void getCStyleArrayValues(int[] ret) throws ComJniException{
        if(ret != null)
          jniGetIntArrayValues(mPtr, ret);
    }

    public synchronized void getCStyleArrayValues(short[] ret) throws ComJniException{
        if(ret != null)
          jniGetShortArrayValues(mPtr, ret);
    }

    public synchronized void getCStyleArrayValues(boolean[] ret) throws ComJniException{
        if(ret != null)
          jniGetBoolArrayValues(mPtr, ret);
    }

    /**
     * Uses the detaching native read, which hands the string contents over to Java.
     */
    public synchronized void getCStyleArrayValues(String[] ret) throws ComJniException{
        if(ret != null)
          jniDetachStringArrayValues(mPtr, ret);
    }

    /**
     * The caller passes the element count; a size of 0 returns null without touching native
     * memory.
     */
    public synchronized int[] getCStyleUnknownArrayValues(int size) throws ComJniException{
        if(size == 0)
            return null;
        int[] ret = new int[size];
        jniDetachUnknownArrayValues(mPtr, ret);
        return ret;
    }

    /**
     * Creates a Variant from a Java double
     *
     * @param value     The Java double to create the Variant from
     * @throws ComJniException if any COM error happen
     */
    public Variant(double value) throws ComJniException{
        this(value, VarType.R8, false);
    }
    /**
     * Creates a Variant from a Java double
     *
     * @param value     The Java double to create the Variant from
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(double value, boolean allocate) throws ComJniException{
        this(value, VarType.R8, allocate);
    }
    /**
     * Creates a Variant from a Java double
     *
     * @param value     The Java double to create the Variant from
     * @param vt The VarType of the double
     */
    public Variant(double value, short vt, boolean allocate) throws ComJniException{
        mPtr = jniCreateDouble(allocate ? getMemPtr() : 0, value, vt);
    }

    /**
     * Gets a Variant from boolean.
     * @param value The parameter, boolean
     * @throws ComJniException if any COM error happen
     */
    public Variant(boolean value) throws ComJniException{
        // Never allocates memory, unlike the two-argument form with allocate=true.
        mPtr = jniCreateBOOL(0, value, VarType.BOOL);
    }
    /**
     * Gets a Variant from boolean and boolean can be on the heap
     * @param value The parameter, boolean
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(boolean value, boolean allocate) throws ComJniException{
        mPtr = jniCreateBOOL(allocate ? getMemPtr() : 0, value, VarType.BOOL);
    }

    /**
     * Gets a Variant from a Java String.
     *
     * @param value The Java String to create the Variant from
     * @throws ComJniException if any COM error happen
     */
    public Variant(String value) throws ComJniException{
        mPtr = jniCreateBSTR(0, value, VarType.BSTR);
    }
    public Variant(String value, short vt) throws ComJniException{
        mPtr = jniCreateBSTR(0, value, vt);
    }
    /**
     * Gets a Variant from a Java String.
     *
     * @param value The Java String to create the Variant from
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(String value, boolean allocate) throws ComJniException{
        mPtr = jniCreateBSTR(allocate ? getMemPtr() : 0, value, VarType.BSTR);
    }

    public Variant(String value, short vt, boolean allocate) throws ComJniException{
        mPtr = jniCreateBSTR(allocate ? getMemPtr() : 0, value, vt);
    }
    /**
     * Gets a Variant from SafeArray
     *
     * @param array The Java SafeArray to create the Variant from
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(SafeArray array, boolean allocate) throws ComJniException{
        mPtr = jniCreateSA(allocate ? getMemPtr() : 0, (array==null?0:array.getComPtr()));
    }
    /**
     * Gets a Variant from Variant
     *
     * @param variant The Variant to create the Variant from
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(Variant variant, boolean allocate) throws ComJniException{
        // With allocate and no source, an empty VT_VARIANT reference is built; without allocate a
        // null source throws NullPointerException at the synchronized block.
        if (variant == null && allocate) {
          mPtr = jniCreateVariant(0, 0);
        } else {
          synchronized (variant) {
            // allocate=true builds a Variant that references the source, while allocate=false
            // takes an independent copy of its contents.
            mPtr = allocate ? jniCreateVariant(getMemPtr(), variant == null ? 0 : variant.mPtr) : jniCopy(getMemPtr(), variant.mPtr);
          }
        }
    }

    /**
     * Gets a Variant from IDispatch
     *
     * @param dispatch The Java IDispatch to create the Variant from
     * @throws ComJniException if any COM error happen
     */
    public Variant(IDispatch dispatch) throws ComJniException{
        this(dispatch, false);
    }

    /**
     * Gets a Variant from IDispatch
     *
     * @param dispatch The Java IDispatch to create the Variant from
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(IDispatch dispatch, boolean allocate) throws ComJniException{
        // The interface pointer is taken through getAddRefPtr, so the Variant holds its own
        // reference to the object.
        mPtr = jniCreateDispatch(allocate ? getMemPtr() : 0, dispatch == null?0:dispatch.getAddRefPtr(), VarType.DISPATCH);
    }

    /**
     * Gets a Variant from IUnknown
     *
     * @param unknown The Java IUnknown to create the Variant from
     * @throws ComJniException if any COM error happen
     */
    public Variant(IUnknown unknown) throws ComJniException{
        this(unknown, false);
    }

    /**
     * Gets a Variant from IUnknown
     *
     * @param unknown The Java IUnknown to create the Variant from
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(IUnknown unknown, boolean allocate) throws ComJniException{
        mPtr = jniCreateUnknown(allocate ? getMemPtr() : 0, unknown == null?0:unknown.getAddRefPtr(), VarType.UNKNOWN);
    }

    /**
     * Gets a Variant from BigDecimal
     *
     * @param value The Java BigDecimal to create the Variant from
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(java.math.BigDecimal value, boolean allocate) throws ComJniException{
        mPtr = jniCreateDecimal(allocate ? getMemPtr(): 0, value);
    }

    /**
     * Gets a Variant from a Guid
     *
     * @param guid The Java Guid to create the Variant from
     * @throws ComJniException if any COM error happen
     */
    public Variant(Guid guid) throws ComJniException{
        this(guid, false);
    }
    /**
     * Gets a Variant from a Guid
     *
     * @param guid The Java Guid to create the Variant from
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public Variant(Guid guid, boolean allocate) throws ComJniException{
        // Memory is always allocated here, whatever the flag; the flag is passed on to native
        // code, which decides how the GUID is stored.
        mPtr = jniCreateGuid(getMemPtr(), guid, allocate);
    }

    public Variant(UDT udt, boolean allocate) throws ComJniException{
        // Starts from an empty VARIANT and then fills it through setUDT, which validates the
        // record info.
        mPtr = jniCreate();
        setUDT(udt, allocate);
    }

    /**
     * Gets whether the Variant is no parameter.
     *
     * @return boolean representing if variant has no parameter.
     * @throws ComJniException if any COM error happen
     */
    public boolean isNoParam() throws ComJniException{
        // VT_ERROR holding DISP_E_PARAMNOTFOUND
        return getVt()==VarType.ERROR && getInt()==HResult.DISP_E_PARAMNOTFOUND;
    }

    /**
     * Gets whether the Variant is null.
     *
     * @return boolean representing if variant is null.
     * @throws ComJniException if any COM error happen
     */
    public boolean isNull() throws ComJniException{
        return getVt()==VarType.NULL;
    }

    /**
     * Gets the type of the Variant as a VARTYPE code.
     *
     * @return the VARTYPE code of the Variant
     * @throws ComJniException if any COM error happens
     */
    public synchronized short getVt() throws ComJniException{
        return jniGetVt(mPtr);
        }

    /**
     * Returns the value of this Variant as a byte
     *
     * @return a byte
     * @throws ComJniException if any COM error happen
     */
    public synchronized byte getByte() throws ComJniException{
        return jniGetByte(mPtr);
        }

    public synchronized byte	toByte() throws ComJniException{
        return jniToByte(mPtr);
    }

    /**
     * Returns the value of this Variant as a short
     *
     * @return a short
     * @throws ComJniException if any COM error happen
     */
    public synchronized short getShort() throws ComJniException{
        return jniGetShort(mPtr);
        }

    public synchronized short toShort() throws ComJniException{
      return jniToShort(mPtr);
      }

    /**
     * Returns the value of this Variant as an int
     *
     * @return an integer
     * @throws ComJniException if any COM error happen
     */
    public synchronized int getInt() throws ComJniException{
        return jniGetInt(mPtr);
        }

    public synchronized int toInt() throws ComJniException{
      return jniToInt(mPtr);
      }

    /**
     * Returns the value of this Variant as a double.
     *
     * @return a double representing the value of this Variant
     * @throws ComJniException if any COM error happen
     */
    public synchronized double getDouble() throws ComJniException{
      return jniGetDouble(mPtr);
      }

    public synchronized java.util.Date getDate() throws ComJniException{
      return new VarDate(jniGetDouble(mPtr)).getDate();
      }

    public synchronized double toDouble() throws ComJniException{
      return jniToDouble(mPtr);
      }

    /**
     * Returns the value of this Variant as a float.
     *
     * @return a float representing the value of this Variant
     * @throws ComJniException if any COM error happen
     */
    public synchronized float getFloat() throws ComJniException{
      return jniGetFloat(mPtr);
      }

    public synchronized float toFloat() throws ComJniException{
      return jniToFloat(mPtr);
      }

    /**
     * Returns the value of this Variant as a string.
     *
     * @return a string representing the value of this Variant
     * @throws ComJniException if any COM error happen
     */
    public synchronized String getString() throws ComJniException{
        return jniGetBSTR(mPtr);
        }

    private static Class varTypeClass;
    /**
     * Never throws: if the native conversion fails it falls back to naming the type code, and if
     * that fails too it returns a fixed text, so it is usable in logging on a broken Variant.
     */
    public synchronized String toString() {
        try {
            return jniToBSTR(mPtr);
        } catch (ComJniException e) {
            try {
              if (varTypeClass == null)
                varTypeClass = classForName("com.obtenex.comjni.enums.VarType");
              return "VT="+EnumToString.toString(varTypeClass,getVt(),false,false);
            } catch (ComJniException e1) {
              return "Variant invalid";
            }
        }
    }

    /**
     * Returns the value of the Variant as a boolean.
     *
     * @return a boolean representing the value of this Variant
     * @throws ComJniException if any COM error happen
     */
    public synchronized boolean getBoolean() throws ComJniException{
        return jniGetBOOL(mPtr);
        }

    public synchronized boolean toBoolean() throws ComJniException{
        return jniToBOOL(mPtr);
        }
    /**
     * Returns the value of the Variant as a long.
     *
     * @return a long representing the value of this Variant
     * @throws ComJniException if any COM error happen
     */
    public synchronized long getLong() throws ComJniException{
        return jniGetLong(mPtr);
        }

    public synchronized long toLong() throws ComJniException{
      return jniToLong(mPtr);
      }

    /**
     * Returns the value of the Variant as IDispatch.
     *
     * @return an IDispatch representing the value of this Variant
     * @throws ComJniException if any COM error happen
     */
    public synchronized IDispatch getDispatch() throws ComJniException{
      return IDispatchJCW.getIDispatchFromPtr(jniGetDispatch(mPtr), true);
      }

    /**
     * Returns the value of the Variant as IUnknown.
     *
     * @return an IUnknown object representing the value of this Variant
     * @throws ComJniException if any COM error happen
     */
    public synchronized IUnknown getUnknown() throws ComJniException{
      return IUnknownJCW.getIUnknownFromPtr(jniGetUnknown(mPtr), true);
      }

    public synchronized int getUnknownPtr() throws ComJniException{
      return jniGetUnknown(mPtr);
    }
    public synchronized int detachUnknownPtr() throws ComJniException{
        return jniDetachUnknown(mPtr);
    }
    /**
     * Returns this same instance unless the type is exactly VT_VARIANT | VT_BYREF (0x400C =
     * 16396); otherwise the referenced VARIANT is copied into a fresh 16-byte block that the
     * returned Variant owns and frees on release.
     */
    public synchronized Variant getVariant() throws ComJniException{
        // VT_VARIANT | VT_BYREF
        if (getVt() !=  16396)
            return this;
        // Allocated before the native call so the copy has a home; every path that does not hand
        // this block to a new Variant must free it, or it leaks.
        int memPtr = jniMemAllocByRef(sizeof());
        try{
            int variantPtr = jniGetVariant(memPtr, mPtr);
            // A zero result means nothing was copied, so the block is freed here and null is
            // returned; a failure while freeing is swallowed so the null result still reaches the
            // caller.
            if (variantPtr != 0)
                return new Variant(variantPtr, memPtr);
            else {
                try {
                    jniMemFreeByRef(memPtr);
                }catch(ComJniException e){
                    //Release warnings
                }
                return null;
            }
        }catch(ComJniException e){
            // On a native failure the block is freed before rethrowing, so the caller never sees a
            // half-built Variant that holds it.
            jniMemFreeByRef(memPtr);
            throw e;
        }
    }

    /**
     * Returns the value of the Variant as SafeArray.
     *
     * @return an SafeArray representing the value of this Variant
     * @throws ComJniException if any COM error happen
     */
    public synchronized SafeArray getSafeArray() throws ComJniException{
      return SafeArray.SafeArrayFromPtr(jniGetSA(mPtr));
      }

    /**
     * Returns the value of the Variant as Guid.
     *
     * @return an Guid representing the value of this Variant
     * @throws ComJniException if any COM error happen
     */
    public synchronized Guid getGuid() throws ComJniException{
        return jniGetGuid(mPtr);
        }

    /**
     * Returns the value of the Variant as BigDecimal.
     *
     * @return an BigDecimal representing the value of this Variant
     * @throws ComJniException if any COM error happen
     */
    public synchronized BigDecimal getDecimal() throws ComJniException{
        return jniGetDecimal(mPtr);
        }
    /**
     * Returns the value of this Variant as an Object
     *
     * @return an Object
     * @throws ComJniException if any COM error happen
     */
    public Object getObject() throws ComJniException{
        // Values with the 0x4000 by-ref flag are read through the same getters as their plain
        // types, e.g. 16387 = 0x4000 | 3 (VT_I4 by reference) yields an Integer like 3 does.
        short vt = getVt();
        // by-ref variants carry the 0x4000 flag
        switch (vt) {
          case 0 :      // VT_EMPTY
              return null;
          case 2 :      // VT_I2
          case 18 :     // VT_UI2
          case 16386 :
          case 16402 :
            return new Short(getShort());
          case 3 :      // VT_I4
          case 10 :     // VT_ERROR
          case 19 :     // VT_UI4
          case 22 :     // VT_INT
          case 23 :     // VT_UINT
          case 25 :     // VT_HRESULT
          case 16387 :
          case 16394 :
          case 16403 :
          case 16406 :
          case 16407 :
          case 16409 :
            return new Integer(getInt());
          case 4 :      // VT_R4
          case 16388 :
            return new Float(getFloat());
          case 5 :      // VT_R8
          case 16389 :
            return new Double(getDouble());
          case 6 :      // VT_CY
          case 20 :     // VT_I8
          case 21 :     // VT_UI8
          case 16390 :
          case 16404 :
          case 16405 :
            return new Long(getLong());
          // Dates come back as the raw double, not a java.util.Date; callers wanting a Date must
          // use getDate, which converts the same double through VarDate.
          case 7 :      // VT_DATE
          case 16391 :
            return new Double(getDouble());
          case 8 :      // VT_BSTR
          case 16392 :
            return getString();
          case 9 :      // VT_DISPATCH
          case 16393 :
            return getDispatch();
          case 11 :     // VT_BOOL
          case 16395 :
            return new Boolean(getBoolean());
          case 13 :     // VT_UNKNOWN
          case 16397 :
            return getUnknown();
          case 16 :     // VT_I1
          case 17 :     // VT_UI1
          case 16400 :
          case 16401 :
            return new Byte(getByte());            
          // Any type with the 0x2000 array bit, plain or by-ref, is unwrapped through the
          // SafeArray; every other unlisted type, including VT_NULL (1), throws rather than
          // returning null.
          default :
            // VT_ARRAY
            if ((vt & VarType.ARRAY) != 0)
              return getSafeArray().getObject();
            // The VarType class is loaded lazily and cached in the shared static field, the same
            // cache toString uses.
            throw new ComJniException("Variant type unsupported: " +
                EnumToString.toString(varTypeClass==null?varTypeClass = classForName(
                "com.obtenex.comjni.enums.VarType"):varTypeClass, getVt()), "Variant.getObject", 0,
                                      ComJniException.eVConvertError);
        }
    }

    /**
     * Sets the value of a Variant to no parameter
     *
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setNoParam() throws ComJniException{
        // VT_ERROR holding DISP_E_PARAMNOTFOUND
        jniSetInt(mPtr, 0, HResult.DISP_E_PARAMNOTFOUND, VarType.ERROR);
    }

    /**
     * Sets the value of a Variant to null
     *
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setNull() throws ComJniException{
        jniSetNull(mPtr);
        }

    /**
     * Sets the value of a Variant to a Java byte
     *
     * @param value The Java byte to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setByte(byte value) throws ComJniException{
      jniSetByte(mPtr, 0, value, VarType.UI1);
    }
    public synchronized void setByte(byte value, boolean allocate) throws ComJniException{
      jniSetByte(mPtr, allocate? getMemPtr():0, value, VarType.UI1);
    }

    public synchronized void setByte(byte value, short vt, boolean allocate) throws ComJniException{
        jniSetByte(mPtr, allocate? getMemPtr():0, value, vt);
      }

    /**
     * Sets the value of a Variant to a Java short
     *
     * @param value The Java short to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setShort(short value) throws ComJniException{
        jniSetShort(mPtr, 0, value, VarType.I2);
    }
    public synchronized void setShort(short value, boolean allocate) throws ComJniException{
        jniSetShort(mPtr, allocate ? getMemPtr():0, value, VarType.I2);
    }
    public synchronized void setShort(short value, short vt, boolean allocate) throws ComJniException{
        jniSetShort(mPtr, allocate ? getMemPtr():0, value, vt);
    }

    /**
     * Sets the value of a Variant to a Java int
     *
     * @param value The Java int to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setInt(int value) throws ComJniException{
        jniSetInt(mPtr, 0, value, VarType.I4);
    }
    public synchronized void setInt(int value, boolean allocate) throws ComJniException{
        jniSetInt(mPtr, allocate ? getMemPtr():0, value, VarType.I4);
    }
    public synchronized void setInt(int value, short vt, boolean allocate) throws ComJniException{
        jniSetInt(mPtr, allocate ? getMemPtr():0, value, vt);
    }

    /**
     * Sets the value of a Variant to a Java double
     *
     * @param value The Java double to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setDouble(double value) throws ComJniException{
        jniSetDouble(mPtr, 0, value, VarType.R8);
        }
    public synchronized void setDouble(double value, boolean allocate) throws ComJniException{
        jniSetDouble(mPtr, allocate ? getMemPtr(): 0, value, VarType.R8);
        }
    public synchronized void setDouble(double value, boolean allocate, short vt) throws ComJniException{
        jniSetDouble(mPtr, allocate ? getMemPtr(): 0, value, vt);
        }

    /**
     * Sets the value of a Variant to a Java float
     *
     * @param value The Java float to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setFloat(float value) throws ComJniException{
        jniSetFloat(mPtr, 0, value, VarType.R4);
        }
    /**
     * Sets the value of a Variant to a Java float
     *
     * @param value The Java float to set the value of the Variant to
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setFloat(float value, boolean allocate) throws ComJniException{
        jniSetFloat(mPtr, allocate ? getMemPtr():0, value, VarType.R4);
    }

    /**
     * Sets the value of a Variant to a Java String
     *
     * @param value The Java String to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setString(String value) throws ComJniException{
        jniSetBSTR(mPtr,0,value, VarType.BSTR);
        }
    public synchronized void setString(String value, boolean allocate) throws ComJniException{
        jniSetBSTR(mPtr, allocate? getMemPtr():0, value, VarType.BSTR);
        }

    /**
     * Sets the value of a Variant to a Java boolean
     *
     * @param value The Java boolean to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setBoolean(boolean value) throws ComJniException{
      jniSetBOOL(mPtr, 0, value, VarType.BOOL);
      }
    public synchronized void setBoolean(boolean value, boolean allocate) throws ComJniException{
        jniSetBOOL(mPtr, allocate? getMemPtr():0, value, VarType.BOOL);
        }

    /**
     * Sets the value of a Variant to a Java long
     *
     * @param value The Java long to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setLong(long value) throws ComJniException{
        jniSetLong(mPtr, 0, value, VarType.I8);
    }
    public synchronized void setLong(long value, boolean allocate) throws ComJniException{
        jniSetLong(mPtr, allocate? getMemPtr(): 0, value, VarType.I8);
    }
    public synchronized void setLong(long value, short vt, boolean allocate) throws ComJniException{
        jniSetLong(mPtr, allocate? getMemPtr(): 0, value, vt);
    }

    /**
     * Sets the value of a Variant to a IDispatch
     *
     * @param dispatch The IDispatch to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setDispatch(IDispatch dispatch) throws ComJniException{
        jniSetDispatch(mPtr, 0, (dispatch==null?0:dispatch.getAddRefPtr()),VarType.DISPATCH);
        }
    public synchronized void setDispatch(IDispatch dispatch, boolean allocate) throws ComJniException{
        jniSetDispatch(mPtr, allocate? getMemPtr(): 0, (dispatch==null?0:dispatch.getAddRefPtr()),VarType.DISPATCH);
        }

    /**
     * Sets the value of a Variant to a IUnknown
     *
     * @param unknown The IUnknown to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setUnknown(IUnknown unknown) throws ComJniException{
        jniSetUnknown(mPtr, 0, (unknown==null?0:unknown.getAddRefPtr()),VarType.UNKNOWN);
        }
    public synchronized void setUnknown(IUnknown unknown, boolean allocate) throws ComJniException{
        jniSetUnknown(mPtr, allocate? getMemPtr(): 0, (unknown==null?0:unknown.getAddRefPtr()),VarType.UNKNOWN);
        }

    /**
     * Sets the value of a Variant to a Variant old-style
     *
     * @param variant The Variant to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setVariant(Variant variant) throws ComJniException{
        // Locks the source before the null check, so passing null throws NullPointerException at
        // this line.
        synchronized (variant) {
          jniSetVariant(mPtr, getMemPtr(), variant == null? 0 : variant.mPtr);
        }
    }

    /**
     * Sets the value of a Variant to a SafeArray
     *
     * @param array The SafeArray to set the value of the Variant to
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setSafeArray(SafeArray array) throws ComJniException{
        // Same as setVariant: a null array throws at the lock before the null check is reached.
        synchronized (array) {
          jniSetSA(mPtr, 0, array == null ? 0 : array.getComPtr());
        }
    }
    /**
     * Sets the value of a Variant to a SafeArray
     *
     * @param array The SafeArray to set the value of the Variant to
     * @param allocate
     * @throws ComJniException if any COM error happen
     */
    public synchronized void setSafeArray(SafeArray array, boolean allocate) throws ComJniException{
        synchronized (array) {
          jniSetSA(mPtr, allocate ? getMemPtr():0, array == null ? 0 : array.getComPtr());
        }
    }

    /**
     * Tries to make a copy of the content wrapped in the Variant
     *
     * @return the copied Variant
     * @throws ComJniException if any COM error happen
     */
    public synchronized Variant copy() throws ComJniException{
        // Always yields an independent Variant with its own memory, which is freed when that copy
        // is released.
        return new Variant(mPtr, true, false, false, false);
        }

    /**
     * Clears the memory in a Variant
     *
     * @throws ComJniException if any COM error happen
     */
    public synchronized void clear() throws ComJniException{
      jniClear(mPtr);
    }

    /**
     * Changes the type of the data in the Variant, represented with the supplied VarType.
     *
     * @return a new instance of Variant, with the same values as this Variant but with the type of the supplied ValType
     * @throws ComJniException if any COM error happen
     */
    public Variant changeType(short type) throws ComJniException{
        // Returns a new Variant; this one is unchanged. It locks on this object during the
        // conversion.
        return new Variant(this, type, false, false, false);
        }

    /**
     * The Win32 VARIANT is 16 bytes; getMemPtr() and getVariant size their blocks from this value.
     */
    public static int sizeof(){
        // size of a native VARIANT in bytes
        return 16;
    }

    /**
     * Gets the IRecordInfo
     *
     * @return an IRecordInfo instance
     * @throws ComJniException if any COM error happen
     */
    public synchronized IRecordInfo getRecordInfo() throws ComJniException{
      int recordInfo = jniGetRecordInfo(mPtr);
      // A zero record info pointer becomes null rather than a wrapper around a null pointer.
      return recordInfo==0?null:IRecordInfoJCW.getIRecordInfoFromComPtr(recordInfo, true);
    }

    /**
     * Gets the pRecord
     *
     * @return an pRecord
     * @throws ComJniException if any COM error happen
     */
    public synchronized int getRecord() throws ComJniException{
      return jniGetRecord(mPtr);
    }
    public synchronized void setRecord(IRecordInfo recordInfo, int value, boolean ourPtr) {
      synchronized (recordInfo) {
        jniSetRecord(mPtr, recordInfo.getPtr(), value, ourPtr, true);
        }
      }
    public synchronized void setUDT(UDT udt, boolean allocate) throws ComJniException {
        synchronized (udt) {
            IRecordInfo recordInfo = udt.getRecordInfo();
            // Checked before any native call, so an invalid UDT leaves this Variant unchanged.
            if (recordInfo == null)
                throw new IllegalArgumentException("getRecordInfo of the UDT may not return null");
            int buffer = 0;
            // Without allocate the record is copied through the record info, so the Variant owns
            // its own copy; with allocate the UDT buffer is referenced directly and the allocate
            // flag marks that pointer for native code. A zero buffer without allocate stays 0.
            if (!allocate && udt != null && udt.getBuffer() != 0)
                buffer = recordInfo.recordCreateCopy(udt.getBuffer());
            else if (allocate && udt != null)
                buffer = udt.getBuffer();

            int recordInfoPtr = recordInfo.getPtr();
            jniSetRecord(mPtr, recordInfoPtr, buffer, allocate, true);
        }
    }

    private static native int jniMemAllocByRef(int size) throws ComJniException;
    private static native void jniMemFreeByRef(int memPtr) throws ComJniException;
    private static native void jniRelease(int variantPtr, int memPtr) throws ComJniException;
    private static native int jniCreate() throws ComJniException;
    private static native int jniCreateNull() throws ComJniException;
    private static native int jniCopy(int memPtr, int variantPtr) throws ComJniException;
    private static native int jniChangeType(int memPtr, int variantPtr, short vt) throws ComJniException;
    private static native void jniClear(int variantPtr) throws ComJniException;
    private static native void jniSetNull(int variantPtr) throws ComJniException;
    /**
     * Gets the vartype for variant
     *
     * @param variantPtr The ptr to variant
     * @return a short representing the vartype of the variant
     * @throws ComJniException if any COM error happen
     */
    public static native short jniGetVt(int variantPtr) throws ComJniException;
    private static native int jniCreateByte(int memPtr, byte value, short vt) throws ComJniException;
    private static native int jniCreateShort(int memPtr, short value, short vt) throws ComJniException;
    private static native int jniCreateInt(int memPtr, int value, short vt) throws ComJniException;
    private static native int jniCreateLong(int memPtr, long value, short vt) throws ComJniException;
    private static native int jniCreateFloat(int memPtr, float value, short vt) throws ComJniException;
    private static native int jniCreateFloatCArray(int memPtr, float[] values) throws ComJniException;
    private static native int jniCreateDoubleCArray(int memPtr, double[] values, short vt) throws ComJniException;
    private static native int jniCreateIntCArray(int memPtr, int[] values, short vt) throws ComJniException;
    private static native int jniCreateShortCArray(int memPtr, short[] values, short vt) throws ComJniException;
    private static native int jniCreateBoolCArray(int memPtr, boolean[] values) throws ComJniException;
    private static native int jniCreateByteCArray(int memPtr, byte[] values, short vt) throws ComJniException;
    private static native int jniCreateLongCArray(int memPtr, long[] values, short vt) throws ComJniException;
    private static native int jniCreateStringCArray(int memPtr, String[] values, short vt) throws ComJniException;
    private static native int jniCreateUnknownCArray(int memPtr, int[] values, short vt) throws ComJniException;
    private static native int jniCreateDouble(int memPtr, double value, short vt) throws ComJniException;
    private static native int jniCreateBOOL(int memPtr, boolean value, short vt) throws ComJniException;
    private static native int jniCreateBSTR(int memPtr, String value, short vt) throws ComJniException;
    private static native int jniCreateDispatch(int memPtr, int dispatchPtr, short vt) throws ComJniException;
    private static native int jniCreateUnknown(int memPtr, int unknownPtr, short vt) throws ComJniException;
    private static native int jniCreateSA(int memPtr, int arrayPtr) throws ComJniException;
    private static native int jniCreateVariant(int memPtr, int variantPtr) throws ComJniException;
    private static native int jniCreateGuid(int memPtr, Guid value, boolean allocate) throws ComJniException;
    private static native int jniCreateDecimal(int memPtr, java.math.BigDecimal value) throws ComJniException;
    private static native int jniCreateByRef(int ptr);
    private static native int jniCreateByRefV(int ptr, short vt);
    private static native int jniCreateByRefEx(int memPtr, int ptr);
    public static native boolean jniGetBOOL(int variantPtr) throws ComJniException;
    public static native int jniGetInt(int variantPtr) throws ComJniException;
    public static native byte jniGetByte(int variantPtr) throws ComJniException;
    public static native short jniGetShort(int variantPtr) throws ComJniException;
    public static native long jniGetLong(int variantPtr) throws ComJniException;
    public static native float jniGetFloat(int variantPtr) throws ComJniException;
    private static native void jniGetByteArrayValues(int variantPtr, byte[] ret) throws ComJniException;
    private static native void jniGetFloatArrayValues(int variantPtr, float[] ret) throws ComJniException;
    private static native void jniGetShortArrayValues(int variantPtr, short[] ret) throws ComJniException;
    private static native void jniGetBoolArrayValues(int variantPtr, boolean[] ret) throws ComJniException;
    private static native void jniGetIntArrayValues(int variantPtr, int[] ret) throws ComJniException;
    private static native void jniGetDoubleArrayValues(int variantPtr, double[] ret) throws ComJniException;
    private static native void jniGetLongArrayValues(int variantPtr, long[] ret) throws ComJniException;
    private static native void jniDetachStringArrayValues(int variantPtr, String[] ret) throws ComJniException;
    private static native void jniDetachUnknownArrayValues(int variantPtr, int[] ret) throws ComJniException;
    public static native double jniGetDouble(int variantPtr) throws ComJniException;
    public static native String jniGetBSTR(int variantPtr) throws ComJniException;
    public static native int jniGetDispatch(int variantPtr) throws ComJniException;
    public static native int jniGetUnknown(int variantPtr) throws ComJniException;
    public static native int jniDetachUnknown(int variantPtr) throws ComJniException;
    public static native int jniGetRefVariant(int variantPtr) throws ComJniException;
    private static native int jniGetVariant(int memPtr, int variantPtr) throws ComJniException;
    public static native int jniGetSA(int variantPtr) throws ComJniException;
    public static native int jniGetByRef(int variantPtr) throws ComJniException;
    private static native Guid jniGetGuid(int variantPtr) throws ComJniException;
    private static native java.math.BigDecimal jniGetDecimal(int variantPtr) throws ComJniException;
    private static native int jniGetByRefContent(int variantPtr) throws ComJniException;
    private static native boolean jniToBOOL(int variantPtr) throws ComJniException;
    private static native int jniToInt(int variantPtr) throws ComJniException;
    private static native byte jniToByte(int variantPtr) throws ComJniException;
    private static native short jniToShort(int variantPtr) throws ComJniException;
    private static native float jniToFloat(int variantPtr) throws ComJniException;
    private static native double jniToDouble(int variantPtr) throws ComJniException;
    private static native String jniToBSTR(int variantPtr) throws ComJniException;
    private static native long jniToLong(int variantPtr) throws ComJniException;
    public static native void jniSetByte(int variantPtr, int memPtr, byte value, short vt) throws ComJniException;
    public static native void jniSetShort(int variantPtr, int memPtr, short value, short vt) throws ComJniException;
    public static native void jniSetLong(int variantPtr, int memPtr, long value, short vt) throws ComJniException;
    public static native void jniSetInt(int variantPtr, int memPtr, int value, short vt) throws ComJniException;
    public static native void jniSetFloat(int variantPtr, int memPtr, float value, short vt) throws ComJniException;
    public static native void jniSetDouble(int variantPtr, int memPtr, double value, short vt) throws ComJniException;
    public static native void jniSetBSTR(int variantPtr, int memPtr, String value, short vt) throws ComJniException;
    public static native void jniSetBOOL(int variantPtr, int memPtr, boolean value, short vt) throws ComJniException;
    public static native void jniSetDispatch(int variantPtr, int memPtr, int dispatchPtr, short vt) throws ComJniException;
    public static native void jniSetUnknown(int variantPtr, int memPtr, int unknownPtr, short vt) throws ComJniException;
    public static native void jniSetVariant(int variantPtr, int memPtr, int valuePtr) throws ComJniException;
    public static native void jniSetSA(int variantPtr, int memPtr, int arrayPtr) throws ComJniException;
    public static native void jniSetRefByte(int variantPtr, byte value) throws ComJniException;
    public static native void jniSetRefShort(int variantPtr, short value) throws ComJniException;
    public static native void jniSetRefLong(int variantPtr, long value) throws ComJniException;
    public static native void jniSetRefInt(int variantPtr, int value) throws ComJniException;
    public static native void jniSetRefFloat(int variantPtr, float value) throws ComJniException;
    public static native void jniSetRefDouble(int variantPtr, double value) throws ComJniException;
    public static native void jniSetRefBSTR(int variantPtr, String value) throws ComJniException;
    public static native void jniSetRefBOOL(int variantPtr, boolean value) throws ComJniException;
    public static native void jniSetRefDispatch(int variantPtr, int dispatchPtr) throws ComJniException;
    public static native void jniSetRefUnknown(int variantPtr, int unknownPtr) throws ComJniException;
    public static native void jniSetRefVariant(int variantPtr, int valuePtr) throws ComJniException;
    public static native void jniSetRefSA(int variantPtr, int arrayPtr) throws ComJniException;
    public static native int jniVariantCreateCopy(int variantPtr) throws ComJniException;
    public static native void jniVariantCopy(int variantPtr, int otherPtr) throws ComJniException;
    public static native int jniGetRecordInfo(int variantPtr) throws ComJniException;
    public static native int jniGetRecord(int variantPtr) throws ComJniException;

    public static native void jniSetRecord(int variantPtr, int recordInfo, int value, boolean ourPtr, boolean dummy);

    /**
     * Loads the native library before any native method of this class can be called.
     */
    static
    {
      Dll.start();
    }

    static Class classForName(String name)
    {
      try
      {
        return Class.forName(name);
      }
      catch (ClassNotFoundException e)
      {
        // A missing enum class is turned into an Error, so toString and getObject fail loudly
        // rather than returning a half-built text.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
