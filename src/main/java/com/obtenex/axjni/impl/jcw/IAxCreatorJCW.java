package com.obtenex.axjni.impl.jcw;

import com.obtenex.axjni.impl.IAxCreator;
import com.obtenex.axjni.impl.IAxCtlServer;
import com.obtenex.axjni.impl.IOleDoc;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.IDispatchJCW;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.util.Guid;

/**
 * JCW implementation of IAxCreator COM Interface.
 * 
 */
public class IAxCreatorJCW extends IDispatchJCW implements IAxCreator, IDispatch
{

  /**
   * Get a IAxCreator that wraps a COM interface pointer, possibly
   * adding a reference to the instance.
   * @param pIAxCreator COM interface pointer of IAxCreator COM object
   * @param addRef true to add a reference, false for adopt reference
   * @return IAxCreator wrapper instance or null
   */
  public static IAxCreator getIAxCreatorFromComPtr(int pIAxCreator, boolean addRef) throws ComJniException
  {
    // A zero pointer gives null rather than a wrapper.
    if(pIAxCreator == 0)
      return null;
    return new IAxCreatorJCW(pIAxCreator, addRef);
  }

  /**
   * Get a IAxCreator that wraps a COM interface pointer, adding a reference
   * to the instance.
   * @param pIAxCreator COM interface pointer of IAxCreator COM object
   * @return IAxCreator wrapper instance, or null
   */
  public static IAxCreator getIAxCreatorFromComPtr(int pIAxCreator) throws ComJniException
  {
    if(pIAxCreator == 0)
      return null;
    return new IAxCreatorJCW(pIAxCreator);
  }
  
  /**
   * Get a IAxCreator that wraps a COM interface pointer in an IUnknown instance,
   * getting and adding a reference to the appropriate interface
   * @param pUnknown IUnknown holding pointer to interface
   * @return IAxCreator wrapper instance, or null
   */
  public static IAxCreator getIAxCreatorFromUnknown(IUnknown pUnknown) throws ComJniException
  {
    if(pUnknown == null)
      return null;
    return new IAxCreatorJCW(pUnknown);
  }
  
  /**
   * Create a IAxCreator that wraps a COM interface pointer
   * @param pIAxCreator COM interface pointer of IAxCreator COM object
   * @param addRef true to add a reference, false for adopt reference
   * @return IAxCreator wrapper instance, or null
   */
  public static IAxCreator convertComPtrToIAxCreator(int pIAxCreator, boolean addRef) throws ComJniException
  {
    if(pIAxCreator == 0)
      return null;
    // The true argument only selects the three-argument constructor, which never reads it. The IID
    // is always IAxCreator.IID.
    return new IAxCreatorJCW(pIAxCreator, true, addRef);
  }

  /**
   * Create a new IAxCreatorJCW managing the COM object
   * referred to by the parameter pIAxCreator.
   * 
   * @param pIAxCreator IAxCreator to be managed
   * @param addRef if true, a reference is added to the pIAxCreator.
   */
  protected IAxCreatorJCW(int pIAxCreator, boolean addRef) throws ComJniException
  {
    // No IID is passed, unlike the IID-based constructors below.
    super(pIAxCreator, addRef);
  }

  /**
   * Create a new IAxCreatorJCW managing the COM object
   * referred to by the parameter pIAxCreator, using the IAxCreator IID.
   * 
   * @param pIAxCreator IAxCreator to be managed
   */
  protected IAxCreatorJCW(int pIAxCreator) throws ComJniException
  {
    super(pIAxCreator, IAxCreator.IID);
  }

  /**
   * Create a new IAxCreatorJCW managing the COM object
   * referred to by the parameter pIAxCreator using the given IID.
   * 
   */
  protected IAxCreatorJCW(int pIAxCreator, Guid iid) throws ComJniException
  {
    super(pIAxCreator, iid);
  }

