// Part of the stand-in for the Windows side (see README): the base of the stand-in's automation
// objects, standing in for IDispatch as Windows objects implement it. Each object has a table of
// members: name, DISPID and type; a put converts the value to the member's type as
// VariantChangeType does.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;
import java.util.Arrays;
import standin.comjni.Variant;

public abstract class Dispatch extends Com {
    public static final int METHOD = 1, GET = 2, PUT = 4, PUTREF = 8;
    final String[] names;
    final int[] ids, types;

    // types[i] is the VARIANT type of a property, or -1 for a method
    protected Dispatch(String[] names, int[] ids, int[] types, Guid... interfaces) {
        super(with(interfaces, IDispatch.IID));
        this.names = names;
        this.ids = ids;
        this.types = types;
    }

    static Guid[] with(Guid[] list, Guid g) {
        Guid[] all = Arrays.copyOf(list, list.length + 1);
        all[list.length] = g;
        return all;
    }

    public int[] idsOfNames(String[] names) throws ComJniException {
        int[] r = new int[names.length];
        for (int n = 0; n < names.length; n++) {
            int i = 0;
            while (i < this.names.length && !this.names[i].equalsIgnoreCase(names[n])) i++;
            if (i == this.names.length) throw fail(HResult.DISP_E_UNKNOWNNAME, "Unknown name: " + names[n], null);
            r[n] = ids[i];
        }
        return r;
    }

    // Invoke, with the arguments in Java's order and the value put last; returns a new VARIANT,
    // or 0 for none
    public int invoke(int dispid, int flags, int[] args) throws ComJniException {
        int i = 0;
        while (i < ids.length && ids[i] != dispid) i++;
        if (i == ids.length) throw fail(HResult.DISP_E_MEMBERNOTFOUND, "Member not found", null);
        if (types[i] < 0 && (flags & METHOD) != 0) return method(dispid, args);
        if (types[i] >= 0 && (flags & GET) != 0) {
            count(args, 0);
            return Variant.create(0, get(dispid), types[i]);
        }
        if (types[i] >= 0 && (flags & (PUT | PUTREF)) != 0) {
            count(args, 1);
            put(dispid, in(args[0], types[i]));
            return 0;
        }
        throw fail(HResult.DISP_E_MEMBERNOTFOUND, "Member not found", null);
    }

    protected Object get(int dispid) throws ComJniException {
        throw fail(HResult.DISP_E_MEMBERNOTFOUND, "Member not found", null);
    }

    protected void put(int dispid, Object value) throws ComJniException {
        throw fail(HResult.DISP_E_MEMBERNOTFOUND, "Property is read-only", null);
    }

    protected int method(int dispid, int[] args) throws ComJniException {
        throw fail(HResult.DISP_E_MEMBERNOTFOUND, "Member not found", null);
    }
}
