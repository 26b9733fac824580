package com.obtenex.comjni;

import com.obtenex.util.Guid;

public interface IUnknown {
    public static final Guid IID = new Guid(0,(short)0,(short)0,new char[]{});

    /**
     * release should be called to release our reference to the underlying COM object.
     */
    public int release() ;

    /**
     * The vtblCall method provides an open ended mechanism for calling methods in the
     * vtbl of the underlying COM object wrapped by this instance.
     * @param	methodIdx	this is position of the method in the vtbl, starting at 0.
     * @param	parms		The parameters to pass to the method.
     * @param castGuid	The guid of the interface to call the method on.
     */
    public void vtblCall(int methodIdx, Variant[] parms, Guid castGuid)
            throws ComJniException ;

    public void vtblCall(int methodIdx, Variant[] parms) throws ComJniException ;

    public int QueryInterface(Guid guid) throws ComJniException;

    public int detachPtr();

    public int getAddRefPtr();

    public int getPtr();

    public boolean isValid();
}
