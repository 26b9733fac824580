/*
 * Ignores every message, leaves outObj untouched and returns 0; subclasses override event.
 */
package com.obtenex.axjni.impl;

public class IInputMSGAdapter
  implements IInputMSG
{
	public int event(IWinMSG msg, int[] outObj)
	{
		return 0;
	}
}
