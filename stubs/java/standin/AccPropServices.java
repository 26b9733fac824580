// Part of the stand-in for the Windows side (see README): the accessibility property service of
// Windows (CAccPropServices, IAccPropServices in oleacc). Its annotations live system-wide, as
// those of Windows do: a store of properties keyed by identity strings, shared by every instance.
// HWND and HMENU identities are composed into identity strings of the stand-in's own form, and
// decomposed from them.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.oleacc.IAccPropServices;
import com.obtenex.util.Guid;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import standin.comjni.Variant;

public class AccPropServices extends Com {
    // the kinds of identity string: tag, handle, object id, child id
    static final int HWND = 0x444E5748, HMENU = 0x554E454D, SIZE = 16;
    static final int VALUE = 0, STR = 1, SERVER = 2, CLEAR = 3, COMPOSE = 4;
    static final Guid PROPID_ACC_NAME = new Guid(0x608d3df8, (short) 0x8128, (short) 0x4aa7,
            new char[] { 0xa4, 0x28, 0xf5, 0x5e, 0x49, 0x26, 0x72, 0x91 });
    // identity string → PROPID → {a VARIANT of the value, or of its server as VT_UNKNOWN; 1 for a server}
    static final HashMap<String, HashMap<String, int[]>> store = new HashMap<String, HashMap<String, int[]>>();

    public AccPropServices() {
        super(IAccPropServices.IID);
    }

    static byte[] identity(int kind, int handle, int idObject, int idChild) {
        return ByteBuffer.allocate(SIZE).order(ByteOrder.LITTLE_ENDIAN).putInt(kind).putInt(handle).putInt(idObject)
                .putInt(idChild).array();
    }

    // the value of a property set for an identity, converted to type vt; null when none is set
    // or a server provides it
    static Object value(byte[] id, Guid prop, int vt) throws ComJniException {
        synchronized (store) {
            HashMap<String, int[]> props = store.get(key(id));
            int[] p = props == null ? null : props.get(prop.toString('{'));
            // A property given by a server reads as null here, so the name falls back to the
            // component's own; Windows asks the server instead.
            return p == null || p[1] != 0 ? null : in(p[0], vt);
        }
    }

    static String key(byte[] id) {
        return new String(id, StandardCharsets.ISO_8859_1);
    }

    static void set(byte[] id, Guid prop, int variant, boolean server) {
        synchronized (store) {
            HashMap<String, int[]> props = store.get(key(id));
            if (props == null) store.put(key(id), props = new HashMap<String, int[]>());
            int[] old = props.put(prop.toString('{'), new int[] { variant, server ? 1 : 0 });
            if (old != null) Variant.jniRelease(old[0], 0);
        }
    }

    static void clear(byte[] id, Guid prop) {
        synchronized (store) {
            HashMap<String, int[]> props = store.get(key(id));
            int[] old = props == null ? null : props.remove(prop.toString('{'));
            if (old != null) Variant.jniRelease(old[0], 0);
            if (props != null && props.isEmpty()) store.remove(key(id));
        }
    }

    ComJniException invalid(String message) {
        return fail(HResult.E_INVALIDARG, message, IAccPropServices.IID);
    }

    // the identity bytes and their length, as the first two arguments
    byte[] bytes(int[] args) throws ComJniException {
        int p = Variant.data(args[0]), n = (Integer) in(args[1], 19);
        if (p == 0 || n < 0) throw invalid("No identity string");
        return Arena.get(p, n);
    }

    // an HWND or HMENU, passed as a pointer to its _RemotableHandle with the handle at +4
    int handle(int arg) throws ComJniException {
        int p = Variant.data(arg), h = p == 0 ? 0 : Arena.getInt(p + 4);
        if (h == 0) throw invalid("No handle");
        return h;
    }

    // the count PROPIDs of an array argument
    Guid[] props(int array, int count) throws ComJniException {
        int p = Variant.data(array), n = (Integer) in(count, 22);
        if (n < 0 || (n > 0 && p == 0)) throw invalid("No properties");
        Guid[] props = new Guid[n];
        for (int i = 0; i < n; i++) props[i] = new Guid(Arena.get(p + 16 * i, 16));
        return props;
    }

    // slots 12-20 take an identity string, 24-44 an HWND with object and child ids, 48-68 an
    // HMENU with a child id; 44 and 68 decompose an identity string
    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        if (!same(iid, IAccPropServices.IID) || offset < 12 || offset > 68) return super.call(iid, offset, args);
        if (offset == 44 || offset == 68) {
            ByteBuffer b = ByteBuffer.wrap(bytes(args)).order(ByteOrder.LITTLE_ENDIAN);
            if (b.capacity() != SIZE || b.getInt(0) != (offset == 44 ? HWND : HMENU))
                throw invalid("Not an identity string of this kind");
            Arena.putInt(Variant.data(args[2]), b.getInt(4));
            if (offset == 44) out(args[3], b.getInt(8));
            out(args[args.length - 1], b.getInt(12));
            return 0;
        }
        byte[] id;
        int n, op;
        if (offset < 24) {
            id = bytes(args);
            n = 2;
            op = new int[] { VALUE, SERVER, CLEAR }[(offset - 12) / 4];
        } else if (offset < 48) {
            id = identity(HWND, handle(args[0]), (Integer) in(args[1], 19), (Integer) in(args[2], 19));
            n = 3;
            op = (offset - 24) / 4;
        } else {
            id = identity(HMENU, handle(args[0]), 0, (Integer) in(args[1], 19));
            n = 2;
            op = (offset - 48) / 4;
        }
        switch (op) {
            case VALUE:
                set(id, Variant.jniGetGuid(args[n]), Variant.jniCopy(Arena.alloc(16, true), args[n + 1]), false);
                return 0;
            case STR:
                set(id, Variant.jniGetGuid(args[n]), Variant.create(0, in(args[n + 1], 8), 8), false);
                return 0;
            case SERVER:
                // The annotation scope after the server is ignored in this stub; Windows applies a
                // container scope to the object's children as well.
                int server = (Integer) in(args[n + 2], 13);
                if (server == 0) throw invalid("No server");
                for (Guid prop : props(args[n], args[n + 1])) {
                    addRef(server);
                    set(id, prop, Variant.create(0, server, 13), true);
                }
                return 0;
            case CLEAR:
                for (Guid prop : props(args[n], args[n + 1])) clear(id, prop);
                return 0;
            default:
                out(args[n + 1], id.length);
                int p = Arena.alloc(id.length, false);
                Arena.put(p, id);
                Arena.putInt(Variant.data(args[n]), p);
                return 0;
        }
    }
}
