/*
 * Exercises Variant: construction and strict getters for each Java type, by-reference values, type
 * changes, and string and number conversions. It also covers copies and detached pointers, dates,
 * C-style arrays, and the HRESULTs raised on mismatches, overflows and reads after release.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;
import java.math.BigDecimal;
import java.util.GregorianCalendar;
import org.junit.Test;

public class VariantTest {
    @Test
    public void holdsReadsAndConvertsValues() throws ComJniException {
        assertEquals((byte) 7, new Variant((byte) 7).getByte());
        assertEquals((short) -3, new Variant((short) -3).getObject());
        assertEquals(42, new Variant(42).getInt());
        assertEquals(1L << 40, new Variant(1L << 40).getLong());
        assertEquals(1.5f, new Variant(1.5f).getFloat(), 0);
        assertEquals(2.25, new Variant(2.25).getDouble(), 0);
        assertTrue(new Variant(true).getBoolean());
        assertEquals("text", new Variant("text").getString());
        assertEquals(new BigDecimal("-12.345"), new Variant(new BigDecimal("-12.345"), false).getDecimal());
        Guid g = new Guid(0x12345678, (short) 0x9ABC, (short) 0xDEF0, new char[] {});
        assertArrayEquals(g.getBytes(), new Variant(g, true).getGuid().getBytes());
        Variant byRef = new Variant(19, (short) 19, true);
        // 0x4000 marks the value as by-reference on top of type 19, and getObject still reads the
        // value it points at.
        assertEquals(0x4000 | 19, byRef.getVt());
        assertEquals(19, byRef.getObject());
        byRef.setString("now a string", true);
        assertEquals("now a string", byRef.getObject());
        byRef.release();

        Variant v = new Variant(42);
        Variant s = v.changeType((short) 8);
        assertEquals("42", s.getString());
        assertEquals(42, s.changeType((short) 3).getInt());
        assertEquals("42", v.toString());
        assertEquals(42.0, v.toDouble(), 0);
        assertEquals("-1", new Variant(true).toString());
        assertEquals("1.5", new Variant(1.5).toString());
        // c is an independent copy, so setting v to 0.5 later leaves c at 42.
        Variant c = v.copy();
        Variant owner = v.copy();
        // detachPtr takes the value out of owner, so owner.release() leaves it alive for attach.
        int detached = owner.detachPtr();
        owner.release();
        // Allocating another Variant before attach checks that the detached value was neither
        // freed nor overwritten.
        new Variant(7);
        assertEquals(42, Variant.attach(detached).getInt());
        v.setDouble(0.5);
        assertEquals(42, c.getInt());
        assertEquals(0.5, v.getObject());
        v.clear();
        assertEquals(0, v.getVt());
        assertNull(v.getObject());
        assertTrue(Variant.createNull().isNull());
        assertTrue(Variant.createNoParam().isNoParam());
        assertFalse(new Variant(5).isNoParam());
        v.release();
        // A released Variant prints this text instead of throwing.
        assertEquals("Variant invalid", v.toString());
    }

    @Test
    public void datesRoundTripThroughVarDate() throws ComJniException {
        Variant d = new Variant(new GregorianCalendar(2000, 0, 1).getTime());
        assertEquals(7, d.getVt());
        // The date is stored as type 7, a day count, and this midnight is day 36526 with no
        // fraction.
        assertEquals(36526.0, d.getDouble(), 0);
        assertEquals(new GregorianCalendar(2000, 0, 1).getTime(), d.getDate());
        // Converting to a string and back must not lose the day.
        assertEquals(36526.0, d.changeType((short) 8).changeType((short) 7).getDouble(), 0);
    }

    @Test
    public void cStyleArraysReadBack() throws ComJniException {
        Variant ints = Variant.wrapCStyleArray(new int[] { 1, -2, 3 });
        int[] i = new int[3];
        ints.getCStyleArrayValues(i);
        assertArrayEquals(new int[] { 1, -2, 3 }, i);
        Variant doubles = Variant.wrapCStyleArray(new double[] { 0.5, 1e100 });
        double[] d = new double[2];
        doubles.getCStyleArrayValues(d);
        assertArrayEquals(new double[] { 0.5, 1e100 }, d, 0);
        // Strings need element type 8 given, and the null element must come back as null.
        Variant strings = Variant.wrapCStyleArray(new String[] { "a", null, "ccc" }, (short) 8);
        String[] s = new String[3];
        strings.getCStyleArrayValues(s);
        assertArrayEquals(new String[] { "a", null, "ccc" }, s);
        boolean[] b = new boolean[2];
        Variant.wrapCStyleArray(new boolean[] { true, false }).getCStyleArrayValues(b);
        assertTrue(b[0] && !b[1]);
        ints.release();
        doubles.release();
        strings.release();
    }

    @Test
    public void gettersAreStrictAndConversionsFailAsWindowsDoes() throws ComJniException {
        assertFails(HResult.DISP_E_TYPEMISMATCH, new Variant("x"), 3);
        assertFails(HResult.DISP_E_TYPEMISMATCH, Variant.createNull(), 8);
        // 300 is out of range for the unsigned byte type 17, and -1 is out of range for the
        // unsigned type 19.
        assertFails(HResult.DISP_E_OVERFLOW, new Variant(300), 17);
        assertFails(HResult.DISP_E_OVERFLOW, new Variant(-1), 19);
        try {
            // Getters do not convert, so an int Variant asked for a string fails.
            new Variant(42).getString();
            fail();
        } catch (ComJniException e) {
            assertEquals(HResult.DISP_E_TYPEMISMATCH, e.ErrorCode);
        }
        try {
            new Variant("x").changeType((short) 3);
            fail();
        } catch (ComJniException e) {
            // The exception text names the HRESULT by its symbol.
            assertTrue(e.toString(), e.toString().contains("DISP_E_TYPEMISMATCH"));
        }
        // Halves round to even: 2.5 gives 2 and 3.5 gives 4.
        assertEquals(2, new Variant(2.5).toInt());
        assertEquals(4, new Variant(3.5).toInt());
        // Surrounding spaces are ignored, "True" parses as true, true converts to -1, and an empty
        // Variant converts to 0.
        assertEquals(12, new Variant(" 12 ").toShort());
        assertTrue(new Variant("True").toBoolean());
        assertEquals(-1, new Variant(true).toInt());
        assertEquals(0, new Variant().toInt());
        // Trailing zeros are dropped, so 1.50 prints as 1.5.
        assertEquals("1.5", new Variant(new BigDecimal("1.50"), false).toString());
        // Type 6 stores the value times 10000: 1.5 becomes 15000, and 15000 of type 6 prints as
        // 1.5.
        assertEquals(15000L, new Variant(1.5).changeType((short) 6).getLong());
        assertEquals("1.5", new Variant(15000L, (short) 6, false).toString());
        Variant released = new Variant(1);
        released.release();
        try {
            released.getInt();
            fail();
        } catch (ComJniException e) {
            // Reading a released Variant fails with type eNullValue.
            assertEquals(ComJniException.eNullValue, e.Type);
        }
    }

    /**
     * Expects changeType to the given type to throw with exactly the given HRESULT.
     */
    private static void assertFails(int hr, Variant v, int vt) {
        try {
            v.changeType((short) vt);
            fail();
        } catch (ComJniException e) {
            assertEquals(hr, e.ErrorCode);
        }
    }
}
