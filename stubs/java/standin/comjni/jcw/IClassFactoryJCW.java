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
        Com c = Com.of(comPtr);
        if (!(c instanceof ClassFactory)) throw c.fail(Com.E_NOINTERFACE, "No IClassFactory", IClassFactory.IID);
        return (ClassFactory) c;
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
