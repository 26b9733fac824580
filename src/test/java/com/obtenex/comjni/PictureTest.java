/*
 * Loads pictures from temporary files. A minimal 2x3 24-bit bitmap and a 32x16 icon header are
 * written byte by byte, loaded through oleLoadPictureFile, and checked for type and size both
 * directly and through the IPicture wrapper. Text and missing files must fail with their error
 * codes. A new StdPicture starts with type, width and handle 0.
 */
package com.obtenex.comjni;

import static org.junit.Assert.assertEquals;

import com.obtenex.comjni.jcw.IPictureJCW;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.Test;

public class PictureTest {
    /**
     * Writes the whole backing array whatever the buffer position, so absolute puts beyond the
     * position are kept.
     */
    static String file(String suffix, ByteBuffer b) throws IOException {
        File f = File.createTempFile("picture", suffix);
        f.deleteOnExit();
        Files.write(f.toPath(), b.array());
        return f.getPath();
    }

    @Test
    public void loadsBitmapsAndIconsWithTheirSizes() throws Exception {
        // 54 header bytes plus 3 rows of 8: each row holds 2 pixels of 3 bytes, padded from 6 to a
        // multiple of 4.
        ByteBuffer bmp = ByteBuffer.allocate(54 + 3 * 8).order(ByteOrder.LITTLE_ENDIAN);
        bmp.put((byte) 'B').put((byte) 'M').putInt(2, 54 + 24).putInt(10, 54).putInt(14, 40).putInt(18, 2).putInt(22, 3)
                .putShort(26, (short) 1).putShort(28, (short) 24);
        Picture bitmap = ComLib.oleLoadPictureFile(file(".bmp", bmp));
        assertEquals(1, bitmap.getType());
        // Sizes are in hundredths of a millimetre at 96 pixels per inch: 2 px gives 5080 / 96 = 52
        // after integer division.
        assertEquals(2 * 2540 / 96, bitmap.getWidth());
        assertEquals(3 * 2540 / 96, bitmap.getHeight());
        IPicture typed = IPictureJCW.getIPictureFromUnknown(bitmap);
        assertEquals(3 * 2540 / 96, typed.getHeight());
        assertEquals(bitmap.getHandle(), typed.getHandle());

        // A 6-byte icon directory and one 16-byte entry, then 40 bytes for the image that the
        // entry's offset 22 points at.
        ByteBuffer ico = ByteBuffer.allocate(22 + 40).order(ByteOrder.LITTLE_ENDIAN);
        ico.putShort(2, (short) 1).putShort(4, (short) 1).put(6, (byte) 32).put(7, (byte) 16).putInt(14, 40).putInt(18, 22);
        IPicture icon = IPictureJCW.getIPictureFromUnknown(ComLib.oleLoadPictureFile(file(".ico", ico)));
        assertEquals(3, icon.getType());
        assertEquals(32 * 2540 / 96, icon.getWidth());
        assertEquals(16 * 2540 / 96, icon.getHeight());
    }

    @Test
    public void refusesWhatIsNoPictureAndStartsEmpty() throws Exception {
        String text = file(".txt", ByteBuffer.wrap("not a picture".getBytes()));
        ComTest.fails(0x800A01E1, () -> ComLib.oleLoadPictureFile(text));
        ComTest.fails(0x800A0035, () -> ComLib.oleLoadPictureFile("/no/such/picture.bmp"));
        StdPicture empty = new StdPicture();
        assertEquals(0, empty.getType());
        assertEquals(0, empty.getWidth());
        assertEquals(0, empty.getHandle());
    }
}
