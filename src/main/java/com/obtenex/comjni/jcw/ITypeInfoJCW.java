package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ContainingTypeLib;
import com.obtenex.comjni.Documentation;
import com.obtenex.comjni.FuncDesc;
import com.obtenex.comjni.ITypeInfo;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.TypeAttr;
import com.obtenex.comjni.VarDesc;
import com.obtenex.util.EnumToString;
import com.obtenex.util.Guid;

/**
 * Wraps ITypeInfo through static native helpers that take the raw pointer mComPtr, rather than
 * through vtblCall.
 */
public class ITypeInfoJCW extends IUnknownJCW implements ITypeInfo {

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ITypeInfo
     *
     */
    public static ITypeInfo getITypeInfoFromComPtr(int comPtr, boolean needAddRef){
        // needAddRef goes to the constructor unchanged. getITypeInfoFromPtr
        // does exactly the same.
        return (comPtr == 0) ? null : new ITypeInfoJCW(comPtr,needAddRef);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ITypeInfo
     *
     */
    public static ITypeInfo getITypeInfoFromPtr(int ptr, boolean needAddRef) {
        return (ptr == 0) ? null : new ITypeInfoJCW(ptr,needAddRef);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ITypeInfo
     *
     */
    public static ITypeInfo convertComPtrToITypeInfo(int comPtr, boolean release) throws ComJniException {
        return (comPtr == 0) ? null : new ITypeInfoJCW(comPtr,true,release);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    unknown    a  IUnknown
     *
     * @return    a  ITypeInfo
     *
     */
    public static ITypeInfo getITypeInfoFromUnknown(IUnknown unknown) throws ComJniException {
        return (unknown == null) ? null : new ITypeInfoJCW(unknown);
    }

    protected ITypeInfoJCW(int ptr, boolean needAddRef) {
        super(ptr,needAddRef);
    }

    protected ITypeInfoJCW(IUnknown unknown) throws ComJniException {
        super(unknown,ITypeInfo.IID);
    }
    
    protected ITypeInfoJCW(int comPtr, boolean createInstance, boolean release) throws ComJniException {
        super(comPtr,ITypeInfo.IID,release);
    }    

    protected ITypeInfoJCW(int comPtr, Guid guid, boolean release) throws ComJniException {
        super(comPtr,guid,release);
    }

    protected ITypeInfoJCW(int comPtr, Guid guid) throws ComJniException {
        super(comPtr,guid);
    }

    protected ITypeInfoJCW(IUnknown comObj, Guid guid) throws ComJniException {
        super(comObj,guid);
    }

    /**
     *
     * Retrieves the ITypeLib containing this typeinfo.
     * @return The ContainingTypeLib for the typeinfo, or null if no type library pointer was returned
     *
     */
    public ContainingTypeLib getContainingTypeLib() throws ComJniException 
    {
        int index[] = new int[1];
        // The native call fills index[0] with this type's position in its library and returns the
        // library pointer, or 0 when there is none.
        int ptr = jniGetContainingTypeLib(mComPtr, index);
        // false means no extra AddRef, since COM hands back out-parameter interface pointers
        // already referenced.
        return (ptr == 0) ? null : new ContainingTypeLib(ITypeLibJCW.getITypeLibFromPtr(ptr, false), index[0]);
        
    }

    /**
     * Returns the documentation information for the typeinfo
     * @return The documenation for the typeinfo
     */
    public Documentation getDocumentation() throws ComJniException {

        // The containing library is asked for the documentation at this type's own index.
        ContainingTypeLib ctl = getContainingTypeLib();
        return ctl.container.getDocumentation(ctl.index);
    }

    /**
     * Returns the documentation information for the index for the typeinfo
     * @return The documenation for the typeinfo
     */
    public Documentation getDocumentation(int index) throws ComJniException {

        String name[] = new String[1];
        String docString[] = new String[1];
        String helpFile[] = new String[1];
        // The three strings come back through one-element arrays. The help context is the return
        // value.
        int helpContext = jniGetDocumentation(mComPtr, index, name, docString, helpFile);
        return new Documentation(name[0], docString[0], helpContext, helpFile[0]);
    }

    /**
     * Returns the type attributes
     * @return The attrs of this typeinfo
     */
    public TypeAttr getTypeAttr() throws ComJniException {
        // The raw TYPEATTR pointer is paired with this typeinfo. Such pointers are freed through
        // releaseTypeAttr on the same typeinfo.
        return TypeAttr.getTypeAttrFromPtr(jniGetTypeAttr(mComPtr),this);
    }

    /**
     * Returns the funcdesc of the index
     * @param index index of the funcdesc
     * @return The funcdesc of this typeinfo
     */
    public FuncDesc getFuncDesc(int index) throws ComJniException {
        return FuncDesc.getFuncDescFromPtr(jniGetFuncDesc(mComPtr, index), this);
    }

    /**
     * Returns the variabledesc of the index
     * @param index index of the vardesc
     * @return The vardesc of this typeinfo
     */
    public VarDesc getVarDesc(int index) throws ComJniException {
        return VarDesc.getVarDescFromPtr(jniGetVarDesc(mComPtr, index), this);
    }


    /**
     * Returns the href type of the impltype at the specified index
     * @param index index in to the impltypes
     * @return The href type of the impltype at the index
     */
    public int getRefTypeOfImplType(int index) throws ComJniException {
        return jniGetRefTypeOfImplType(mComPtr, index);
    }

    /**
     * Returns the ITypeInfo corresponding to the passed in hreftype
     * @param href hreftype to use for resolving
     * @return The ITypeInfo corresponding to the hreftype
     */
    public ITypeInfo getRefTypeInfo(int href) throws ComJniException {

        // A zero pointer becomes null. false leaves the returned reference to the new wrapper
        // without an extra AddRef.
        return ITypeInfoJCW.getITypeInfoFromPtr(jniGetRefTypeInfo(mComPtr, href),false);

    }

    /**
     * Gets the names corresponding to the memberID
     * @param memid memberid of the info being requested
     * @param count the length of the returned array
     * @return The String array containing the names
     */
    
    public String[] getNames(int memid, int count) throws ComJniException {
        return jniGetNames(mComPtr, memid, count);
    }
    
	/**
	 * Filled lazily by toString. If two first callers race, both only repeat the lookup, since
	 * Class.forName yields the same Class object each time.
	 */
	static Class typeKindClass;
		
	/**
	 * Formats as "<type kind>: <name>". On ComJniException it falls back to the inherited string.
	 */
	public String toString(){
		try {
		return new StringBuffer().append(EnumToString.toString((typeKindClass==null?(typeKindClass=classForName("com.obtenex.comjni.enums.TypeKind")):typeKindClass),getTypeAttr().getTypeKind())).append(": ").append(getDocumentation().name).toString();
		} catch (ComJniException e){}
		return super.toString();				
	}

    /**
     * Gets the implementation flags of the implemented interface
     * @param index index is the implemented interface
     * @return int containing the flags corresponding to these interface
     */
    public int getImplTypeFlags(int index) throws ComJniException {
        return jniGetImplTypeFlags(mComPtr, index);
    }

    /**
     * Releases the typeattr
     * @param TYPEATTR point to the attr accquired during getTypeAttr()
     */
    public void releaseTypeAttr(int TYPEATTR) {
        // TYPEATTR must be a pointer obtained from getTypeAttr on this same typeinfo.
        jniReleaseTypeAttr(mComPtr, TYPEATTR);
    }

    /**
     * Releases the funcdesc
     * @param FUNCDESC point to the funcdesc accquired during getFuncDesc(int index)
     */
    public void releaseFuncDesc(int FUNCDESC) {
        // FUNCDESC must be a pointer obtained from getFuncDesc on this same typeinfo.
        jniReleaseFuncDesc(mComPtr, FUNCDESC);
    }

    /**
     * Releases the vardesc
     * @param VARDESC point to the vardesc accquired during getVarDesc(int index)
     */
    public void releaseVarDesc(int VARDESC) {
        jniReleaseVarDesc(mComPtr, VARDESC);
    }

    /**
     * Every native takes the interface pointer as thiz, so they are static and need no Java
     * instance.
     */
    private static native int jniGetImplTypeFlags(int thiz, int index) throws ComJniException; 

    private static native int jniGetContainingTypeLib(int thiz, int index[]) throws ComJniException;

    private static native int jniGetTypeAttr(int thiz) throws ComJniException;
        
    private static native void jniReleaseTypeAttr(int thiz, int ptr);

    private static native int jniGetVarDesc(int thiz, int index) throws ComJniException;

    private static native int jniGetFuncDesc(int thiz, int index) throws ComJniException;

    private static native void jniReleaseFuncDesc(int thiz, int ptr);

    private static native void jniReleaseVarDesc(int thiz, int ptr);

    private static native int jniGetRefTypeOfImplType(int thiz, int index) throws ComJniException;

    private static native int jniGetRefTypeInfo(int thiz, int href) throws ComJniException;

    private static native int jniGetDocumentation(int thiz, int index, String name[], String docString[], String helpFile[]) throws ComJniException;

    private static native String[] jniGetNames(int thiz, int memid, int count) throws ComJniException;
    
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup fits inside
	 * an expression. toString does not catch that error.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}    
}
