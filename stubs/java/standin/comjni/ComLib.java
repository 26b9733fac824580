// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.ComLib that stand in for task memory (CoTaskMemAlloc, CoTaskMemFree), new
// GUIDs (CoCreateGuid) and the HRESULT of the calling thread's last COM call.
package standin.comjni;

import com.obtenex.comjni.ComJniException;
import java.security.SecureRandom;
import standin.Arena;
import standin.Com;

public class ComLib {
    static final SecureRandom random = new SecureRandom();

    public static int jniCoTaskMemAlloc(int size, boolean zero) {
        return size < 0 ? 0 : Arena.alloc(size, zero);
    }

    public static void coTaskMemFree(int p) {
        Arena.free(p);
    }

    // a random GUID in memory order: version 4 in the high nibble of Data3, variant 10 in Data4[0]
    public static byte[] jniCCGuid() throws ComJniException {
        byte[] b = new byte[16];
        random.nextBytes(b);
        b[7] = (byte) (b[7] & 0x0F | 0x40);
        b[8] = (byte) (b[8] & 0x3F | 0x80);
        Com.check(0, "CoCreateGuid");
        return b;
    }

    public static int getLastHResult() {
        return Com.getLastHResult();
    }
}
