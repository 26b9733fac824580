// Part of the stand-in for the Windows side (see README): the class factories (IClassFactory,
// IClassFactory2) of the stand-in's classes. Licensing always refuses: no runtime key is available,
// and none is issued or accepted.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IClassFactory;
import com.obtenex.comjni.IClassFactory2;
import com.obtenex.util.Guid;

public class ClassFactory extends Com {
    public static final int CLASS_E_NOTLICENSED = 0x80040112;
    static int locks;
    final Guid clsid;

    ClassFactory(Guid clsid) {
        super(IClassFactory.IID, IClassFactory2.IID);
        this.clsid = clsid;
    }

    // CoGetClassObject: the factory of a registered class, as the interface asked for
    public static int get(Guid clsid, Guid iid) throws ComJniException {
        // Unlike CoGetClassObject, this makes and releases one instance to check that the class is
        // registered.
        Com probe = Classes.create(clsid);
        release(probe.addr);
        ClassFactory f = new ClassFactory(clsid);
        try {
            return f.query(iid);
        } finally {
            release(f.addr);
        }
    }

    public int createInstance(Guid riid) throws ComJniException {
        Com c = Classes.create(clsid);
        try {
            return c.query(riid);
        } finally {
            release(c.addr);
        }
    }

    public static synchronized void lockServer(boolean lock) {
        locks += lock ? 1 : -1;
    }

    public ComJniException notLicensed() {
        return fail(CLASS_E_NOTLICENSED, "Class is not licensed for use", IClassFactory2.IID);
    }
}
