/*
 * Checked exception for failures in the COM/JNI layer, carrying a source string, a category taken
 * from the constants below and an error code whose meaning depends on that category. toString
 * renders the code as an HResult name for COM errors and as hex otherwise.
 */
package com.obtenex.comjni;

import com.obtenex.util.EnumToString;

public class ComJniException extends Exception
{
    public final String Source;
    public final int Type;

    //either a HResult or a JNI error code, depending on Type
    public final int ErrorCode;

    public final static int eComError = 1;
    public final static int eJNIError = 2;
    public final static int eNullValue = 3;
    public final static int eVConvertError = 4;
    public final static int eJConvertError = 5;
    public final static int eMiscError = 6;



    public ComJniException (String message, String src, int errCode, int type)
    {
        // Null message and source become empty strings, so toString can call Source.length()
        // without a null check.
        super ((message == null) ? "" : message);
        ErrorCode = errCode;
        Source = (src == null) ? "" : src;
        Type = type;
    }

    public String toString()
    {
        String ret = super.toString();
        if (Source.length() > 0)
        {
            // Appended directly after the message text with no separator.
            ret += "" + Source;
        }
        ret += " code=";
        if (Type == eComError)
        {
            ret += EnumToString.toString(com.obtenex.comjni.enums.HResult.class, ErrorCode, true);
        }
        else
        {
            // For categories other than eComError the code is shown in hex, so ErrorCode 255
            // prints as code=ff.
            ret += Integer.toHexString(ErrorCode);
        }
        ret += " Type= " + EnumToString.toString(ComJniException.class, Type);
        return ret;
    }
}
