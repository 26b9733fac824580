// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.winmapi.Mapi, which called MAPIInitialize and MAPIUninitialize of Windows. Sessions
// are counted; an Uninitialize without an Initialize fails with MAPI_E_NOT_INITIALIZED.
package standin.winmapi;

import com.obtenex.comjni.ComJniException;
import standin.Com;

public class Mapi {
    static final int MAPI_E_NOT_INITIALIZED = 0x80040605;
    static int sessions;

    public static synchronized int jniInitialize() throws ComJniException {
        return Com.record(() -> {
            sessions++;
            return 0;
        });
    }

    public static synchronized int jniUninitialize() throws ComJniException {
        return Com.record(() -> {
            if (sessions == 0) throw new ComJniException("MAPI is not initialized", "Mapi", MAPI_E_NOT_INITIALIZED, 1);
            sessions--;
            return 0;
        });
    }
}
