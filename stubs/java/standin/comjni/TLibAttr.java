// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.TLibAttr, which read a TLIBATTR at its Win32 offsets.
package standin.comjni;

import com.obtenex.util.Guid;
import standin.Arena;

public class TLibAttr {
    public static Guid jniGetGuid(int p) {
        return new Guid(Arena.get(p, 16));
    }

    public static int jniGetLCID(int p) {
        return Arena.getInt(p + 16);
    }

    public static short jniGetMajorVerNum(int p) {
        return Arena.getShort(p + 24);
    }

    public static short jniGetMinorVerNum(int p) {
        return Arena.getShort(p + 26);
    }

    public static short jniGetLibFlags(int p) {
        return Arena.getShort(p + 28);
    }
}
