/*
 * Variable attribute flags, one distinct bit each, combined with | and tested with &.
 */
package com.obtenex.comjni.enums;

public interface VarFlags
{
    int FREADONLY                     = 0x0001;
    int FSOURCE                       = 0x0002;
    int FBINDABLE                     = 0x0004;
    int FREQUESTEDIT                  = 0x0008;
    int FDISPLAYBIND                  = 0x0010;
    int FDEFAULTBIND                  = 0x0020;
    int FHIDDEN                       = 0x0040;
    /**
     * FRESTRICTED is 0x0080 here but 0x0001 in FuncFlags, where 0x0001 here means FREADONLY, so
     * flags from the two sets are not interchangeable.
     */
    int FRESTRICTED                   = 0x0080;
    int FDEFAULTCOLLELEM              = 0x0100;
    int FUIDEFAULT                    = 0x0200;
    int FNONBROWSABLE                 = 0x0400;
    int FREPLACEABLE                  = 0x0800;
    int FIMMEDIATEBIND                = 0x1000;
}
