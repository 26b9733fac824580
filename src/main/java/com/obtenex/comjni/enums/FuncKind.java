/*
 * Mutually exclusive codes for how a function is bound; a value holds one code, not a combination
 * of bits.
 */
package com.obtenex.comjni.enums;

public interface FuncKind
{
    int VIRTUAL    = 0;
    int PUREVIRTUAL= 1;
    int NONVIRTUAL = 2;
    int STATIC     = 3;
    int DISPATCH   = 4;
}
