package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * Base class for COM dispatch event handlers.
 * Override the invoke method and call advise for the objects whose events should be received.
 */
public abstract class JDispEventHandler
{
    /**
     * Called for each event fired by an advised source.
     */
     public abstract int invoke(int dispidMember,
                                int wFlags,
                                int rgvarg,
                                  int cArgs,
                                  int[] rgdispidNamedArgs,
                                  int pVarResult,
                                int[] puArgErr);

    
    /**
     * Uses jni call to do the advise.
     * @param src IUnknown
     * @throws com.obtenex.comjni.ComJniException
     */
    public void advise(IUnknown src, Guid clsid)
    throws ComJniException
    {
        cHandler = jniAdvise(src.getPtr(), clsid);
    }

    /**
     * Uses jni call to do the unadvise.
     * @param src IUnknown
     * @throws com.obtenex.comjni.ComJniException
     */
    public void unAdvise(IUnknown src)
            throws ComJniException {
        jniUnAdvise(cHandler, src.getPtr());
        cHandler = 0;
    }

    private static native void jniUnAdvise(
            int cHandler, int pUnkSrc)
            throws ComJniException;

    private native int jniAdvise(
            int pUnkSrc, Guid clsid)
            throws ComJniException;

    protected int cHandler = 0;
}
