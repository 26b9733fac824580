// Part of the stand-in for the Windows side (see README): the type libraries of oleaut32, built,
// saved, loaded and registered, behind ICreateTypeLib(2) and ITypeLib(2). A library holds its types
// (TypeInfo.Type). SaveAllChanges writes it to its file in the stand-in's own format: a Java
// properties file with format=stand-in type library 1, and the fields below and those of
// TypeInfo's classes by name, list items numbered: types.0.name=Point, types.0.vars.0.names=x,
// types.0.vars.0.elem.tdesc=3. GUIDs are written in braces, values as "vt text", TYPEDESCs as
// TypeInfo writes them, custom data as cust.{guid}=vt text.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ICreateTypeLib;
import com.obtenex.comjni.ICreateTypeLib2;
import com.obtenex.comjni.ITypeLib;
import com.obtenex.comjni.ITypeLib2;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;
import com.obtenex.winreg.enums.HKey;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import standin.TypeInfo.Type;
import standin.comjni.Variant;

public class TypeLib extends Com {
    static final String FORMAT = "stand-in type library 1";
    static TypeLib standIn;
    String name, doc, helpFile, helpStringDll;
    Guid guid;
    int major, minor, lcid, flags, helpContext, helpStringContext;
    final Map<String, Value> cust = new LinkedHashMap<String, Value>();
    final List<Type> types = new ArrayList<Type>();
    transient final String file;
    transient final boolean creating;

    TypeLib(String file, boolean creating) {
        super(creating ? new Guid[] { ITypeLib.IID, ITypeLib2.IID, ICreateTypeLib.IID, ICreateTypeLib2.IID }
                : new Guid[] { ITypeLib.IID, ITypeLib2.IID });
        this.file = file == null ? null : new File(file).getAbsolutePath();
        this.creating = creating;
    }

    // CreateTypeLib(2): a new library that SaveAllChanges writes to the file
    public static TypeLib create(String file) throws ComJniException {
        if (file == null) throw new ComJniException("No file name", null, HResult.E_INVALIDARG, 1);
        return new TypeLib(file, true);
    }

    // the library of the stand-in's own dispinterfaces, which has no file
    static synchronized TypeLib own() {
        if (standIn == null) (standIn = new TypeLib(null, false)).name = "StandIn";
        return standIn;
    }

    // the libraries that types of this one refer to are held until it goes
    protected void finalRelease() {
        for (Type t : types)
            for (TypeInfo.Ref r : t.refs)
                if (r.lib != null && r.lib != this) release(r.lib.addr);
    }

    public static TypeLib get(int p) throws ComJniException {
        return of(p, TypeLib.class, ITypeLib.IID);
    }

    // a VARIANT's value as a library keeps it (custom data, constants, default values): plain
    // types only
    public static class Value {
        final int vt;
        final Object x;

        Value(int vt, Object x) {
            this.vt = vt;
            this.x = x;
        }

        // the value of a VARIANT, or of the VARIANT it references
        static Value of(int var) throws ComJniException {
            int t = Variant.vt(var) & ~0x4000;
            if (t == 12) return of(Variant.data(var));
            if (t > 23 || t == 9 || t == 13 || t == 15)
                throw new ComJniException("Not a plain value", null, HResult.DISP_E_BADVARTYPE, 1);
            return new Value(t, Variant.get(Variant.data(var), t));
        }

        // writes the value into a cleared VARIANT
        void into(int var) {
            Variant.put(vt == 14 ? var : var + 8, vt, x);
            Arena.putShort(var, vt);
        }

        public String toString() {
            int v = Arena.alloc(16, true);
            into(v);
            try {
                return vt < 2 ? "" + vt : vt + " " + Variant.convert(v, 8);
            } catch (ComJniException e) {
                return "" + vt;
            } finally {
                Variant.jniRelease(v, 0);
            }
        }

