// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.TypeAttr, which read a TYPEATTR at its Win32 offsets.
package standin.comjni;

import com.obtenex.util.Guid;
import standin.Arena;

/**
 * Each getter reads one field at a fixed offset from the given address; only the type flags are
 * widened without sign, so a top-bit flag stays positive.
 */
public class TypeAttr {
    public static Guid jniGetGuid(int ptr) {
        return new Guid(Arena.get(ptr, 16));
    }

    public static int jniGetLCID(int ptr) {
        return Arena.getInt(ptr + 16);
    }

    public static int jniGetMemIdConstructor(int ptr) {
        return Arena.getInt(ptr + 24);
    }

    public static int jniGetMemIdDestructor(int ptr) {
        return Arena.getInt(ptr + 28);
    }

    public static int jniGetInstanceSize(int ptr) {
        return Arena.getInt(ptr + 36);
    }

    public static int jniGetTypeKind(int ptr) {
        return Arena.getInt(ptr + 40);
    }

    public static short jniGetCFuncs(int ptr) {
        return Arena.getShort(ptr + 44);
    }

    public static short jniGetCVars(int ptr) {
        return Arena.getShort(ptr + 46);
    }

    public static short jniGetCImplTypes(int ptr) {
        return Arena.getShort(ptr + 48);
    }

    public static short jniGetCbSizeVft(int ptr) {
        return Arena.getShort(ptr + 50);
    }

    public static short jniGetCbAlignment(int ptr) {
        return Arena.getShort(ptr + 52);
    }

    public static int jniGetTypeFlags(int ptr) {
        return Arena.getShort(ptr + 54) & 0xFFFF;
    }

    public static short jniGetMajorVerNum(int ptr) {
        return Arena.getShort(ptr + 56);
    }

    public static short jniGetMinorVerNum(int ptr) {
        return Arena.getShort(ptr + 58);
    }

    // the TYPEDESC of an alias, inside the TYPEATTR
    public static int jniGetTDescAlias(int ptr) {
        return ptr + 60;
    }
}
