// Part of the stand-in for the Windows side (see README): serves the natives of com.obtenex.comjni.Dll,
// which were in the missing native library. The licence natives always refuse; no key is accepted.
package standin.comjni;

public class Dll {
    public static void jniReg(int a, int b) {
        throw new RuntimeException("Registration refused: the stand-in for the native library accepts no licence key");
    }

    public static void jniRunRF(int id) {
        throw new RuntimeException("Royalty-free run refused: the stand-in for the native library accepts no licence key");
    }
}
