/*
 * Mutually exclusive variable-kind codes from 0 to 3, not bit flags.
 */
package com.obtenex.comjni.enums;

public interface VarKind
{
    int PERINSTANCE    = 0;
    int STATIC         = 1;
    int CONST          = 2;
    int DISPATCH       = 3;
}
