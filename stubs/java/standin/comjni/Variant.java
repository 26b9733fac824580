// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.Variant, which were in the missing native library, and stands in for the
// VARIANT services of Windows (VariantClear, VariantCopy, VariantChangeType). A VARIANT is 16 bytes
// in the arena: vt (u16) at 0, the value at 8; a DECIMAL fills all 16. With a memPtr the value lies
// at memPtr and the VARIANT is vt|VT_BYREF pointing at it. The stand-in marks the VARIANTs of
// C-style arrays at offset 2, so that releasing them frees their strings but not their interfaces,
// and the VT_RECORD VARIANTs that own their record.
package standin.comjni;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.VarDate;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import standin.Arena;
import standin.Com;

public class Variant {
    static final int BYREF = 0x4000, ARRAY = 0x2000, CARRAY_MARK = 1, OWNED_RECORD = 2;
    static final BigDecimal CY_SCALE = BigDecimal.valueOf(10000);

    // ---- the VARIANT core ----

    public static int vt(int v) throws ComJniException {
        if (v == 0) throw new ComJniException("VARIANT pointer is null", "Variant", 0, 3);
        return Arena.getShort(v) & 0xFFFF;
    }

    // the address of the value: the VARIANT's own slot, or where its reference points
    public static int data(int v) throws ComJniException {
        int t = vt(v);
        if ((t & BYREF) != 0) return Arena.getInt(v + 8);
        return t == 14 ? v : v + 8;
    }

    static int newVariant(int t) {
        int v = Arena.alloc(16, true);
        Arena.putShort(v, t);
        return v;
    }

    // a new VARIANT holding the value in itself (memPtr 0) or at memPtr, by reference
    public static int create(int memPtr, Object value, int t) throws ComJniException {
        int v = Arena.alloc(16, true);
        set(v, memPtr, value, t);
        return v;
    }

    // writes a value of type t into an existing, cleared VARIANT
    static void set(int v, int memPtr, Object value, int t) throws ComJniException {
        if (memPtr == 0) {
            put(t == 14 ? v : v + 8, t, value);
            Arena.putShort(v, t);
        } else {
            put(memPtr, t, value);
            Arena.putShort(v, t | BYREF);
            Arena.putInt(v + 8, memPtr);
        }
    }

    static int size(int t) {
        switch (t & 0xFFF) {
            case 16: case 17: return 1;
            case 2: case 18: case 11: return 2;
            case 20: case 21: case 5: case 6: case 7: return 8;
            case 12: case 14: return 16;
            default: return 4;
        }
    }

    // writes a raw value of base type t at p
    public static void put(int p, int t, Object x) {
        if ((t & ARRAY) != 0 || t == 9 || t == 13) { Arena.putInt(p, ((Number) x).intValue()); return; }
        switch (t) {
            case 0: case 1: return;
            case 8: case 30: case 31: Arena.putInt(p, Arena.newString((String) x, t)); return;
            case 11: Arena.putShort(p, ((Boolean) x) ? -1 : 0); return;
            case 4: Arena.putFloat(p, ((Number) x).floatValue()); return;
            case 5: case 7: Arena.putDouble(p, ((Number) x).doubleValue()); return;
            case 14: putDecimal(p, (BigDecimal) x); return;
            case 12: copy(p, ((Number) x).intValue()); return;
        }
        long n = ((Number) x).longValue();
        switch (size(t)) {
            case 1: Arena.put(p, new byte[] { (byte) n }); return;
            case 2: Arena.putShort(p, (int) n); return;
            case 8: Arena.putLong(p, n); return;
            default: Arena.putInt(p, (int) n);
        }
    }

