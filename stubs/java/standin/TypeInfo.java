// Part of the stand-in for the Windows side (see README): the type descriptions of oleaut32,
// behind ITypeInfo(2) and, in a library being built, ICreateTypeInfo(2). A TypeInfo shows one type
// (Type) of a library and holds a reference on the library. GetTypeAttr, GetFuncDesc and
// GetVarDesc hand out arena copies at the Win32 offsets, which the Release slots free. A TYPEDESC
// is kept as numbers: its vt, then for VT_PTR and VT_SAFEARRAY the TYPEDESC it points at, for
// VT_CARRAY cDims, cElements and lLbound of each dimension and the element's TYPEDESC, for
// VT_USERDEFINED the hreftype; "26 3" is a pointer to a VT_I4. A hreftype is an index in the
// type's table of referenced types.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ICreateTypeInfo;
import com.obtenex.comjni.ICreateTypeInfo2;
import com.obtenex.comjni.ITypeInfo;
import com.obtenex.comjni.ITypeInfo2;
import com.obtenex.comjni.ITypeLib;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.comjni.enums.TypeKind;
import com.obtenex.util.Guid;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import standin.TypeLib.Value;
import standin.comjni.Variant;

public class TypeInfo extends Com {
    static final Guid[] BROWSE = { ITypeInfo.IID, ITypeInfo2.IID },
            BUILD = { ITypeInfo.IID, ITypeInfo2.IID, ICreateTypeInfo.IID, ICreateTypeInfo2.IID };
    // the structs handed out, by address, with the blocks each one uses
    static final HashMap<Integer, List<Integer>> handedOut = new HashMap<Integer, List<Integer>>();
    final TypeLib lib;
    final Type type;

    TypeInfo(TypeLib lib, Type type) {
        super(lib.creating ? BUILD : BROWSE);
        this.lib = lib;
        this.type = type;
        addRef(lib.addr);
    }

    protected void finalRelease() {
        release(lib.addr);
    }

    public static TypeInfo get(int p) throws ComJniException {
        return of(p, TypeInfo.class, ITypeInfo.IID);
    }

    // a type as its library keeps it
    public static class Type {
        String name, doc;
        Guid guid;
        int kind, flags, major, minor, alignment, helpContext, helpStringContext;
        int[] alias;
        final List<Member> funcs = new ArrayList<Member>(), vars = new ArrayList<Member>();
        // the implemented types: tdesc is VT_USERDEFINED with the hreftype, flags the IMPLTYPEFLAGS
        final List<Elem> impls = new ArrayList<Elem>();
        final List<Ref> refs = new ArrayList<Ref>();
        final Map<String, Value> cust = new LinkedHashMap<String, Value>();
        // as LayOut leaves them
        transient int size = 4, align = 4, vft;

        // the type that a hreftype names, with its library
        Ref resolve(TypeLib lib, int href) throws ComJniException {
            Ref r = TypeLib.at(refs, href);
            if (r.type == null) {
                r.lib = r.file == null ? lib : TypeLib.load(r.file);
                r.type = TypeLib.at(r.lib.types, r.index);
            }
            return r;
        }

        // LayOut: numbers the members without an id and the vtable offsets, and places the
        // variables of a record or union at their natural alignment, or the type's if smaller
        void layOut(TypeLib lib) {
            int base = kind == TypeKind.DISPATCH ? 28 : 0, off = 0, max = 1;
            try {
                if (kind == TypeKind.INTERFACE && !impls.isEmpty()) base = resolve(lib, impls.get(0).tdesc[1]).type.vft;
            } catch (ComJniException e) {
                // a base that cannot be found counts as none
            }
            for (int i = 0; i < funcs.size(); i++) {
                Member f = funcs.get(i);
                if (f.memid == -1) f.memid = 0x60000000 + i;
                f.offset = base + 4 * i;
            }
            vft = kind == TypeKind.INTERFACE ? base + 4 * funcs.size() : base;
            for (int i = 0; i < vars.size(); i++) {
                Member v = vars.get(i);
                if (v.memid == -1) v.memid = 0x40000000 + i;
                if (v.kind != 0) continue;
                int[] sa = sizeAlign(lib, v.elem.tdesc, 0);
                int a = alignment > 0 ? Math.min(sa[1], alignment) : sa[1];
                max = Math.max(max, a);
                v.offset = kind == TypeKind.UNION ? 0 : (off + a - 1) / a * a;
                off = Math.max(off, v.offset + sa[0]);
            }
            if (kind == TypeKind.RECORD || kind == TypeKind.UNION) {
                align = max;
                size = (off + max - 1) / max * max;
            } else if (kind == TypeKind.ALIAS && alias != null) {
                int[] sa = sizeAlign(lib, alias, 0);
                size = sa[0];
                align = sa[1];
            } else {
                align = alignment > 0 ? alignment : 4;
            }
        }

