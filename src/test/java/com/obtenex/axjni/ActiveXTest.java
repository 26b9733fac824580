/*
 * Tests the hosting of ActiveX controls in AWT frames. The tests cover creation by ProgID and by
 * class ID, sizing, visibility, verbs, reparenting, release, ambient properties, life-cycle
 * events, focus movement, threads of the single-threaded apartment, and window handles. Each frame
 * made through show is recorded and disposed after the test. settle waits for the AWT queue to
 * drain, pauses, and waits again, so native windows have caught up before the asserts run.
 */
package com.obtenex.axjni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obtenex.axjni.event.AxEvent;
import com.obtenex.axjni.event.AxEventListener;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ComLib;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.StdFont;
import com.obtenex.comjni.jcw.IDispatchJCW;
import com.obtenex.win.SurfaceInfo;
import com.obtenex.win.Util;
import com.obtenex.winkernel.WinKernel;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Panel;
import java.awt.Robot;
import java.awt.TextField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;

public class ActiveXTest {
    final List<Frame> frames = new ArrayList<Frame>();

    /**
     * The frame is made visible inside this method, so the controls it holds are added to a shown
     * window and get their native windows before the test reads them.
     */
    Frame show(Component... parts) throws Exception {
        Frame f = new Frame();
        frames.add(f);
        f.setLayout(new FlowLayout());
        for (Component c : parts) f.add(c);
        f.setSize(400, 300);
        f.setVisible(true);
        settle();
        return f;
    }

    static void settle() throws Exception {
        Robot r = new Robot();
        r.waitForIdle();
        r.delay(200);
        r.waitForIdle();
    }

    @After
    public void close() {
        for (Frame f : frames) f.dispose();
    }

    /**
     * Reads a property through a fresh IDispatch on the control's IUnknown and unwraps the Variant
     * into a Java value.
     */
    static Object get(ActiveX ax, String name) throws ComJniException {
        return IDispatchJCW.getIDispatchFromUnknown(ax.getUnknown()).invokeGet(name).getObject();
    }

    @Test
    public void embedsAControl() throws Exception {
        ActiveX ax = new ActiveX("StandIn.Control"), byClsid = new ActiveX(ComLib.classIdFromProgId("StandIn.Control"));
        ActiveX sized = new ActiveX("StandIn.Control");
        Panel holder = new Panel(null);
        holder.setPreferredSize(new Dimension(100, 100));
        holder.add(sized);
        // The holder has a null layout, so these bounds are kept as given; the control is expected
        // to report 60 by 50.
        sized.setBounds(0, 0, 60, 50);
        Frame f = show(ax, byClsid, holder);
        assertNotNull(byClsid.getUnknown());
        Object focusGain = ax.m_ax.onGainFocus;
        assertEquals(60, get(sized, "Width"));
        assertEquals(50, get(sized, "Height"));
        ax.setBounds(10, 20, 120, 80);
        assertEquals(120, get(ax, "Width"));
        assertEquals(80, get(ax, "Height"));
        // The component sits at 10,20 in the frame, yet the control reports its bounds from 0,0
        // with the same 120 by 80 size.
        assertArrayEquals(new int[] { 0, 0, 120, 80 }, (int[]) get(ax, "Bounds"));
        assertEquals(true, get(ax, "Visible"));
        f.setVisible(false);
        settle();
        assertEquals(false, get(ax, "Visible"));
        OleVerb[] verbs = ax.getVerbs();
        assertTrue(verbs.length > 0);
        // Using a verb id one past the first one listed shows that doVerb passes the number
        // through unchanged; LastVerb reads back the same number.
        ax.doVerb(verbs[0].Id + 1);
        assertEquals(verbs[0].Id + 1, get(ax, "LastVerb"));

        // With reparenting on, removing the component keeps the control alive, so it can be added
        // again. Only release frees it, and release also removes its focus listener.
        ax.setReparenting(true);
        f.remove(ax);
        assertNotNull(ax.getUnknown());
        f.add(ax);
        assertNotNull(ax.getUnknown());
        ax.release();
        assertNull(ax.getUnknown());
        assertFalse(Arrays.asList(KeyboardFocusManager.getCurrentKeyboardFocusManager().getPropertyChangeListeners()).contains(focusGain));
        // byClsid never had reparenting turned on, so removing it from the frame releases the
        // control.
        f.remove(byClsid);
        assertNull(byClsid.getUnknown());

        ActiveX unknown = new ActiveX("No.Such.Control");
        // An unknown ProgID is not an error at show time; the component simply has no control.
        show(unknown);
        assertNull(unknown.getUnknown());
    }

    @Test
    public void ambientsReachTheControl() throws Exception {
        ActiveX ax = new ActiveX("StandIn.Control");
        show(ax);
        IAmbients ambients = ax.getAmbients();
        ambients.setBackColor(0x00FF00);
        assertEquals(0x00FF00, ambients.getBackColor());
        assertEquals(0x00FF00, get(ax, "BackColor"));
        // A new StdFont is expected to carry the name MS Sans Serif, the same name the class
        // factory's font reports in ComTest.
        ambients.setFont(new StdFont());
        assertEquals("MS Sans Serif", ambients.getFont().getName());
    }

