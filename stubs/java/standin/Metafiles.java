// Part of the stand-in for the Windows side (see README): the metafile and enhanced-metafile
// handles of GDI: those of the metafile pictures that OleLoadPicture loaded, which live with their
// pictures, and the copies that CopyMetaFile and CopyEnhMetaFile make. A metafile handle holds
// the file's records without its placeable header, as Windows keeps them.
package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class Metafiles {
    // copies: handle → {type, bits}; picture handles that were deleted
    static final HashMap<Integer, Object[]> copies = new HashMap<Integer, Object[]>();
    static final HashSet<Integer> deleted = new HashSet<Integer>();
    static int next = 0x7000000;

    // the bits behind a handle of that type (StdPicture.METAFILE or ENHMETAFILE), or null
    static byte[] bits(int h, int type) {
        Object[] c = copies.get(h);
        if (c != null) return (Integer) c[0] == type ? (byte[]) c[1] : null;
        if (deleted.contains(h)) return null;
        synchronized (Com.objects) {
            for (Com o : Com.objects.values())
                if (o instanceof StdPicture && ((StdPicture) o).handle == h && ((StdPicture) o).type == type) {
                    byte[] b = ((StdPicture) o).data;
                    return type == StdPicture.METAFILE ? Arrays.copyOfRange(b, 22, b.length) : b;
                }
        }
        return null;
    }

    // a new handle with the same bits, written to the file when one is named; 0 on failure
    public static synchronized int copy(int h, int type, String file) {
        byte[] b = bits(h, type);
        if (b == null) return 0;
        try {
            if (file != null) Files.write(Paths.get(file), b);
        } catch (IOException e) {
            return 0;
        }
        copies.put(next += 4, new Object[] { type, b });
        return next;
    }

    public static synchronized boolean delete(int h, int type) {
        if (bits(h, type) == null) return false;
        if (copies.remove(h) == null) deleted.add(h);
        return true;
    }
}