    // reads the raw value of base type t at p as Java sees it
    public static Object get(int p, int t) {
        if ((t & ARRAY) != 0 || t == 9 || t == 13) return Arena.getInt(p);
        switch (t) {
            case 0: case 1: return null;
            case 16: case 17: return Arena.get(p, 1)[0];
            case 2: case 18: return Arena.getShort(p);
            case 11: return Arena.getShort(p) != 0;
            case 20: case 21: case 6: return Arena.getLong(p);
            case 4: return Arena.getFloat(p);
            case 5: case 7: return Arena.getDouble(p);
            case 8: case 30: case 31: return Arena.getString(Arena.getInt(p), t);
            case 14: return getDecimal(p);
            default: return Arena.getInt(p);
        }
    }

    // clears a VARIANT: frees what it owns, and what it references at memPtr (the block that the
    // Java Variant owns), then leaves VT_EMPTY
    public static void clear(int v, int memPtr) {
        int t = Arena.getShort(v) & 0xFFFF;
        if (t == 36) {
            int rec = Arena.getInt(v + 8), recordInfo = Arena.getInt(v + 12);
            if (Arena.getShort(v + 2) == OWNED_RECORD) {
                try {
                    standin.RecordInfo.get(recordInfo).clear(rec);
                } catch (ComJniException e) {
                }
                Arena.free(rec);
            }
            Com.release(recordInfo);
        } else if ((t & BYREF) == 0) {
            clearValue(t == 14 ? v : v + 8, t);
        } else {
            int ref = Arena.getInt(v + 8), base = t & ~BYREF;
            if (base == 12 && ref == v + 16) clear(ref, 0);
            else if (ref != 0 && ref == memPtr) {
                if (base == 12) clear(ref, 0);
                else if (Arena.getShort(v + 2) != CARRAY_MARK) clearValue(ref, base);
                else if (base == 8 || base == 30 || base == 31)
                    for (int i = 0; i + 4 <= Arena.size(ref); i += 4) Arena.freeString(Arena.getInt(ref + i), base);
            }
        }
        Arena.putShort(v, 0);
        Arena.putShort(v + 2, 0);
    }

    static void clearValue(int p, int t) {
        if ((t & ARRAY) != 0) SafeArray.destroy(Arena.getInt(p));
        else if (t == 8 || t == 30 || t == 31) Arena.freeString(Arena.getInt(p), t);
        else if (t == 9 || t == 13) Com.release(Arena.getInt(p));
        else if (t == 12) clear(p, 0);
    }

    // VariantCopyInd: dst (cleared) gets an independent copy of the value of src
    public static void copy(int dst, int src) {
        try {
            int t = vt(src) & ~BYREF;
            int p = data(src);
            if ((t & ARRAY) != 0) {
                Arena.putInt(dst + 8, SafeArray.copy(Arena.getInt(p)));
                Arena.putShort(dst, t);
            } else if (t == 12) {
                copy(dst, p);
            } else {
                // VT_RECORD (36) also takes this plain path. The copy gets only the pvRecord word
                // at 8, and no record info at 12. VariantCopyInd would instead copy the record
                // through its IRecordInfo. Clearing such a copy releases a zero record info, and
                // its record is not freed.
                if (t == 9 || t == 13) Com.addRef(Arena.getInt(p));
                set(dst, 0, get(p, t), t);
            }
        } catch (ComJniException e) {
            // VariantCopyInd returns a failing HRESULT on error. Here the ComJniException is
            // swallowed instead, and dst is left as VT_EMPTY, so jniCopy and the copy step of
            // jniGetVariant and jniSetVariant report no failure to the caller.
            Arena.putShort(dst, 0);
        }
    }

    static ComJniException fail(int hr, String what) {
        return new ComJniException(what, null, hr, 1);
    }

    // strict read: the VARIANT must hold one of the types given, directly or by reference
    static Object strict(int v, int... types) throws ComJniException {
        int t = vt(v) & ~BYREF;
        for (int a : types)
            if (a == t) return get(data(v), t);
        throw fail(HResult.DISP_E_TYPEMISMATCH, "Type mismatch");
    }

    // ---- VariantChangeType ----

