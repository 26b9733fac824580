// Part of the stand-in for the Windows side (see README): the ambient properties (IAmbients, by
// IDispatch) that the library's ActiveX host keeps for its control.
package standin;

import com.obtenex.comjni.ComJniException;
import java.util.HashMap;

public class Ambients extends Dispatch {
    final HashMap<Integer, Object> values = new HashMap<Integer, Object>();

    Ambients() {
        super(new String[] { "BackColor", "ForeColor", "Font", "LocaleID", "MessageReflect", "UserMode", "ShowGrabHandles",
                "ShowHatching", "DisplayAsDefault", "AllowWindowlessActivation", "DocHostFlags", "DocHostDoubleClickFlags",
                "AllowContextMenu", "AllowShowUI", "OptionKeyPath" },
                new int[] { -701, -704, -703, -705, -706, -709, -711, -712, -713, 0x60020000, 0x60020012, 0x60020014,
                        0x60020016, 0x60020018, 0x6002001A },
                new int[] { 3, 3, 9, 3, 11, 11, 11, 11, 11, 11, 3, 3, 11, 11, 8 });
    }

    // ShowGrabHandles and ShowHatching are read through a by-reference argument as well
    public int invoke(int dispid, int flags, int[] args) throws ComJniException {
        if ((flags & GET) != 0 && args.length == 1) {
            out(args[0], get(dispid));
            return super.invoke(dispid, flags, new int[0]);
        }
        return super.invoke(dispid, flags, args);
    }

    // a property not set yet is 0, false or empty; a font is handed out with a reference
    protected synchronized Object get(int dispid) {
        Object v = values.get(dispid);
        int t = types[index(dispid)];
        if (v == null) return t == 11 ? Boolean.FALSE : t == 8 ? "" : (Object) 0;
        if (t == 9) addRef((Integer) v);
        return v;
    }

    int index(int dispid) {
        int i = 0;
        while (ids[i] != dispid) i++;
        return i;
    }

    protected synchronized void put(int dispid, Object value) {
        if (types[index(dispid)] == 9) addRef((Integer) value);
        Object old = values.put(dispid, value);
        if (old != null && types[index(dispid)] == 9) release((Integer) old);
    }

    public synchronized int backColor() {
        Object v = values.get(-701);
        return v == null ? 0 : (Integer) v;
    }
}
