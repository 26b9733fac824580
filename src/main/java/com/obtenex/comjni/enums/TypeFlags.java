/*
 * Type attribute flags, each a distinct bit from 0x1 to 0x4000 with no overlap, so a set fits in
 * one OR-ed int. For example, FDUAL | FDISPATCHABLE gives 0x1040.
 */
package com.obtenex.comjni.enums;

public interface TypeFlags
{
    int FAPPOBJECT         = 0x1;
    int FCANCREATE         = 0x2;
    int FLICENSED          = 0x4;
    int FPREDECLID         = 0x8;

    int FHIDDEN            = 0x10;
    int FCONTROL           = 0x20;
    int FDUAL              = 0x40;
    int FNONEXTENSIBLE     = 0x80;
    int FOLEAUTOMATION     = 0x100;
    int FRESTRICTED        = 0x200;
    int FAGGREGATABLE      = 0x400;
    int FREPLACEABLE       = 0x800;
    int FDISPATCHABLE      = 0x1000;
    int FREVERSEBIND       = 0x2000;
    int FPROXY             = 0x4000;
}
