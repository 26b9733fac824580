// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.jcw.IUnknownJCW, which called the IUnknown methods and the vtables of COM
// objects; here they reach the stand-in's objects.
package standin.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.util.Guid;
import standin.Arena;
import standin.Com;
import standin.comjni.Variant;

public class IUnknownJCW {
    public static int jniRelease(int addr_i) {
        return Com.release(addr_i);
    }

    public static void jniAddRef(int addr_i) {
        Com.addRef(addr_i);
    }

    public static int jniQI(int addr_i, Guid iid) throws ComJniException {
        Com c = Com.of(addr_i);
        return c.guard(iid, () -> c.query(iid));
    }

    public static void jniVtblCall(int addr_i, int index, int[] iargs, Guid riid) throws ComJniException {
        Com.of(addr_i).vtblCall(riid, index, iargs);
    }

    // a VARIANT that hands the callee the VARIANT given, by value; it borrows the source
    public static int jniCreateVTblVArg(int addr_i) {
        return Variant.jniCreateByRefV(addr_i, (short) 12);
    }

    public static void jniClearVTblVArg(int target_varptr) {
        Arena.putShort(target_varptr, 0);
    }
}
