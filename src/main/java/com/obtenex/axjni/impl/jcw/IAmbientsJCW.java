package com.obtenex.axjni.impl.jcw;

import com.obtenex.axjni.IAmbients;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Font;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.DispId;
import com.obtenex.comjni.enums.InvokeKind;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.FontJCW;
import com.obtenex.comjni.jcw.IDispatchJCW;

/**
 * JCW implementation of IAmbients COM Interface.
 * <p>
 * Properties are accessed through IDispatch::Invoke with lcid 1024,
 * DISPATCH_PROPERTYGET (2) or DISPATCH_PROPERTYPUT (4), and the named
 * argument DISPID_PROPERTYPUT (-3) for put operations.
 */
public class IAmbientsJCW extends IDispatchJCW implements IAmbients, IDispatch
{

  /**
   * Get a IAmbients that wraps a COM interface pointer, possibly
   * adding a reference to the instance.
   * @param pIAmbients COM interface pointer of IAmbients COM object
   * @param addRef true to add a reference, false for adopt reference
   * @return IAmbients wrapper instance or null
   */
  public static IAmbients getIAmbientsFromComPtr(int pIAmbients, boolean addRef) throws ComJniException
  {
    // A zero pointer gives null rather than a wrapper.
    if(pIAmbients == 0)
      return null;
    return new IAmbientsJCW(pIAmbients, addRef);
  }

  /**
   * Get a IAmbients that wraps a COM interface pointer, adding a reference
   * to the instance.
   * @param pIAmbients COM interface pointer of IAmbients COM object
   * @return IAmbients wrapper instance, or null
   */
  public static IAmbients getIAmbientsFromComPtr(int pIAmbients) throws ComJniException
  {
    if(pIAmbients == 0)
      return null;
    return new IAmbientsJCW(pIAmbients);
  }
  
  /**
   * Get a IAmbients that wraps a COM interface pointer in an IUnknown instance,
   * getting and adding a reference to the appropriate interface
   * @param pUnknown IUnknown holding pointer to interface
   * @return IAmbients wrapper instance, or null
   */
  public static IAmbients getIAmbientsFromUnknown(IUnknown pUnknown) throws ComJniException
  {
    if(pUnknown == null)
      return null;
    return new IAmbientsJCW(pUnknown);
  }
  
  /**
   * Create a new IAmbientsJCW managing the COM object
   * referred to by the parameter pIAmbients.
   * 
   * @param pIAmbients IAmbients to be managed
   * @param addRef if true, a reference is added to the pIAmbients.
   */
  protected IAmbientsJCW(int pIAmbients, boolean addRef) throws ComJniException
  {
    // No IID is given here, unlike the other two constructors.
    super(pIAmbients, addRef);
  }

  /**
   * Create a new IAmbientsJCW managing the COM object
   * referred to by the parameter pIAmbients, using the IDispatch IID.
   * 
   * @param pIAmbients IAmbients to be managed
   */
  protected IAmbientsJCW(int pIAmbients) throws ComJniException
  {
    // Uses IDispatch.IID, since every member is reached through IDispatch::Invoke.
    super(pIAmbients, IDispatch.IID);
  }

  /**
   * Create a new IAmbientsJCW managing the COM object referred to by
   * the parameter pUnknown, using the IDispatch IID.
   * 
   * @param pUnknown IUnknown to be managed
   */
  protected IAmbientsJCW(IUnknown pUnknown) throws ComJniException
  {
    super(pUnknown, IDispatch.IID);
  }

