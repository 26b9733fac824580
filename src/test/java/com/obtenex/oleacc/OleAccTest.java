/*
 * Finds the accessible object under a shown button by hit-testing its centre, and reads its name
 * before and after annotations are set and cleared through CAccPropServices. The annotation store
 * is shared by every CAccPropServices instance, so each test that sets a name clears it again, and
 * the name reads "Press" whatever order the tests run in.
 */
package com.obtenex.oleacc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.NativeMemory;
import com.obtenex.comjni.Variant;
import com.obtenex.util.Guid;
import com.obtenex.win.Util;
import java.awt.Button;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class OleAccTest {
    /**
     * The property id whose annotation replaces an object's name; AccPropServices.PROPID_ACC_NAME
     * holds the same value, and Accessible looks it up for accName.
     */
    static final Guid NAME = new Guid(0x608d3df8, (short) 0x8128, (short) 0x4aa7,
            new char[] { 0xa4, 0x28, 0xf5, 0x5e, 0x49, 0x26, 0x72, 0x91 });
    static final int OBJID_CLIENT = -4;
    static Frame frame;
    static Button button;

    @BeforeClass
    public static void show() throws Exception {
        frame = new Frame("OleAccTest");
        frame.add(button = new Button("Press"));
        frame.setBounds(100, 100, 240, 120);
        frame.setVisible(true);
        // Hit-testing needs the button on screen, so setup waits for idle and then polls until the
        // button is showing.
        new Robot().waitForIdle();
        while (!button.isShowing()) Thread.sleep(20);
    }

    @AfterClass
    public static void dispose() {
        frame.dispose();
    }

    static String nameAtButton() throws ComJniException {
        Point p = button.getLocationOnScreen();
        // Seeded with 7 so the assertion below proves the call wrote child id 0 rather than
        // leaving the value alone.
        Variant child = new Variant(7);
        IAccessible acc = OleAcc.accessibleObjectFromPoint(new Point(p.x + button.getWidth() / 2, p.y + button.getHeight() / 2), child);
        assertEquals(0, child.getInt());
        // -5006 is accRole and -5003 accName; 43 is the role Accessible gives a push button.
        assertEquals(43, acc.invokeGet(-5006).getInt());
        return acc.invokeGet(-5003).getString();
    }

    /**
     * Wraps a handle as the property calls take it; the service reads the handle from this
     * structure and refuses 0.
     */
    static _RemotableHandle handle(int h) throws ComJniException {
        _RemotableHandle r = new _RemotableHandle();
        r.attachU().setHInproc(h);
        return r;
    }

    interface Call {
        void run() throws ComJniException;
    }

    static void fails(int hr, Call c) {
        try {
            c.run();
            fail("no ComJniException");
        } catch (ComJniException e) {
            assertEquals(hr, e.ErrorCode);
        }
    }

    @Test
    public void findsTheAccessibleObjectAtAPoint() throws Exception {
        assertEquals("Press", nameAtButton());
    }

    @Test
    public void annotatesAWindow() throws Exception {
        CAccPropServices services = new CAccPropServices();
        int hwnd = Util.getHWND(button);
        NativeMemory id = new NativeMemory();
        int[] length = { 0 };
        // Composed and then decomposed, the identity gives back the handle, object id and child
        // id; object and child start at 1 so the zeros are seen to be written.
        services.composeHwndIdentityString(handle(hwnd), OBJID_CLIENT, 0, id, length);
        byte[] bytes = id.getBytes(length[0]);
        NativeMemory back = new NativeMemory();
        int[] object = { 1 }, child = { 1 };
        services.decomposeHwndIdentityString(bytes, bytes.length, back, object, child);
        assertArrayEquals(new int[] { hwnd, OBJID_CLIENT, 0 }, new int[] { back.getBuffer(), object[0], child[0] });

        services.setHwndPropStr(handle(hwnd), OBJID_CLIENT, 0, NAME, "Annotated");
        assertEquals("Annotated", nameAtButton());
        services.clearHwndProps(handle(hwnd), OBJID_CLIENT, 0, new Guid[] { new Guid(1, (short) 2, (short) 3, new char[] {}), NAME }, 2);
        assertEquals("Press", nameAtButton());
        // These bytes key the same stored entry as the handle form, so setting a value by identity
        // string renames the button too.
        services.setPropValue(bytes, bytes.length, NAME, new Variant("By identity"));
        assertEquals("By identity", nameAtButton());
        services.clearProps(bytes, bytes.length, new Guid[] { NAME }, 1);
        assertEquals("Press", nameAtButton());
        services.release();
    }

    @Test
    public void refusesForeignIdentitiesAndEmptyPoints() throws Exception {
        CAccPropServices services = new CAccPropServices();
        NativeMemory id = new NativeMemory();
        int[] length = { 0 };
        services.composeHmenuIdentityString(handle(0x1234), 5, id, length);
        byte[] menu = id.getBytes(length[0]);
        NativeMemory back = new NativeMemory();
        int[] child = { 0 };
        services.decomposeHmenuIdentityString(menu, menu.length, back, child);
        assertArrayEquals(new int[] { 0x1234, 5 }, new int[] { back.getBuffer(), child[0] });
        // 0x80070057 is E_INVALIDARG: a menu identity carries a different tag than a window one,
        // and three bytes are not a full identity string.
        fails(0x80070057, () -> services.decomposeHwndIdentityString(menu, menu.length, back, new int[1], child));
        fails(0x80070057, () -> services.decomposeHmenuIdentityString(new byte[] { 1, 2, 3 }, 3, back, child));
        fails(0x80070057, () -> services.setHwndPropStr(handle(0), OBJID_CLIENT, 0, NAME, "x"));
        // Screen point (5, 5) lies outside the frame placed at (100, 100), so no accessible object
        // is found and the call fails with E_FAIL.
        fails(0x80004005, () -> OleAcc.accessibleObjectFromPoint(new Point(5, 5), new Variant()));
    }
}
