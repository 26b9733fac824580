/*
 * Runs file-backed IStreams from Shell.createStreamOnFile through write, seek, read, stat, clone,
 * copyTo and the expected failures. It then saves a StdFont's state through IPersistStream into
 * such a stream and loads it into a new font. Seek origins 0, 1 and 2 count from the start, the
 * current position and the end.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtenex.comjni.jcw.IPersistStreamJCW;
import com.obtenex.util.Guid;
import com.obtenex.winsh.Shell;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class StreamTest {
    static final int READWRITE_CREATE = 0x1002;

    /**
     * Each call makes a new temporary directory, so files with the same name in one test never
     * clash.
     */
    static File temp(String name) throws Exception {
        File dir = Files.createTempDirectory("streams").toFile();
        dir.deleteOnExit();
        return new File(dir, name);
    }

    @Test
    public void readsAndWritesAFile() throws Exception {
        File file = temp("data.bin");
        IStream s = Shell.createStreamOnFile(file.getPath(), READWRITE_CREATE);
        int[] n = new int[1];
        s.write(new byte[] { 1, 2, 3, 4, 5 }, 5, n);
        assertEquals(5, n[0]);
        assertEquals(0, s.seek(0, 0));
        byte[] back = new byte[5];
        s.read(back, 5, n);
        assertArrayEquals(new byte[] { 1, 2, 3, 4, 5 }, back);
        STATSTG stat = new STATSTG();
        s.stat(stat, 0);
        assertEquals(5, stat.getCbSize());
        assertEquals(file.getPath(), stat.getPwcsName());
        // From the end of the 5 bytes, -2 lands at 3.
        assertEquals(3, s.seek(-2, 2));

        IStream[] clone = new IStream[1];
        s.clone_(clone);
        // The clone starts at 3 but moves on its own: s goes back 2 to 1 while the clone goes
        // forward 1 to 4.
        assertEquals(1, s.seek(-2, 1));
        assertEquals(4, clone[0].seek(1, 1));

        IStream copy = Shell.createStreamOnFile(temp("copy.bin").getPath(), READWRITE_CREATE);
        long[] read = new long[1], written = new long[1];
        // Copying starts at s's position 1 and asks for 100 bytes, but only 4 remain, bytes 2 to
        // 5.
        s.copyTo(copy, 100, read, written);
        assertEquals(4, written[0]);
        copy.seek(0, 0);
        byte[] copied = new byte[4];
        copy.read(copied, 4, n);
        assertArrayEquals(new byte[] { 2, 3, 4, 5 }, copied);
        ComTest.fails(0x80030001, () -> s.lockRegion(0, 1, 1));
        // Mode 2 is READWRITE_CREATE without its 0x1000 bit, and opening a missing file with it
        // must fail.
        ComTest.fails(0x80030002, () -> Shell.createStreamOnFile(new File(file.getParent(), "missing").getPath(), 2));
    }

    @Test
    public void savesAndLoadsAFontsState() throws Exception {
        StdFont font = new StdFont();
        font.setName("Courier");
        font.setSize(110000L);
        font.setBold(true);
        IPersistStream persist = IPersistStreamJCW.getIPersistStreamFromUnknown(font);
        // isDirty reports through the last HRESULT: 0 while the font has unsaved changes, and 1
        // after save was told to clear the flag.
        persist.isDirty();
        assertEquals(0, ComLib.getLastHResult());
        Guid[] clsid = new Guid[1];
        persist.getClassID(clsid);
        assertArrayEquals(StdFont.ClassID.getBytes(), clsid[0].getBytes());
        IStream stream = Shell.createStreamOnFile(temp("font.bin").getPath(), READWRITE_CREATE);
        persist.save(stream, 1);
        // A zero move from the current position returns the number of bytes written.
        assertEquals(persist.getSizeMax(), stream.seek(0, 1));
        persist.isDirty();
        assertEquals(1, ComLib.getLastHResult());
        stream.seek(0, 0);
        StdFont loaded = new StdFont();
        IPersistStreamJCW.getIPersistStreamFromUnknown(loaded).load(stream);
        assertEquals("Courier", loaded.getName());
        assertEquals(110000L, loaded.getSize());
        assertTrue(loaded.getBold());
        assertFalse(loaded.getItalic());
    }
}
