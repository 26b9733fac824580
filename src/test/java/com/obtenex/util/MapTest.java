/*
 * Checks the sorted maps: keys stay ordered by the map's comparison, putting null removes a key,
 * and a subclass's compare decides both order and key equality.
 */
package com.obtenex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MapTest {
    @Test
    public void intKeysStayInOrderAndNullRemoves() {
        MapIntObject m = new MapIntObject();
        m.put(5, "five");
        m.put(-2, "minus two");
        m.put(8, "eight");
        m.put(5, "FIVE");
        assertEquals(-2, m.entryAt(0).getKey());
        assertEquals(5, m.entryAt(1).getKey());
        assertEquals(8, m.entryAt(2).getKey());
        assertEquals("FIVE", m.get(5));
        // Of -2, 5 and 8, the null put drops 8 and removeKey drops -2; removing the absent 7
        // changes nothing, leaving one entry.
        m.put(8, null);
        m.removeKey(-2);
        m.removeKey(7);
        assertEquals(1, m.size());
        assertNull(m.get(8));
    }

    @Test
    public void stringKeysStayInOrderAndNullRemoves() {
        MapStringObject m = new MapStringObject();
        m.put("c", 3);
        m.put("a", 1);
        m.put("b", 2);
        // Ordering is by char code, so "B" (66) sorts before "a", "b" and "c".
        m.put("B", 0);
        assertEquals("B", m.entryAt(0).getKey());
        assertEquals("c", m.entryAt(3).getKey());
        assertEquals(2, m.get("b"));
        m.put("a", null);
        m.removeKey("c");
        assertEquals(2, m.size());
        assertNull(m.get("a"));
    }

    @Test
    public void subclassOrdersByItsCompareAndLists() {
        Map m = new Map() {
            public int compare(Object k1, Object k2) {
                return ((String) k1).compareToIgnoreCase((String) k2);
            }
        };
        m.put("beta", "2");
        m.put("Alpha", "1");
        m.put("gamma", "0123456789012345678901234567890123456789x");
        // Equal to "Alpha" ignoring case, so it replaces the value while the stored key stays
        // "Alpha", as the listing shows; beta then sits at index 1.
        m.put("ALPHA", "one");
        assertEquals(3, m.size());
        assertEquals("one", m.get("alpha"));
        assertEquals(1, m.getInfo("BETA").Index);
        m.put("beta", null);
        // The null put already removed "beta", so there is nothing left to return.
        assertNull(m.removeKey("beta"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        m.list(new PrintStream(out, true));
        // Values longer than 40 characters are listed as their first 37 followed by "...".
        assertEquals(String.format("-- listing Map entries --%nAlpha=one%ngamma=0123456789012345678901234567890123456...%n"),
                out.toString());
    }
}