  /**
   * Create a new IAxCreatorJCW managing the COM object referred to by
   * the parameter pUnknown, using the IAxCreator IID.
   * 
   * @param pUnknown IUnknown to be managed
   */
  protected IAxCreatorJCW(IUnknown pUnknown) throws ComJniException
  {
    super(pUnknown, IAxCreator.IID);
  }

  /**
   * Create a new IAxCreatorJCW managing the COM object referred to by
   * the parameter pUnknown, using the given IID.
   * 
   */
  protected IAxCreatorJCW(IUnknown pUnknown, Guid iid) throws ComJniException
  {
    super(pUnknown, iid);
  }

  /**
   * Create a new IAxCreatorJCW managing the COM object
   * referred to by the parameter pIAxCreator using the IAxCreator IID.
   * 
   * @param pIAxCreator IAxCreator to be managed
   * @param addRef if true, a reference is added to the pIAxCreator.
   */
  protected IAxCreatorJCW(int pIAxCreator, boolean bComInterface, boolean addRef) throws ComJniException
  {
    super(pIAxCreator, IAxCreator.IID, addRef);
  }

  /**
   * Create a new IAxCreatorJCW managing the COM object
   * referred to by the parameter pIAxCreator using the specified iid.
   * 
   */
  protected IAxCreatorJCW(int pIAxCreator, Guid iid, boolean addRef) throws ComJniException
  {
    super(pIAxCreator, iid, addRef);
  }

  /**
   * Create a new control hosting server
   *
   * @return IAxCtlServer
   *
   * @throws ComJniException
   */
  public /* IAxCtlServer */IAxCtlServer createAxCtl() throws ComJniException
  {
    IAxCtlServer axCtlServerRet = null;
    Variant[] vars = new Variant[] 
    {
      new Variant(axCtlServerRet, true)
    };
    // The vtable offsets in this class go up by 4 per method, from 28 to 56. The method order must
    // match the native interface.
    vtblCall(28, vars, IAxCreator.IID);
    // The pointer is detached before the variants are released, so the release does not drop the
    // reference now owned by the wrapper. false means no extra reference is added.
    axCtlServerRet = IAxCtlServerJCW.getIAxCtlServerFromComPtr(vars[0].detachUnknownPtr(), false);
    for(int i = 0; i < vars.length; ++i)
      vars[i].release();
    return axCtlServerRet;
  }

  /**
   * Create a new Doc Object hosting
   *
   * @param parent parent window
   * @param x left position
   * @param y top position
   * @param width width
   * @param height height
   *
   * @return IOleDoc
   *
   * @throws ComJniException
   */
  public /* IOleDoc */IOleDoc createDoc(/* int */int parent, /* int */int x, /* int */int y, /* int */int width, /* int */int height) throws ComJniException
  {
    IOleDoc oleDocRet = null;
    // The five inputs are sent by value as VT_INT. The last variant is the by-reference slot for
    // the result.
    Variant[] vars = new Variant[] 
    {
      new Variant(parent, VarType.INT, false),
      new Variant(x, VarType.INT, false),
      new Variant(y, VarType.INT, false),
      new Variant(width, VarType.INT, false),
      new Variant(height, VarType.INT, false),
      new Variant(oleDocRet, true)
    };
    vtblCall(32, vars, IAxCreator.IID);
    // The result is the sixth variant, index 5, after the five inputs.
    oleDocRet = IOleDocJCW.getIOleDocFromComPtr(vars[5].detachUnknownPtr(), false);
    for(int i = 0; i < vars.length; ++i)
      vars[i].release();
    return oleDocRet;
  }

  /**
   * Get the creator's time out
   *
   * @return value of property
   *
   * @throws ComJniException
   * @see #setTimeOut
   */
  public int getTimeOut() throws ComJniException
  {
    int timeOutRet = 0;
    Variant[] vars = new Variant[] 
    {
      new Variant(timeOutRet, VarType.I4, true)
    };
    vtblCall(36, vars, IAxCreator.IID);
    timeOutRet = vars[0].getInt();
    for(int i = 0; i < vars.length; ++i)
      vars[i].release();
    return timeOutRet;
  }

