// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.NativeMemory, which were in the missing native library: task memory
// (CoTaskMemAlloc) filled from Java arrays, scalars and arrays at arena addresses, strings by vt
// (30 LPSTR, 31 LPWSTR, 8 BSTR), COM pointers in slots, and freeing. The boolean that Java calls
// purgeBuf has two meanings: for the array and string readers and writers it says that the address
// holds a pointer to go through; for the ByRef allocators, jniSetComPtr and jniSetStringAt it says
// to free or release what the slot held. Reading or writing items through NULL throws
// NullPointerException, where Windows would fault.
package standin.comjni;

import java.lang.reflect.Array;
import standin.Arena;
import standin.Com;

public class NativeMemory {
    // Java arrays of primitives to and from the arena, item by item; a boolean is a 2-byte
    // VARIANT_BOOL (-1 or 0). Shared by every stand-in that copies arrays.
    public static int itemSize(Object a) {
        return a instanceof byte[] ? 1 : a instanceof short[] || a instanceof boolean[] ? 2
                : a instanceof int[] || a instanceof float[] ? 4 : 8;
    }

    public static void put(int addr, Object a) {
        int n = Array.getLength(a), size = itemSize(a);
        if (a instanceof byte[]) Arena.put(at(addr, false, n), (byte[]) a);
        else for (int i = 0, p = at(addr, false, n); i < n; i++, p += size) {
            if (a instanceof short[]) Arena.putShort(p, ((short[]) a)[i]);
            else if (a instanceof boolean[]) Arena.putShort(p, ((boolean[]) a)[i] ? -1 : 0);
            else if (a instanceof int[]) Arena.putInt(p, ((int[]) a)[i]);
            else if (a instanceof float[]) Arena.putFloat(p, ((float[]) a)[i]);
            else if (a instanceof long[]) Arena.putLong(p, ((long[]) a)[i]);
            else Arena.putDouble(p, ((double[]) a)[i]);
        }
    }

    public static void get(int addr, Object a) {
        int n = Array.getLength(a), size = itemSize(a);
        if (a instanceof byte[]) System.arraycopy(Arena.get(at(addr, false, n), n), 0, a, 0, n);
        else for (int i = 0, p = at(addr, false, n); i < n; i++, p += size) {
            if (a instanceof short[]) ((short[]) a)[i] = Arena.getShort(p);
            else if (a instanceof boolean[]) ((boolean[]) a)[i] = Arena.getShort(p) != 0;
            else if (a instanceof int[]) ((int[]) a)[i] = Arena.getInt(p);
            else if (a instanceof float[]) ((float[]) a)[i] = Arena.getFloat(p);
            else if (a instanceof long[]) ((long[]) a)[i] = Arena.getLong(p);
            else ((double[]) a)[i] = Arena.getDouble(p);
        }
    }

    // the address to work at: addr, or the pointer it holds when deref; NULL only for no items
    static int at(int addr, boolean deref, int items) {
        int p = !deref ? addr : addr == 0 ? 0 : Arena.getInt(addr);
        if (p == 0 && items > 0) throw new NullPointerException("NULL pointer in the stand-in's memory");
        return p;
    }

    // a new block of task memory holding the array's items
    static int alloc(Object a) {
        int p = Arena.alloc(Array.getLength(a) * itemSize(a), false);
        put(p, a);
        return p;
    }

    static int allocStrings(String[] v, int vt) {
        int p = Arena.alloc(v.length * 4, false);
        for (int i = 0; i < v.length; i++) Arena.putInt(p + 4 * i, Arena.newString(v[i], vt));
        return p;
    }

    public static int jniCoAllocBytes(byte[] v) { return alloc(v); }
    public static int jniCoAllocShorts(short[] v) { return alloc(v); }
    public static int jniCoAllocInts(int[] v) { return alloc(v); }
    public static int jniCoAllocLongs(long[] v) { return alloc(v); }
    public static int jniCoAllocFloats(float[] v) { return alloc(v); }
    public static int jniCoAllocDoubles(double[] v) { return alloc(v); }
    public static int jniCoAllocBooleans(boolean[] v) { return alloc(v); }
    public static int jniCoAllocBSTRs(String[] v) { return allocStrings(v, 8); }
    public static int jniCoAllocLPWSTRs(String[] v) { return allocStrings(v, 31); }
    public static int jniCoAllocLPSTRs(String[] v) { return allocStrings(v, 30); }
    public static int jniSysAllocBSTR(String v) { return Arena.newString(v, 8); }
    public static int jniCoAllocLPWSTR(String v) { return Arena.newString(v, 31); }
    public static int jniCoAllocLPSTR(String v) { return Arena.newString(v, 30); }

