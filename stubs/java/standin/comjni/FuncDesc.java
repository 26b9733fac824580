// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.FuncDesc, which read and write a FUNCDESC at its Win32 offsets. Java builds
// its own FUNCDESCs here for AddFuncDesc: the parameters' ELEMDESCs are copied into an array of
// the FUNCDESC's, which goes with it.
package standin.comjni;

import standin.Arena;

public class FuncDesc {
    public static int jniGetMemid(int ptr) {
        return Arena.getInt(ptr);
    }

    public static void jniSetMemid(int ptr, int memid) {
        Arena.putInt(ptr, memid);
    }

    public static int jniGetFuncKind(int ptr) {
        return Arena.getInt(ptr + 12);
    }

    public static void jniSetFuncKind(int ptr, int funckind) {
        Arena.putInt(ptr + 12, funckind);
    }

    public static int jniGetInvKind(int ptr) {
        return Arena.getInt(ptr + 16);
    }

    public static void jniSetInvKind(int ptr, int id) {
        Arena.putInt(ptr + 16, id);
    }

    public static int jniGetCallConv(int ptr) {
        return Arena.getInt(ptr + 20);
    }

    public static void jniSetCallConv(int ptr, int callconv) {
        Arena.putInt(ptr + 20, callconv);
    }

    public static short jniGetCParams(int ptr) {
        return Arena.getShort(ptr + 24);
    }

    public static short jniGetCParamsOpt(int ptr) {
        return Arena.getShort(ptr + 26);
    }

    public static short jniGetOVft(int ptr) {
        return Arena.getShort(ptr + 28);
    }

    public static int jniGetFuncFlags(int ptr) {
        return Arena.getShort(ptr + 48) & 0xFFFF;
    }

    public static int jniGetElemDescFunc(int ptr) {
        return ptr + 32;
    }

    public static int[] jniGetElemDescParam(int ptr) {
        int[] ps = new int[Arena.getShort(ptr + 24)];
        for (int i = 0; i < ps.length; i++) ps[i] = Arena.getInt(ptr + 8) + 16 * i;
        return ps;
    }

    public static void jniSetElemDescParam(int ptr, int[] value) {
        int ps = value.length == 0 ? 0 : Arena.alloc(16 * value.length, true);
        for (int i = 0; i < value.length; i++) Arena.put(ps + 16 * i, Arena.get(value[i], 16));
        Arena.free(Arena.getInt(ptr + 8));
        Arena.putInt(ptr + 8, ps);
        Arena.putShort(ptr + 24, value.length);
    }

    public static int jniCreateFuncDesc() {
        return Arena.alloc(52, true);
    }

    public static void jniDeleteFuncDesc(int ptr) {
        Arena.free(Arena.getInt(ptr + 8));
        Arena.free(ptr);
    }
}
