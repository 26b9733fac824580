/*
 * Drives Register.main through its modes. With no arguments it prints usage, and two keys with a
 * wrong check digit are refused before the native library loads. Valid keys, with or without a
 * leading path argument, end in a registration refusal. A single empty argument opens a dialog
 * whose button reports that refusal in its status label.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

// keys 1230 and 4565 carry the right check digit, 1231 does not
public class RegisterTest {
    @Test
    public void withoutArgumentsPrintsUsage() {
        // System.out is swapped for a buffer and restored in finally, so a throwing main cannot
        // leave later tests writing into it.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            Register.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString().startsWith("Usage: java [java options] com.obtenex.comjni.Register"));
    }

    @Test
    public void wrongCheckDigitIsRefusedBeforeTheLibrary() {
        try {
            Register.main(new String[] { "1230", "1231" });
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Bad Password", e.getMessage());
        }
        // The key check comes first, so the library must still be unloaded after the refusal.
        assertFalse(Dll.isLoaded());
    }

    @Test
    public void rightKeysReachTheStandInWhichRefuses() {
        assertRefused(new String[] { "1230", "4565" });
        // The same keys after an extra leading path argument must be refused in the same way.
        assertRefused(new String[] { new File("target/native/lib.so").getAbsolutePath(), "1230", "4565" });
        assertFalse(Dll.isLoaded());
    }

    private static void assertRefused(String[] args) {
        try {
            Register.main(args);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Registration refused"));
        }
    }

    @Test
    public void dialogShowsTheRefusal() throws Exception {
        // One empty argument opens the dialog rather than registering, and the dialog is then
        // found as the showing Register.Dlg frame.
        Register.main(new String[] { "" });
        Frame dlg = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof Register.Dlg && f.isShowing()) dlg = f;
        final List<Component> parts = new ArrayList<Component>();
        collect(dlg, parts);
        List<TextField> keys = new ArrayList<TextField>();
        Button register = null;
        Label status = null;
        for (Component c : parts) {
            if (c instanceof TextField) keys.add((TextField) c);
            if (c instanceof Button) register = (Button) c;
            if (c instanceof Label) status = (Label) c;
        }
        // The first two text fields in tree order take the keys. The last Button and Label found
        // serve as the register button and status line.
        keys.get(0).setText("1230");
        keys.get(1).setText("4565");
        final Button button = register;
        // The action is dispatched on the event thread, and invokeAndWait blocks until the handler
        // has run, so the label is read after it updates.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "Register"));
            }
        });
        assertTrue(status.getText(), status.getText().startsWith("Registration refused"));
        dlg.dispose();
    }

    /**
     * Depth-first, with each child added before its own children.
     */
    private static void collect(Container c, List<Component> out) {
        for (Component child : c.getComponents()) {
            out.add(child);
            if (child instanceof Container) collect((Container) child, out);
        }
    }
}
