package com.obtenex.winreg.enums;

/**
 * Static constants for {code}hKey{code} argument corresponding to root key.<br>
 * <br>
 * HKEY_CLASSES_ROOT              Equivalent to HKEY_LOCAL_MACHINE\Software\Classes\ <br>
 * HKEY_CURRENT_USER              Contains the root of the configuration information for the user who is currently logged on.<br>
 * HKEY_LOCAL_MACHINE             Contains configuration data for the local machine.<br>
 * HKEY_PERFORMANCE_DATA          Registry entries subordinate to this key allow you to access performance data.<br>
 * HKEY_CURRENT_CONFIG            Contains information about the current hardware profile of the local computer system.<br>
 * HKEY_DYN_DATA                  Windows 95/98 Registry.(no use)<br>
 */
public interface HKey {
    /**
     * These values have the high bit set, so as Java ints they are negative; CLASSES_ROOT equals
     * Integer.MIN_VALUE. Compare them by exact value, never by sign or range.
     */
    int CLASSES_ROOT = 0x80000000;
    int CURRENT_USER = 0x80000001;
    int LOCAL_MACHINE = 0x80000002;
    int USERS = 0x80000003;
    int PERFORMANCE_DATA = 0x80000004;
    int CURRENT_CONFIG = 0x80000005;
    int DYN_DATA = 0x80000006;
}
