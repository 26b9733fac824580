package com.obtenex.axjni.impl.enums;

/**
 * Menu modes for an IOleDoc.
 */
public interface EOleDocMenuMode
{
  /**
   * Menu is disabled.
   */
  public static final int eOleDocMenuMode_Disable = 0x00;

  /**
   * Menu is shown by an in process container.
   */
  public static final int eOleDocMenuMode_Internal = 0x01;

  /**
   * Menu is shown by an external container.
   */
  public static final int eOleDocMenuMode_External = 0x02;
}
