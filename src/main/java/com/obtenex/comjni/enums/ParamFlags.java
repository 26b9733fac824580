/*
 * Parameter attribute bits combined with |, where NONE (0) means no bit is set; for example FIN |
 * FOUT = 0x3.
 */
package com.obtenex.comjni.enums;

public interface ParamFlags
{
    int NONE        = 0;
    int FIN         = 0x1;
    int FOUT        = 0x2;
    int FLCID       = 0x4;
    int FRETVAL     = 0x8;
    int FOPT        = 0x10;
    int FHASDEFAULT = 0x20;
    int FHASCUSTDATA= 0x40;
}
