// Part of the stand-in for the Windows side (see README): IRecordInfo, as oleaut32 serves it for a
// record type of a type library: the record's name, GUID, size and fields, and records in the
// arena that it creates, copies, clears and destroys. Fields are read and written by name as
// VARIANTs; a field of a type that a VARIANT cannot hold (pointer, array, nested record) fails
// with DISP_E_BADVARTYPE.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IRecordInfo;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.comjni.enums.TypeKind;
import com.obtenex.util.Guid;
import java.util.List;
import standin.TypeInfo.Member;
import standin.TypeInfo.Type;
import standin.comjni.Variant;

public class RecordInfo extends Com {
    final TypeLib lib;
    final Type type;

    RecordInfo(TypeLib lib, Type type) {
        super(IRecordInfo.IID);
        this.lib = lib;
        this.type = type;
        addRef(lib.addr);
    }

    protected void finalRelease() {
        release(lib.addr);
    }

    public static RecordInfo get(int p) throws ComJniException {
        return of(p, RecordInfo.class, IRecordInfo.IID);
    }

    // GetRecordInfoFromTypeInfo: a record type only
    public static int from(TypeLib lib, Type type) throws ComJniException {
        if (type.kind != TypeKind.RECORD)
            throw new ComJniException("Not a record type: " + type.name, null, HResult.E_INVALIDARG, 1);
        return new RecordInfo(lib, type).addr;
    }

    public static int from(TypeInfo t) throws ComJniException {
        return from(t.lib, t.type);
    }

    // GetRecordInfoFromGuids: the record type of that GUID in the registered library
    public static int from(Guid libId, int major, int minor, int lcid, Guid typeId) throws ComJniException {
        String path = TypeLib.registered(libId, major, minor, lcid);
        if (path == null) throw new ComJniException("Library not registered", null, HResult.TYPE_E_LIBNOTREGISTERED, 1);
        TypeLib lib = TypeLib.load(path);
        try {
            return from(lib, lib.type(typeId));
        } finally {
            release(lib.addr);
        }
    }

    List<Member> fields() {
        return type.vars;
    }

    Member field(String name) throws ComJniException {
        for (Member m : fields())
            if (m.kind == 0 && m.names.length > 0 && m.names[0].equalsIgnoreCase(name)) return m;
        throw fail(HResult.DISP_E_UNKNOWNNAME, "No field named " + name, IRecordInfo.IID);
    }

    // the VARIANT type of a field
    int vt(Member m) throws ComJniException {
        int t = m.elem.tdesc[0];
        if (t < 2 || t > 23 || t == 15) throw fail(HResult.DISP_E_BADVARTYPE, "Field type not supported: " + t, IRecordInfo.IID);
        return t;
    }

    // frees what a field owns
    static void clear(int p, int t) throws ComJniException {
        if (t == 8) Arena.freeString(Arena.getInt(p), 8);
        else if (t == 12) Variant.jniClear(p);
        else if (t == 9 || t == 13) release(Arena.getInt(p));
    }

    // RecordClear: frees what the fields own, and zeroes the record
    public void clear(int rec) throws ComJniException {
        for (Member m : fields())
            if (m.kind == 0 && m.elem.tdesc[0] < 24) clear(rec + m.offset, m.elem.tdesc[0]);
        Arena.put(rec, new byte[type.size]);
    }

    // RecordCopy, into a record that owns nothing: strings, VARIANTs and interfaces are copied
    void copy(int src, int dst) throws ComJniException {
        Arena.put(dst, Arena.get(src, type.size));
        for (Member m : fields()) {
            int t = m.elem.tdesc[0], s = src + m.offset, d = dst + m.offset;
            if (m.kind != 0) continue;
            if (t == 8) Arena.putInt(d, Arena.newString(Arena.getString(Arena.getInt(s), 8), 8));
            else if (t == 12) Variant.jniCopy(d, s);
            else if (t == 9 || t == 13) addRef(Arena.getInt(s));
        }
    }

    public int create() {
        return Arena.alloc(Math.max(type.size, 1), true);
    }

    static int record(int arg) throws ComJniException {
        int p = Variant.data(arg);
        if (p == 0) throw new ComJniException("No record", null, HResult.E_INVALIDARG, 1);
        return p;
    }

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        if (!same(iid, IRecordInfo.IID)) return super.call(iid, offset, args);
        switch (offset) {
            case 12: Arena.put(record(args[0]), new byte[type.size]); return 0;
            case 16: clear(record(args[0])); return 0;
            case 20: copy(record(args[0]), record(args[1])); return 0;
            case 24: out(args[0], type.guid != null ? type.guid : new Guid(new byte[16])); return 0;
            case 28: out(args[0], type.name); return 0;
            case 32: out(args[0], type.size); return 0;
            case 36: out(args[0], new TypeInfo(lib, type).addr); return 0;
            case 40: {
                Member m = field(TypeLib.str(args[1]));
                int t = vt(m), p = record(args[0]) + m.offset, var = Variant.data(args[2]);
                Variant.jniClear(var);
                if (t == 12) {
                    Variant.jniCopy(var, p);
                } else {
                    new TypeLib.Value(t, Variant.get(p, t)).into(var);
                    if (t == 9 || t == 13) addRef(Arena.getInt(p));
                }
                return 0;
            }
            case 44: { // GetFieldNoCopy: the VARIANT references the field
                Member m = field(TypeLib.str(args[1]));
                int t = vt(m), p = record(args[0]) + m.offset, var = Variant.data(args[2]);
                Variant.jniClear(var);
                Arena.putShort(var, t | 0x4000);
                Arena.putInt(var + 8, p);
                Arena.putInt(Variant.data(args[3]), p);
                return 0;
            }
            case 48: case 52: { // PutField, and PutFieldNoCopy, which copies here too
                Member m = field(TypeLib.str(args[2]));
                int t = vt(m), p = record(args[1]) + m.offset;
                Object x = t == 12 ? null : in(args[3], t);
                clear(p, t);
                if (t == 12) {
                    Variant.jniCopy(p, Variant.data(args[3]));
                } else {
                    Variant.put(p, t, x);
                    if (t == 9 || t == 13) addRef((Integer) x);
                }
                return 0;
            }
            case 56: { // GetFieldNames: the count alone when there is no array
                int n = Math.min(TypeLib.num(args[0]), fields().size()), names = Variant.data(args[1]);
                if (names == 0) n = fields().size();
                for (int i = 0; names != 0 && i < n; i++) {
                    String[] name = fields().get(i).names;
                    Arena.putInt(names + 4 * i, Arena.newString(name.length > 0 ? name[0] : null, 8));
                }
                out(args[0], n);
                return 0;
            }
            case 60: { // IsMatchingType answers a BOOL, which the caller sees as the HRESULT
                Com other = of((Integer) in(args[0], 13));
                Type t = other instanceof RecordInfo ? ((RecordInfo) other).type : null;
                return t == type || t != null && same(t.guid, type.guid) ? 1 : 0;
            }
            case 68: {
                int p = create();
                copy(record(args[0]), p);
                Arena.putInt(Variant.data(args[1]), p);
                return 0;
            }
            case 72: {
                int p = record(args[0]);
                clear(p);
                Arena.free(p);
                return 0;
            }
        }
        return super.call(iid, offset, args);
    }
}
