/*
 * Static facade over native COM entry points: the public methods adapt Java arguments, call a
 * native jni method and either return the raw interface pointer as an int or wrap it into a typed
 * interface with a JCW factory. Wrapper objects such as COSERVERINFO, SECURITY_DESCRIPTOR or
 * NativeMemory reach native code as their buffer addresses, with null turned into a zero pointer.
 * The static initializer runs Dll.start before any of these methods can run.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.jcw.IClassFactory2JCW;
import com.obtenex.comjni.jcw.IClassFactoryJCW;
import com.obtenex.comjni.jcw.ICreateTypeLib2JCW;
import com.obtenex.comjni.jcw.ICreateTypeLibJCW;
import com.obtenex.comjni.jcw.IErrorInfoJCW;
import com.obtenex.comjni.jcw.IRecordInfoJCW;
import com.obtenex.comjni.jcw.ITypeLibJCW;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.comjni.jcw.PictureJCW;
import com.obtenex.util.Guid;

/**
 * All the static members of this class are the JNI front end to the native DLL.
 */
public class ComLib
{
    /**
     * Plugs native GUID creation into Guid.GuidGen; createBytes declares no checked exception, so
     * a ComJniException from jniCCGuid is rethrown as a RuntimeException with a fixed message.
     */
    public static class GuidGen implements Guid.GuidGen
    {
        public byte[] createBytes()
        {
            try
            {
                return jniCCGuid();
            }
            catch (ComJniException x)
            {
                throw new RuntimeException ("Error creating new Guid reported from native call");
            }
        }
    }

    public static IUnknown coCreateInstance (Guid clsid)throws ComJniException
    {
        // Passes a null interface id and wraps the returned pointer as IUnknown.
        return IUnknownJCW.getIUnknownFromPtr (jniCC (clsid, 0, null), false);
    }

    public static void coInitializeEx (int typeOfInit)throws ComJniException
    {
        jniCoInitializeEx (typeOfInit);
    }

    //put only after coInitializeEx call
    public static void coUninitialize()throws ComJniException
    {
        jniCoUninitialize();
    }

    /**
     * Unlike the one-argument overload, these return the raw pointer for the requested iid as an
     * int; the short clsContext selects the jniCCCtx entry.
     */
    public static int coCreateInstance (Guid clsid, Guid iid, short clsContext)throws ComJniException
    {
        return jniCCCtx (clsid, 0, iid, clsContext);
    }
    public static int coCreateInstance (Guid clsid, Guid iid)throws ComJniException
    {
        return jniCC (clsid, 0, iid);
    }
    public static IUnknown getActiveObject (Guid clsid)throws ComJniException
    {
        // Looks up an already running object for clsid and wraps its pointer as IUnknown.
        return IUnknownJCW.getIUnknownFromPtr (jniGetActiveObject (clsid), false);
    }

    //serverLoc - name of the server to create the object on
    public static int coCreateInstanceEx(Guid clsid, Guid iid, int clsContext, String serverLoc)throws ComJniException
    {
        return jniCCEx2(clsid, 0, iid, clsContext, serverLoc);
    }
    /**
     * Java overload resolution picks this version over the int one only when clsContext is a short
     * expression; an int value goes to jniCCEx2 instead.
     */
    public static int coCreateInstanceEx(Guid clsid, Guid iid, short clsContext, String serverLoc)throws ComJniException
    {
        return jniCCEx1(clsid, 0, iid, clsContext, serverLoc);
    }
    public static int coCreateInstanceEx(Guid clsid, Guid iid, int clsContext,  COSERVERINFO serverInfo)throws ComJniException
    {
        // A null serverInfo is sent as address 0; otherwise the native call gets the COSERVERINFO
        // block's address, so its fields must be filled in before this call.
        int srvInfoPtr = 0;
        if (serverInfo != null)
        {
            srvInfoPtr = serverInfo.getBuffer();
        }
        return jniCCEx3(clsid, 0, iid, clsContext, srvInfoPtr);
    }


    public static ITypeLib loadTypeLib (String name)throws ComJniException
    {
        return ITypeLibJCW.getITypeLibFromPtr (jniLoadTypeLib (name), false);
    }

