// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.ArrayDesc, which read an ARRAYDESC at its Win32 offsets: the element's
// TYPEDESC, cDims at 8, and from 12 a {cElements, lLbound} pair for each dimension.
package standin.comjni;

import standin.Arena;

public class ArrayDesc {
    public static int jniGetTDesc(int ptr) {
        return ptr;
    }

    public static int jniGetCDims(int ptr) {
        return Arena.getShort(ptr + 8) & 0xFFFF;
    }

    // result[0] gets the lower bounds, result[1] the counts
    public static void jniGetBounds(int ptr, Object[] result) {
        int[] lower = new int[jniGetCDims(ptr)], counts = new int[lower.length];
        for (int i = 0; i < lower.length; i++) {
            counts[i] = Arena.getInt(ptr + 12 + 8 * i);
            lower[i] = Arena.getInt(ptr + 16 + 8 * i);
        }
        result[0] = lower;
        result[1] = counts;
    }
}
