// Part of the stand-in for the Windows side (see README): serves the native of
// com.obtenex.comjni.jcw.ICreateTypeInfoJCW, which called ICreateTypeInfo::SetFuncAndParamNames.
package standin.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ICreateTypeInfo;
import standin.TypeInfo;

public class ICreateTypeInfoJCW {
    public static void jniSetNames(int pCreateTypeInfo, int index, String[] rgszNames) throws ComJniException {
        TypeInfo t = TypeInfo.get(pCreateTypeInfo);
        t.guard(ICreateTypeInfo.IID, () -> {
            if (!t.supports(ICreateTypeInfo.IID)) throw t.fail(TypeInfo.E_NOINTERFACE, "No ICreateTypeInfo", ICreateTypeInfo.IID);
            t.setNames(index, rgszNames);
            return null;
        });
    }
}
