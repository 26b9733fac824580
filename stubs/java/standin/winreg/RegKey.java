// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.winreg.RegKey, which called the Win32 registry functions, over standin.Registry.
// Failures throw WinRegException with the Win32 code (type 1): 2 for a key or value that isn't
// there, 259 past the last index, 6 for a handle that isn't open; a value whose Java type doesn't
// fit its registry type throws type 2.
package standin.winreg;

import com.obtenex.winreg.WinRegException;
import standin.Registry;

/**
 * All methods but jniClose turn the handle into a Registry.Key through key before acting, so a
 * closed handle fails there; value reads go through data, which fills the name and type arrays
 * only when they are given; jniSetValue writes only after fits accepts the Java type, which it
 * does for registry types 1, 2, 3, 4 and 7 alone.
 */
public class RegKey {
    public static void jniClose(int hkey) throws WinRegException {
        if (!Registry.close(hkey)) throw error(6);
    }

    public static int jniOpen(int hkey, String subKey, boolean writable, int access) throws WinRegException {
        Registry.Key k = key(hkey).find(subKey, writable);
        if (k == null) throw error(2);
        return Registry.open(k);
    }

    public static Object jniGetValueS(int hkey, String valName, int[] type) throws WinRegException {
        return data(key(hkey).value(valName), null, type);
    }

    public static Object jniGetValueI(int hkey, int index, String[] name, int[] type) throws WinRegException {
        Registry.Value v = key(hkey).value(index);
        if (v == null) throw error(259);
        return data(v, name, type);
    }

    public static int jniGetValueCount(int hkey) throws WinRegException {
        return key(hkey).valueCount();
    }

    public static void jniSetValue(int hkey, String valName, Object obj, int type) throws WinRegException {
        Registry.Key k = key(hkey);
        if (!fits(obj, type))
            throw new WinRegException((obj == null ? "null" : obj.getClass().getName())
                    + " does not fit registry value type " + type, type, 2);
        k.set(valName, obj, type);
    }

    public static void jniDeleteValue(int hkey, String value) throws WinRegException {
        if (!key(hkey).remove(value)) throw error(2);
    }

    public static boolean jniHasValue(int hkey, String valName) throws WinRegException {
        return key(hkey).value(valName) != null;
    }

    public static boolean jniHasKey(int hkey, String subKey) throws WinRegException {
        return key(hkey).find(subKey, false) != null;
    }

    public static void jniDeleteKey(int hkey, String subKey) throws WinRegException {
        if (!key(hkey).delete(subKey)) throw error(2);
    }

    public static int jniGetKeyCount(int hkey) throws WinRegException {
        return key(hkey).keyCount();
    }

    public static String jniGetKeyName(int hkey, int subKey) throws WinRegException {
        String name = key(hkey).keyName(subKey);
        if (name == null) throw error(259);
        return name;
    }

    static Registry.Key key(int hkey) throws WinRegException {
        Registry.Key k = Registry.key(hkey);
        if (k == null) throw error(6);
        return k;
    }

    static Object data(Registry.Value v, String[] name, int[] type) throws WinRegException {
        if (v == null) throw error(2);
        if (name != null) name[0] = v.name;
        if (type != null) type[0] = v.type;
        return v.data();
    }

    static boolean fits(Object obj, int type) {
        switch (type) {
        case 1:
        case 2:
            return obj instanceof String;
        case 3:
            return obj instanceof byte[];
        case 4:
            return obj instanceof Integer;
        case 7:
            return obj instanceof String[];
        default:
            return false;
        }
    }

    // the Win32 error as Windows words it
    static WinRegException error(int code) {
        String text = code == 2 ? "The system cannot find the file specified."
                : code == 6 ? "The handle is invalid." : "No more data is available.";
        return new WinRegException(text, code, 1);
    }
}