    public static byte jniGetByte(int addr) { return Arena.get(at(addr, false, 1), 1)[0]; }
    public static void jniSetByte(int addr, byte v) { Arena.put(at(addr, false, 1), new byte[] { v }); }
    public static short jniGetShort(int addr) { return Arena.getShort(at(addr, false, 1)); }
    public static void jniSetShort(int addr, short v) { Arena.putShort(at(addr, false, 1), v); }
    public static int jniGetInt(int addr) { return Arena.getInt(at(addr, false, 1)); }
    public static void jniSetInt(int addr, int v) { Arena.putInt(at(addr, false, 1), v); }
    public static long jniGetLong(int addr) { return Arena.getLong(at(addr, false, 1)); }
    public static void jniSetLong(int addr, long v) { Arena.putLong(at(addr, false, 1), v); }

    // a NULL string is null, and null is stored as NULL
    public static String jniGetString(int addr, boolean deref, short vt) {
        return Arena.getString(deref ? jniGetInt(addr) : addr, vt);
    }

    public static void jniReplaceString(int slot, String v, short vt) {
        Arena.freeString(jniGetInt(slot), vt);
        jniSetInt(slot, Arena.newString(v, vt));
    }

    public static void jniGetBytes(int buf, byte[] v, boolean deref) { get(at(buf, deref, v.length), v); }
    public static void jniGetShorts(int buf, short[] v, boolean deref) { get(at(buf, deref, v.length), v); }
    public static void jniGetInts(int buf, int[] v, boolean deref) { get(at(buf, deref, v.length), v); }
    public static void jniGetLongs(int buf, long[] v, boolean deref) { get(at(buf, deref, v.length), v); }
    public static void jniGetFloats(int buf, float[] v, boolean deref) { get(at(buf, deref, v.length), v); }
    public static void jniGetDoubles(int buf, double[] v, boolean deref) { get(at(buf, deref, v.length), v); }
    public static void jniGetBooleans(int buf, boolean[] v, boolean deref) { get(at(buf, deref, v.length), v); }
    public static void jniSetBytes(int buf, byte[] v, boolean deref) { put(at(buf, deref, v.length), v); }
    public static void jniSetShorts(int buf, short[] v, boolean deref) { put(at(buf, deref, v.length), v); }
    public static void jniSetInts(int buf, int[] v, boolean deref) { put(at(buf, deref, v.length), v); }

    public static void jniGetStrings(int buf, String[] v, boolean deref, short vt) {
        int p = at(buf, deref, v.length);
        for (int i = 0; i < v.length; i++) v[i] = Arena.getString(Arena.getInt(p + 4 * i), vt);
    }

    public static String jniGetStringAt(int buf, int i, short vt) {
        return jniGetString(at(buf, false, 1) + 4 * i, true, vt);
    }

    public static void jniSetStringAt(int buf, int i, String v, boolean dispose, short vt) {
        int slot = at(buf, false, 1) + 4 * i;
        if (dispose) Arena.freeString(Arena.getInt(slot), vt);
        Arena.putInt(slot, Arena.newString(v, vt));
    }

    // the slot takes a reference of its own when doAddRef; release drops the one the old value held
    public static void jniSetComPtr(int slot, int p, boolean doAddRef, boolean release) {
        int old = jniGetInt(slot);
        if (doAddRef && p != 0) Com.addRef(p);
        jniSetInt(slot, p);
        if (release && old != 0) Com.release(old);
    }

    // copies from the first address to the second, as every caller passes them
    public static void jniMemCopy(int src, int dst, int size) {
        Arena.put(at(dst, false, size), Arena.get(at(src, false, size), size));
    }

    public static void jniCoAllocShortsByRef(int slot, short[] v, boolean freeOld) { allocByRef(slot, v, freeOld); }
    public static void jniCoAllocIntsByRef(int slot, int[] v, boolean freeOld) { allocByRef(slot, v, freeOld); }

    // *slot = a new block with the items (NULL for null), freeing the old block first when asked
    static void allocByRef(int slot, Object v, boolean freeOld) {
        if (freeOld) Arena.free(jniGetInt(slot));
        jniSetInt(slot, v == null ? 0 : alloc(v));
    }

    // CoTaskMemFree on each of n pointers, and NULL in their place, so a second free does nothing
    public static void jniCoMemFreePtrs(int buf, int n) { freeEach(buf, n, 31); }
    public static void jniFreeBSTRs(int buf, int n) { freeEach(buf, n, 8); }
    public static void jniFreeBSTR(int b) { Arena.freeString(b, 8); }

    static void freeEach(int buf, int n, int vt) {
        int p = at(buf, false, n);
        for (int i = 0; i < n; i++, p += 4) {
            Arena.freeString(Arena.getInt(p), vt);
            Arena.putInt(p, 0);
        }
    }
}
