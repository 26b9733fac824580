// Part of the stand-in for the Windows side (see README): the Windows registry. One tree of keys in
// memory for the process's life, with case-insensitive names and typed values (1 string, 2
// expandable string, 3 binary, 4 dword, 7 multi-string: String, String, byte[], Integer, String[]);
// the default value has a null name. The roots are the winreg.enums.HKey constants, and other key
// handles are ints issued here. winreg.RegKey reads and writes it, and COM reads its class
// registrations. At load it registers the stand-in's own classes under HKEY_CLASSES_ROOT.
package standin;

import com.obtenex.util.Guid;
import com.obtenex.winreg.enums.HKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TreeMap;

public class Registry {
    public static class Value {
        public final String name;
        public final int type;
        final Object data;

        Value(String name, Object data, int type) {
            this.name = name;
            this.data = copy(data);
            this.type = type;
        }

        // a copy, so that the caller cannot change the tree
        public Object data() {
            return copy(data);
        }

        static Object copy(Object o) {
            if (o instanceof byte[]) return ((byte[]) o).clone();
            if (o instanceof String[]) return ((String[]) o).clone();
            return o;
        }
    }

    public static class Key {
        // subkeys in name order, as Windows enumerates them; values in the order they were set
        final TreeMap<String, Key> keys = new TreeMap<String, Key>(String.CASE_INSENSITIVE_ORDER);
        final LinkedHashMap<String, Value> values = new LinkedHashMap<String, Value>();

        // the key at a path of names separated by '\' below this one (null or "" is this one);
        // null when one is missing and create is false
        public Key find(String path, boolean create) {
            Key k = this;
            if (path != null)
                for (String name : path.split("\\\\"))
                    if (name.length() > 0 && (k = k.child(name, create)) == null) return null;
            return k;
        }

        synchronized Key child(String name, boolean create) {
            Key c = keys.get(name);
            if (c == null && create) keys.put(name, c = new Key());
            return c;
        }

        // deletes the key at the path with all below it; false when it is not there
        public boolean delete(String path) {
            int cut = path.lastIndexOf('\\');
            Key parent = find(path.substring(0, Math.max(cut, 0)), false);
            if (parent == null) return false;
            synchronized (parent) {
                return parent.keys.remove(path.substring(cut + 1)) != null;
            }
        }

        public synchronized int keyCount() {
            return keys.size();
        }

        // the name of subkey i, null past the last
        public synchronized String keyName(int i) {
            return i < 0 || i >= keys.size() ? null : new ArrayList<String>(keys.keySet()).get(i);
        }

        public synchronized int valueCount() {
            return values.size();
        }

        // the value of that name (null or "" is the default value), null when it is not there
        public synchronized Value value(String name) {
            return values.get(id(name));
        }

        // value i, null past the last
        public synchronized Value value(int i) {
            return i < 0 || i >= values.size() ? null : new ArrayList<Value>(values.values()).get(i);
        }

        public synchronized void set(String name, Object data, int type) {
            values.put(id(name), new Value(name == null || name.length() == 0 ? null : name, data, type));
        }

        // false when it is not there
        public synchronized boolean remove(String name) {
            return values.remove(id(name)) != null;
        }

        static String id(String name) {
            return name == null ? "" : name.toUpperCase(Locale.ROOT);
        }
    }

    static final HashMap<Integer, Key> roots = new HashMap<Integer, Key>();
    static final HashMap<Integer, Key> handles = new HashMap<Integer, Key>();
    static int next = 0x100;

    // the key of a root or of an open handle; null for any other int, such as a closed handle
    public static synchronized Key key(int hkey) {
        Key k = roots.get(hkey);
        return k != null ? k : handles.get(hkey);
    }

    // a new handle for the key
    public static synchronized int open(Key k) {
        handles.put(next, k);
        return (next += 4) - 4;
    }

    // frees the handle; false when it is not open
    public static synchronized boolean close(int hkey) {
        return handles.remove(hkey) != null;
    }

    // the string value (type 1 or 2) at root\path, null when there is none
    public static String get(int root, String path, String name) {
        Key k = key(root).find(path, false);
        Value v = k == null ? null : k.value(name);
        return v != null && (v.type == 1 || v.type == 2) ? (String) v.data : null;
    }

    // sets a string value at root\path, creating the keys on the way
    public static void set(int root, String path, String name, String value) {
        key(root).find(path, true).set(name, value, 1);
    }

    // a COM class: <ProgID>\CLSID and CLSID\{clsid}\ProgID under HKEY_CLASSES_ROOT
    public static void register(String progId, Guid clsid) {
        String id = clsid.toString('{');
        set(HKey.CLASSES_ROOT, progId + "\\CLSID", null, id);
        set(HKey.CLASSES_ROOT, "CLSID\\" + id + "\\ProgID", null, progId);
    }

    static {
        // PERFORMANCE_DATA is a plain empty key in this stub; in Windows, queries on it return
        // performance counter data.
        for (int h : new int[] { HKey.CLASSES_ROOT, HKey.CURRENT_USER, HKey.LOCAL_MACHINE, HKey.USERS,
                HKey.PERFORMANCE_DATA, HKey.CURRENT_CONFIG, HKey.DYN_DATA })
            roots.put(h, new Key());
        // the stand-in's own classes
        Classes.load();
    }
}
