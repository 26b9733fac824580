// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.ComLib that stand in for task memory (CoTaskMemAlloc, CoTaskMemFree).
package standin.comjni;

import standin.Arena;

public class ComLib {
    public static int jniCoTaskMemAlloc(int size, boolean zero) {
        return size < 0 ? 0 : Arena.alloc(size, zero);
    }

    public static void coTaskMemFree(int p) {
        Arena.free(p);
    }
}
