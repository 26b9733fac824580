/*
 * Loads a minimal placeable metafile through OLE picture loading and checks copying and deleting
 * its handle, and that enhanced-metafile calls and unknown or already deleted handles are refused.
 */
package com.obtenex.wingdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obtenex.comjni.ComLib;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.Test;

public class WinGdiTest {
    // a placeable metafile: its 22-byte header, then an 18-byte METAHEADER and the end record
    static int load() throws Exception {
        ByteBuffer b = ByteBuffer.allocate(46).order(ByteOrder.LITTLE_ENDIAN);
        // Key, then a zero handle field and a bounds box of 0, 0, 100, 50 at 1440 units per inch;
        // the reserved and checksum bytes up to offset 22 stay zero.
        b.putInt(0x9AC6CDD7).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 100)
                .putShort((short) 50).putShort((short) 1440);
        b.position(22);
        // The size field 12 counts 16-bit words, so the metafile proper is 24 bytes: the 18-byte
        // header plus an end record of 3 words.
        b.putShort((short) 1).putShort((short) 9).putShort((short) 0x300).putInt(12).putShort((short) 0).putInt(3)
                .putShort((short) 0).putInt(3).putShort((short) 0);
        File f = File.createTempFile("winGdi", ".wmf");
        f.deleteOnExit();
        Files.write(f.toPath(), b.array());
        return ComLib.oleLoadPictureFile(f.getPath()).getHandle();
    }

    @Test
    public void copiesAMetafileToAFile() throws Exception {
        int handle = load();
        File copy = File.createTempFile("copy", ".wmf");
        copy.delete();
        int copied = WinGdi.copyMetaFile(handle, copy.getPath());
        assertNotEquals(0, copied);
        // The copy holds only the metafile proper, 24 bytes, without the 22-byte placeable header.
        assertEquals(24, Files.readAllBytes(copy.toPath()).length);
        copy.delete();
        assertTrue(WinGdi.deleteMetaFile(copied));
        assertTrue(WinGdi.deleteMetaFile(handle));
    }

    @Test
    public void refusesUnknownHandlesAndOtherKinds() throws Exception {
        int handle = load();
        assertEquals(0, WinGdi.copyEnhMetaFile(handle, null));
        assertFalse(WinGdi.deleteEnhMetaFile(handle));
        assertTrue(WinGdi.deleteMetaFile(handle));
        // A second delete of the same handle fails, and copying it afterwards gives 0, just as for
        // 0x1234, which was never issued.
        assertFalse(WinGdi.deleteMetaFile(handle));
        assertEquals(0, WinGdi.copyMetaFile(handle, null));
        assertEquals(0, WinGdi.copyMetaFile(0x1234, null));
    }
}
