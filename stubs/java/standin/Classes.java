// Part of the stand-in for the Windows side (see README): the COM classes that the stand-in
// serves in place of the classes a Windows machine registers, one line each. Registry's load
// registers each under HKEY_CLASSES_ROOT, so that neither class's load waits for the other's.
// The first live instance of a class is its active object.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;
import com.obtenex.winreg.enums.HKey;
import java.util.HashMap;
import java.util.Map;

public class Classes {
    interface Maker {
        Com make() throws ComJniException;
    }

    static final HashMap<String, Maker> makers = new HashMap<String, Maker>();
    static final HashMap<String, Com> active = new HashMap<String, Com>();
    static final HashMap<String, Guid> progIds = new HashMap<String, Guid>();

    static {
        add("StdFont", com.obtenex.comjni.StdFont.ClassID, StdFont::new);
        add("StdPicture", com.obtenex.comjni.StdPicture.ClassID, StdPicture::new);
        add("CAccPropServices", com.obtenex.oleacc.CAccPropServices.ClassID, AccPropServices::new);
        add("StandIn.Control", Control.ClassID, Control::new);
        add("StandIn.Document", Document.ClassID, Document::new);
        // registered only when Dll.RegisterActiveXDll() runs
        makers.put(com.obtenex.axjni.impl.AxCreator.ClassID.toString('{'), AxCreator::new);
    }

    static void add(String progId, Guid clsid, Maker maker) {
        progIds.put(progId, clsid);
        makers.put(clsid.toString('{'), maker);
    }

    // the registrations, written by Registry's load
    static void load() {
        for (Map.Entry<String, Guid> e : progIds.entrySet())
            Registry.register(e.getKey(), e.getValue());
    }

    // a new instance of a class that is registered, with one reference
    public static Com create(Guid clsid) throws ComJniException {
        String id = clsid == null ? "" : clsid.toString('{');
        Maker m = makers.get(id);
        if (m == null || Registry.get(HKey.CLASSES_ROOT, "CLSID\\" + id + "\\ProgID", null) == null)
            throw new ComJniException("Class not registered", null, HResult.REGDB_E_CLASSNOTREG, 1);
        Com c = m.make();
        synchronized (active) {
            // Here every class's first live instance becomes its active object, whereas on Windows
            // a class is only in the running object table once RegisterActiveObject is called.
            if (!active.containsKey(id)) active.put(id, c);
        }
        return c;
    }

    // the active object of a class, with one more reference
    public static int getActiveObject(Guid clsid) throws ComJniException {
        synchronized (active) {
            Com c = active.get(clsid.toString('{'));
            if (c == null) throw new ComJniException("Operation unavailable", null, 0x800401E3, 1);
            return c.query(null);
        }
    }

    static void died(Com c) {
        synchronized (active) {
            active.values().remove(c);
        }
    }
}
