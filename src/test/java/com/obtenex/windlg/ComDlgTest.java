/*
 * Checks that the open-file dialog answers with a matching file from the start directory, or null
 * when none matches, and that it needs a displayable owner.
 */
package com.obtenex.windlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class ComDlgTest {
    @Test
    public void answersTheFirstMatchingFileOrCancels() throws Exception {
        Path dir = Files.createTempDirectory("comdlg"), empty = Files.createTempDirectory("comdlg");
        for (String name : new String[] { "c.txt", "a.dat", "b.TXT", "d.txt" }) Files.createFile(dir.resolve(name));
        Frame frame = new Frame();
        // addNotify makes the frame displayable without showing it.
        frame.addNotify();
        try {
            // Matching ignores case, and of c.txt, b.TXT and d.txt the first by name, b.TXT, is
            // answered.
            assertEquals(new File(dir.toFile(), "b.TXT").getPath(), ComDlg.getOpenFileName(frame, dir.toString(), "Text", "Text files", "*.txt"));
            // Patterns split at ';' and '?' matches one character, so a.dat is chosen when no .doc
            // file exists.
            assertEquals(new File(dir.toFile(), "a.dat").getPath(), ComDlg.getOpenFileName(frame, dir.toString(), "Data", "Data", "*.doc;?.dat"));
            assertNull(ComDlg.getOpenFileName(frame, empty.toString(), "Text", "Text files", "*.txt"));
        } finally {
            frame.dispose();
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void needsADisplayableParent() {
        ComDlg.getOpenFileName(new Frame(), ".", "Text", "Text files", "*.txt");
    }
}
