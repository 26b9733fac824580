package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ITypeLib2;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

/**
 * Wraps ITypeLib2. Its methods follow the ten ITypeLib methods after IUnknown, so slot 13 gives
 * offset 52, then 56 and 60.
 */
public class ITypeLib2JCW extends ITypeLibJCW implements ITypeLib2 {

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ITypeLib2
     *
     */
    public static ITypeLib2 getITypeLib2FromComPtr(int comPtr, boolean addRef) throws ComJniException {
        return (comPtr == 0) ? null : new ITypeLib2JCW(comPtr,addRef);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ITypeLib2
     *
     */
    public static ITypeLib2 getITypeLib2FromComPtr(int comPtr) throws ComJniException {
        return (comPtr == 0) ? null : new ITypeLib2JCW(comPtr);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    unknown    a  IUnknown
     *
     * @return    a  ITypeLib2
     *
     */
    public static ITypeLib2 getITypeLib2FromUnknown(IUnknown unknown) throws ComJniException {
        return (unknown == null) ? null : new ITypeLib2JCW(unknown);
    }

    /** 
     *  Not documented - use with care!
     *
     * @param    comPtr    a  int
     *
     * @return    a  ITypeLib2
     *
     */
    public static ITypeLib2 convertComPtrToITypeLib2(int comPtr, boolean release) throws ComJniException {
        // createInstance is not read. true only picks the constructor that uses ITypeLib2.IID with
        // the given release flag.
        return (comPtr == 0) ? null : new ITypeLib2JCW(comPtr,true,release);
    }

    protected ITypeLib2JCW(int ptr, boolean addRef) throws ComJniException {
        super(ptr,addRef);
    }

    protected ITypeLib2JCW(int ptr) throws ComJniException {
        super(ptr,ITypeLib2.IID);
    }

    protected ITypeLib2JCW(int ptr, Guid guid) throws ComJniException {
        super(ptr,guid);
    }

    protected ITypeLib2JCW(IUnknown comObj) throws ComJniException {
        super(comObj,ITypeLib2.IID);
    }

    protected ITypeLib2JCW(IUnknown comObj, Guid guid) throws ComJniException {
        super(comObj,guid);
    }

    protected ITypeLib2JCW(int comPtr, boolean createInstance, boolean release) throws ComJniException {
        super(comPtr,ITypeLib2.IID,release);
    }

    protected ITypeLib2JCW(int comPtr, Guid guid, boolean release) throws ComJniException {
        super(comPtr,guid,release);
    }

    /*
     *      Method      : getCustData
     *      Description : returns the custom data for the type library,
     *                    given the reference to the GUID for the custom
     *                    data item
     *      Inputs      : REFGUID guid , VARIANT *pVarVal
     */
    
    public void getCustData(Guid[] guid, Variant[] pVarVal) throws ComJniException
    {
	    // Both entries go by reference and both are copied back, so guid[0] and pVarVal[0] are
	    // replaced after the call.
	    Variant parms[] = new Variant[] {new Variant(guid[0],true),
	                                      new Variant(pVarVal[0],true)};

	    vtblCall(52, parms, ITypeLib2.IID);
	    guid[0] = parms[0].getGuid();
	    pVarVal[0] = parms[1].getVariant();
            // Release only after the results have been copied out of parms.
            for(int i = 0; i < parms.length; i++)
	        parms[i].release();

    }


    /*
     *      Method      : remoteGetLibStatistics
     *      Description : returns the number of unique names in the type
     *                    library and the number of characters necessary
     *                    to store these unique names in the type
     *                    library
     *      Inputs      : int* pcUniqueNames , int* pcchUniqueNames
     */
    
    public void remoteGetLibStatistics(int[] pcUniqueNames, int[] pcchUniqueNames) throws ComJniException
    {
            // Both counts are VT_UI4 by-reference entries. Their incoming values are sent in
            // and then overwritten.
            Variant parms[] = new Variant[] {new Variant(pcUniqueNames[0], VarType.UI4, true),
	                                      new Variant(pcchUniqueNames[0], VarType.UI4, true)};

	    vtblCall(56, parms, ITypeLib2.IID);
	    pcUniqueNames[0] = parms[0].getInt();
	    pcchUniqueNames[0] = parms[1].getInt();
            for(int i = 0; i < parms.length; i++)
	        parms[i].release();
    }


    /*
     *      Method      : remoteGetDocumentation2
     *      Description : returns the help string, help string context
     *                    and help string DLL of an entry of the library
     *      Inputs      : int index, int lcid , int refPtrFlags , string* pBstrHelpString ,
     *                    int* pDwHelpStringContext , string* pBstrHelpStringDll
     */
    
    public void remoteGetDocumentation2(int index, int lcid, int refPtrFlags, String[]	 pBstrHelpString, 
                                     int[] pDwHelpStringContext, String[] pBstrHelpStringDll) throws ComJniException
    {
              // index goes as VT_INT and lcid as VT_UI4, by value; refPtrFlags, of the remote
              // form, is not sent. The outputs sit at positions 2 to 4, matching the reads below.
              Variant parms [] = new Variant[] { new Variant(index, VarType.INT, false),	                               
                                              new Variant(lcid, VarType.UI4, false),
                                              new Variant(pBstrHelpString[0], true),
                                              new Variant(pDwHelpStringContext[0], VarType.UI4, true),
                                              new Variant(pBstrHelpStringDll[0], true)};	    
	    vtblCall(60, parms, ITypeLib2.IID);
                       	                      
	    pBstrHelpString[0] = parms[2].getString();
            pDwHelpStringContext[0] = parms[3].getInt();
	    pBstrHelpStringDll[0] = parms[4].getString();	    
            for(int i = 0; i < parms.length; i++)
	        parms[i].release();
    }


}
