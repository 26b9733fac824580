/*
 * Integer access-mask flags for registry keys; the first six each occupy a distinct single bit.
 */
package com.obtenex.winreg.enums;

/**
 * Flags controlling access to registry keys (HKEY)
 */
public interface SAM {
    int QUERY_VALUE = 0x0001;
    int SET_VALUE = 0x0002;
    int CREATE_SUB_KEY = 0x0004;
    int ENUMERATE_SUB_KEYS = 0x0008;
    int NOTIFY = 0x0010;
    int CREATE_LINK = 0x0020;
    int READ = 0x20019;
    int WRITE = 0x20006;
    /**
     * Same value as READ.
     */
    int EXECUTE = 0x20019;
    int ALL_ACCESS = 0xf003f;
}