        static Value parse(String s) throws ComJniException {
            String[] w = s.trim().split(" ", 2);
            int t = Integer.parseInt(w[0]), v = Variant.create(0, w.length > 1 ? w[1] : "", 8);
            try {
                return new Value(t, t < 2 ? null : Variant.convert(v, t));
            } finally {
                Variant.jniRelease(v, 0);
            }
        }
    }

    // ---- reading the arguments of vtable calls ----

    static int num(int arg) throws ComJniException {
        return ((Long) in(arg, 20)).intValue();
    }

    static String str(int arg) throws ComJniException {
        return (String) in(arg, 8);
    }

    // the key of custom data: its GUID
    static String key(int arg) throws ComJniException {
        return Variant.jniGetGuid(arg).toString('{');
    }

    // an out-argument VARIANT (by reference) gets a copy of the value, VT_EMPTY for none
    static void outValue(int arg, Value v) throws ComJniException {
        int var = Variant.data(arg);
        Variant.jniClear(var);
        if (v != null) v.into(var);
    }

    static <T> T at(List<T> list, int i) throws ComJniException {
        if (i < 0 || i >= list.size()) throw new ComJniException("Element not found", null, HResult.TYPE_E_ELEMENTNOTFOUND, 1);
        return list.get(i);
    }

    // ---- ITypeLib ----

    public int typeInfoCount() {
        return types.size();
    }

    public int typeInfo(int index) throws ComJniException {
        return new TypeInfo(this, at(types, index)).addr;
    }

    public int typeKind(int index) throws ComJniException {
        return at(types, index).kind;
    }

    Type type(Guid g) throws ComJniException {
        for (Type t : types)
            if (same(t.guid, g)) return t;
        throw new ComJniException("Element not found", null, HResult.TYPE_E_ELEMENTNOTFOUND, 1);
    }

    public int typeInfoOfGuid(Guid g) throws ComJniException {
        return new TypeInfo(this, type(g)).addr;
    }

    // name, doc string, help context, help file and help string context of the library (index
    // -1) or of a type
    public Object[] documentation(int index) throws ComJniException {
        if (index == -1) return new Object[] { name, doc, helpContext, helpFile, helpStringContext };
        Type t = at(types, index);
        return new Object[] { t.name, t.doc, t.helpContext, helpFile, t.helpStringContext };
    }

    // a TLIBATTR for the Win32 system, which ReleaseTLibAttr frees
    public int libAttr() {
        List<Integer> b = new ArrayList<Integer>();
        int a = TypeInfo.alloc(b, 32);
        if (guid != null) Arena.put(a, guid.getBytes());
        Arena.putInt(a + 16, lcid);
        // syskind is always 1 (SYS_WIN32) here, whatever the library was created for; on Windows,
        // TLIBATTR reports the SYSKIND the library was created or compiled with.
        Arena.putInt(a + 20, 1);
        Arena.putShort(a + 24, major);
        Arena.putShort(a + 26, minor);
        Arena.putShort(a + 28, flags);
        return TypeInfo.handOut(b);
    }

