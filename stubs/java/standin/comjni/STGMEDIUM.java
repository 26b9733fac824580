// Part of the stand-in for the Windows side (see README): serves STGMEDIUM.jniRelease, which stands
// in for ReleaseStgMedium. The STGMEDIUM has tymed at 0, the handle or lpszFileName at 4 and
// pUnkForRelease at 8. With no pUnkForRelease the receiver owns the medium, and it is freed: an
// HGLOBAL (an arena block here) is freed, a file is deleted and its name freed, a stream or storage
// is released. Otherwise its provider still owns it: only the file name is freed and a stream or
// storage released, and then pUnkForRelease is released. GDI and metafile handles are left alone.
package standin.comjni;

import java.io.File;
import standin.Arena;
import standin.Com;

public class STGMEDIUM {
    static final int TYMED_HGLOBAL = 1, TYMED_FILE = 2, TYMED_ISTREAM = 4, TYMED_ISTORAGE = 8;

    public static void jniRelease(int p) {
        int tymed = Arena.getInt(p), h = Arena.getInt(p + 4), unk = Arena.getInt(p + 8);
        if (tymed == TYMED_HGLOBAL && unk == 0) Arena.free(h);
        if (tymed == TYMED_FILE && h != 0) {
            if (unk == 0) new File(Arena.getString(h, 31)).delete();
            Arena.freeString(h, 31);
        }
        if ((tymed == TYMED_ISTREAM || tymed == TYMED_ISTORAGE) && h != 0) Com.release(h);
        if (unk != 0) Com.release(unk);
    }
}
