package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ComLib;
import com.obtenex.comjni.ISupportErrorInfo;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;

/**
 * Java wrapper for a COM pointer typed as ISupportErrorInfo. The static helpers return null for a
 * zero pointer or a null object instead of building a wrapper.
 */
public class ISupportErrorInfoJCW extends IUnknownJCW implements ISupportErrorInfo, IUnknown
{

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ISupportErrorInfo
     *
     */
    public static ISupportErrorInfo getISupportErrorInfoFromComPtr(int comPtr, boolean addRef) throws ComJniException {
        return (comPtr == 0) ? null : new ISupportErrorInfoJCW(comPtr,addRef);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ISupportErrorInfo
     *
     */
    public static ISupportErrorInfo getISupportErrorInfoFromComPtr(int comPtr) throws ComJniException {
        return (comPtr == 0) ? null : new ISupportErrorInfoJCW(comPtr);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    unknown    a  IUnknown
     *
     * @return    a  ISupportErrorInfo
     *
     */
    public static ISupportErrorInfo getISupportErrorInfoFromUnknown(IUnknown unknown) throws ComJniException {
        return (unknown == null) ? null : new ISupportErrorInfoJCW(unknown);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ISupportErrorInfo
     *
     */
    public static ISupportErrorInfo convertComPtrToISupportErrorInfo(int comPtr, boolean release) throws ComJniException {
        // The true argument only selects the constructor that pairs ISupportErrorInfo.IID with the
        // caller's release flag. Its value is never read.
        return (comPtr == 0) ? null : new ISupportErrorInfoJCW(comPtr,true,release);
    }

    protected ISupportErrorInfoJCW(int comPtr,boolean addRef) throws ComJniException {
        super(comPtr,addRef);
    }

    protected ISupportErrorInfoJCW(int comPtr) throws ComJniException {
        super(comPtr, ISupportErrorInfo.IID);
    }

    protected ISupportErrorInfoJCW(int comPtr, Guid guid) throws ComJniException {
        super(comPtr, guid);
    }

    protected ISupportErrorInfoJCW(IUnknown comObj) throws ComJniException {
        super(comObj, ISupportErrorInfo.IID);
    }

    protected ISupportErrorInfoJCW(IUnknown comObj, Guid guid) throws ComJniException {
        super(comObj, guid);
    }

    protected ISupportErrorInfoJCW(int comPtr, boolean createInstance, boolean release) throws ComJniException {
        super(comPtr, ISupportErrorInfo.IID, release);
    }

    protected ISupportErrorInfoJCW(int comPtr, Guid guid, boolean release) throws ComJniException {
        super(comPtr, guid, release);
    }


   /*
    *   Method      : interfaceSupportsErrorInfo
    *   Description : To check whether the target object supports the 
    *                    IErrorInfo interface
    *   Inputs      : Guid&  riid , reference object to the Guid that is
    *                    supported by our IErrorInfo
    *   Return      : BOOL , returns TRUE if successful
    *   Exceptions  : ComJniException
    */
    
    public boolean interfaceSupportsErrorInfo(Guid riid) throws ComJniException 
    {
        // The interface id goes by reference, as the COM method takes a REFIID.
        Variant parms[] = new Variant[] { new Variant(riid, true)};
        // Byte offset 12 is vtable slot 3 with 4-byte pointers. The three IUnknown methods come
        // first, then InterfaceSupportsErrorInfo.
        vtblCall(12, parms, ISupportErrorInfo.IID);
        // The answer comes from the last HRESULT, not from the variant, so the parameter can be
        // released right after the call. Any HRESULT other than S_OK, S_FALSE included, yields
        // false.
        parms[0].release(); 
        // 0 is S_OK
        return (ComLib.getLastHResult() == HResult.S_OK);
    } 
}
