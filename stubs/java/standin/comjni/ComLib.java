// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.ComLib, which called the COM library of Windows (ole32, oleaut32): task
// memory, new GUIDs, the thread's last HRESULT, apartments, creating objects, class factories,
// active objects, error objects, pictures, and ProgIDs in the registry.
package standin.comjni;

import com.obtenex.comjni.ComJniException;
import com.obtenex.util.Guid;
import com.obtenex.winreg.enums.HKey;
import java.security.SecureRandom;
import java.util.Locale;
import standin.Arena;
import standin.ClassFactory;
import standin.Classes;
import standin.Com;
import standin.Registry;
import standin.StdPicture;

public class ComLib {
    static final SecureRandom random = new SecureRandom();
    // per thread: how often CoInitializeEx ran, and with which model
    static final ThreadLocal<int[]> apartment = new ThreadLocal<int[]>();
    static boolean securityInitialized;

    public static int jniCoTaskMemAlloc(int size, boolean zero) {
        return size < 0 ? 0 : Arena.alloc(size, zero);
    }

    public static void coTaskMemFree(int p) {
        Arena.free(p);
    }

    // a random GUID in memory order: version 4 in the high nibble of Data3, variant 10 in Data4[0]
    public static byte[] jniCCGuid() throws ComJniException {
        byte[] b = new byte[16];
        random.nextBytes(b);
        b[7] = (byte) (b[7] & 0x0F | 0x40);
        b[8] = (byte) (b[8] & 0x3F | 0x80);
        Com.check(0, "CoCreateGuid");
        return b;
    }

    public static int getLastHResult() {
        return Com.getLastHResult();
    }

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
    public static Guid guid(String s) {
        if (!s.matches("\\{\\p{XDigit}{8}(-\\p{XDigit}{4}){3}-\\p{XDigit}{12}\\}")) return null;
        String hex = s.replaceAll("[^0-9A-Fa-f]", "");
        int[] order = { 3, 2, 1, 0, 5, 4, 7, 6, 8, 9, 10, 11, 12, 13, 14, 15 };
        byte[] b = new byte[16];
        for (int i = 0; i < 16; i++)
            b[order[i]] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new Guid(b);
    }

    // S_FALSE when the thread is already initialised, RPC_E_CHANGED_MODE for another model
    public static void jniCoInitializeEx(int typeOfInit) throws ComJniException {
        int[] a = apartment.get();
        if (a != null && a[0] > 0 && a[1] != typeOfInit) Com.check(0x80010106, "Cannot change thread mode after it is set");
        if (a == null) apartment.set(a = new int[2]);
        a[1] = typeOfInit;
        Com.check(a[0]++ > 0 ? Com.S_FALSE : 0, null);
    }

    public static void jniCoUninitialize() throws ComJniException {
        int[] a = apartment.get();
        if (a != null && a[0] > 0) a[0]--;
        Com.check(0, null);
    }

    public static synchronized void jniCoInitializeSecurity(int secDescPtr, int cAuthSvc, int authSvcPtr,
            int rPReserved1, int authnLevel, int impLevel, int authList, int capabilities, int pReserved3)
            throws ComJniException {
        Com.check(securityInitialized ? 0x80010119 : 0, "Security must be initialized before any interfaces are marshalled or unmarshalled");
        securityInitialized = true;
    }

    // objects live in this process, so there is no proxy whose blanket could change
    public static void jniCoSetProxyBlanket(int iUnk, int authnSvc, int authzSvc, String pwszServerPrincName,
            int authnLevel, int impLevel, int authInfo, int capabilities) throws ComJniException {
        Com.of(iUnk);
        Com.check(0, null);
    }

    public static int jniLHashValOfName(int lcid, String name) {
        // The lcid is ignored and the hash is Java's String hash of the upper-cased name, so it
        // does not equal what LHashValOfName returns on Windows.
        return name.toUpperCase(Locale.ROOT).hashCode();
    }

    // CoCreateInstance: the stand-in has no other machines, so every object is made in this process
    static int create(Guid clsid, Guid iid) throws ComJniException {
        return Com.record(() -> {
            Com c = Classes.create(clsid);
            try {
                return c.query(iid);
            } finally {
                Com.release(c.addr);
            }
        });
    }

