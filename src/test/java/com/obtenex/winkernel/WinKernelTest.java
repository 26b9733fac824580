/*
 * Exercises named and unnamed event handles and thread ids: handles to one named event work
 * independently once one is closed, and closing the last handle lets the name go.
 */
package com.obtenex.winkernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WinKernelTest {
    @Test
    public void makesEventsAndTellsThreadsApart() throws Exception {
        // Manual-reset and initially unsignalled.
        int made = WinKernel.createEvent(true, false, "WinKernelTest.ready");
        // 0x1F0003 is EVENT_ALL_ACCESS; opening by name gives a second handle to the event made
        // above.
        int opened = WinKernel.OpenEvent(0x1F0003, false, "WinKernelTest.ready");
        assertNotEquals(0, opened);
        assertTrue(WinKernel.setEvent(opened));
        assertTrue(WinKernel.resetEvent(made));
        assertTrue(WinKernel.pulseEvent(opened));
        assertTrue(WinKernel.closeHandle(opened));
        // The closed handle no longer works, while the first handle to the same event still does.
        assertFalse(WinKernel.setEvent(opened));
        assertTrue(WinKernel.setEvent(made));

        int[] other = new int[1];
        Thread t = new Thread(() -> other[0] = WinKernel.getCurrentThreadId());
        t.start();
        t.join();
        // Ids read on the test thread and on a joined second thread differ.
        assertNotEquals(WinKernel.getCurrentThreadId(), other[0]);
    }

    @Test
    public void forgetsClosedHandlesAndNames() {
        int unnamed = WinKernel.createEvent(false, true, null);
        assertTrue(WinKernel.closeHandle(unnamed));
        assertFalse(WinKernel.closeHandle(unnamed));
        int made = WinKernel.createEvent(false, false, "WinKernelTest.gone");
        assertTrue(WinKernel.closeHandle(made));
        assertEquals(0, WinKernel.OpenEvent(0x1F0003, false, "WinKernelTest.gone"));
    }
}
