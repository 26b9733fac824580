/*
 * Does nothing on either callback; subclasses override only what they need.
 */
package com.obtenex.axjni.impl;

public class ICallbackSupportAdapter
  implements ICallbackSupport
{
	public void onSetMenu(int inMenu, int inActiv)
	{
	}


	public void onActivate(boolean inActivate)
	{
	}

}
