/*
 * Event interface, identified by DIID, for menu and activation callbacks sent to Java listeners.
 */
package com.obtenex.axjni.impl;

import com.obtenex.util.Guid;

public interface ICallbackSupport
{
	public void onSetMenu(int inMenu, int inActiv);


	public void onActivate(boolean inActivate);


	public static Guid DIID = new Guid(-2111874034,(short)9327,(short)17850,new char[]{});
}
