/*
 * Wraps an impl-level IAxCreator, converted through IAxCreatorJCW, to get and set the creation
 * timeout in milliseconds; release drops the pointer only once and finalize calls it, so the
 * timeout methods need release not to have run yet.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.impl.jcw.IAxCreatorJCW;
import com.obtenex.comjni.ComJniException;

class AxCreator implements IAxCreator {
    // create wrap from unmarshalled pointer to pointer
    AxCreator(com.obtenex.axjni.impl.IAxCreator creatorPtr) throws ComJniException {
        mPtr = IAxCreatorJCW.getIAxCreatorFromUnknown(creatorPtr);
    }
    public int getTimeOut() throws ComJniException {
        return mPtr.getTimeOut();
    }

    public void setTimeOut(int milliseconds) throws ComJniException {
        mPtr.setTimeOut(milliseconds);
    }

    public void release() {
        if (mPtr != null) {
            mPtr.release();
            mPtr = null;
        }
    }

    public void finalize() {
        release();
    }

    com.obtenex.axjni.impl.IAxCreator mPtr = null;

}
