// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.jcw.IDispatchJCW, which called IDispatch; here it reaches the stand-in's
// automation objects.
package standin.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import standin.Com;
import standin.Dispatch;
import standin.TypeInfo;
import standin.comjni.Variant;

public class IDispatchJCW {
    static Dispatch dispatch(int ptr) throws ComJniException {
        return Com.of(ptr, Dispatch.class, IDispatch.IID);
    }

    public static int[] jniGetIDsOfNames(int ptr, String[] names, int lcid) throws ComJniException {
        Dispatch d = dispatch(ptr);
        return d.guard(IDispatch.IID, () -> d.idsOfNames(names));
    }

    // every stand-in automation object describes its dispinterface
    public static int jniGetTypeInfoCount(int ptr) throws ComJniException {
        dispatch(ptr);
        return 1;
    }

    public static int jniGetTypeInfo(int ptr, int lcid) throws ComJniException {
        Dispatch d = dispatch(ptr);
        return d.guard(IDispatch.IID, () -> TypeInfo.describe(d).addr);
    }

    // the result is a new VARIANT that the caller owns, VT_EMPTY when there is none
    public static int jniInvoke(int ptr, int dispid, int lcid, int wFlags, int[] dispParams, int[] nameIds)
            throws ComJniException {
        Dispatch d = dispatch(ptr);
        int r = d.guard(IDispatch.IID, () -> d.invoke(dispid, wFlags, dispParams == null ? new int[0] : dispParams));
        return r != 0 ? r : Variant.jniCreate();
    }
}
