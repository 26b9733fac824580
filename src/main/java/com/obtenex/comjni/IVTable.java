package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * Low level access to the vtbl of a wrapped COM object.
 */
public interface IVTable
{
    /**
     * The vtblCall method provides an open ended mechanism for calling methods in the
     * vtbl of the underlying COM object wrapped by this instance.
     * @param	methodIdx	this is position of the method in the vtbl, starting at 0.
     * @param	parms		The parameters to pass to the method.
     * @param castGuid	The guid of the interface to call the method on.
     */
    public void vtblCall(int methodIdx, Variant[] parms, Guid castGuid)
               throws ComJniException ;
    public void vtblCall(int methodIdx, Variant[] parms)
               throws ComJniException ;
    
    public int detachPtr() ;
    public int getPtr() ;
    
    /**
     * Is this object still usable.
     * @return	true if this object can be used.
     */
    public abstract boolean isValid() ;
}