    // records the ids of the AxEvents it hears
    static AxEventListener recorder(final List<Integer> heard) {
        return new AxEventListener() {
            public void init(AxEvent event) {
                heard.add(event.getID());
            }

            public void done(AxEvent event) {
                heard.add(event.getID());
            }
        };
    }

    @Test
    public void listenersHearTheControlsLife() throws Exception {
        ActiveX ax = new ActiveX("StandIn.Control");
        List<Integer> heard = new ArrayList<Integer>();
        ax.addAxEventListener(recorder(heard));
        show(ax);
        ax.release();
        // Showing the control and releasing it each produce one event, so exactly two ids are
        // expected, 2000 then 2001.
        assertEquals(java.util.Arrays.asList(2000, 2001), heard);
    }

    @Test
    public void theControlMovesTheFocus() throws Exception {
        TextField before = new TextField(8), after = new TextField(8);
        ActiveX ax = new ActiveX("StandIn.Control");
        show(before, ax, after);
        IDispatch control = IDispatchJCW.getIDispatchFromUnknown(ax.getUnknown());
        // The control's Tab method moves AWT focus: false moves it to the next component and true
        // to the previous one, between the text fields on either side.
        control.invokeMethod("Tab", new com.obtenex.comjni.Variant[] { new com.obtenex.comjni.Variant(false) });
        settle();
        assertSame(after, focusOwner());
        control.invokeMethod("Tab", new com.obtenex.comjni.Variant[] { new com.obtenex.comjni.Variant(true) });
        settle();
        assertSame(before, focusOwner());
        ax.doVerb(-4);
        settle();
        assertSame(ax, focusOwner());
    }

    static Component focusOwner() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    }

    @Test
    public void runsCodeInTheApartment() throws Exception {
        STAThread sta = new STAThread();
        final int[] ran = new int[2];
        // Both runs report the same native thread id, and it differs from the test thread's id, so
        // one dedicated thread serves every task.
        sta.run(() -> ran[0] = WinKernel.getCurrentThreadId());
        sta.run(() -> ran[1] = WinKernel.getCurrentThreadId());
        assertEquals(ran[0], ran[1]);
        assertTrue(ran[0] != WinKernel.getCurrentThreadId());
        final CountDownLatch go = new CountDownLatch(1), done = new CountDownLatch(1);
        // post must return before the task finishes. The task waits on go, and go is released only
        // after post returns, so a synchronous post would never return.
        sta.post(() -> {
            try {
                go.await();
            } catch (InterruptedException e) {
            }
            done.countDown();
        });
        go.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        sta.setTimeOut(1234);
        assertEquals(1234, sta.getTimeOut());
        sta.terminate();

        ActiveX ax = new ActiveX("StandIn.Control"), other = new ActiveX("StandIn.Control");
        // Sharing the creator makes both controls use one apartment thread, which the next asserts
        // check through staCall and STACaller.synch.
        other.setAxCreator(ax.getAxCreator());
        show(ax, other);
        final Thread[] in = new Thread[3];
        ax.staCall(() -> in[0] = Thread.currentThread());
        other.staCall(() -> in[1] = Thread.currentThread());
        STACaller.synch(() -> in[2] = Thread.currentThread(), ax.getAxCreator());
        assertNotNull(in[0]);
        assertSame(in[0], in[1]);
        assertSame(in[0], in[2]);
        // After switching to the registry, synch runs on a different thread from the one the
        // controls share.
        ax.useRegistry(true, null);
        STACaller.synch(() -> in[2] = Thread.currentThread(), ax.getAxCreator());
        assertNotSame(in[0], in[2]);
        try {
            ax.useRegistry(false, "/no/such/library.so");
            assertTrue(false);
        } catch (ComJniException expected) {
            // This is the same code Dll.loadLibrary gives for a missing file in DllLibraryTest.
            assertEquals(0x8007007E, expected.ErrorCode);
        }
    }

    @Test
    public void componentsHaveWindowHandles() throws Exception {
        Panel panel = new Panel(null);
        TextField heavy = new TextField(5);
        Component light = new Component() {
        }, inner = new Component() {
        };
        Container box = new Container();
        panel.add(light);
        panel.add(box);
        box.add(inner);
        light.setBounds(7, 9, 20, 20);
        box.setBounds(30, 40, 50, 50);
        inner.setBounds(3, 4, 20, 20);
        show(heavy, panel);
        assertTrue(Util.getHWND(heavy) != 0);
        // the offset of the component's container within the window
        SurfaceInfo info = Util.getSurfaceInfo(light);
        // light sits directly in the panel, so its container is the panel and the offset is 0,0.
        assertEquals(Util.getHWND(panel), info.getHWND());
        assertEquals(0, info.getOffsetX());
        assertEquals(0, info.getOffsetY());
        info = Util.getSurfaceInfo(inner);
        assertEquals(Util.getHWND(panel), info.getHWND());
        // inner's container is box, which sits at 30,40 in the panel, so the offset is 30,40;
        // inner's own 3,4 is not added.
        assertEquals(30, info.getOffsetX());
        assertEquals(40, info.getOffsetY());
    }
}
