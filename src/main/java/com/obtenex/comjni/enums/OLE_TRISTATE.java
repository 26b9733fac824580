/*
 * Three mutually exclusive check-box states, not bit flags; Gray is 2.
 */
package com.obtenex.comjni.enums;

public interface OLE_TRISTATE
{
    int Unchecked     = 0;
    int Checked       = 1;
    int Gray          = 2;
}
