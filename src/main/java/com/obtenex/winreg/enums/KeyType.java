/*
 * Integer codes identifying the data type of a registry value.
 */
package com.obtenex.winreg.enums;

/**
 * Constants for value type
 */
public interface KeyType {
    int NONE = 0;
    int SZ = 1;
    int EXPAND_SZ = 2;
    int BINARY = 3;
    int DWORD = 4;
    /**
     * Shares the value 4 with DWORD.
     */
    int DWORD_LITTLE_ENDIAN = 4;
    int DWORD_BIG_ENDIAN = 5;
    int LINK = 6;
    int MULTI_SZ = 7;
    int RESOURCE_LIST = 8;
}
