/*
 * Dispatch view of a window message as passed to IInputMSG.event. It exposes the window handle,
 * message code, wParam, lParam, time, x and y position, and a shift flag. Every getter can throw
 * ComJniException.
 */
package com.obtenex.axjni.impl;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.util.Guid;

public interface IWinMSG
  extends IDispatch
{
	public int getHwnd()
		throws ComJniException;

	public int getMessage()
		throws ComJniException;

	public int getWParam()
		throws ComJniException;

	public int getLParam()
		throws ComJniException;

	public int getTime()
		throws ComJniException;

	public int getX()
		throws ComJniException;

	public int getY()
		throws ComJniException;

	public boolean getShift()
		throws ComJniException;


	public static Guid IID = new Guid(873762934,(short)-28749,(short)16568,new char[]{});}
