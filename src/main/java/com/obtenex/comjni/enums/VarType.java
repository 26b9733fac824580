/*
 * VARIANT type codes held as shorts. The low 12 bits (TYPEMASK) name a base type, and VECTOR,
 * ARRAY and BYREF are modifier bits OR-ed on top; for example BYREF | I4 = 0x4003.
 */
package com.obtenex.comjni.enums;

public interface VarType
{
    short EMPTY  = 0;
    short NULL   = 1;
    short I2     = 2;
    short I4     = 3;
    short R4     = 4;
    short R8     = 5;
    short CY     = 6;
    short DATE   = 7;
    short BSTR   = 8;
    short DISPATCH = 9;
    short ERROR  = 10;
    short BOOL   = 11;
    short VARIANT= 12;
    short UNKNOWN= 13;
    short DECIMAL= 14;
    short I1     = 16;
    short UI1    = 17;
    short UI2    = 18;
    short UI4    = 19;
    short I8     = 20;
    short UI8    = 21;
    short INT    = 22;
    short UINT   = 23;
    short VOID   = 24;
    short HRESULT= 25;
    short PTR    = 26;
    short SAFEARRAY= 27;
    short CARRAY   = 28;
    short USERDEFINED= 29;
    short LPSTR      = 30;//(char  *)
    short LPWSTR     = 31;//( wchar_t*)
    short RECORD     = 36;
    short FILETIME   = 64;
    short BLOB       = 65;
    short STREAM     = 66;
    short STORAGE    = 67;
    short STREAMED_OBJECT = 68;
    short STORED_OBJECT = 69;
    short BLOB_OBJECT = 70;
    short CF        = 71;
    short CLSID     = 72;
    short BSTR_BLOB = 0x0fff;

    // This is a bit flag.
    short VECTOR     = 0x1000;
    short ARRAY      = 0x2000;
    short BYREF      = 0x4000;
    /**
     * 0x8000 is 32768, beyond short's maximum of 32767, so the cast is required and yields -32768;
     * ILLEGAL's cast likewise yields -1.
     */
    short RESERVED   = (short) 0x8000;

    short ILLEGAL    = (short) 0xffff;
    short ILLEGALMASKED = 0x0fff;
    /**
     * Masking with & TYPEMASK strips the modifier bits: ARRAY | BSTR (0x2008) masks back to BSTR
     * (8).
     */
    short TYPEMASK      = 0x0fff;
}
