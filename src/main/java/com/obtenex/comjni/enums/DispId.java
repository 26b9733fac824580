package com.obtenex.comjni.enums;

/**
 * Reserved dispatch ids; all are negative except VALUE, which is zero.
 */
public interface DispId
{
    int UNKNOWN = -1;
    int VALUE = 0;

    int PROPERTYPUT = -3;
    int NEWENUM = -4;
    int EVALUATE = -5;
        int CONSTRUCTOR =      -6;         // constructor
    int DESTRUCTOR =         -7;         // destructor
    int COLLECT =            -8;         //cause garbage collection to occur
}