        // size and alignment of the TYPEDESC at td[i]
        int[] sizeAlign(TypeLib lib, int[] td, int i) {
            switch (td[i]) {
                case 16: case 17: return new int[] { 1, 1 };
                case 2: case 18: case 11: return new int[] { 2, 2 };
                case 5: case 6: case 7: case 20: case 21: return new int[] { 8, 8 };
                case 12: case 14: return new int[] { 16, 8 };
                case 28:
                    int n = 1, dims = td[i + 1];
                    for (int d = 0; d < dims; d++) n *= td[i + 2 + 2 * d];
                    int[] e = sizeAlign(lib, td, i + 2 + 2 * dims);
                    return new int[] { n * e[0], e[1] };
                case 29:
                    try {
                        Type t = resolve(lib, td[i + 1]).type;
                        if (t.kind == TypeKind.RECORD || t.kind == TypeKind.UNION) return new int[] { t.size, t.align };
                    } catch (ComJniException x) {
                        // an enum or interface, or a type that cannot be found: pointer-sized
                    }
            }
            return new int[] { 4, 4 };
        }
    }

    // a function, whose names are its own and its parameters', or a variable
    public static class Member {
        String[] names = {};
        String doc;
        int memid = -1, kind, invkind = 1, callconv = 4, flags, optParams, helpContext, helpStringContext;
        Elem elem = new Elem(); // the result, or the variable's type
        final List<Elem> params = new ArrayList<Elem>();
        Value value; // a constant's
        final Map<String, Value> cust = new LinkedHashMap<String, Value>();
        transient int offset; // oVft or oInst
    }

    // an ELEMDESC: its TYPEDESC, PARAMFLAGS and default value
    public static class Elem {
        int[] tdesc = { 0 };
        int flags;
        Value value;
        final Map<String, Value> cust = new LinkedHashMap<String, Value>();
    }

    // a referenced type: in memory its library and type, in a file its index and, in another
    // library, that library's file (-1 when that library has none)
    public static class Ref {
        String file;
        int index;
        transient TypeLib lib;
        transient Type type;

        void locate(TypeLib from) {
            if (type == null) return;
            file = lib == from ? null : lib.file;
            index = lib != from && lib.file == null ? -1 : lib.types.indexOf(type);
        }
    }

    // the type info of a stand-in automation object: its dispinterface from its member table,
    // properties as variables and methods as functions, in the stand-in's own library
    public static TypeInfo describe(Dispatch d) {
        TypeLib own = TypeLib.own();
        String name = d.getClass().getSimpleName();
        synchronized (own) {
            int i = own.index(name);
            if (i >= 0) return new TypeInfo(own, own.types.get(i));
            Type t = new Type();
            t.name = name;
            t.kind = TypeKind.DISPATCH;
            t.guid = d.interfaces[0];
            t.flags = 0x1000; // TYPEFLAG_FDISPATCHABLE
            for (i = 0; i < d.names.length; i++) {
                Member m = new Member();
                m.memid = d.ids[i];
                m.names = new String[] { d.names[i] };
                m.kind = d.types[i] < 0 ? 4 : 3; // FUNC_DISPATCH, VAR_DISPATCH
                m.elem.tdesc = new int[] { d.types[i] < 0 ? 12 : d.types[i] };
                (d.types[i] < 0 ? t.funcs : t.vars).add(m);
            }
            t.layOut(own);
            own.types.add(t);
            return new TypeInfo(own, t);
        }
    }

