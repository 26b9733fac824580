/*
 * Integer calling-convention codes, where PASCAL aliases MSCPASCAL (2) and MAX (9) sits one past
 * the highest code.
 */
package com.obtenex.comjni.enums;

public interface CallConv
{
    int FASTCALL   = 0;
    int CDECL      = 1;
    int MSCPASCAL  = 2;
    int PASCAL     = MSCPASCAL;
    int MACPASCAL  = 3;
    int STDCALL    = 4;
    int FPFASTCALL = 5;
    int SYSCALL    = 6;
    int MPWCDECL   = 7;
    int MPWPASCAL  = 8;
    int MAX        = 9;
}
