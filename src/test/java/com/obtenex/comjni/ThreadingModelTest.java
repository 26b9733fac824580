package com.obtenex.comjni;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

// alone in its class, so that nothing has loaded the library before
public class ThreadingModelTest {
    @Test
    public void choosingTheThreadingModelFirstLoadsTheLibrary() {
        // Must be the first use of the library in the process, or it would already be loaded.
        Dll.useApartmentThreadingModel();
        assertTrue(Dll.isLoaded());
    }
}
