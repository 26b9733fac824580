// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.SafeArray and stands in for the SAFEARRAY services of Windows. Layout:
// cDims u16 at 0, fFeatures u16 at 2, cbElements u32 at 4, cLocks at 8, pvData at 12, then one
// {cElements, lLbound} pair per dimension from 16; the element vt lies in the 4 bytes before it
// (FADF_HAVEVARTYPE).
package standin.comjni;

import standin.Arena;

public class SafeArray {
    // a one-dimensional array of count zeroed elements of type vt, from 0
    public static int create(int vt, int count) {
        int psa = header(vt, 1);
        Arena.putInt(psa + 16, count);
        Arena.putInt(psa + 12, Arena.alloc(count * Variant.size(vt), true));
        return psa;
    }

    static int header(int vt, int dims) {
        int psa = Arena.alloc(4 + 16 + 8 * dims, true) + 4;
        Arena.putInt(psa - 4, vt);
        Arena.putShort(psa, dims);
        // Only FADF_HAVEVARTYPE is set; SafeArrayCreate also sets FADF_BSTR, FADF_VARIANT,
        // FADF_UNKNOWN or FADF_DISPATCH by vt.
        Arena.putShort(psa + 2, 0x80);
        Arena.putInt(psa + 4, Variant.size(vt));
        return psa;
    }

    static int vt(int psa) {
        return psa == 0 ? 0 : Arena.getInt(psa - 4);
    }

    static int count(int psa) {
        int n = 1;
        for (int d = 0; d < Arena.getShort(psa); d++) n *= Arena.getInt(psa + 16 + 8 * d);
        return n;
    }

    // SafeArrayCopy: strings, interfaces and VARIANTs are copied as their own
    static int copy(int psa) {
        if (psa == 0) return 0;
        int vt = vt(psa), dims = Arena.getShort(psa), n = count(psa), size = Variant.size(vt);
        int to = header(vt, dims);
        Arena.put(to + 16, Arena.get(psa + 16, 8 * dims));
        int src = Arena.getInt(psa + 12), dst = Arena.alloc(n * size, true);
        Arena.putInt(to + 12, dst);
        for (int i = 0; i < n; i++) {
            int s = src + i * size, d = dst + i * size;
            if (vt == 12) Variant.copy(d, s);
            else if (vt == 8) Arena.putInt(d, Arena.newString(Arena.getString(Arena.getInt(s), 8), 8));
            else Arena.put(d, Arena.get(s, size));
            if (vt == 9 || vt == 13) standin.Com.addRef(Arena.getInt(s));
        }
        return to;
    }

    static void destroy(int psa) {
        // Unlike SafeArrayDestroy, a locked array (cLocks above 0) is destroyed too, not refused.
        if (psa == 0) return;
        int vt = vt(psa), n = count(psa), data = Arena.getInt(psa + 12);
        for (int i = 0; i < n; i++) Variant.clearValue(data + i * Variant.size(vt), vt);
        Arena.free(data);
        Arena.free(psa - 4);
    }

    // the elements, in memory order, as a Java array of the element type
    public static Object jniGetObject(int psa) {
        int vt = vt(psa), n = count(psa), size = Variant.size(vt), data = Arena.getInt(psa + 12);
        Class<?> type;
        switch (vt) {
            case 16: case 17: type = byte.class; break;
            case 2: case 18: type = short.class; break;
            case 11: type = boolean.class; break;
            case 20: case 21: case 6: type = long.class; break;
            case 4: type = float.class; break;
            case 5: case 7: type = double.class; break;
            case 8: type = String.class; break;
            case 14: type = java.math.BigDecimal.class; break;
            case 12: type = Object.class; break;
            default: type = int.class;
        }
        Object array = java.lang.reflect.Array.newInstance(type, n);
        for (int i = 0; i < n; i++) {
            int p = data + i * size;
            try {
                java.lang.reflect.Array.set(array, i, vt == 12 ? Variant.get(Variant.data(p), Variant.vt(p) & ~Variant.BYREF) : Variant.get(p, vt));
            } catch (com.obtenex.comjni.ComJniException e) {
                throw new IllegalStateException(e);
            }
        }
        return array;
    }
}
