/*
 * Maps the StdFont ProgID to its class ID and back through ComLib. It checks the same link in the
 * registry under CLASSES_ROOT and expects an unknown ProgID to fail with a COM error.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obtenex.winreg.RegKey;
import com.obtenex.winreg.enums.HKey;
import org.junit.Test;

public class ProgIdTest {
    @Test
    public void findsComClassesByName() throws Exception {
        assertArrayEquals(StdFont.ClassID.getBytes(), ComLib.classIdFromProgId("StdFont").getBytes());
        assertEquals("StdFont", ComLib.progIdFromClsId(StdFont.ClassID));
        RegKey classes = new RegKey(HKey.CLASSES_ROOT);
        String clsid = StdFont.ClassID.toString('{');
        // Both registry directions are read: the ProgID key names the braced CLSID, and that
        // CLSID's key names the ProgID.
        assertEquals(clsid, classes.openKey("StdFont\\CLSID", false).getValue());
        assertEquals("StdFont", classes.openKey("CLSID\\" + clsid + "\\ProgID", false).getValue());
    }

    @Test
    public void unknownProgIdIsAnInvalidClassString() {
        try {
            ComLib.classIdFromProgId("No.Such.Class");
            fail();
        } catch (ComJniException e) {
            assertEquals(0x800401F3, e.ErrorCode);
            assertEquals(ComJniException.eComError, e.Type);
        }
    }
}
