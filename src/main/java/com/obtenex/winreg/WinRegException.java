/*
 * Carries a native error code and a category such as eWinRegError or eJNIError alongside the
 * message.
 */
package com.obtenex.winreg;

import com.obtenex.util.EnumToString;

public class WinRegException extends Exception
{
	public WinRegException(String message, int errorCode, int type)
	{
		// A null message becomes "?".
		super(message == null ? "?" : message);
		ErrorCode = errorCode;
		Type      = type;
	}
	
	public String toString()
	{
		// Appends the code in hex and the category's name from EnumToString.
		String str = super.toString();
		str += " code=";
		str += Integer.toHexString(ErrorCode);
		str += " Type= ";
		str += EnumToString.toString(WinRegException.class, Type);
		return str;
	}
	public final int ErrorCode;
	public final int Type;

	public static final int eWinRegError = 1;
	public static final int eJNIError    = 2;
}