    // the value of src converted to type t, as VariantChangeType does
    public static Object convert(int src, int t) throws ComJniException {
        int s = vt(src) & ~BYREF;
        if (s == 12) return convert(data(src), t);
        Object x = get(data(src), s);
        if (s == t) return x;
        if (s == 1 || t == 1 || (s & ARRAY) != 0 || (t & ARRAY) != 0 || s == 9 || s == 13 || t == 9 || t == 13 || t == 12)
            throw fail(HResult.DISP_E_TYPEMISMATCH, "Type mismatch");
        if (t == 0) return null;
        if (t == 8) return text(x, s);
        if (t == 11) {
            if (x instanceof String && (((String) x).trim().equalsIgnoreCase("true") || ((String) x).trim().equalsIgnoreCase("false")))
                return ((String) x).trim().equalsIgnoreCase("true");
            return number(x, s).signum() != 0;
        }
        BigDecimal n = t == 7 && x instanceof String ? date((String) x) : number(x, s);
        switch (t) {
            case 4:
                if (n.abs().compareTo(new BigDecimal(Float.MAX_VALUE)) > 0) throw overflow();
                return n.floatValue();
            case 5: case 7: return n.doubleValue();
            case 6: return whole(n.multiply(CY_SCALE), 64, true).longValue();
            case 14: return n;
            case 16: return whole(n, 8, true).byteValue();
            case 17: return whole(n, 8, false).byteValue();
            case 2: return whole(n, 16, true).shortValue();
            case 18: return whole(n, 16, false).shortValue();
            case 3: case 22: case 10: case 25: return whole(n, 32, true).intValue();
            case 19: case 23: return whole(n, 32, false).intValue();
            case 20: return whole(n, 64, true).longValue();
            case 21: return whole(n, 64, false).longValue();
        }
        throw fail(HResult.DISP_E_TYPEMISMATCH, "Type mismatch");
    }

    static ComJniException overflow() {
        return fail(HResult.DISP_E_OVERFLOW, "Overflow");
    }

    // rounds half to even, as Windows does, and checks the range of a signed or unsigned integer
    static BigInteger whole(BigDecimal n, int bits, boolean signed) throws ComJniException {
        BigInteger i = n.setScale(0, RoundingMode.HALF_EVEN).toBigInteger();
        BigInteger lo = signed ? BigInteger.ONE.shiftLeft(bits - 1).negate() : BigInteger.ZERO;
        BigInteger hi = BigInteger.ONE.shiftLeft(signed ? bits - 1 : bits).subtract(BigInteger.ONE);
        if (i.compareTo(lo) < 0 || i.compareTo(hi) > 0) throw overflow();
        return i;
    }

