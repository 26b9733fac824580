// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.ComLib, which called the COM library of Windows (ole32, oleaut32).
package standin.comjni;

import com.obtenex.comjni.ComJniException;
import com.obtenex.util.Guid;
import com.obtenex.winreg.enums.HKey;
import standin.Com;
import standin.Registry;

public class ComLib {
    // ProgIDFromCLSID: HKEY_CLASSES_ROOT\CLSID\{clsid}\ProgID
    public static String progIdFromClsId(Guid clsid) throws ComJniException {
        String progId = Registry.get(HKey.CLASSES_ROOT, "CLSID\\" + clsid.toString('{') + "\\ProgID", null);
        Com.check(progId == null ? 0x80040154 : 0, "Class not registered");
        return progId;
    }

    // CLSIDFromProgID: HKEY_CLASSES_ROOT\<ProgID>\CLSID
    public static Guid classIdFromProgId(String progId) throws ComJniException {
        String id = Registry.get(HKey.CLASSES_ROOT, progId + "\\CLSID", null);
        Guid clsid = id == null ? null : guid(id);
        Com.check(clsid == null ? 0x800401F3 : 0, "Invalid class string");
        return clsid;
    }

    // the Guid that Guid.toString('{') writes as s; null when s is not written so
    private static Guid guid(String s) {
        if (!s.matches("\\{\\p{XDigit}{8}(-\\p{XDigit}{4}){3}-\\p{XDigit}{12}\\}")) return null;
        String hex = s.replaceAll("[^0-9A-Fa-f]", "");
        int[] order = { 3, 2, 1, 0, 5, 4, 7, 6, 8, 9, 10, 11, 12, 13, 14, 15 };
        byte[] b = new byte[16];
        for (int i = 0; i < 16; i++)
            b[order[i]] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new Guid(b);
    }
}
