// Part of the stand-in for the Windows side (see README): serves the natives of com.obtenex.comjni.Dll,
// which were in the missing native library. The licence natives always refuse; no key is accepted.
package standin.comjni;

import com.obtenex.axjni.impl.AxCreator;
import com.obtenex.comjni.ComJniException;
import com.obtenex.winreg.enums.HKey;
import java.io.File;
import standin.Com;
import standin.Registry;

public class Dll {
    // the threading model the library initialises COM with: 0 multithreaded, 2 apartment
    static int threadingModel;

    public static void jniReg(int a, int b) {
        throw new RuntimeException("Registration refused: the stand-in for the native library accepts no licence key");
    }

    public static void jniRunRF(int id) {
        throw new RuntimeException("Royalty-free run refused: the stand-in for the native library accepts no licence key");
    }

    // null registers the library's own AxCreator class, as its DllRegisterServer did
    public static void jniRegisterActiveXDll(String name, boolean useApartment) {
        if (name != null)
            throw new RuntimeException("Cannot register " + name + ": there are no Windows DLLs here");
        Registry.register("AxCreator", AxCreator.ClassID);
        String server = "CLSID\\" + AxCreator.ClassID.toString('{') + "\\InprocServer32";
        Registry.set(HKey.CLASSES_ROOT, server, null, com.obtenex.comjni.Dll.getPath());
        if (useApartment) Registry.set(HKey.CLASSES_ROOT, server, "ThreadingModel", "Apartment");
    }

    public static void jniSetTM(int tm) {
        threadingModel = tm;
    }

    public static void jniLoadLibrary(String name) throws ComJniException {
        // Unlike LoadLibrary, which searches the path for a bare name, this only finds a file at
        // that path.
        File f = new File(name);
        if (!f.isFile()) Com.check(0x8007007E, "The specified module could not be found.");
        try {
            System.load(f.getAbsolutePath());
        } catch (UnsatisfiedLinkError e) {
            Com.check(0x800700C1, "The file is not a valid library.");
        }
    }
}
