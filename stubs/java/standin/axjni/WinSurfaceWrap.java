// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.axjni.WinSurfaceWrap, which were in the missing native library.
package standin.axjni;

import com.obtenex.axjni.impl.IWinSurface;
import com.obtenex.comjni.ComJniException;
import standin.AxCreator;
import standin.Com;
import standin.Surface;

public class WinSurfaceWrap {
    // runs r in the surface's apartment, and waits
    public static void jniCall(Runnable r, int ptr) throws ComJniException {
        Com.of(ptr, Surface.class, IWinSurface.IID).run(r);
    }

    public static int jniCreateAx() {
        return new AxCreator().addr;
    }
}
