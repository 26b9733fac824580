// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.VarDesc, which read a VARDESC at its Win32 offsets. A constant's value comes
// back as a copy, which the Java Variant owns.
package standin.comjni;

import com.obtenex.comjni.ComJniException;
import standin.Arena;

public class VarDesc {
    public static int jniGetMemid(int ptr) {
        return Arena.getInt(ptr);
    }

    public static int jniGetOInst(int ptr) {
        return Arena.getInt(ptr + 8);
    }

    // VAR_CONST only: the word at 8 points at the value
    public static int jniGetVarValue(int ptr) throws ComJniException {
        return Arena.getInt(ptr + 32) != 2 ? 0 : Variant.jniCopy(Variant.jniCreate(), Arena.getInt(ptr + 8));
    }

    public static int jniGetElemDesc(int ptr) {
        return ptr + 12;
    }

    public static short jniGetVarFlags(int ptr) {
        return Arena.getShort(ptr + 28);
    }

    public static int jniGetVarKind(int ptr) {
        return Arena.getInt(ptr + 32);
    }
}
