// Part of the stand-in for the Windows side (see README): the standard picture object of OLE
// (StdPicture) and the pictures that OleLoadPicture loads, by IDispatch and IPicture. Kind and size
// come from the file's header; sizes are in HIMETRIC.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IPicture;
import com.obtenex.comjni.ISupportErrorInfo;
import com.obtenex.comjni.Picture;
import com.obtenex.util.Guid;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Holds a loaded picture file's raw bytes, with the kind and size read from the file's header, and
 * answers the Picture properties and the IPicture slots from those fields. The handle is a
 * counter, not a GDI handle, and the image is never decoded or drawn.
 */
public class StdPicture extends Dispatch {
    public static final int NONE = 0, BITMAP = 1, METAFILE = 2, ICON = 3, ENHMETAFILE = 4;
    static int nextHandle = 0x2000;
    int handle, hPal, type, width, height, attributes;
    boolean keepOriginalFormat;
    byte[] data;

    public StdPicture() {
        super(new String[] { "Handle", "hPal", "Type", "Width", "Height" }, new int[] { 0, 2, 3, 4, 5 },
                new int[] { 3, 3, 2, 3, 3 }, Picture.DIID, IPicture.IID, ISupportErrorInfo.IID);
    }

    // OleLoadPicture of a file: bitmap, icon, GIF, JPEG, placeable metafile or enhanced metafile
    public static StdPicture load(String file) throws ComJniException {
        byte[] b;
        try {
            b = Files.readAllBytes(Paths.get(file));
        } catch (IOException e) {
            throw new ComJniException("File not found: " + file, "StdPicture", 0x800A0035, 1);
        }
        ByteBuffer h = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        StdPicture p = new StdPicture();
        int px = -1, py = 0;
        if (b.length >= 26 && b[0] == 'B' && b[1] == 'M') {
            p.type = BITMAP;
            px = h.getInt(18);
            py = Math.abs(h.getInt(22));
        } else if (b.length >= 22 && h.getInt(0) == 0x10000 && h.getShort(4) > 0) {
            p.type = ICON;
            px = b[6] == 0 ? 256 : b[6] & 0xFF;
            py = b[7] == 0 ? 256 : b[7] & 0xFF;
            p.attributes = 2;
        } else if (b.length >= 10 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            p.type = BITMAP;
            px = h.getShort(6) & 0xFFFF;
            py = h.getShort(8) & 0xFFFF;
        } else if (b.length >= 4 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) {
            h.order(ByteOrder.BIG_ENDIAN);
            for (int i = 2; i + 9 < b.length && (b[i] & 0xFF) == 0xFF; i += 2 + (h.getShort(i + 2) & 0xFFFF)) {
                int m = b[i + 1] & 0xFF;
                if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) {
                    p.type = BITMAP;
                    py = h.getShort(i + 5) & 0xFFFF;
                    px = h.getShort(i + 7) & 0xFFFF;
                    break;
                }
            }
        } else if (b.length >= 22 && h.getInt(0) == 0x9AC6CDD7) {
            p.type = METAFILE;
            int inch = h.getShort(14) & 0xFFFF;
            p.width = (h.getShort(10) - h.getShort(6)) * 2540 / inch;
            p.height = (h.getShort(12) - h.getShort(8)) * 2540 / inch;
            p.attributes = 3;
        } else if (b.length >= 44 && h.getInt(0) == 1 && h.getInt(40) == 0x464D4520) {
            p.type = ENHMETAFILE;
            p.width = h.getInt(32) - h.getInt(24);
            p.height = h.getInt(36) - h.getInt(28);
            p.attributes = 3;
        }
        if (p.type == NONE) {
            release(p.addr);
            throw new ComJniException("Invalid picture", "StdPicture", 0x800A01E1, 1);
        }
        if (px >= 0) {
            p.width = px * 2540 / 96;
            p.height = py * 2540 / 96;
        }
        p.data = b;
        p.handle = nextHandle += 4;
        return p;
    }

    protected Object get(int dispid) {
        switch (dispid) {
            case 0: return handle;
            case 2: return hPal;
            case 3: return (short) type;
            case 4: return width;
            default: return height;
        }
    }

    protected void put(int dispid, Object value) throws ComJniException {
        if (dispid != 2) super.put(dispid, value);
        hPal = (Integer) value;
    }

    // IPicture
    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        if (!same(iid, IPicture.IID)) return super.call(iid, offset, args);
        switch (offset) {
            case 12: out(args[0], handle); return 0;
            case 16: out(args[0], hPal); return 0;
            case 20: out(args[0], (short) type); return 0;
            case 24: out(args[0], width); return 0;
            case 28: out(args[0], height); return 0;
            case 36: hPal = (Integer) in(args[0], 3); return 0;
            case 40: out(args[0], 0); return 0;
            // SelectPicture only reports this picture's handle and a zero previous handle; unlike
            // OLE's picture, it selects nothing into the device context.
            case 44: out(args[1], 0); out(args[2], handle); return 0;
            case 48: out(args[0], keepOriginalFormat); return 0;
            case 52: keepOriginalFormat = (Boolean) in(args[0], 11); return 0;
            case 56: return 0;
            case 64: out(args[0], attributes); return 0;
        }
        return super.call(iid, offset, args);
    }
}