    // ---- structs in the arena ----

    static int alloc(List<Integer> blocks, int size) {
        int a = Arena.alloc(size, true);
        blocks.add(a);
        return a;
    }

    // the struct, the first of the blocks, is handed out
    static int handOut(List<Integer> blocks) {
        synchronized (handedOut) {
            handedOut.put(blocks.get(0), blocks);
        }
        return blocks.get(0);
    }

    // the Release slots: frees a struct that was handed out, with its blocks
    public static void releaseStruct(int p) {
        List<Integer> blocks;
        synchronized (handedOut) {
            blocks = handedOut.remove(p);
        }
        if (blocks != null)
            for (int a : blocks) Arena.free(a);
    }

    // writes a value into a VARIANT of a struct; a string's block goes with the struct
    static void putValue(int var, Value v, List<Integer> blocks) {
        if (v == null) return;
        v.into(var);
        if (v.vt == 8 && Arena.getInt(var + 8) != 0) blocks.add(Arena.getInt(var + 8) - 4);
    }

    // writes the TYPEDESC that starts at td[i] at p; returns the index after it
    static int writeTd(int p, int[] td, int i, List<Integer> blocks) {
        int vt = td[i++];
        Arena.putShort(p + 4, vt);
        if (vt == 26 || vt == 27) {
            int q = alloc(blocks, 8);
            Arena.putInt(p, q);
            return writeTd(q, td, i, blocks);
        }
        if (vt == 28) {
            int dims = td[i++], a = alloc(blocks, 12 + 8 * dims);
            Arena.putInt(p, a);
            Arena.putShort(a + 8, dims);
            for (int d = 0; d < dims; d++, i += 2) {
                Arena.putInt(a + 12 + 8 * d, td[i]);
                Arena.putInt(a + 16 + 8 * d, td[i + 1]);
            }
            return writeTd(a, td, i, blocks);
        }
        if (vt == 29) Arena.putInt(p, td[i++]);
        return i;
    }

    static void readTd(int p, List<Integer> td) {
        int vt = Arena.getShort(p + 4) & 0xFFFF;
        td.add(vt);
        if (vt == 26 || vt == 27) {
            readTd(Arena.getInt(p), td);
        } else if (vt == 28) {
            int a = Arena.getInt(p), dims = Arena.getShort(a + 8);
            td.add(dims);
            for (int d = 0; d < dims; d++) {
                td.add(Arena.getInt(a + 12 + 8 * d));
                td.add(Arena.getInt(a + 16 + 8 * d));
            }
            readTd(a, td);
        } else if (vt == 29) {
            td.add(Arena.getInt(p));
        }
    }

    // an ELEMDESC with its PARAMDESCEX (cBytes, then the default value at 8) when it has a value
    static void writeElem(int p, Elem e, List<Integer> blocks) {
        writeTd(p, e.tdesc, 0, blocks);
        Arena.putShort(p + 12, e.flags);
        if (e.value != null) {
            int x = alloc(blocks, 24);
            Arena.putInt(x, 24);
            putValue(x + 8, e.value, blocks);
            Arena.putInt(p + 8, x);
        }
    }

    // a deep copy of the ELEMDESC at p; a default value counts with PARAMFLAG_FHASDEFAULT
    static Elem readElem(int p) throws ComJniException {
        Elem e = new Elem();
        List<Integer> td = new ArrayList<Integer>();
        readTd(p, td);
        e.tdesc = td.stream().mapToInt(Integer::intValue).toArray();
        e.flags = Arena.getShort(p + 12) & 0xFFFF;
        if ((e.flags & 0x20) != 0 && Arena.getInt(p + 8) != 0) e.value = Value.of(Arena.getInt(p + 8) + 8);
        return e;
    }