    // ---- ITypeLib2 and ICreateTypeLib(2) through the vtable ----

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        if (same(iid, ITypeLib2.IID)) {
            switch (offset) {
                case 52: outValue(args[1], cust.get(key(args[0]))); return 0;
                case 56: return statistics(args);
                case 60:
                    Object[] d = documentation(num(args[0]));
                    Com.out(args[2], d[1]);
                    Com.out(args[3], d[4]);
                    Com.out(args[4], helpStringDll);
                    return 0;
            }
        } else if (creating && (same(iid, ICreateTypeLib.IID) || same(iid, ICreateTypeLib2.IID))) {
            switch (offset) {
                case 12: Com.out(args[2], createTypeInfo(str(args[0]), num(args[1])).addr); return 0;
                case 16: name = str(args[0]); return 0;
                case 20: major = num(args[0]); minor = num(args[1]); return 0;
                case 24: guid = Variant.jniGetGuid(args[0]); return 0;
                case 28: doc = str(args[0]); return 0;
                case 32: helpFile = str(args[0]); return 0;
                case 36: helpContext = num(args[0]); return 0;
                case 40: lcid = num(args[0]); return 0;
                case 44: flags = num(args[0]); return 0;
                case 48: save(); return 0;
                case 52: types.remove(at(types, index(str(args[0])))); return 0;
                case 56: cust.put(key(args[0]), Value.of(args[1])); return 0;
                case 60: helpStringContext = num(args[0]); return 0;
                case 64: helpStringDll = str(args[0]); return 0;
            }
        }
        return super.call(iid, offset, args);
    }

    int index(String typeName) {
        int i = 0;
        while (i < types.size() && !typeName.equalsIgnoreCase(types.get(i).name)) i++;
        return i < types.size() ? i : -1;
    }

    // a type's name: given, and no other type's
    void checkName(String typeName, Type self) throws ComJniException {
        if (typeName == null) throw new ComJniException("No name", null, HResult.E_INVALIDARG, 1);
        int i = index(typeName);
        if (i >= 0 && types.get(i) != self)
            throw new ComJniException("A type named '" + typeName + "' already exists", null, HResult.TYPE_E_NAMECONFLICT, 1);
    }

    TypeInfo createTypeInfo(String typeName, int kind) throws ComJniException {
        checkName(typeName, null);
        Type t = new Type();
        t.name = typeName;
        t.kind = kind;
        types.add(t);
        return new TypeInfo(this, t);
    }

    // GetLibStatistics: the names of types, members and parameters, once each whatever the case
    int statistics(int[] args) throws ComJniException {
        Set<String> names = new HashSet<String>();
        for (Type t : types) {
            names.add(t.name.toUpperCase(Locale.ROOT));
            for (List<TypeInfo.Member> ms : Arrays.asList(t.funcs, t.vars))
                for (TypeInfo.Member m : ms)
                    for (String n : m.names)
                        if (n != null) names.add(n.toUpperCase(Locale.ROOT));
        }
        int chars = 0;
        for (String n : names) chars += n.length();
        Com.out(args[0], names.size());
        Com.out(args[1], chars);
        return 0;
    }

    // ---- the file ----

    // SaveAllChanges: lays out every type, then writes the library
    void save() throws ComJniException {
        Properties p = new Properties();
        p.setProperty("format", FORMAT);
        try (OutputStream out = Files.newOutputStream(Paths.get(file))) {
            for (Type t : types) {
                t.layOut(this);
                for (TypeInfo.Ref r : t.refs) r.locate(this);
            }
            write(p, "", this);
            p.store(out, null);
        } catch (Exception e) {
            throw new ComJniException("Error writing " + file + ": " + e, null, HResult.TYPE_E_IOERROR, 1);
        }
    }

    // LoadTypeLib: a library from a file that SaveAllChanges wrote
    public static TypeLib load(String file) throws ComJniException {
        TypeLib lib = new TypeLib(file, false);
        try (InputStream in = Files.newInputStream(Paths.get(lib.file))) {
            Properties p = new Properties();
            p.load(in);
            if (!FORMAT.equals(p.getProperty("format"))) throw new IllegalArgumentException();
            read(p, "", lib);
            for (Type t : lib.types) t.layOut(lib);
            return lib;
        } catch (Exception e) {
            release(lib.addr);
            throw new ComJniException("Error loading type library " + file, null, HResult.TYPE_E_CANTLOADLIBRARY, 1);
        }
    }

    // writes the fields of o, those that are neither static nor transient, under the prefix
    static void write(Properties p, String prefix, Object o) throws IllegalAccessException {
        for (Field f : o.getClass().getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
            f.setAccessible(true);
            Object v = f.get(o);
            String k = prefix + f.getName();
            if (v instanceof List)
                for (int i = 0; i < ((List<?>) v).size(); i++) write(p, k + "." + i + ".", ((List<?>) v).get(i));
            else if (v instanceof Map)
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) p.setProperty(k + "." + e.getKey(), e.getValue().toString());
            else if (v instanceof TypeInfo.Elem) write(p, k + ".", v);
            else if (v instanceof Guid) p.setProperty(k, ((Guid) v).toString('{'));
            else if (v instanceof int[]) p.setProperty(k, Arrays.toString((int[]) v).replaceAll("[\\[\\],]", ""));
            else if (v instanceof String[]) p.setProperty(k, String.join(" ", (String[]) v));
            else if (v != null) p.setProperty(k, v.toString());
        }
    }

    // reads the fields of o as write wrote them; missing keys leave a field as it is
    @SuppressWarnings("unchecked")
    static void read(Properties p, String prefix, Object o) throws Exception {
        for (Field f : o.getClass().getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
            f.setAccessible(true);
            String k = prefix + f.getName(), s = p.getProperty(k);
            Class<?> c = f.getType();
            if (c == List.class) {
                Constructor<?> item = ((Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0])
                        .getDeclaredConstructor();
                item.setAccessible(true);
                for (int i = 0; has(p, k + "." + i + "."); i++) {
                    Object x = item.newInstance();
                    read(p, k + "." + i + ".", x);
                    ((List<Object>) f.get(o)).add(x);
                }
            } else if (c == Map.class) {
                for (String key : p.stringPropertyNames())
                    if (key.startsWith(k + ".")) ((Map<String, Value>) f.get(o)).put(key.substring(k.length() + 1), Value.parse(p.getProperty(key)));
            } else if (c == TypeInfo.Elem.class) {
                read(p, k + ".", f.get(o));
            } else if (s != null) {
                String[] w = s.trim().isEmpty() ? new String[0] : s.trim().split("\\s+");
                if (c == int.class) f.set(o, Long.decode(s.trim()).intValue());
                else if (c == String.class) f.set(o, s);
                else if (c == Guid.class) f.set(o, standin.comjni.ComLib.guid(s));
                else if (c == Value.class) f.set(o, Value.parse(s));
                else if (c == String[].class) f.set(o, w);
                else if (c == int[].class) f.set(o, Arrays.stream(w).mapToInt(x -> Long.decode(x).intValue()).toArray());
            }
        }
    }

    static boolean has(Properties p, String prefix) {
        for (String k : p.stringPropertyNames())
            if (k.startsWith(prefix)) return true;
        return false;
    }

    // ---- the registry ----

    static String versionKey(Guid g, int major, int minor) {
        return "TypeLib\\" + (g == null ? new Guid(new byte[16]) : g).toString('{') + "\\" + Integer.toHexString(major & 0xFFFF)
                + "." + Integer.toHexString(minor & 0xFFFF);
    }

    // RegisterTypeLib: the library's name and file under its version, its flags and help folder
    // (by default the file's folder)
    public void register(String helpDir) throws ComJniException {
        if (file == null) throw fail(HResult.TYPE_E_REGISTRYACCESS, "The library has no file", ITypeLib.IID);
        String k = versionKey(guid, major, minor);
        // Only the TypeLib key is written here. RegisterTypeLib on Windows also registers the
        // library's automation interfaces under Interface.
        Registry.set(HKey.CLASSES_ROOT, k, null, name);
        Registry.set(HKey.CLASSES_ROOT, k + "\\" + Integer.toHexString(lcid) + "\\win32", null, file);
        Registry.set(HKey.CLASSES_ROOT, k + "\\FLAGS", null, Integer.toString(flags));
        Registry.set(HKey.CLASSES_ROOT, k + "\\HELPDIR", null, helpDir != null ? helpDir : new File(file).getParent());
    }

    // QueryPathOfRegTypeLib: the file registered for the LCID, else for its language, else for
    // LANG_NEUTRAL; null when there is none
    public static String registered(Guid g, int major, int minor, int lcid) {
        String k = versionKey(g, major, minor) + "\\";
        for (int id : new int[] { lcid, lcid & 0x3FF, 0 }) {
            String path = Registry.get(HKey.CLASSES_ROOT, k + Integer.toHexString(id) + "\\win32", null);
            if (path != null) return path;
        }
        return null;
    }
}
