/*
 * Exercises native buffers from the Java side. Memory built from int, byte and double arrays must
 * read back the same values, and the string kinds and string arrays must round-trip. Freeing must
 * zero the stored address. Task memory asked to be zeroed must read as zeros, and setStringAt must
 * free the replaced string only when told to.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NativeMemoryTest {
    @Test
    public void buffersFromJavaArraysReadBack() {
        assertArrayEquals(new int[] { 7, -1, 0x12345678 }, new NativeMemory(new int[] { 7, -1, 0x12345678 }).getInts(3));
        assertArrayEquals(new byte[] { 1, -2, 3 }, new NativeMemory(new byte[] { 1, -2, 3 }).getBytes(3));
        assertArrayEquals(new double[] { 2.5, -1e300 }, new NativeMemory(new double[] { 2.5, -1e300 }).getDoubles(2), 0);
        NativeMemory m = new NativeMemory(new int[] { 0x04030201 });
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, m.getBytes(4)); // little-endian, as on Windows
        m.coTaskMemFree();
        assertEquals(0, m.getBuffer());
    }

    @Test
    public void stringsOfEachKindReadBackAndFree() {
        assertEquals("wide \u00e9\u4e2d", new NativeStringW("wide \u00e9\u4e2d").getString());
        assertEquals("ansi \u00e9", new NativeStringA("ansi \u00e9").getString());
        // The empty middle string checks that "" comes back as "", kept apart from null.
        String[] v = { "one", "", "three" };
        NativeStrings[] all = { new NativeStringsB(v), new NativeStringsW(v), new NativeStringsA(v) };
        for (NativeStrings s : all) {
            assertArrayEquals(v, s.getStrings());
            assertEquals("three", s.getStringAt(2));
            s.freeStrings();
            assertEquals(0, s.getBuffer());
        }
    }

    @Test
    public void taskMemoryIsZeroedWhenAskedAndFreed() {
        // true asks for zeroed memory, so the four ints over the 16 bytes must all be 0.
        int p = ComLib.coTaskMemAlloc(16, true);
        NativeMemory m = new NativeMemory();
        m.initializeBuffer(p, 16);
        assertArrayEquals(new int[4], m.getInts(4));
        m.coTaskMemFree();
        assertEquals(p, ComLib.coTaskMemAlloc(16)); // the freed block is the one reused
    }

    @Test
    public void setStringAtDisposesTheOldStringOnlyWhenAskedAndNullIsNull() {
        NativeStringsW s = new NativeStringsW(new String[] { "abc", "def" });
        // The first int of the buffer is the address of element 0, so comparing it shows which
        // block that element uses.
        int old = NativeMemory.jniGetInt(s.getBuffer());
        s.setStringAt(0, "xyz", true);
        assertEquals(old, NativeMemory.jniGetInt(s.getBuffer())); // freed, then reused for the new one
        s.setStringAt(0, "uvw", false);
        assertEquals("uvw", s.getStringAt(0));
        assertEquals("xyz", new NativeStringW(old).getString()); // kept: the caller still owns it
        // A null element is stored as address 0, which getStrings and a NativeStringW over 0 both
        // read back as null.
        s.setStringAt(1, null, true);
        assertArrayEquals(new String[] { "uvw", null }, s.getStrings());
        assertNull(new NativeStringW(0).getString());
    }
}
