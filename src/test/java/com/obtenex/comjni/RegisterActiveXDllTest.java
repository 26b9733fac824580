package com.obtenex.comjni;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// alone in its class: the registration lasts for the process
public class RegisterActiveXDllTest {
    /**
     * The first check only holds while nothing in this process has registered the helper yet.
     */
    @Test
    public void registersTheActiveXHelper() throws Exception {
        assertFalse(Dll.isRegisteredIzmJniComAx());
        Dll.RegisterActiveXDll();
        assertTrue(Dll.isRegisteredIzmJniComAx());
    }
}