    static BigDecimal number(Object x, int s) throws ComJniException {
        if (x == null) return BigDecimal.ZERO;
        if (x instanceof Boolean) return BigDecimal.valueOf((Boolean) x ? -1 : 0);
        if (x instanceof BigDecimal) return (BigDecimal) x;
        if (x instanceof String) {
            try {
                // Strings are parsed only by BigDecimal, with the dot as the decimal sign. Windows
                // number parsing accepts thousands separators, the locale's decimal sign and
                // currency symbols, but here they give DISP_E_TYPEMISMATCH. For example, "1,000"
                // fails here, while in an English locale Windows reads it as 1000.
                return new BigDecimal(((String) x).trim());
            } catch (NumberFormatException e) {
                throw fail(HResult.DISP_E_TYPEMISMATCH, "Type mismatch");
            }
        }
        if (x instanceof Float || x instanceof Double) {
            double d = ((Number) x).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) throw overflow();
            return x instanceof Float ? new BigDecimal(x.toString()) : new BigDecimal(d);
        }
        long l = ((Number) x).longValue();
        switch (s) {
            case 6: return BigDecimal.valueOf(l, 4);
            case 17: return BigDecimal.valueOf(l & 0xFF);
            case 18: return BigDecimal.valueOf(l & 0xFFFF);
            case 19: case 23: return BigDecimal.valueOf(l & 0xFFFFFFFFL);
            case 21: return new BigDecimal(new BigInteger(Long.toUnsignedString(l)));
            default: return BigDecimal.valueOf(l);
        }
    }

    static String text(Object x, int s) throws ComJniException {
        if (x == null) return "";
        if (x instanceof Boolean) return (Boolean) x ? "-1" : "0";
        if (s == 7) return new VarDate(((Number) x).doubleValue()).toString();
        if (x instanceof String) return (String) x;
        BigDecimal n = number(x, s);
        if (s == 4 || s == 5) n = n.round(new MathContext(s == 4 ? 7 : 15));
        n = n.stripTrailingZeros();
        // The text is always plain digits with a dot, with no exponent and no locale decimal sign.
        // So the double 1e20 becomes "100000000000000000000" and 0.5 becomes "0.5" in every
        // locale. Windows writes large or tiny floating values in exponent form, such as "1E+20",
        // and uses the locale's decimal sign.
        return (n.scale() < 0 ? n.setScale(0) : n).toPlainString();
    }

    static BigDecimal date(String s) throws ComJniException {
        DateFormat f = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        try {
            return new BigDecimal(new VarDate(f.parse(s.trim())).getValue());
        } catch (ParseException e) {
            return number(s, 8);
        }
    }

    // DECIMAL: scale at 2, sign at 3, Hi32 at 4, Lo64 at 8
    static void putDecimal(int p, BigDecimal d) {
        if (d.scale() < 0) d = d.setScale(0);
        if (d.scale() > 28) d = d.setScale(28, RoundingMode.HALF_EVEN);
        BigInteger u = d.unscaledValue().abs();
        Arena.put(p + 2, new byte[] { (byte) d.scale(), (byte) (d.signum() < 0 ? 0x80 : 0) });
        Arena.putInt(p + 4, u.shiftRight(64).intValue());
        Arena.putLong(p + 8, u.longValue());
    }

    static BigDecimal getDecimal(int p) {
        byte[] b = Arena.get(p + 2, 2);
        BigInteger u = BigInteger.valueOf(Arena.getInt(p + 4) & 0xFFFFFFFFL).shiftLeft(64)
                .or(new BigInteger(Long.toUnsignedString(Arena.getLong(p + 8))));
        return new BigDecimal(b[1] != 0 ? u.negate() : u, b[0]);
    }

    // ---- the natives ----

    public static int jniMemAllocByRef(int size) {
        return Arena.alloc(size, true);
    }

    public static void jniMemFreeByRef(int memPtr) {
        Arena.free(memPtr);
    }

    public static void jniRelease(int variantPtr, int memPtr) {
        if (variantPtr != 0) {
            clear(variantPtr, memPtr);
            if (variantPtr != memPtr) Arena.free(variantPtr);
        }
        Arena.free(memPtr);
    }

    public static int jniCreate() {
        return newVariant(0);
    }

    public static int jniCreateNull() {
        return newVariant(1);
    }

    public static int jniCopy(int memPtr, int variantPtr) throws ComJniException {
        vt(variantPtr);
        copy(memPtr, variantPtr);
        return memPtr;
    }

    public static int jniChangeType(int memPtr, int variantPtr, short vt) throws ComJniException {
        set(memPtr, 0, convert(variantPtr, vt), vt);
        return memPtr;
    }

    public static void jniClear(int variantPtr) throws ComJniException {
        vt(variantPtr);
        clear(variantPtr, 0);
    }

    public static void jniSetNull(int variantPtr) throws ComJniException {
        jniClear(variantPtr);
        Arena.putShort(variantPtr, 1);
    }

    public static short jniGetVt(int variantPtr) throws ComJniException {
        return (short) vt(variantPtr);
    }

    public static int jniCreateByte(int memPtr, byte value, short vt) throws ComJniException {
        return create(memPtr, value, vt);
    }

    public static int jniCreateShort(int memPtr, short value, short vt) throws ComJniException {
        return create(memPtr, value, vt);
    }

    public static int jniCreateInt(int memPtr, int value, short vt) throws ComJniException {
        return create(memPtr, value, vt);
    }

    public static int jniCreateLong(int memPtr, long value, short vt) throws ComJniException {
        return create(memPtr, value, vt);
    }

    public static int jniCreateFloat(int memPtr, float value, short vt) throws ComJniException {
        return create(memPtr, value, vt);
    }

    public static int jniCreateDouble(int memPtr, double value, short vt) throws ComJniException {
        return create(memPtr, value, vt);
    }

    public static int jniCreateBOOL(int memPtr, boolean value, short vt) throws ComJniException {
        return create(memPtr, value, vt);
    }

    public static int jniCreateBSTR(int memPtr, String value, short vt) throws ComJniException {
        return create(memPtr, value, vt);
    }

    public static int jniCreateDispatch(int memPtr, int dispatchPtr, short vt) throws ComJniException {
        return create(memPtr, dispatchPtr, vt);
    }

    public static int jniCreateUnknown(int memPtr, int unknownPtr, short vt) throws ComJniException {
        return create(memPtr, unknownPtr, vt);
    }

    public static int jniCreateDecimal(int memPtr, BigDecimal value) throws ComJniException {
        if (value.unscaledValue().abs().bitLength() > 96) throw overflow();
        return create(memPtr, value, 14);
    }

    // the VARIANT takes its own copy of the array
    public static int jniCreateSA(int memPtr, int arrayPtr) throws ComJniException {
        return create(memPtr, SafeArray.copy(arrayPtr), ARRAY | SafeArray.vt(arrayPtr));
    }

    // VT_VARIANT|VT_BYREF at a copy of the source; without memPtr the inner VARIANT follows the
    // outer one in the same block
    public static int jniCreateVariant(int memPtr, int variantPtr) throws ComJniException {
        int v = Arena.alloc(memPtr == 0 ? 32 : 16, true);
        int inner = memPtr == 0 ? v + 16 : memPtr;
        if (variantPtr != 0) copy(inner, variantPtr);
        Arena.putShort(v, 12 | BYREF);
        Arena.putInt(v + 8, inner);
        return v;
    }

    // the GUID's 16 bytes at memPtr: VT_CLSID|VT_BYREF passes it by pointer, and plain VT_CLSID,
    // which points at memPtr too, by value
    public static int jniCreateGuid(int memPtr, Guid value, boolean allocate) throws ComJniException {
        Arena.put(memPtr, value == null ? new byte[16] : value.getBytes());
        int v = jniCreateByRefV(memPtr, (short) 72);
        if (!allocate) Arena.putShort(v, 72);
        return v;
    }

    public static int jniCreateByRef(int ptr) {
        return jniCreateByRefV(ptr, (short) 0);
    }

    public static int jniCreateByRefV(int ptr, short vt) {
        int v = newVariant(vt | BYREF);
        Arena.putInt(v + 8, ptr);
        return v;
    }

    public static int jniCreateByRefEx(int memPtr, int ptr) {
        Arena.putInt(memPtr, ptr);
        return jniCreateByRef(memPtr);
    }

    // C-style arrays: the values go into memPtr, and the VARIANT is vt|VT_BYREF at it
    static int cArray(int memPtr, Object[] values, int vt) throws ComJniException {
        for (int i = 0; i < values.length; i++) put(memPtr + i * size(vt), vt, values[i]);
        int v = jniCreateByRefV(memPtr, (short) vt);
        Arena.putShort(v + 2, CARRAY_MARK);
        return v;
    }

    static Object[] boxed(Object array) {
        Object[] o = new Object[java.lang.reflect.Array.getLength(array)];
        for (int i = 0; i < o.length; i++) o[i] = java.lang.reflect.Array.get(array, i);
        return o;
    }

    public static int jniCreateFloatCArray(int memPtr, float[] values) throws ComJniException {
        return cArray(memPtr, boxed(values), 4);
    }

    public static int jniCreateDoubleCArray(int memPtr, double[] values, short vt) throws ComJniException {
        return cArray(memPtr, boxed(values), vt);
    }

    public static int jniCreateIntCArray(int memPtr, int[] values, short vt) throws ComJniException {
        return cArray(memPtr, boxed(values), vt);
    }

    public static int jniCreateShortCArray(int memPtr, short[] values, short vt) throws ComJniException {
        return cArray(memPtr, boxed(values), vt);
    }

    public static int jniCreateBoolCArray(int memPtr, boolean[] values) throws ComJniException {
        return cArray(memPtr, boxed(values), 11);
    }

    public static int jniCreateByteCArray(int memPtr, byte[] values, short vt) throws ComJniException {
        return cArray(memPtr, boxed(values), vt);
    }

    public static int jniCreateLongCArray(int memPtr, long[] values, short vt) throws ComJniException {
        return cArray(memPtr, boxed(values), vt);
    }

    public static int jniCreateStringCArray(int memPtr, String[] values, short vt) throws ComJniException {
        return cArray(memPtr, values, vt);
    }

    public static int jniCreateUnknownCArray(int memPtr, int[] values, short vt) throws ComJniException {
        return cArray(memPtr, boxed(values), vt);
    }

    // copies ret.length items back from the array that the VARIANT references; with detach the
    // strings are freed and their slots zeroed
    static void arrayValues(int v, Object ret, boolean detach) throws ComJniException {
        int t = vt(v) & ~BYREF, p = data(v);
        if (p == 0) throw new ComJniException("No array", "Variant", 0, 3);
        for (int i = 0; i < java.lang.reflect.Array.getLength(ret); i++, p += size(t)) {
            Object x = get(p, t);
            if (ret instanceof boolean[]) x = Arena.getShort(p) != 0;
            java.lang.reflect.Array.set(ret, i, x);
            if (detach && (t == 8 || t == 30 || t == 31)) Arena.freeString(Arena.getInt(p), t);
            if (detach) Arena.putInt(p, 0);
        }
    }

    public static void jniGetByteArrayValues(int variantPtr, byte[] ret) throws ComJniException {
        arrayValues(variantPtr, ret, false);
    }

    public static void jniGetFloatArrayValues(int variantPtr, float[] ret) throws ComJniException {
        arrayValues(variantPtr, ret, false);
    }

    public static void jniGetShortArrayValues(int variantPtr, short[] ret) throws ComJniException {
        arrayValues(variantPtr, ret, false);
    }

    public static void jniGetBoolArrayValues(int variantPtr, boolean[] ret) throws ComJniException {
        arrayValues(variantPtr, ret, false);
    }

    public static void jniGetIntArrayValues(int variantPtr, int[] ret) throws ComJniException {
        arrayValues(variantPtr, ret, false);
    }

    public static void jniGetDoubleArrayValues(int variantPtr, double[] ret) throws ComJniException {
        arrayValues(variantPtr, ret, false);
    }

    public static void jniGetLongArrayValues(int variantPtr, long[] ret) throws ComJniException {
        arrayValues(variantPtr, ret, false);
    }

    public static void jniDetachStringArrayValues(int variantPtr, String[] ret) throws ComJniException {
        arrayValues(variantPtr, ret, true);
    }

    public static void jniDetachUnknownArrayValues(int variantPtr, int[] ret) throws ComJniException {
        arrayValues(variantPtr, ret, true);
    }

    public static boolean jniGetBOOL(int variantPtr) throws ComJniException {
        return (Boolean) strict(variantPtr, 11);
    }

    public static int jniGetInt(int variantPtr) throws ComJniException {
        return (Integer) strict(variantPtr, 3, 10, 19, 22, 23, 25);
    }

    public static byte jniGetByte(int variantPtr) throws ComJniException {
        return (Byte) strict(variantPtr, 16, 17);
    }

    public static short jniGetShort(int variantPtr) throws ComJniException {
        return (Short) strict(variantPtr, 2, 18);
    }

    public static long jniGetLong(int variantPtr) throws ComJniException {
        return (Long) strict(variantPtr, 6, 20, 21);
    }

    public static float jniGetFloat(int variantPtr) throws ComJniException {
        return (Float) strict(variantPtr, 4);
    }

    public static double jniGetDouble(int variantPtr) throws ComJniException {
        return (Double) strict(variantPtr, 5, 7);
    }

    public static String jniGetBSTR(int variantPtr) throws ComJniException {
        return (String) strict(variantPtr, 8, 31, 30);
    }

    public static int jniGetDispatch(int variantPtr) throws ComJniException {
        return (Integer) strict(variantPtr, 9);
    }

    public static int jniGetUnknown(int variantPtr) throws ComJniException {
        return (Integer) strict(variantPtr, 13, 9);
    }

    // the caller takes over the reference, and the VARIANT forgets it
    public static int jniDetachUnknown(int variantPtr) throws ComJniException {
        int p = jniGetUnknown(variantPtr);
        Arena.putInt(data(variantPtr), 0);
        return p;
    }

    public static int jniGetVariant(int memPtr, int variantPtr) throws ComJniException {
        if (vt(variantPtr) != (12 | BYREF)) throw fail(HResult.DISP_E_TYPEMISMATCH, "Type mismatch");
        int inner = data(variantPtr);
        if (inner == 0) return 0;
        copy(memPtr, inner);
        return memPtr;
    }

    public static int jniGetSA(int variantPtr) throws ComJniException {
        if ((vt(variantPtr) & ARRAY) == 0) throw fail(HResult.DISP_E_TYPEMISMATCH, "Type mismatch");
        return Arena.getInt(data(variantPtr));
    }

    public static Guid jniGetGuid(int variantPtr) throws ComJniException {
        if ((vt(variantPtr) & ~BYREF) != 72) throw fail(HResult.DISP_E_TYPEMISMATCH, "Type mismatch");
        int p = Arena.getInt(variantPtr + 8);
        return p == 0 ? null : new Guid(Arena.get(p, 16));
    }

    public static BigDecimal jniGetDecimal(int variantPtr) throws ComJniException {
        return (BigDecimal) strict(variantPtr, 14);
    }

    public static int jniGetByRefContent(int variantPtr) throws ComJniException {
        return Arena.getInt(Arena.getInt(variantPtr + 8));
    }

    public static boolean jniToBOOL(int variantPtr) throws ComJniException {
        return (Boolean) convert(variantPtr, 11);
    }

    public static int jniToInt(int variantPtr) throws ComJniException {
        return (Integer) convert(variantPtr, 3);
    }

    public static byte jniToByte(int variantPtr) throws ComJniException {
        return (Byte) convert(variantPtr, 17);
    }

    public static short jniToShort(int variantPtr) throws ComJniException {
        return (Short) convert(variantPtr, 2);
    }

    public static float jniToFloat(int variantPtr) throws ComJniException {
        return (Float) convert(variantPtr, 4);
    }

    public static double jniToDouble(int variantPtr) throws ComJniException {
        return (Double) convert(variantPtr, 5);
    }

    public static String jniToBSTR(int variantPtr) throws ComJniException {
        return (String) convert(variantPtr, 8);
    }

    public static long jniToLong(int variantPtr) throws ComJniException {
        return (Long) convert(variantPtr, 20);
    }

    // the setters clear the old value first, then work as the creators do
    static void reset(int v, int memPtr, Object value, int t) throws ComJniException {
        vt(v);
        clear(v, memPtr);
        set(v, memPtr, value, t);
    }

    public static void jniSetByte(int variantPtr, int memPtr, byte value, short vt) throws ComJniException {
        reset(variantPtr, memPtr, value, vt);
    }

    public static void jniSetShort(int variantPtr, int memPtr, short value, short vt) throws ComJniException {
        reset(variantPtr, memPtr, value, vt);
    }

    public static void jniSetLong(int variantPtr, int memPtr, long value, short vt) throws ComJniException {
        reset(variantPtr, memPtr, value, vt);
    }

    public static void jniSetInt(int variantPtr, int memPtr, int value, short vt) throws ComJniException {
        reset(variantPtr, memPtr, value, vt);
    }

    public static void jniSetFloat(int variantPtr, int memPtr, float value, short vt) throws ComJniException {
        reset(variantPtr, memPtr, value, vt);
    }

    public static void jniSetDouble(int variantPtr, int memPtr, double value, short vt) throws ComJniException {
        reset(variantPtr, memPtr, value, vt);
    }

    public static void jniSetBSTR(int variantPtr, int memPtr, String value, short vt) throws ComJniException {
        reset(variantPtr, memPtr, value, vt);
    }

    public static void jniSetBOOL(int variantPtr, int memPtr, boolean value, short vt) throws ComJniException {
        reset(variantPtr, memPtr, value, vt);
    }

    public static void jniSetDispatch(int variantPtr, int memPtr, int dispatchPtr, short vt) throws ComJniException {
        reset(variantPtr, memPtr, dispatchPtr, vt);
    }

    public static void jniSetUnknown(int variantPtr, int memPtr, int unknownPtr, short vt) throws ComJniException {
        reset(variantPtr, memPtr, unknownPtr, vt);
    }

    // the VARIANT becomes VT_VARIANT|VT_BYREF at memPtr, which gets a copy of the value
    public static void jniSetVariant(int variantPtr, int memPtr, int valuePtr) throws ComJniException {
        vt(variantPtr);
        clear(variantPtr, memPtr);
        if (valuePtr != 0) copy(memPtr, valuePtr);
        Arena.putShort(variantPtr, 12 | BYREF);
        Arena.putInt(variantPtr + 8, memPtr);
    }

    public static void jniSetSA(int variantPtr, int memPtr, int arrayPtr) throws ComJniException {
        reset(variantPtr, memPtr, SafeArray.copy(arrayPtr), ARRAY | SafeArray.vt(arrayPtr));
    }

    // VT_RECORD: pvRecord at 8, pRecInfo at 12; with ourPtr the VARIANT owns the record
    public static void jniSetRecord(int variantPtr, int recordInfo, int value, boolean ourPtr, boolean dummy) {
        clear(variantPtr, 0);
        Com.addRef(recordInfo);
        Arena.putShort(variantPtr, 36);
        Arena.putShort(variantPtr + 2, ourPtr ? OWNED_RECORD : 0);
        Arena.putInt(variantPtr + 8, value);
        Arena.putInt(variantPtr + 12, recordInfo);
    }

    public static int jniGetRecordInfo(int variantPtr) throws ComJniException {
        if (vt(variantPtr) != 36) throw fail(HResult.DISP_E_TYPEMISMATCH, "Type mismatch");
        return Arena.getInt(variantPtr + 12);
    }

    public static int jniGetRecord(int variantPtr) throws ComJniException {
        if (vt(variantPtr) != 36) throw fail(HResult.DISP_E_TYPEMISMATCH, "Type mismatch");
        return Arena.getInt(variantPtr + 8);
    }

    // writes through an existing reference
    public static void jniSetRefInt(int variantPtr, int value) throws ComJniException {
        if ((vt(variantPtr) & BYREF) == 0) throw fail(HResult.DISP_E_TYPEMISMATCH, "Not by reference");
        put(data(variantPtr), vt(variantPtr) & ~BYREF, value);
    }
}
