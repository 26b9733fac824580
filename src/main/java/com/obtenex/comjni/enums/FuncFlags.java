/*
 * Function attribute flags, each a distinct bit, so a set is built with | and tested with &. For
 * example, FHIDDEN | FRESTRICTED gives 0x41.
 */
package com.obtenex.comjni.enums;

public interface FuncFlags
{
    /**
     * Bit positions differ from VarFlags: 0x0080 is FUSESGETLASTERROR here but FRESTRICTED there,
     * so the two sets must not be mixed.
     */
    int FRESTRICTED                   = 0x0001;
    int FSOURCE                       = 0x0002;
    int FBINDABLE                     = 0x0004;
    int FREQUESTEDIT                  = 0x0008;
    int FDISPLAYBIND                  = 0x0010;
    int FDEFAULTBIND                  = 0x0020;
    int FHIDDEN                       = 0x0040;
    int FUSESGETLASTERROR             = 0x0080;
    int FDEFAULTCOLLELEM              = 0x0100;
    int FUIDEFAULT                    = 0x0200;
    int FNONBROWSABLE                 = 0x0400;
    int FREPLACEABLE                  = 0x0800;
    int FIMMEDIATEBIND                = 0x1000;
}
