// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.jcw.IClassFactory2JCW, which called IClassFactory2. Licensing always refuses.
package standin.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IClassFactory2;
import com.obtenex.util.Guid;
import standin.ClassFactory;
import standin.Com;

public class IClassFactory2JCW {
    // LICINFO: no runtime key is available, and the licence is not verified
    public static byte jniGetLicInfo(int pUnk) throws ComJniException {
        IClassFactoryJCW.factory(pUnk);
        Com.check(0, null);
        return 0;
    }

    public static String jniRequestLicKey(int pUnk) throws ComJniException {
        throw refuse(pUnk);
    }

    public static int jniCreateInstanceLic(int pUnk, Guid iid, String bstrKey) throws ComJniException {
        // This creates nothing even with a valid key, unlike CreateInstanceLic.
        throw refuse(pUnk);
    }

    static ComJniException refuse(int pUnk) throws ComJniException {
        ClassFactory f = IClassFactoryJCW.factory(pUnk);
        return f.guard(IClassFactory2.IID, () -> {
            throw f.notLicensed();
        });
    }
}
