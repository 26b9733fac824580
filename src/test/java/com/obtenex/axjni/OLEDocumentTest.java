/*
 * Tests the hosting of an OLE document: opening, editing, saving and save-as with temporary text
 * files, toolbars, recreation after close, activation and focus, life-cycle events, and running
 * code on the document's apartment thread. show places a text field before the 200 by 100 document
 * so that focus has somewhere else to be. The frame is disposed after each test.
 */
package com.obtenex.axjni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obtenex.comjni.ComTest;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.Variant;
import java.awt.Frame;
import java.awt.TextField;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class OLEDocumentTest {
    Frame frame;

    OLEDocument show(OLEDocument doc) throws Exception {
        frame = new Frame();
        frame.setLayout(new java.awt.FlowLayout());
        frame.add(new TextField(5));
        doc.setSize(200, 100);
        frame.add(doc);
        frame.setSize(400, 300);
        frame.setVisible(true);
        ActiveXTest.settle();
        return doc;
    }

    @After
    public void close() {
        if (frame != null) frame.dispose();
    }

    /**
     * The temporary file is deleted when the JVM exits, and its text is written as UTF-8 so that
     * read returns it unchanged.
     */
    static File file(String text) throws Exception {
        File f = File.createTempFile("document", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void hostsADocument() throws Exception {
        OLEDocument doc = show(new OLEDocument("StandIn.Document"));
        File f = file("first text"), other = file("");
        doc.open(f.getPath(), false);
        IDispatch d = (IDispatch) doc.getDocument();
        assertEquals("first text", d.invokeGet("Text").getString());
        d.invokePut("Text", new Variant("second text"));
        // Changing Text through automation marks the document unsaved, and save then writes the
        // new text back to the opened file.
        assertFalse(d.invokeGet("Saved").getBoolean());
        doc.save();
        assertEquals("second text", read(f));
        doc.save(other.getPath(), true);
        assertEquals("second text", read(other));
        // Saving to the other path also makes that path the document's FullName.
        assertEquals(other.getPath(), d.invokeGet("FullName").getString());
        doc.setToolbars(false);
        assertFalse(doc.getToolbars());
        doc.setToolbars(true);
        assertTrue(doc.getToolbars());
        doc.close();

        // After close, an unknown server fails with this code and leaves the host usable, so the
        // next create succeeds.
        ComTest.fails(0x80049401, () -> doc.create("No.Such.Server"));
        doc.create("StandIn.Document");
        doc.open(f.getPath(), true);
        // The same file opened with true as the second argument cannot be saved; save fails with
        // this code.
        ComTest.fails(0x80049404, () -> doc.save());
    }

    @Test
    public void activationReachesTheCanvas() throws Exception {
        OLEDocument doc = new OLEDocument("StandIn.Document");
        List<Integer> heard = new ArrayList<Integer>();
        doc.addAxEventListener(ActiveXTest.recorder(heard));
        show(doc);
        doc.activate();
        ActiveXTest.settle();
        // Activation gives AWT keyboard focus to the document component itself, not to the text
        // field added before it.
        assertSame(doc, ActiveXTest.focusOwner());
        doc.release();
        assertEquals(java.util.Arrays.asList(2000, 2001), heard);
    }

    @Test
    public void runsCodeBesideTheDocument() throws Exception {
        OLEDocument doc = show(new OLEDocument("StandIn.Document"));
        final Thread[] ran = new Thread[1];
        // staCall returns only after the task has run, since ran[0] is set by then, and the task
        // runs on a thread other than the caller's.
        doc.staCall(() -> ran[0] = Thread.currentThread());
        assertNotNull(ran[0]);
        assertTrue(ran[0] != Thread.currentThread());
        try {
            // A null trace stream is refused with an IllegalArgumentException.
            doc.setExceptionTraceStream(null);
            assertTrue(false);
        } catch (IllegalArgumentException expected) {
        }
    }
}