    public static ITypeLib loadTypeLibEx (String name, int regKind)throws ComJniException
    {
        // Same as loadTypeLib, but the regKind argument is passed on to jniLoadTypeLibEx.
        return ITypeLibJCW.getITypeLibFromPtr (jniLoadTypeLibEx (name, regKind), false);
    }
    public static native String queryPathOfRegTypeLib (Guid guid, short majorVersion, short minorVersion, int lcid);

    public static ICreateTypeLib createTypeLib (String name)throws ComJniException
    {
        // createTypeLib and createTypeLib2 differ only in the native entry they call and the
        // wrapper interface they return.
        return ICreateTypeLibJCW.getICreateTypeLibFromComPtr (jniCreateTypeLib (name), false);
    }
    public static ICreateTypeLib2 createTypeLib2 (String name)throws ComJniException
    {
        return ICreateTypeLib2JCW.getICreateTypeLib2FromComPtr (jniCreateTypeLib2 (name), false);
    }

    public static int lHashValOfName (String name)
    {
        // Uses the system default locale from LCID.getLocalSystemDefault.
        return lHashValOfName(LCID.getLocalSystemDefault(), name);
    }
    public static int lHashValOfName (int  lcid, String name)
    {
        return jniLHashValOfName (lcid, name);
    }

    public static native String progIdFromClsId (Guid clsid)throws ComJniException;
    public static native Guid classIdFromProgId (String progId)throws ComJniException;

    public static IClassFactory2 coGetClassObject2 (Guid clsid, short clsContext)throws ComJniException
    {
        // Both class-object lookups use jniGetClassObject and differ only in the IID requested,
        // IClassFactory2.IID here and IClassFactory.IID below, which matches the wrapper applied
        // to the result.
        return IClassFactory2JCW.getIClassFactory2FromComPtr (jniGetClassObject (clsid, clsContext, IClassFactory2.IID), false);
    }
    public static IClassFactory coGetClassObject (Guid clsid, short clsContext)throws ComJniException
    {
        return IClassFactoryJCW.getIClassFactoryFromComPtr (jniGetClassObject (clsid, clsContext, IClassFactory.IID), false);
    }

    public static Guid coCreateGuid()throws ComJniException
    {
        // Uses the same native bytes that GuidGen supplies, but lets the checked exception pass
        // through.
        return new Guid (jniCCGuid());
    }

    public static void registerTypeLib (ITypeLib typeLib, String sDirectory)throws ComJniException
    {
        // Only the type library's pointer reaches native code.
        jniRegisterTypeLib (typeLib.getPtr(), sDirectory);
    }

    public static IRecordInfo getRecordInfoFromTypeInfo(ITypeInfo ti)throws ComJniException
    {
        return IRecordInfoJCW.getIRecordInfoFromComPtr(jniGetRecordInfoFromTypeInfo(ti.getPtr()), false);
    }
    public static IRecordInfo getRecordInfoFromGuids(Guid libGuid, int ver_maj, int ver_min, int lcid, Guid clsid)throws ComJniException
    {
        return IRecordInfoJCW.getIRecordInfoFromComPtr(jniGetRecordInfoFromGuids(libGuid, ver_maj, ver_min, lcid, clsid), false);
    }

    /**
     * Allocates COM task memory of the given size, not initialized to zero.
     */
    public static int coTaskMemAlloc(int byteSize)
    {
        return jniCoTaskMemAlloc(byteSize, false);
    }
    public static int coTaskMemAlloc(int byteSize, boolean initToZero)
    {
        // The returned int is the native address; release it with coTaskMemFree.
        return jniCoTaskMemAlloc(byteSize, initToZero);
    }
    public static native int jniCoTaskMemAlloc(int byteSize, boolean initToZero);

    public static native int getLastHResult();
    public static IErrorInfo getErrorInfo ()throws ComJniException
    {
        // Passes 0 for the reserved argument.
        return IErrorInfoJCW.getIErrorInfoFromComPtr (jniGetErrorInfo (0), false);
    }


