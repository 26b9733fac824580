/*
 * Base dispatch interface shared by IAxCtlServer and IOleDoc for the native window they use. It
 * covers reparenting, destroying, resizing, setting size, bounds and visibility, taking focus,
 * clipping with two left-top-right-bottom sets, and reading the window handle.
 */
package com.obtenex.axjni.impl;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.util.Guid;

public interface IWinSurface
  extends IDispatch
{
	public void setParent(int inParent)
		throws ComJniException;

	public void destroy()
		throws ComJniException;

	public void resize()
		throws ComJniException;

	public void setSize(int inWidth, int inHeight)
		throws ComJniException;

	/**
	 * Takes left, top, right and bottom edges, not the width and height that setSize takes.
	 */
	public void setBounds(int inL, int inT, int inR, int inB)
		throws ComJniException;

	public void setVisible(boolean inVisible)
		throws ComJniException;

	public void setFocus()
		throws ComJniException;

	public void clip(int inL, int inT, int inR, int inB, int inL1, int inT1, int inR1, int inB1)
		throws ComJniException;

	public int getHwnd()
		throws ComJniException;




	int getUnmarshalledRawUnknown()
		throws ComJniException;

	public static Guid IID = new Guid(2136354090,(short)-14536,(short)18685,new char[]{});}