  /**
   * Set the AllowWindowlessActivation ambient property.
   *
   * @param allowWindowlessActivation New value for property
   *
   * @throws ComJniException
   * @see #getAllowWindowlessActivation
   */
  public void setAllowWindowlessActivation( /* bool */boolean allowWindowlessActivation) throws ComJniException
  {
    // Get and set share a DISPID and differ only in the flags, 4 versus 2. The value is the single
    // named argument -3.
    invoke(1610743808, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(allowWindowlessActivation, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the AllowWindowlessActivation ambient property.
   *
   * @return value of property
   * @throws ComJniException
   * @see #setAllowWindowlessActivation
   */
  public /* bool */boolean getAllowWindowlessActivation() throws ComJniException
  {
    // A property get passes no arguments and a null named-argument array.
    Variant vRet = invoke(1610743808, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getBoolean();
  }

  /**
   * Set the BackColor ambient property.
   *
   * @param backColor New value for property
   *
   * @throws ComJniException
   * @see #getBackColor
   */
  public void setBackColor( /* OLE_COLOR */int backColor) throws ComJniException
  {
    invoke(-701, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(backColor, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the BackColor ambient property.
   *
   * @return value of property
   * @throws ComJniException
   * @see #setBackColor
   */
  public /* OLE_COLOR */int getBackColor() throws ComJniException
  {
    Variant vRet = invoke(-701, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getInt();
  }

  /**
   * Set the ForeColor ambient property.
   *
   * @param foreColor New value for property
   * @throws ComJniException
   * @see #getForeColor
   */
  public void setForeColor( /* OLE_COLOR */int foreColor) throws ComJniException
  {
    invoke(-704, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(foreColor, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the ForeColor ambient property.
   *
   * @return value of property
   * @throws ComJniException
   * @see #setForeColor
   */
  public /* OLE_COLOR */int getForeColor() throws ComJniException
  {
    Variant vRet = invoke(-704, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getInt();
  }

  /**
   * Set the LocaleID ambient property, passed as an unsigned long.
   *
   * @param localeID New value for property
   * @throws ComJniException
   * @see #getLocaleID
   */
  public void setLocaleID( /* ULONG */int localeID) throws ComJniException
  {
    // The value is sent as VT_UI4. The getter reads it back signed, so 0x80000000 returns
    // -2147483648.
    invoke(-705, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(localeID, VarType.UI4, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the LocaleID ambient property.
   *
   * @return value of property
   * @throws ComJniException
   * @see #setLocaleID
   */
  public /* ULONG */int getLocaleID() throws ComJniException
  {
    // Signed read, so values of 0x80000000 and above come back negative.
    Variant vRet = invoke(-705, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getInt();
  }

  /**
   * Set the UserMode ambient property.
   *
   * @param userMode New value for property
   * @throws ComJniException
   * @see #getUserMode
   */
  public void setUserMode( /* bool */boolean userMode) throws ComJniException
  {
    invoke(-709, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(userMode, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the UserMode ambient property.
   *
   * @return value of property
   * @throws ComJniException
   * @see #setUserMode
   */
  public /* bool */boolean getUserMode() throws ComJniException
  {
    Variant vRet = invoke(-709, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getBoolean();
  }

  /**
   * Set the DisplayAsDefault ambient property.
   *
   * @param displayAsDefault New value for property
   * @throws ComJniException
   * @see #getDisplayAsDefault
   */
  public void setDisplayAsDefault( /* bool */boolean displayAsDefault) throws ComJniException
  {
    invoke(-713, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(displayAsDefault, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the DisplayAsDefault ambient property.
   *
   * @return value of property
   * @throws ComJniException
   * @see #setDisplayAsDefault
   */
  public /* bool */boolean getDisplayAsDefault() throws ComJniException
  {
    Variant vRet = invoke(-713, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getBoolean();
  }

  /**
   * Set the Font ambient property.
   *
   * @param font New value for property
   * @throws ComJniException
   * @see #getFont
   */
  public void setFont( /* IFont */Font font) throws ComJniException
  {
    invoke(-703, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(font, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the Font ambient property.
   *
   * @return value of property
   * @throws ComJniException
   * @see #setFont
   */
  public /* IFont */Font getFont() throws ComJniException
  {
    Variant vRet = invoke(-703, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    // Only the interface pointer is taken from the result and wrapped as a Font.
    return FontJCW.getFontFromComPtr(vRet.getUnknownPtr());
  }

  /**
   * Set the MessageReflect ambient property.
   *
   * @param messageReflect New value for property
   * @throws ComJniException
   * @see #getMessageReflect
   */
  public void setMessageReflect( /* bool */boolean messageReflect) throws ComJniException
  {
    invoke(-706, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(messageReflect, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the MessageReflect ambient property.
   *
   * @return value of property
   * @throws ComJniException
   * @see #setMessageReflect
   */
  public /* bool */boolean getMessageReflect() throws ComJniException
  {
    Variant vRet = invoke(-706, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getBoolean();
  }

  /**
   * Get the ShowGrabHandles ambient property through a by-reference argument.
   *
   * @param showGrabHandles return value for property
   * @throws ComJniException
   */
  public void getShowGrabHandles(boolean[] showGrabHandles) throws ComJniException
  {
    // The array must be non-null with at least one element. Its current value is sent by reference
    // and replaced with what the call leaves in the variant.
    Variant[] variants = new Variant[] 
    {
      new Variant(showGrabHandles[0], true)
    };
    invoke(-711, 1024, InvokeKind.PROPERTYGET, variants, null);
    showGrabHandles[0] = variants[0].getBoolean();
  }

  /**
   * Get the ShowHatching ambient property through a by-reference argument.
   *
   * @param showHatching return value for property
   * @throws ComJniException
   */
  public void getShowHatching(boolean[] showHatching) throws ComJniException
  {
    // Same contract as getShowGrabHandles. The array needs at least one element.
    Variant[] variants = new Variant[] 
    {
      new Variant(showHatching[0], true)
    };
    invoke(-712, 1024, InvokeKind.PROPERTYGET, variants, null);
    showHatching[0] = variants[0].getBoolean();
  }

  /**
   * Set the DocHostFlags property, passed as an unsigned long.
   *
   * @param docHostFlags New value for property
   * @see #getDocHostFlags
   * @throws ComJniException
   */
  public void setDocHostFlags( /* long */int docHostFlags) throws ComJniException
  {
    // Sent as VT_UI4. Values of 0x80000000 and above come back negative from the getter.
    invoke(1610743826, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(docHostFlags, VarType.UI4, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the DocHostFlags property.
   *
   * @return value of property
   * @see #setDocHostFlags
   * @throws ComJniException
   */
  public /* long */int getDocHostFlags() throws ComJniException
  {
    Variant vRet = invoke(1610743826, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getInt();
  }

  /**
   * Set the DocHostDoubleClickFlags property, passed as an unsigned long.
   *
   * @param docHostDoubleClickFlags New value for property
   * @see #getDocHostDoubleClickFlags
   * @throws ComJniException
   */
  public void setDocHostDoubleClickFlags( /* long */int docHostDoubleClickFlags) throws ComJniException
  {
    // Sent as VT_UI4 like DocHostFlags, with the same signed read-back.
    invoke(1610743828, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(docHostDoubleClickFlags, VarType.UI4, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the DocHostDoubleClickFlags property.
   *
   * @return value of property
   * @see #setDocHostDoubleClickFlags
   * @throws ComJniException
   */
  public /* long */int getDocHostDoubleClickFlags() throws ComJniException
  {
    Variant vRet = invoke(1610743828, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getInt();
  }

  /**
   * Set the AllowContextMenu property.
   *
   * @param allowContextMenu New value for property
   * @see #getAllowContextMenu
   * @throws ComJniException
   */
  public void setAllowContextMenu( /* bool */boolean allowContextMenu) throws ComJniException
  {
    invoke(1610743830, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(allowContextMenu, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the AllowContextMenu property.
   *
   * @return value of property
   * @see #setAllowContextMenu
   * @throws ComJniException
   */
  public /* bool */boolean getAllowContextMenu() throws ComJniException
  {
    Variant vRet = invoke(1610743830, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getBoolean();
  }

  /**
   * Set the AllowShowUI property.
   *
   * @param allowShowUI New value for property
   * @see #getAllowShowUI
   * @throws ComJniException
   */
  public void setAllowShowUI( /* bool */boolean allowShowUI) throws ComJniException
  {
    invoke(1610743832, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(allowShowUI, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the AllowShowUI property.
   *
   * @return value of property
   * @see #setAllowShowUI
   * @throws ComJniException
   */
  public /* bool */boolean getAllowShowUI() throws ComJniException
  {
    Variant vRet = invoke(1610743832, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getBoolean();
  }

  /**
   * Set the OptionKeyPath property.
   *
   * @param optionKeyPath New value for property
   * @see #getOptionKeyPath
   * @throws ComJniException
   */
  public void setOptionKeyPath( /* BSTR */String optionKeyPath) throws ComJniException
  {
    // The string is passed by value under the same put convention as the other setters.
    invoke(1610743834, 1024, InvokeKind.PROPERTYPUT, new Variant[] {new Variant(optionKeyPath, false)}, new int[] {DispId.PROPERTYPUT});
  }

  /**
   * Get the OptionKeyPath property.
   *
   * @return value of property
   * @see #setOptionKeyPath
   * @throws ComJniException
   */
  public /* BSTR */String getOptionKeyPath() throws ComJniException
  {
    Variant vRet = invoke(1610743834, 1024, InvokeKind.PROPERTYGET, new Variant[0], null);
    return vRet.getString();
  }
}
