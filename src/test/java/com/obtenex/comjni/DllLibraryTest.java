/*
 * Tests Dll.loadLibrary on a built library, a missing file and a non-library file, each failure
 * giving its own COM code. It also tests that registering an ActiveX DLL by name is refused.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import org.junit.Test;

public class DllLibraryTest {
    @Test
    public void loadsOnlyALibraryThatExists() throws Exception {
        Dll.loadLibrary(new File("target/native/lib.so").getAbsolutePath());
        try {
            Dll.loadLibrary(new File("target/native/none.so").getAbsolutePath());
            fail();
        } catch (ComJniException e) {
            // A missing file is reported as a COM error with this code.
            assertEquals(0x8007007E, e.ErrorCode);
            assertEquals(ComJniException.eComError, e.Type);
        }
        // pom.xml exists but is not a loadable library, which gives a different code from a
        // missing file.
        ComTest.fails(0x800700C1, () -> Dll.loadLibrary(new File("pom.xml").getAbsolutePath()));
    }

    @Test
    public void refusesToRegisterANamedDll() {
        try {
            Dll.RegisterActiveXDll("other.dll");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no Windows DLLs"));
        }
    }
}
