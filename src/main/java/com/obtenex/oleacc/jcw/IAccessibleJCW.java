package com.obtenex.oleacc.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.jcw.IDispatchJCW;
import com.obtenex.oleacc.IAccessible;

/**
 * JCW implementation of IAccessible COM Interface.
 */
public class IAccessibleJCW extends IDispatchJCW implements IAccessible
{
  /**
   * Get a IAccessible that wraps a COM interface pointer, possibly
   * adding a reference to the instance.
   * @param pIAccessible COM interface pointer of IAccessible COM object
   * @param addRef true to add a reference, false for adopt reference
   * @return IAccessible wrapper instance or null
   */
  public static IAccessible getIAccessibleFromComPtr(int pIAccessible, boolean addRef) throws ComJniException
  {
    // A zero pointer yields null; no wrapper is made and no reference is touched.
    if(pIAccessible == 0)
      return null;
    return new IAccessibleJCW(pIAccessible, addRef);
  }

  protected IAccessibleJCW(int pIAccessible, boolean addRef)
  {
    // IDispatchJCW takes or adopts the reference as addRef says.
    super(pIAccessible, addRef);
  }
}