  /**
   * Set the creator's time out
   *
   * @param timeOut New value for property
   *
   * @throws ComJniException
   * @see #getTimeOut
   */
  public void setTimeOut(int timeOut) throws ComJniException
  {
    // Inputs are released after the call just like outputs. Every method here frees all of its
    // variants before returning.
    Variant[] vars = new Variant[] {new Variant(timeOut, VarType.I4, false)};
    vtblCall(40, vars, IAxCreator.IID);
    for(int i = 0; i < vars.length; ++i)
      vars[i].release();
  }

  /**
   * Create a new host object
   *
   * @param hostCLSID identifier of the host object
   * @param hostResult in/out result value
   *
   * @return a new host object
   *
   * @throws ComJniException
   */
  public IUnknown hostNew(/* LPOLESTR */String hostCLSID, 
                          /* [in,out]ULONG */int[] hostResult) throws ComJniException
  {
    IUnknown unknownRet = null;
    Variant[] vars = new Variant[] 
    {
      new Variant(hostCLSID, VarType.BSTR, false),
      hostResult == null || hostResult.length != 1
        ? Variant.wrapCStyleArray(hostResult, VarType.UI4)
        : new Variant(hostResult[0], VarType.UI4, true),
      new Variant(unknownRet, true)
    };
    vtblCall(44, vars, IAxCreator.IID);
    // Copy-back must follow the same branch as the wrapping above, or the variant is read with the
    // wrong shape.
    if(hostResult == null || hostResult.length != 1)
      vars[1].getCStyleArrayValues(hostResult);
    else
      hostResult[0] = vars[1].getInt();
    unknownRet = IUnknownJCW.getIUnknownFromComPtr(vars[2].detachUnknownPtr(), false);
    for(int i = 0; i < vars.length; ++i)
      vars[i].release();
    return unknownRet;
  }

  /**
   * Create a new host object
   *
   * @param hostCLSID CLSID for a host object
   * @param hostResult in/out result value
   *
   * @return a new host object
   *
   * @throws ComJniException
   */
  public IUnknown hostNewCLSID(/* [in,out]CLSID */Guid[] hostCLSID, 
                               /* [in,out]ULONG */int[] hostResult) throws ComJniException
  {
    IUnknown unknownRet = null;
    Variant[] vars = new Variant[] 
    {
      new Variant(hostCLSID[0], true),
      hostResult == null || hostResult.length != 1
        ? Variant.wrapCStyleArray(hostResult, VarType.UI4)
        : new Variant(hostResult[0], VarType.UI4, true),
      new Variant(unknownRet, true)
    };
    vtblCall(48, vars, IAxCreator.IID);
    hostCLSID[0] = vars[0].getGuid();
    if(hostResult == null || hostResult.length != 1)
      vars[1].getCStyleArrayValues(hostResult);
    else
      hostResult[0] = vars[1].getInt();
    unknownRet = IUnknownJCW.getIUnknownFromComPtr(vars[2].detachUnknownPtr(), false);
    for(int i = 0; i < vars.length; ++i)
      vars[i].release();
    return unknownRet;
  }

  /**
   * Finish hosting
   *
   * @param hostResult the result to return to the host
   *
   * @throws ComJniException
   */
  public void finishHost(/* ULONG */int hostResult) throws ComJniException
  {
    Variant[] vars = new Variant[] {new Variant(hostResult, VarType.UI4, false)};
    // Passed by value as VT_UI4.
    vtblCall(52, vars, IAxCreator.IID);
    for(int i = 0; i < vars.length; ++i)
      vars[i].release();
  }

  /**
   * Start the native thread
   *
   * @throws ComJniException
   */
  public void startNativeThread() throws ComJniException
  {
    // No arguments, so the release loop does nothing.
    Variant[] vars = new Variant[0];
    vtblCall(56, vars, IAxCreator.IID);
    for(int i = 0; i < vars.length; ++i)
      vars[i].release();
  }
}
