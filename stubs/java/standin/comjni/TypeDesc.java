// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.TypeDesc, which read and write a TYPEDESC at its Win32 offsets: vt at 4, and
// at 0 the TYPEDESC pointed at, the ARRAYDESC or the hreftype. Deleting one frees it alone.
package standin.comjni;

import standin.Arena;

public class TypeDesc {
    public static short jniGetVt(int ptr) {
        return Arena.getShort(ptr + 4);
    }

    public static void jniSetVt(int ptr, short val) {
        Arena.putShort(ptr + 4, val);
    }

    public static int jniGetHRefType(int ptr) {
        return Arena.getInt(ptr);
    }

    public static void jniSetHRefType(int ptr, int val) {
        Arena.putInt(ptr, val);
    }

    public static int jniGetPtrTypeDesc(int ptr) {
        return Arena.getInt(ptr);
    }

    public static void jniSetPtrTypeDesc(int ptr, int val) {
        Arena.putInt(ptr, val);
    }

    public static int jniGetArrayDesc(int ptr) {
        return Arena.getInt(ptr);
    }

    public static int jniCreateTypeDesc() {
        return Arena.alloc(8, true);
    }

    public static void jniDeleteTypeDesc(int ptr) {
        Arena.free(ptr);
    }
}
