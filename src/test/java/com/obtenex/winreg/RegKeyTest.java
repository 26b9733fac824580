/*
 * Works on keys under the current user: values of several types are written, read back and
 * formatted in .reg file style, subkeys are counted and removed, and failures report the Win32
 * error code.
 */
package com.obtenex.winreg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obtenex.winreg.enums.HKey;
import org.junit.Test;

public class RegKeyTest {
    @Test
    public void keepsSettings() throws Exception {
        // Opening with true creates the key when it does not exist.
        RegKey k = new RegKey(HKey.CURRENT_USER).openKey("Software\\Test", true);
        k.setValue("text", "hello");
        k.setValue("count", Integer.valueOf(42)); // a plain 42 would pick setValue(Object, int type)
        k.setValue("bytes", new byte[] { 1, (byte) 0xAB });
        k.setValue("list", new String[] { "a", "b" });
        // Value names are matched ignoring case.
        assertEquals("hello", k.getValue("TEXT"));
        assertEquals(42, k.getValue("count"));
        assertArrayEquals(new String[] { "a", "b" }, (String[]) k.getValue("list"));
        assertEquals("\"text\"=\"hello\"", k.getValueInfo("text").toString());
        // Values are indexed in the order they were set, so index 1 is count and index 2 is bytes;
        // 42 shows as hex 2A.
        assertEquals("\"count\"=dword:0000002A", k.getValueInfo(1).toString());
        assertEquals("\"bytes\"=hex:01,AB", k.getValueInfo(2).toString());
        k.openKey("Sub", true).close();
        assertEquals(4, k.getValueCount());
        assertEquals(1, k.getKeyCount());
        assertEquals("Sub", k.getKeyName(0));
        assertTrue(k.hasKey("sub") && k.hasValue("list"));
        k.deleteValue("list");
        k.deleteKey("Sub");
        assertFalse(k.hasKey("Sub") || k.hasValue("list"));
        assertEquals("Test", k.getName());
        assertEquals("HKEY_CURRENT_USER\\Software\\Test", k.getFullName());
    }

    @Test
    public void failuresCarryTheWin32Code() throws Exception {
        RegKey root = new RegKey(HKey.CURRENT_USER);
        RegKey k = root.openKey("Software\\Errors", true);
        try {
            // 2 is ERROR_FILE_NOT_FOUND, for a missing value just as for a missing key opened
            // without create.
            k.getValue("none");
            fail();
        } catch (WinRegException e) {
            assertEquals(2, e.ErrorCode);
        }
        try {
            root.openKey("Software\\None", false);
            fail();
        } catch (WinRegException e) {
            assertEquals(2, e.ErrorCode);
        }
        try {
            // 259 is ERROR_NO_MORE_ITEMS: the key has no subkey at index 0.
            k.getKeyName(0);
            fail();
        } catch (WinRegException e) {
            assertEquals(259, e.ErrorCode);
        }
        try {
            // Type 4 with a string argument is refused.
            k.setValue("n", "text", 4);
            fail();
        } catch (WinRegException e) {
            assertEquals(2, e.Type);
        }
        k.close();
        try {
            // 6 is ERROR_INVALID_HANDLE, once the key has been closed.
            k.getValueCount();
            fail();
        } catch (WinRegException e) {
            assertEquals(6, e.ErrorCode);
            assertEquals(1, e.Type);
        }
    }

    @Test
    public void wrongArgumentsAreRefused() throws Exception {
        try {
            // 12345 is not a root key handle, and a plain Object has no registry type.
            new RegKey(12345);
            fail();
        } catch (IllegalArgumentException e) {
        }
        try {
            new RegKey(HKey.CURRENT_USER).setValue("x", new Object());
            fail();
        } catch (IllegalArgumentException e) {
        }
    }
}
