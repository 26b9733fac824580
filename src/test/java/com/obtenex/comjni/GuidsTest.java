/*
 * Checks GUID creation and storage. GUIDs from coCreateGuid and from GuidGen bytes must differ and
 * print in braced uppercase form. A MULTI_QI must hold, overwrite and free the interface ID it
 * points at.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obtenex.util.Guid;
import org.junit.Test;

public class GuidsTest {
    @Test
    public void newGuidsAreDistinctRandomOnesInRegistryForm() throws Exception {
        String a = ComLib.coCreateGuid().toString('{');
        String b = new Guid(new ComLib.GuidGen().createBytes()).toString('{');
        assertNotEquals(a, b);
        // Braced uppercase hex with version nibble 4 and a variant nibble of 8, 9, A or B, the
        // layout of a random GUID.
        String form = "\\{[0-9A-F]{8}-[0-9A-F]{4}-4[0-9A-F]{3}-[89AB][0-9A-F]{3}-[0-9A-F]{12}\\}";
        assertTrue(a, a.matches(form));
        assertTrue(b, b.matches(form));
    }

    @Test
    public void multiQiIidsRoundTrip() throws Exception {
        Guid g = ComLib.coCreateGuid(), h = ComLib.coCreateGuid();
        MULTI_QI qi = new MULTI_QI();
        qi.allocPIID(g);
        assertArrayEquals(g.getBytes(), qi.getPIID().getBytes());
        qi.setPIID(new Guid[] { h }); // into the IID the field points at
        assertArrayEquals(h.getBytes(), qi.getPIID(1)[0].getBytes());
        qi.freePIID();
        assertNull(qi.getPIID());
    }
}