    /**
     * unkOuter is ignored here and in the variants below, so no object is ever aggregated;
     * CoCreateInstance on Windows hands the outer unknown to the class.
     */
    public static int jniCC(Guid clsid, int unkOuter, Guid iid) throws ComJniException {
        return create(clsid, iid);
    }

    public static int jniCCCtx(Guid clsid, int unkOuter, Guid iid, short clsContext) throws ComJniException {
        return create(clsid, iid);
    }

    public static int jniCCEx1(Guid clsid, int unkOuter, Guid iid, short clsContext, String serverLoc)
            throws ComJniException {
        return create(clsid, iid);
    }

    public static int jniCCEx2(Guid clsid, int unkOuter, Guid iid, int clsContext, String serverLoc)
            throws ComJniException {
        return create(clsid, iid);
    }

    public static int jniCCEx3(Guid clsid, int unkOuter, Guid iid, int clsContext, int serverInfoPtr)
            throws ComJniException {
        return create(clsid, iid);
    }

    public static int jniGetClassObject(Guid clsid, short clsContext, Guid iid) throws ComJniException {
        return Com.record(() -> ClassFactory.get(clsid, iid));
    }

    public static int jniGetActiveObject(Guid clsid) throws ComJniException {
        return Com.record(() -> Classes.getActiveObject(clsid));
    }

    public static int jniGetErrorInfo(int rsvd) throws ComJniException {
        int p = Com.takeErrorInfo();
        Com.check(p == 0 ? Com.S_FALSE : 0, null);
        return p;
    }

    public static int jniLoadPictureFile(String fileName) throws ComJniException {
        return Com.record(() -> StdPicture.load(fileName).addr);
    }

    // QueryPathOfRegTypeLib: HKEY_CLASSES_ROOT\TypeLib\{libid}\<major.minor>\<lcid>\win32; null when
    // the library is not registered
    public static String queryPathOfRegTypeLib(Guid guid, short majorVersion, short minorVersion, int lcid) {
        String path = standin.TypeLib.registered(guid, majorVersion, minorVersion, lcid);
        try {
            Com.check(path == null ? 0x8002801D : 0, "Library not registered"); // TYPE_E_LIBNOTREGISTERED
        } catch (ComJniException e) {
            // recorded for getLastHResult; the caller sees null
        }
        return path;
    }

    public static int jniLoadTypeLib(String name) throws ComJniException {
        return Com.record(() -> standin.TypeLib.load(name).addr);
    }

    // LoadTypeLibEx: REGKIND_REGISTER (1) registers the library too
    public static int jniLoadTypeLibEx(String name, int regKind) throws ComJniException {
        return Com.record(() -> {
            standin.TypeLib lib = standin.TypeLib.load(name);
            if (regKind == 1) lib.register(null);
            return lib.addr;
        });
    }

    public static int jniCreateTypeLib(String name) throws ComJniException {
        return Com.record(() -> standin.TypeLib.create(name).addr);
    }

    public static int jniCreateTypeLib2(String name) throws ComJniException {
        return Com.record(() -> standin.TypeLib.create(name).addr);
    }

    // RegisterTypeLib: the path registered is the library's own file, and the one folder that Java
    // gives is the help folder
    public static void jniRegisterTypeLib(int ti, String sDirectory) throws ComJniException {
        Com.record(() -> {
            standin.TypeLib.get(ti).register(sDirectory);
            return null;
        });
    }

    public static int jniGetRecordInfoFromTypeInfo(int ti) throws ComJniException {
        return Com.record(() -> standin.RecordInfo.from(standin.TypeInfo.get(ti)));
    }

    // the clsid is the record type's GUID
    public static int jniGetRecordInfoFromGuids(Guid libGuid, int ver_maj, int ver_min, int lcid, Guid clsid)
            throws ComJniException {
        return Com.record(() -> standin.RecordInfo.from(libGuid, ver_maj, ver_min, lcid, clsid));
    }
}
