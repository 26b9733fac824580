// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.ElemDesc, which read and write an ELEMDESC at its Win32 offsets: the TYPEDESC
// at 0, the PARAMDESCEX pointer at 8, the PARAMFLAGS at 12. A default value comes back as a copy,
// which the Java Variant owns.
package standin.comjni;

import com.obtenex.comjni.ComJniException;
import standin.Arena;

public class ElemDesc {
    // PARAMFLAG_FHASDEFAULT with a PARAMDESCEX, whose VARIANT is at 8
    public static int jniGetDefaultValue(int ptr) throws ComJniException {
        int ex = Arena.getInt(ptr + 8);
        return (Arena.getShort(ptr + 12) & 0x20) == 0 || ex == 0 ? 0 : Variant.jniCopy(Variant.jniCreate(), ex + 8);
    }

    public static short jniGetParamFlags(int ptr) {
        return Arena.getShort(ptr + 12);
    }

    public static void jniSetParamFlags(int ptr, short paramFlags) {
        Arena.putShort(ptr + 12, paramFlags);
    }

    public static int jniGetTDesc(int ptr) {
        return ptr;
    }

    public static int jniCreateElemDesc() {
        return Arena.alloc(16, true);
    }

    public static void jniDeleteElemDesc(int ptr) {
        Arena.free(ptr);
    }
}
