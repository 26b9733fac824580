/*
 * Invocation kinds as distinct powers of two, so OR-ed combinations such as PROPERTYGET |
 * PROPERTYPUT = 6 stay decodable.
 */
package com.obtenex.comjni.enums;

public interface InvokeKind
{
    int FUNC           =  1;
    int PROPERTYGET    =  2;
    int PROPERTYPUT    =  4;
    int PROPERTYPUTREF =  8;
}