    public static void coInitializeSecurity(SECURITY_DESCRIPTOR secDesc, int cAuthSvc,
        SOLE_AUTHENTICATION_SERVICE authSvc,
        NativeMemory pReserved1,
        int authnLevel, int impLevel,
        NativeMemory authSvcList,
        int capabilities, NativeMemory pReserved3)throws ComJniException
    {
        // Each wrapper is sent as its buffer address and each null as 0, so callers can leave out
        // optional structures; counts, levels and capabilities pass through unchanged.
        jniCoInitializeSecurity(
            (secDesc == null) ? 0 : secDesc.getBuffer(),
            cAuthSvc,
            (authSvc == null) ? 0 : authSvc.getBuffer(),
            (pReserved1 == null) ? 0 : pReserved1.getBuffer(),
            authnLevel,
            impLevel,
            (authSvcList == null) ? 0 : authSvcList.getBuffer(),
            capabilities,
            (pReserved3 == null) ? 0 : pReserved3.getBuffer());
    }
    public static native void jniCoInitializeSecurity(int secDescPtr, int cAuthSvc, int authSvcPtr, int pReserved1, int authnLevel, int impLevel, int authList, int capabilities, int pReserved3);

    public static void coSetProxyBlanket(IUnknown aProxy, int authnSvc, int authzSvc, String pwszServerPrincName, int authnLevel,
        int impLevel, SEC_WINNT_AUTH_IDENTITY authInfo, int capabilities)throws ComJniException
    {
        // aProxy is dereferenced through getPtr and so must not be null; authInfo may be null and
        // is then sent as 0.
        jniCoSetProxyBlanket(aProxy.getPtr(), authnSvc, authzSvc, pwszServerPrincName, authnLevel, impLevel, (authInfo == null) ? 0 : authInfo.getBuffer(),  capabilities);
    }
    public static native void jniCoSetProxyBlanket(int iUnk, int authnSvc, int authzSvc, String pwszServerPrincName, int authnLevel, int impLevel, int authInfo, int capabilities)throws ComJniException;


    static
    {
        // Runs once on class initialization, which happens before any static method of ComLib
        // executes, so Dll.start comes before the first native call made through this class.
        Dll.start();
    }

    /**
     * Helper method to create a Picture from a file.
     */
    public static Picture oleLoadPictureFile(String fileName)
        throws ComJniException
    {
        // Wraps the pointer returned by jniLoadPictureFile as a Picture.
        return PictureJCW.getPictureFromComPtr(
            jniLoadPictureFile(fileName),
            false);
    }
    private static native int jniLoadPictureFile(String fileName)
        throws ComJniException;

    /**
     * Native wrapper for the OLE CreatePictureIndirect call.
     */
    public static native int jniCreatePictureIndirect(
        int desc, int size, boolean fown);

    private static native int jniGetClassObject (Guid clsid, short clsContext, Guid iid)throws ComJniException;

    private static native int jniLHashValOfName (int lcid, String name);

    private static native int jniCC(Guid clsid, int unkOuter, Guid iid);
    private static native int jniCCCtx(Guid clsid, int unkOuter, Guid iid, short clsContext);
    private static native int jniCCEx1(Guid clsid, int unkOuter, Guid iid, short clsContext, String serverLoc);
    private static native int jniCCEx2(Guid clsid, int unkOuter, Guid iid, int clsContext, String serverLoc);
    private static native int jniCCEx3(Guid clsid, int unkOuter, Guid iid, int clsContext,  int serverInfoPtr);


    private static native int jniLoadTypeLib(String name)throws ComJniException;
    private static native int jniCreateTypeLib(String name)throws ComJniException;
    private static native int jniCreateTypeLib2(String name)throws ComJniException;

    private static native int jniLoadTypeLibEx (String name, int regKind)throws ComJniException;
    private static native void jniCoInitializeEx (int typeOfInit)throws ComJniException;
    private static native void jniCoUninitialize()throws ComJniException;

    private static native byte[] jniCCGuid()throws ComJniException;

    private static native int jniGetActiveObject (Guid clsid)throws ComJniException;
    private static native void jniRegisterTypeLib(int typeLib, String sDirectory);

    private static native int jniGetRecordInfoFromTypeInfo (int ti)throws ComJniException;
    private static native int jniGetRecordInfoFromGuids (Guid libGuid, int ver_maj, int ver_min, int lcid, Guid clsid)throws ComJniException;

    private static native int jniGetErrorInfo (int rsvd)throws ComJniException;

    /**
     * Frees the memory at address pv, such as an address returned by coTaskMemAlloc.
     */
    public static native void coTaskMemFree(int pv);
}
