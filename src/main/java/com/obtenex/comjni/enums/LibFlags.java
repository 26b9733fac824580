/*
 * Type-library attribute bits from 0x1 to 0x8, one bit each, combined with |.
 */
package com.obtenex.comjni.enums;

public interface LibFlags
{
    int FRESTRICTED     = 0x1;
    int FCONTROL        = 0x2;
    int FHIDDEN         = 0x4;
    int FHASDISKIMAGE   = 0x8;
}
