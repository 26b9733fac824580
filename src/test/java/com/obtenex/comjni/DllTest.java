/*
 * Checks that both Dll classes load their native library from java.library.path when started.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DllTest {
    @Test
    public void bothStartsLoadTheLibraryFromTheLibraryPath() {
        Dll.start();
        assertTrue(Dll.isLoaded());
        com.obtenex.winreg.Dll.start();
        assertTrue(com.obtenex.winreg.Dll.isLoaded());
    }
}
