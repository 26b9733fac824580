/*
 * COM interface, identified by IID, with a single call method that takes a mode and a flag named
 * inAsync.
 */
package com.obtenex.axjni.impl;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.util.Guid;

public interface IRunnableCall
  extends IUnknown
{
	public void call(int inMode, boolean inAsync)
		throws ComJniException;


	public static Guid IID = new Guid(-2107973393,(short)-18751,(short)19915,new char[]{});}
