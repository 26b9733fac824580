package com.obtenex.axjni.impl;

import com.obtenex.util.Guid;

public interface IInputMSG
{
	/** 
	 * 
	 * @param msg - the window message
	 * @param outRet - Array of output parameter values : outRet[0] = OUT return parameter
	 * @return HRESULT
	 */
	public int event(IWinMSG msg, int[] outRet);



	public static Guid DIID = new Guid(2034141667,(short)9559,(short)17222,new char[]{});}