    // ---- ITypeInfo ----

    public int typeAttr() {
        List<Integer> b = new ArrayList<Integer>();
        int a = alloc(b, 76);
        if (type.guid != null) Arena.put(a, type.guid.getBytes());
        Arena.putInt(a + 16, lib.lcid);
        Arena.putInt(a + 24, -1);
        Arena.putInt(a + 28, -1);
        Arena.putInt(a + 36, type.size);
        Arena.putInt(a + 40, type.kind);
        Arena.putShort(a + 44, type.funcs.size());
        Arena.putShort(a + 46, type.vars.size());
        Arena.putShort(a + 48, type.impls.size());
        Arena.putShort(a + 50, type.vft);
        Arena.putShort(a + 52, type.align);
        Arena.putShort(a + 54, type.flags);
        Arena.putShort(a + 56, type.major);
        Arena.putShort(a + 58, type.minor);
        if (type.alias != null) writeTd(a + 60, type.alias, 0, b);
        return handOut(b);
    }

    public int funcDesc(int index) throws ComJniException {
        Member m = TypeLib.at(type.funcs, index);
        List<Integer> b = new ArrayList<Integer>();
        int f = alloc(b, 52), n = m.params.size();
        Arena.putInt(f, m.memid);
        if (n > 0) {
            int ps = alloc(b, 16 * n);
            for (int i = 0; i < n; i++) writeElem(ps + 16 * i, m.params.get(i), b);
            Arena.putInt(f + 8, ps);
        }
        Arena.putInt(f + 12, m.kind);
        Arena.putInt(f + 16, m.invkind);
        Arena.putInt(f + 20, m.callconv);
        Arena.putShort(f + 24, n);
        Arena.putShort(f + 26, m.optParams);
        Arena.putShort(f + 28, m.offset);
        writeElem(f + 32, m.elem, b);
        Arena.putShort(f + 48, m.flags);
        return handOut(b);
    }

    // a constant's VARDESC points at its value; the others give their offset
    public int varDesc(int index) throws ComJniException {
        Member m = TypeLib.at(type.vars, index);
        List<Integer> b = new ArrayList<Integer>();
        int v = alloc(b, 36);
        Arena.putInt(v, m.memid);
        if (m.kind == 2) {
            int x = alloc(b, 16);
            putValue(x, m.value, b);
            Arena.putInt(v + 8, x);
        } else {
            Arena.putInt(v + 8, m.offset);
        }
        writeElem(v + 12, m.elem, b);
        Arena.putShort(v + 28, m.flags);
        Arena.putInt(v + 32, m.kind);
        return handOut(b);
    }

    Member member(int memid) throws ComJniException {
        for (List<Member> ms : Arrays.asList(type.funcs, type.vars))
            for (Member m : ms)
                if (m.memid == memid) return m;
        throw new ComJniException("Element not found", null, HResult.TYPE_E_ELEMENTNOTFOUND, 1);
    }

    public String[] names(int memid, int max) throws ComJniException {
        String[] n = member(memid).names;
        return Arrays.copyOf(n, Math.max(0, Math.min(max, n.length)));
    }

    // name, doc string, help context, help file and help string context of the type (MEMBERID_NIL)
    // or of a member
    public Object[] documentation(int memid) throws ComJniException {
        if (memid == -1) return new Object[] { type.name, type.doc, type.helpContext, lib.helpFile, type.helpStringContext };
        Member m = member(memid);
        return new Object[] { m.names.length > 0 ? m.names[0] : null, m.doc, m.helpContext, lib.helpFile, m.helpStringContext };
    }

    public int refTypeOfImplType(int index) throws ComJniException {
        return TypeLib.at(type.impls, index).tdesc[1];
    }

    public int implTypeFlags(int index) throws ComJniException {
        return TypeLib.at(type.impls, index).flags;
    }

    public int refTypeInfo(int href) throws ComJniException {
        Ref r = type.resolve(lib, href);
        return new TypeInfo(r.lib, r.type).addr;
    }

