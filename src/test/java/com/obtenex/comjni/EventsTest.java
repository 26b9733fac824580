/*
 * Tests font change events. Listeners hear changes made through StdFont and through the IFont
 * view, in order, until they are removed. A throwing listener disturbs neither the change nor the
 * other listeners. The connection point, its connections and its enumerators behave as the asserts
 * trace below.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obtenex.comjni.enums.HResult;
import com.obtenex.comjni.jcw.IConnectionPointContainerJCW;
import com.obtenex.util.Guid;
import com.obtenex.comjni.jcw.IFontJCW;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class EventsTest {
    @Test
    public void listenersHearEveryChangeUntilRemoved() throws ComJniException {
        StdFont font = new StdFont();
        final List<String> heard = new ArrayList<String>();
        FontEvents listener = new FontEvents() {
            public void fontChanged(String propertyName) {
                heard.add(propertyName);
            }
        };
        font.addFontEventsListener(listener);
        font.setBold(true);
        font.setName("Arial");
        // A change made through the separate IFont wrapper still reaches the listener registered
        // on StdFont.
        IFontJCW.getIFontFromUnknown(font).setItalic(true);
        assertEquals(java.util.Arrays.asList("Bold", "Name", "Italic"), heard);
        font.removeFontEventsListener(listener);
        font.setBold(false);
        assertEquals(3, heard.size());
        try {
            // Removing a listener that is no longer registered throws IllegalArgumentException
            // rather than being ignored.
            font.removeFontEventsListener(listener);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void aThrowingListenerFailsOnlyItsHandler() throws ComJniException {
        final List<String> heard = new ArrayList<String>();
        FontEvents throwing = new FontEvents() {
            public void fontChanged(String propertyName) {
                heard.add("throwing " + propertyName);
                throw new IllegalStateException(propertyName);
            }
        }, listening = new FontEvents() {
            public void fontChanged(String propertyName) {
                heard.add(propertyName);
            }
        };
        StdFont font = new StdFont();
        font.addFontEventsListener(throwing);
        font.addFontEventsListener(listening);
        font.setBold(true);
        assertTrue(font.getBold());
        // Listeners are called in the order they were added, and the first one's exception reaches
        // neither the second listener nor the property change.
        assertEquals(java.util.Arrays.asList("throwing Bold", "Bold"), heard);
    }

    @Test
    public void connectionPointsAndTheirEnumerators() throws ComJniException {
        StdFont font = new StdFont();
        // The adapter makes exactly one connection, so the enumerator below holds one entry.
        font.addFontEventsListener(new FontEventsAdapter());
        IConnectionPointContainer container = IConnectionPointContainerJCW.getIConnectionPointContainerFromUnknown(font);
        IConnectionPoint[] cp = new IConnectionPoint[1];
        container.findConnectionPoint(new Guid[] { FontEvents.DIID }, cp);
        Guid[] iid = new Guid[1];
        cp[0].getConnectionInterface(iid);
        assertArrayEquals(FontEvents.DIID.getBytes(), iid[0].getBytes());

        IEnumConnections[] connections = new IEnumConnections[1];
        cp[0].enumConnections(connections);
        tagCONNECTDATA data = new tagCONNECTDATA();
        int[] fetched = new int[1];
        connections[0].remoteNext(1, data, fetched);
        assertEquals(1, fetched[0]);
        assertTrue(data.getDwCookie() > 0);
        // The second fetch gets nothing, and getLastHResult reports 1.
        connections[0].remoteNext(1, data, fetched);
        assertEquals(0, fetched[0]);
        assertEquals(1, ComLib.getLastHResult());
        IEnumConnections[] clone = new IEnumConnections[1];
        // The clone is taken after the last entry was fetched and keeps that position. Resetting
        // the original does not move the clone, so skip succeeds with 0 on the original and
        // reports 1 on the clone.
        connections[0].clone_(clone);
        connections[0].reset();
        connections[0].skip(1);
        assertEquals(0, ComLib.getLastHResult());
        clone[0].skip(1);
        assertEquals(1, ComLib.getLastHResult());

        IEnumConnectionPoints[] points = new IEnumConnectionPoints[1];
        container.enumConnectionPoints(points);
        IConnectionPoint[] found = new IConnectionPoint[1];
        points[0].remoteNext(1, found, fetched);
        assertEquals(1, fetched[0]);
        found[0].getConnectionInterface(iid);
        assertArrayEquals(FontEvents.DIID.getBytes(), iid[0].getBytes());
        // StdFont has no connection point for IFont, and 12345 is not a cookie of any connection,
        // so both calls fail with CONNECT_E_NOCONNECTION.
        ComTest.fails(HResult.CONNECT_E_NOCONNECTION, () -> container.findConnectionPoint(new Guid[] { IFont.IID }, cp));
        ComTest.fails(HResult.CONNECT_E_NOCONNECTION, () -> found[0].unadvise(12345));
    }
}
