/*
 * Initialize and Uninitialize are counted, so one Uninitialize more than there were Initialize
 * calls fails with 0x80040605.
 */
package com.obtenex.winmapi;

import static org.junit.Assert.assertEquals;

import com.obtenex.comjni.ComJniException;
import org.junit.Test;

public class MapiTest {
    @Test
    public void countsSessions() throws Exception {
        Mapi.Initialize();
        Mapi.Uninitialize();
        try {
            Mapi.Uninitialize();
            throw new AssertionError("no ComJniException");
        } catch (ComJniException e) {
            assertEquals(0x80040605, e.ErrorCode);
        }
    }
}