    public int containingTypeLib(int[] index) throws ComJniException {
        if (index != null && index.length > 0) index[0] = lib.types.indexOf(type);
        return lib.query(ITypeLib.IID);
    }

    // ---- ICreateTypeInfo ----

    // AddFuncDesc: a deep copy of the FUNCDESC that Java built
    void addFuncDesc(int index, int f) throws ComJniException {
        if (index != type.funcs.size()) TypeLib.at(type.funcs, index); // in the list, or just past it
        Member m = new Member();
        m.memid = Arena.getInt(f);
        m.kind = Arena.getInt(f + 12);
        m.invkind = Arena.getInt(f + 16);
        m.callconv = Arena.getInt(f + 20);
        m.optParams = Arena.getShort(f + 26);
        for (int i = 0, ps = Arena.getInt(f + 8); i < Arena.getShort(f + 24); i++) m.params.add(readElem(ps + 16 * i));
        m.elem = readElem(f + 32);
        m.flags = Arena.getShort(f + 48) & 0xFFFF;
        type.funcs.add(index, m);
    }

    // SetFuncAndParamNames: the function's name, then its parameters'
    public void setNames(int index, String[] names) throws ComJniException {
        Member m = TypeLib.at(type.funcs, index);
        if (names == null || names.length == 0 || names.length > m.params.size() + 1)
            throw fail(HResult.E_INVALIDARG, "One name for the function and one for each parameter", ICreateTypeInfo.IID);
        m.names = names.clone();
    }

    // AddRefTypeInfo: the hreftype of a type, the same for the same type
    int reference(TypeInfo other) {
        for (int i = 0; i < type.refs.size(); i++)
            if (type.refs.get(i).type == other.type) return i;
        // Hreftypes here count 0, 1, 2 in the order the types are first added, unlike the opaque
        // values that oleaut32 hands out.
        Ref r = new Ref();
        r.lib = other.lib;
        r.type = other.type;
        if (r.lib != lib) addRef(r.lib.addr);
        type.refs.add(r);
        return type.refs.size() - 1;
    }

    // ---- ITypeInfo2 and ICreateTypeInfo(2) through the vtable ----

    Member func(int arg) throws ComJniException {
        return TypeLib.at(type.funcs, TypeLib.num(arg));
    }

    Member var(int arg) throws ComJniException {
        return TypeLib.at(type.vars, TypeLib.num(arg));
    }

    Elem impl(int arg) throws ComJniException {
        return TypeLib.at(type.impls, TypeLib.num(arg));
    }

    Elem param(int func, int param) throws ComJniException {
        return TypeLib.at(func(func).params, TypeLib.num(param));
    }

