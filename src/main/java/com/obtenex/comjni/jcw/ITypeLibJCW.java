/*
 * Wraps a native type-library interface pointer so Java callers can reach the library's type
 * infos, documentation and attributes. The static factories turn a zero pointer or a null IUnknown
 * into null. Otherwise they build a wrapper through a protected constructor, which hands the
 * pointer or object, and an interface id where one is given, to IUnknownJCW. Each query passes the
 * inherited mComPtr to a static native method and wraps the result: type-info pointers become
 * ITypeInfoJCW objects, documentation fills one-element string arrays, and library attributes
 * become a TLibAttr built with this wrapper. releaseTLibAttr hands an attribute pointer back to
 * native code.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Documentation;
import com.obtenex.comjni.ITypeInfo;
import com.obtenex.comjni.ITypeLib;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.TLibAttr;
import com.obtenex.util.Guid;

public class ITypeLibJCW extends IUnknownJCW implements ITypeLib {

    /**
     * Identical to getITypeLibFromComPtr; needAddRef goes to the constructor unchanged.
     */
    public static ITypeLib getITypeLibFromPtr(int ptr, boolean needAddRef) {
        return (ptr == 0) ? null : new ITypeLibJCW(ptr,needAddRef);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    ptr    a  int
     *
     * @return    a  ITypeLib
     *
     */
    public static ITypeLib getITypeLibFromComPtr(int ptr, boolean needAddRef) {
        return (ptr == 0) ? null : new ITypeLibJCW(ptr,needAddRef);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    unknown    a  IUnknown
     *
     * @return    a  ITypeLib
     *
     */
    public static ITypeLib getITypeLibFromUnknown(IUnknown unknown) throws ComJniException {
        return (unknown == null) ? null : new ITypeLibJCW(unknown);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ITypeLib
     *
     */
    public static ITypeLib convertComPtrToITypeLib(int comPtr, boolean release) throws ComJniException {
        // The true argument is never read; it only selects the constructor that pairs ITypeLib.IID
        // with the caller's release flag.
        return (comPtr == 0) ? null : new ITypeLibJCW(comPtr,true,release);
    }

    protected ITypeLibJCW(int ptr, boolean needAddRef) {
        super(ptr, needAddRef);
    }

    protected ITypeLibJCW(IUnknown unknown) throws ComJniException {
        super(unknown,ITypeLib.IID);
    }

    protected ITypeLibJCW(int comPtr, boolean createInstance, boolean release) throws ComJniException {
        super(comPtr,ITypeLib.IID,release);
    }

    protected ITypeLibJCW(int comPtr, Guid guid, boolean release) throws ComJniException {
        super(comPtr,guid,release);
    }

    protected ITypeLibJCW(int comPtr, Guid guid) throws ComJniException {
        super(comPtr,guid);
    }

    protected ITypeLibJCW(IUnknown comObj, Guid guid) throws ComJniException {
        super(comObj,guid);
    }

    public int getTypeInfoCount() throws ComJniException {
        return jniGetTypeInfoCount(mComPtr);
    }
    
    public ITypeInfo getTypeInfo(int index) throws ComJniException {
        // The returned pointer is wrapped with needAddRef false, and a zero pointer from the
        // native call yields null rather than a wrapper.
        return ITypeInfoJCW.getITypeInfoFromPtr(jniGetTypeInfo(mComPtr, index), false);
    }

    public ITypeInfo getTypeInfoOfGuid(Guid guid) throws ComJniException {
        // As in getTypeInfo, a zero result from the native lookup gives null and any other pointer
        // is wrapped without an extra AddRef.
        return ITypeInfoJCW.getITypeInfoFromPtr(jniGetTypeInfoOfGuid(mComPtr, guid),false);
    }

    /**
     * Not documented, please really ensure you know what you doing
     */
    public Documentation getDocumentation() throws ComJniException {
        // index -1 asks for the documentation of the library itself
        return getDocumentation(-1);
    }

    /**
     * Not documented, please really ensure you know what you doing
     */
    public Documentation getDocumentation(int index) throws ComJniException {
        // Each out-parameter is a one-element array that the native call fills; an element it
        // leaves unset stays null and reaches Documentation as null.
        String name[] = new String[1];
        String docString[] = new String[1];
        String helpFile[] = new String[1];
        // The help context arrives as the return value, while the name, doc string and help file
        // come back through the arrays.
        int helpContext = jniGetDocumentation(mComPtr, index, name, docString, helpFile);
        return new Documentation(name[0], docString[0], helpContext, helpFile[0]);
    }

    public int getTypeInfoType(int index) throws ComJniException {
        return jniGetTypeInfoType(mComPtr, index);
    }

    public TLibAttr getLibAttr() throws ComJniException {
        // The native attribute pointer is passed to TLibAttr together with this wrapper;
        // releaseTLibAttr is the method that hands such a pointer back to native code.
        return TLibAttr.getTLibAttrFromPtr(jniGetLibAttr(mComPtr),this);
    }

    public String toString(){
        StringBuffer buffer = new StringBuffer();
        buffer.append("TLB: ");
        try {
            buffer.append(getDocumentation().name);
        } catch (Throwable t) {
            buffer.append(" Failed to retrieve Name ");
        }
        return buffer.toString();
    }

    public void releaseTLibAttr(int TLIBATTR) {
        jniReleaseTLibAttr(mComPtr, TLIBATTR);
    }

    // local native methods.
    private static native int jniGetTypeInfoCount(int thiz) throws ComJniException;

    private static native int jniGetTypeInfo(int thiz, int index) throws ComJniException;

    private static native int jniGetTypeInfoOfGuid(int thiz, Guid guid) throws ComJniException;

    private static native int jniGetTypeInfoType(int thiz, int index) throws ComJniException;

    private static native int jniGetDocumentation(int thiz, int index, String name[],String docString[], String helpFile[]) throws ComJniException;

    private static native int jniGetLibAttr(int thiz) throws ComJniException;

    private static native void jniReleaseTLibAttr(int thiz, int ptr);
}
