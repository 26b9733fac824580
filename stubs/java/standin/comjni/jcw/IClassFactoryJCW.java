// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.jcw.IClassFactoryJCW, which called IClassFactory.
package standin.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IClassFactory;
import com.obtenex.util.Guid;
import standin.ClassFactory;
import standin.Com;

public class IClassFactoryJCW {
    static ClassFactory factory(int comPtr) throws ComJniException {
        return Com.of(comPtr, ClassFactory.class, IClassFactory.IID);
    }

    public static int jniCreateInstance(int comPtr, Guid riid) throws ComJniException {
        ClassFactory f = factory(comPtr);
        return f.guard(IClassFactory.IID, () -> f.createInstance(riid));
    }

    public static void jniLockServer(int comPtr, boolean fLock) throws ComJniException {
        factory(comPtr);
        ClassFactory.lockServer(fLock);
        Com.check(0, null);
    }
}
