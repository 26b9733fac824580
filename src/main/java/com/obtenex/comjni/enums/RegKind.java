/*
 * Mutually exclusive registration codes, with DEFAULT as 0.
 */
package com.obtenex.comjni.enums;

public interface RegKind
{
    int DEFAULT  = 0;
    int REGISTER = 1;
    int NONE     = 2;
}
