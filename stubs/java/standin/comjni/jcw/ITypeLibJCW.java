// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.jcw.ITypeLibJCW, which called ITypeLib; here they reach the stand-in's type
// libraries.
package standin.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ITypeLib;
import com.obtenex.util.Guid;
import standin.TypeInfo;
import standin.TypeLib;

public class ITypeLibJCW {
    public static int jniGetTypeInfoCount(int thiz) throws ComJniException {
        TypeLib l = TypeLib.get(thiz);
        return l.guard(ITypeLib.IID, l::typeInfoCount);
    }

    public static int jniGetTypeInfo(int thiz, int index) throws ComJniException {
        TypeLib l = TypeLib.get(thiz);
        return l.guard(ITypeLib.IID, () -> l.typeInfo(index));
    }

    public static int jniGetTypeInfoOfGuid(int thiz, Guid guid) throws ComJniException {
        TypeLib l = TypeLib.get(thiz);
        return l.guard(ITypeLib.IID, () -> l.typeInfoOfGuid(guid));
    }

    public static int jniGetTypeInfoType(int thiz, int index) throws ComJniException {
        TypeLib l = TypeLib.get(thiz);
        return l.guard(ITypeLib.IID, () -> l.typeKind(index));
    }

    public static int jniGetDocumentation(int thiz, int index, String[] name, String[] docString, String[] helpFile)
            throws ComJniException {
        TypeLib l = TypeLib.get(thiz);
        return l.guard(ITypeLib.IID, () -> fill(l.documentation(index), name, docString, helpFile));
    }

    // fills the arrays given (any may be null) from name, doc string, help context and help file,
    // and returns the help context
    static int fill(Object[] doc, String[] name, String[] docString, String[] helpFile) {
        if (name != null) name[0] = (String) doc[0];
        if (docString != null) docString[0] = (String) doc[1];
        if (helpFile != null) helpFile[0] = (String) doc[3];
        return (Integer) doc[2];
    }

    public static int jniGetLibAttr(int thiz) throws ComJniException {
        TypeLib l = TypeLib.get(thiz);
        return l.guard(ITypeLib.IID, l::libAttr);
    }

    public static void jniReleaseTLibAttr(int thiz, int ptr) {
        TypeInfo.releaseStruct(ptr);
    }
}