    // the index of the member with that id (and, for a function, one of those invoke kinds)
    int index(List<Member> ms, int memid, int invkind) throws ComJniException {
        for (int i = 0; i < ms.size(); i++)
            if (ms.get(i).memid == memid && (ms.get(i).invkind & invkind) != 0) return i;
        throw new ComJniException("Element not found", null, HResult.TYPE_E_ELEMENTNOTFOUND, 1);
    }

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        if (same(iid, ITypeInfo2.IID)) {
            switch (offset) {
                case 88: out(args[0], type.kind); return 0;
                case 92: out(args[0], type.flags); return 0;
                case 96: out(args[2], index(type.funcs, TypeLib.num(args[0]), TypeLib.num(args[1]))); return 0;
                case 100: out(args[1], index(type.vars, TypeLib.num(args[0]), -1)); return 0;
                case 104: TypeLib.outValue(args[1], type.cust.get(TypeLib.key(args[0]))); return 0;
                case 108: TypeLib.outValue(args[2], func(args[0]).cust.get(TypeLib.key(args[1]))); return 0;
                case 112: TypeLib.outValue(args[3], param(args[0], args[1]).cust.get(TypeLib.key(args[2]))); return 0;
                case 116: TypeLib.outValue(args[2], var(args[0]).cust.get(TypeLib.key(args[1]))); return 0;
                case 120: TypeLib.outValue(args[2], impl(args[0]).cust.get(TypeLib.key(args[1]))); return 0;
                case 124:
                    // The lcid in args[1] is never read, and the help string is always the doc
                    // string. In oleaut32 the help string comes from the help string DLL when the
                    // library names one.
                    Object[] d = documentation(TypeLib.num(args[0]));
                    out(args[2], d[1]);
                    out(args[3], d[4]);
                    out(args[4], lib.helpStringDll);
                    return 0;
            }
        } else if (lib.creating && (same(iid, ICreateTypeInfo.IID) || same(iid, ICreateTypeInfo2.IID))) {
            return build(offset, args);
        }
        return super.call(iid, offset, args);
    }

    int build(int offset, int[] args) throws ComJniException {
        switch (offset) {
            case 12: type.guid = Variant.jniGetGuid(args[0]); return 0;
            case 16: type.flags = TypeLib.num(args[0]); return 0;
            case 20: type.doc = TypeLib.str(args[0]); return 0;
            case 24: type.helpContext = TypeLib.num(args[0]); return 0;
            case 28: type.major = TypeLib.num(args[0]); type.minor = TypeLib.num(args[1]); return 0;
            case 32: out(args[1], reference(get((Integer) in(args[0], 13)))); return 0;
            case 36: addFuncDesc(TypeLib.num(args[0]), TypeLib.num(args[1])); return 0;
            case 40:
                int at = TypeLib.num(args[0]), href = TypeLib.num(args[1]);
                TypeLib.at(type.refs, href);
                if (at != type.impls.size()) TypeLib.at(type.impls, at); // in the list, or just past it
                Elem e = new Elem();
                e.tdesc = new int[] { 29, href };
                type.impls.add(at, e);
                return 0;
            case 44: impl(args[0]).flags = TypeLib.num(args[1]); return 0;
            case 48: type.alignment = TypeLib.num(args[0]); return 0;
            case 52: return 0; // SetSchema: nothing reads the schema
            case 64: var(args[0]).names = new String[] { TypeLib.str(args[1]) }; return 0;
            case 72: case 92: func(args[0]); return 0; // DefineFuncAsDllEntry, SetMops: nothing reads them
            case 76: func(args[0]).doc = TypeLib.str(args[1]); return 0;
            case 80: var(args[0]).doc = TypeLib.str(args[1]); return 0;
            case 84: func(args[0]).helpContext = TypeLib.num(args[1]); return 0;
            case 88: var(args[0]).helpContext = TypeLib.num(args[1]); return 0;
            case 100: type.layOut(lib); return 0;
            case 104: type.funcs.remove(func(args[0])); return 0;
            case 108: type.funcs.remove(index(type.funcs, TypeLib.num(args[0]), TypeLib.num(args[1]))); return 0;
            case 112: type.vars.remove(var(args[0])); return 0;
            case 116: type.vars.remove(index(type.vars, TypeLib.num(args[0]), -1)); return 0;
            case 120: type.impls.remove(impl(args[0])); return 0;
            case 124: type.cust.put(TypeLib.key(args[0]), Value.of(args[1])); return 0;
            case 128: func(args[0]).cust.put(TypeLib.key(args[1]), Value.of(args[2])); return 0;
            case 132: param(args[0], args[1]).cust.put(TypeLib.key(args[2]), Value.of(args[3])); return 0;
            case 136: var(args[0]).cust.put(TypeLib.key(args[1]), Value.of(args[2])); return 0;
            case 140: impl(args[0]).cust.put(TypeLib.key(args[1]), Value.of(args[2])); return 0;
            case 144: type.helpStringContext = TypeLib.num(args[0]); return 0;
            case 148: func(args[0]).helpStringContext = TypeLib.num(args[1]); return 0;
            case 152: var(args[0]).helpStringContext = TypeLib.num(args[1]); return 0;
            case 160:
                String name = TypeLib.str(args[0]);
                lib.checkName(name, type);
                type.name = name;
                return 0;
        }
        return super.call(ICreateTypeInfo.IID, offset, args);
    }
}
