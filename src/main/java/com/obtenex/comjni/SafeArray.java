package com.obtenex.comjni;

/**
 * A SAFEARRAY in native memory. The wrapper does not own the array: whoever handed out the
 * pointer (such as the VARIANT it came from) frees it.
 */
public class SafeArray
{
    static {
        // Loads the native library before any jniGetObject call can run.
        Dll.start();
    }

    /**
     * The bounds of one dimension.
     */
    public static class Bound
    {
        public final int lLbound;
        public final int cElements;

        public Bound(int lLbound, int cElements)
        {
            this.lLbound = lLbound;
            this.cElements = cElements;
        }
    }

    private final int mPtr;

    protected SafeArray(int psa)
    {
        mPtr = psa;
    }

    public static SafeArray SafeArrayFromPtr(int psa)
    {
        // A zero pointer gives null, so this factory never wraps 0.
        return psa == 0 ? null : new SafeArray(psa);
    }

    public int getComPtr()
    {
        return mPtr;
    }

    /**
     * Returns the elements as a Java array of the element type.
     */
    public Object getObject() throws ComJniException
    {
        return jniGetObject(mPtr);
    }

    private static native Object jniGetObject(int psa) throws ComJniException;
}
