/*
 * Attribute bits for an implemented interface, one bit each, combined with |.
 */
package com.obtenex.comjni.enums;

public interface ImplTypeFlags
{
    int FDEFAULT         = 0x00000001;
    int FSOURCE          = 0x00000002;
    int FRESTRICTED      = 0x00000004;
    int FDEFAULTVTABLE   = 0x00000008;
}
