// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.jcw.ITypeInfoJCW, which called ITypeInfo; here they reach the stand-in's type
// descriptions.
package standin.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ITypeInfo;
import standin.TypeInfo;

public class ITypeInfoJCW {
    public static int jniGetImplTypeFlags(int thiz, int index) throws ComJniException {
        TypeInfo t = TypeInfo.get(thiz);
        return t.guard(ITypeInfo.IID, () -> t.implTypeFlags(index));
    }

    public static int jniGetContainingTypeLib(int thiz, int[] index) throws ComJniException {
        TypeInfo t = TypeInfo.get(thiz);
        return t.guard(ITypeInfo.IID, () -> t.containingTypeLib(index));
    }

    public static int jniGetTypeAttr(int thiz) throws ComJniException {
        TypeInfo t = TypeInfo.get(thiz);
        return t.guard(ITypeInfo.IID, t::typeAttr);
    }

    public static int jniGetFuncDesc(int thiz, int index) throws ComJniException {
        TypeInfo t = TypeInfo.get(thiz);
        return t.guard(ITypeInfo.IID, () -> t.funcDesc(index));
    }

    public static int jniGetVarDesc(int thiz, int index) throws ComJniException {
        TypeInfo t = TypeInfo.get(thiz);
        return t.guard(ITypeInfo.IID, () -> t.varDesc(index));
    }

    public static void jniReleaseTypeAttr(int thiz, int ptr) {
        TypeInfo.releaseStruct(ptr);
    }

    public static void jniReleaseFuncDesc(int thiz, int ptr) {
        TypeInfo.releaseStruct(ptr);
    }

    public static void jniReleaseVarDesc(int thiz, int ptr) {
        TypeInfo.releaseStruct(ptr);
    }

    public static int jniGetRefTypeOfImplType(int thiz, int index) throws ComJniException {
        TypeInfo t = TypeInfo.get(thiz);
        return t.guard(ITypeInfo.IID, () -> t.refTypeOfImplType(index));
    }

    public static int jniGetRefTypeInfo(int thiz, int href) throws ComJniException {
        TypeInfo t = TypeInfo.get(thiz);
        return t.guard(ITypeInfo.IID, () -> t.refTypeInfo(href));
    }

    public static int jniGetDocumentation(int thiz, int memid, String[] name, String[] docString, String[] helpFile)
            throws ComJniException {
        TypeInfo t = TypeInfo.get(thiz);
        return t.guard(ITypeInfo.IID, () -> ITypeLibJCW.fill(t.documentation(memid), name, docString, helpFile));
    }

    public static String[] jniGetNames(int thiz, int memid, int count) throws ComJniException {
        TypeInfo t = TypeInfo.get(thiz);
        return t.guard(ITypeInfo.IID, () -> t.names(memid, count));
    }
}
