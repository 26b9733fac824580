package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IBindCtx;
import com.obtenex.comjni.IEnumMoniker;
import com.obtenex.comjni.IMoniker;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.NativeStringsW;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni._FILETIME;
import com.obtenex.util.Guid;

/**
 * Java/COM wrapper class for IMoniker
 */
public class IMonikerJCW extends IPersistStreamJCW implements IMoniker
{
    /**
     * Returns null for a zero pointer instead of wrapping it; bOwnReference is passed straight to
     * the base constructor.
     */
    public static IMoniker getIMonikerFromComPtr(int pObj, boolean bOwnReference) throws ComJniException
	{
        return (pObj == 0)? null: new IMonikerJCW(pObj, bOwnReference);
    }

    public static IMoniker getIMonikerFromComPtr(int pObj) throws ComJniException
	{
        // Zero maps to null; otherwise the base constructor is given IMoniker.IID with the
        // pointer.
        return (pObj == 0)? null: new IMonikerJCW(pObj);
    }

    public static IMoniker getIMonikerFromUnknown(IUnknown obj) throws ComJniException
	{
        // A null source gives null; otherwise the base constructor receives the object with
        // IMoniker.IID.
        return (obj == null)? null: new IMonikerJCW(obj);
    }

	/**
	 * A shortcut method to convert AutoClose COM pointer to IMoniker. The actual
	 * COM reference is maintained by the returned IMoniker instance and not
	 * by the original object which should forget about the pointer.
	 *
	 * @param pObj The value of COM IUnknown pointer to convert to IMoniker.
	 * @param bAutoClose Whether the object is AutoClose.
	 *
	 * @return An IMoniker instance maintaining a COM reference to pointed object
	 *			(and AutoClose too).
	 *
	 * @exception ComJniException if the pointer is not a valid IMoniker interface pointer.
	 */
	public static IMoniker convertComPtrToIMoniker(int pObj, boolean bAutoClose) throws ComJniException
	{
        // The true argument only selects the three-argument constructor overload; its value is
        // never read.
        return (pObj == 0)? null: new IMonikerJCW(pObj, true, bAutoClose);
	}

    protected IMonikerJCW(int pObj, boolean bOwnReference) throws ComJniException
	{
        super(pObj, bOwnReference);
    }

    protected IMonikerJCW(int pObj) throws ComJniException
	{
        super(pObj, IMoniker.IID);
    }

    protected IMonikerJCW(int pObj, Guid iid) throws ComJniException
	{
        super(pObj, iid);
    }

    protected IMonikerJCW(IUnknown oObj) throws ComJniException
	{
        super(oObj, IMoniker.IID);
    }

    protected IMonikerJCW(IUnknown oObj, Guid iid) throws ComJniException
	{
        super(oObj, iid);
    }


    /**
     * The dummy flag exists only to tell this overload apart from the (int, boolean) one; it is
     * ignored.
     */
    protected IMonikerJCW(int pObj, boolean dummy, boolean bAutoClose) throws ComJniException
	{
        super(pObj, IMoniker.IID, bAutoClose);
    }

    protected IMonikerJCW(int pObj, Guid iid, boolean bAutoClose) throws ComJniException
	{
        super(pObj, iid, bAutoClose);
    }

    /**
     * The first element of clsidarrIid is read before the call and overwritten after it, so the
     * array must be non-null and non-empty. A one-element result array is passed as a single
     * by-ref value; any other length, including null, goes through wrapCStyleArray.
     */
    public void bindToObject(
		IBindCtx IBindCtxbc
		,IMoniker IMonikerpmkToLeft
		,Guid[] clsidarrIid
		,IUnknown[] arrIUnknown_riid
		) throws ComJniException
    {
        Variant[] parms = new Variant[4];
        parms[0] = new Variant(IBindCtxbc, false);
        parms[1] = new Variant(IMonikerpmkToLeft, false);
        parms[2] = new Variant(clsidarrIid[0], true);
        if ((arrIUnknown_riid != null) && (arrIUnknown_riid.length == 1))
        {
			parms[3] = new Variant(arrIUnknown_riid[0], true);
		}
		else
		{
			parms[3] = Variant.wrapCStyleArray(arrIUnknown_riid);
		}
        // The slot offsets step by 4 bytes per method, so 32 is the eighth slot; these offsets
        // must match the native method order of the interface.
        vtblCall(32, parms, IMoniker.IID);
        clsidarrIid[0] = parms[2].getGuid();
		if ((arrIUnknown_riid != null) && (arrIUnknown_riid.length == 1))
		{
			// The pointer is detached from the Variant before release, so the release loop below
			// does not drop the reference that the new wrapper now holds.
			arrIUnknown_riid[0] = IUnknownJCW.getIUnknownFromComPtr(parms[3].detachUnknownPtr(), false);
		}
		else if ((arrIUnknown_riid != null) && (arrIUnknown_riid.length > 1))
		{
			// Arrays longer than one are read back element by element; a null or empty array is
			// left as it is.
			int[] vals = parms[3].getCStyleUnknownArrayValues(arrIUnknown_riid.length);
			for (int i = 0; i < vals.length; i++)
			{
				arrIUnknown_riid[i] = IUnknownJCW.getIUnknownFromComPtr(vals[i], false);
			}
		}
        // Every Variant is released after the results have been copied out, because reading a
        // value after release is not possible.
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    /**
     * Follows the same in/out marshalling as bindToObject, but calls the next slot at offset 36.
     */
    public void bindToStorage(
		IBindCtx IBindCtxpbc
		,IMoniker IMonikerpmkToLeft
		,Guid[] clsidarrIid
		,IUnknown[] arrIUnknown_riid
		) throws ComJniException
    {
        Variant[] parms = new Variant[4];
        parms[0] = new Variant(IBindCtxpbc, false);
        parms[1] = new Variant(IMonikerpmkToLeft, false);
        parms[2] = new Variant(clsidarrIid[0], true);
        if ((arrIUnknown_riid != null) && (arrIUnknown_riid.length == 1))
        {
			parms[3] = new Variant(arrIUnknown_riid[0], true);
		}
		else
		{
			parms[3] = Variant.wrapCStyleArray(arrIUnknown_riid);
		}
        vtblCall(36, parms, IMoniker.IID);
        clsidarrIid[0] = parms[2].getGuid();
		if ((arrIUnknown_riid != null) && (arrIUnknown_riid.length == 1))
		{
			arrIUnknown_riid[0] = IUnknownJCW.getIUnknownFromComPtr(parms[3].detachUnknownPtr(), false);
		}
		else if ((arrIUnknown_riid != null) && (arrIUnknown_riid.length > 1))
		{
			int[] vals = parms[3].getCStyleUnknownArrayValues(arrIUnknown_riid.length);
			for (int i = 0; i < vals.length; i++)
			{
				arrIUnknown_riid[i] = IUnknownJCW.getIUnknownFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void reduce(
		IBindCtx IBindCtxpbc
		,int dwReduceHowFar
		,IMoniker[] arrIMoniker_ppmkToLeft
		,IMoniker[] arrIMoniker_ppmkReduced
		) throws ComJniException
    {
        Variant[] parms = new Variant[4];
        parms[0] = new Variant(IBindCtxpbc, false);
        // VT_UI4 is passed with dwReduceHowFar so that the value is marshalled as a 32-bit
        // integer by value.
        parms[1] = new Variant(dwReduceHowFar, VarType.UI4, false);
        if ((arrIMoniker_ppmkToLeft != null) && (arrIMoniker_ppmkToLeft.length == 1))
        {
			parms[2] = new Variant(arrIMoniker_ppmkToLeft[0], true);
		}
		else
		{
			parms[2] = Variant.wrapCStyleArray(arrIMoniker_ppmkToLeft);
		}
        if ((arrIMoniker_ppmkReduced != null) && (arrIMoniker_ppmkReduced.length == 1))
        {
			parms[3] = new Variant(arrIMoniker_ppmkReduced[0], true);
		}
		else
		{
			parms[3] = Variant.wrapCStyleArray(arrIMoniker_ppmkReduced);
		}
        vtblCall(40, parms, IMoniker.IID);
		// Both out-monikers are read back only after the call, each using the same rules for a
		// single element or for several.
		if ((arrIMoniker_ppmkToLeft != null) && (arrIMoniker_ppmkToLeft.length == 1))
		{
			arrIMoniker_ppmkToLeft[0] = getIMonikerFromComPtr(parms[2].detachUnknownPtr(), false);
		}
		else if ((arrIMoniker_ppmkToLeft != null) && (arrIMoniker_ppmkToLeft.length > 1))
		{
			int[] vals = parms[2].getCStyleUnknownArrayValues(arrIMoniker_ppmkToLeft.length);
			for (int i = 0; i < vals.length; i++)
			{
				arrIMoniker_ppmkToLeft[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
		if ((arrIMoniker_ppmkReduced != null) && (arrIMoniker_ppmkReduced.length == 1))
		{
			arrIMoniker_ppmkReduced[0] = getIMonikerFromComPtr(parms[3].detachUnknownPtr(), false);
		}
		else if ((arrIMoniker_ppmkReduced != null) && (arrIMoniker_ppmkReduced.length > 1))
		{
			int[] vals = parms[3].getCStyleUnknownArrayValues(arrIMoniker_ppmkReduced.length);
			for (int i = 0; i < vals.length; i++)
			{
				arrIMoniker_ppmkReduced[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void composeWith(
		IMoniker IMonikerpmkRight
		,int bOnlyIfNotGeneric
		,IMoniker[] arrIMoniker_ppmkComposite
		) throws ComJniException
    {
        Variant[] parms = new Variant[3];
        parms[0] = new Variant(IMonikerpmkRight, false);
        // VT_I4 marshals the flag as a 32-bit integer, not as a Java boolean.
        parms[1] = new Variant(bOnlyIfNotGeneric, VarType.I4, false);
        if ((arrIMoniker_ppmkComposite != null) && (arrIMoniker_ppmkComposite.length == 1))
        {
			parms[2] = new Variant(arrIMoniker_ppmkComposite[0], true);
		}
		else
		{
			parms[2] = Variant.wrapCStyleArray(arrIMoniker_ppmkComposite);
		}
        vtblCall(44, parms, IMoniker.IID);
		if ((arrIMoniker_ppmkComposite != null) && (arrIMoniker_ppmkComposite.length == 1))
		{
			arrIMoniker_ppmkComposite[0] = getIMonikerFromComPtr(parms[2].detachUnknownPtr(), false);
		}
		else if ((arrIMoniker_ppmkComposite != null) && (arrIMoniker_ppmkComposite.length > 1))
		{
			int[] vals = parms[2].getCStyleUnknownArrayValues(arrIMoniker_ppmkComposite.length);
			for (int i = 0; i < vals.length; i++)
			{
				arrIMoniker_ppmkComposite[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    /**
     * A one-element array receives the enumerator by reference; any returned pointer is wrapped
     * without taking an extra reference.
     */
    public void enums(
		int bForward
		,IEnumMoniker[] arrIEnumMoniker_ppenumMoniker
		) throws ComJniException
    {
        Variant[] parms = new Variant[2];
        parms[0] = new Variant(bForward, VarType.I4, false);
        if ((arrIEnumMoniker_ppenumMoniker != null) && (arrIEnumMoniker_ppenumMoniker.length == 1))
        {
			parms[1] = new Variant(arrIEnumMoniker_ppenumMoniker[0], true);
		}
		else
		{
			parms[1] = Variant.wrapCStyleArray(arrIEnumMoniker_ppenumMoniker);
		}
        vtblCall(48, parms, IMoniker.IID);
		if ((arrIEnumMoniker_ppenumMoniker != null) && (arrIEnumMoniker_ppenumMoniker.length == 1))
		{
			arrIEnumMoniker_ppenumMoniker[0] = IEnumMonikerJCW.getIEnumMonikerFromComPtr(parms[1].detachUnknownPtr(), false);
		}
		else if ((arrIEnumMoniker_ppenumMoniker != null) && (arrIEnumMoniker_ppenumMoniker.length > 1))
		{
			int[] vals = parms[1].getCStyleUnknownArrayValues(arrIEnumMoniker_ppenumMoniker.length);
			for (int i = 0; i < vals.length; i++)
			{
				arrIEnumMoniker_ppenumMoniker[i] = IEnumMonikerJCW.getIEnumMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void isEqual(
		IMoniker IMonikerpmkOtherMoniker
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(IMonikerpmkOtherMoniker, false);
        // No result is read back; the outcome is carried only by the native call, for example by
        // an exception.
        vtblCall(52, parms, IMoniker.IID);
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void hash(
		int[] arrInt_pdwHash
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        if ((arrInt_pdwHash != null) && (arrInt_pdwHash.length == 1))
        {
			// Type 19 by-ref gives the native side a writable 32-bit slot; its value is copied
			// back into element 0 after the call.
			parms[0] = new Variant(arrInt_pdwHash[0], VarType.UI4, true);
		}
		else
		{
			parms[0] = Variant.wrapCStyleArray(arrInt_pdwHash, VarType.UI4);
		}
        vtblCall(56, parms, IMoniker.IID);
		if ((arrInt_pdwHash != null) && (arrInt_pdwHash.length == 1))
		{
			arrInt_pdwHash[0] = parms[0].getInt();
		}
		else
		{
			// When the array is not exactly one element long, including null, values are copied
			// back from the wrapped C-style array.
			parms[0].getCStyleArrayValues(arrInt_pdwHash);
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void isRunning(
		IBindCtx IBindCtxpbc
		,IMoniker IMonikerpmkToLeft
		,IMoniker IMonikerpmkNewlyRunning
		) throws ComJniException
    {
        Variant[] parms = new Variant[3];
        parms[0] = new Variant(IBindCtxpbc, false);
        parms[1] = new Variant(IMonikerpmkToLeft, false);
        parms[2] = new Variant(IMonikerpmkNewlyRunning, false);
        vtblCall(60, parms, IMoniker.IID);
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void getTimeOfLastChange(
		IBindCtx IBindCtxpbc
		,IMoniker IMonikerpmkToLeft
		,_FILETIME _FILETIMEpFileTime
		) throws ComJniException
    {
        Variant[] parms = new Variant[3];
        parms[0] = new Variant(IBindCtxpbc, false);
        parms[1] = new Variant(IMonikerpmkToLeft, false);
        // A null FILETIME becomes a zero buffer address, so the native side sees a null pointer;
        // otherwise it writes straight into the object's buffer.
        parms[2] = Variant.createByRefWrapper((_FILETIMEpFileTime == null) ? 0 : _FILETIMEpFileTime.getBuffer());
        vtblCall(64, parms, IMoniker.IID);
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void inverse(
		IMoniker[] arrIMoniker_ppmk
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        if ((arrIMoniker_ppmk != null) && (arrIMoniker_ppmk.length == 1))
        {
			parms[0] = new Variant(arrIMoniker_ppmk[0], true);
		}
		else
		{
			parms[0] = Variant.wrapCStyleArray(arrIMoniker_ppmk);
		}
        vtblCall(68, parms, IMoniker.IID);
		if ((arrIMoniker_ppmk != null) && (arrIMoniker_ppmk.length == 1))
		{
			arrIMoniker_ppmk[0] = getIMonikerFromComPtr(parms[0].detachUnknownPtr(), false);
		}
		else if ((arrIMoniker_ppmk != null) && (arrIMoniker_ppmk.length > 1))
		{
			int[] vals = parms[0].getCStyleUnknownArrayValues(arrIMoniker_ppmk.length);
			for (int i = 0; i < vals.length; i++)
			{
				arrIMoniker_ppmk[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void commonPrefixWith(
		IMoniker IMonikerpmkOther
		,IMoniker[] arrIMoniker_ppmkPrefix
		) throws ComJniException
    {
        Variant[] parms = new Variant[2];
        parms[0] = new Variant(IMonikerpmkOther, false);
        if ((arrIMoniker_ppmkPrefix != null) && (arrIMoniker_ppmkPrefix.length == 1))
        {
			parms[1] = new Variant(arrIMoniker_ppmkPrefix[0], true);
		}
		else
		{
			parms[1] = Variant.wrapCStyleArray(arrIMoniker_ppmkPrefix);
		}
        vtblCall(72, parms, IMoniker.IID);
		if ((arrIMoniker_ppmkPrefix != null) && (arrIMoniker_ppmkPrefix.length == 1))
		{
			arrIMoniker_ppmkPrefix[0] = getIMonikerFromComPtr(parms[1].detachUnknownPtr(), false);
		}
		else if ((arrIMoniker_ppmkPrefix != null) && (arrIMoniker_ppmkPrefix.length > 1))
		{
			int[] vals = parms[1].getCStyleUnknownArrayValues(arrIMoniker_ppmkPrefix.length);
			for (int i = 0; i < vals.length; i++)
			{
				arrIMoniker_ppmkPrefix[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void relativePathTo(
		IMoniker IMonikerpmOther
		,IMoniker[] arrIMoniker_ppmkRelPath
		) throws ComJniException
    {
        Variant[] parms = new Variant[2];
        parms[0] = new Variant(IMonikerpmOther, false);
        if ((arrIMoniker_ppmkRelPath != null) && (arrIMoniker_ppmkRelPath.length == 1))
        {
			parms[1] = new Variant(arrIMoniker_ppmkRelPath[0], true);
		}
		else
		{
			parms[1] = Variant.wrapCStyleArray(arrIMoniker_ppmkRelPath);
		}
        vtblCall(76, parms, IMoniker.IID);
		if ((arrIMoniker_ppmkRelPath != null) && (arrIMoniker_ppmkRelPath.length == 1))
		{
			arrIMoniker_ppmkRelPath[0] = getIMonikerFromComPtr(parms[1].detachUnknownPtr(), false);
		}
		else if ((arrIMoniker_ppmkRelPath != null) && (arrIMoniker_ppmkRelPath.length > 1))
		{
			int[] vals = parms[1].getCStyleUnknownArrayValues(arrIMoniker_ppmkRelPath.length);
			for (int i = 0; i < vals.length; i++)
			{
				arrIMoniker_ppmkRelPath[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void getDisplayName(
		IBindCtx IBindCtxpbc
		,IMoniker IMonikerpmkToLeft
		,NativeStringsW NativeStringsWppszDisplayName
		) throws ComJniException
    {
        Variant[] parms = new Variant[3];
        parms[0] = new Variant(IBindCtxpbc, false);
        parms[1] = new Variant(IMonikerpmkToLeft, false);
        // The NativeStringsW holder receives the display name directly; nothing is copied back
        // here.
        parms[2] = new Variant(NativeStringsWppszDisplayName);
        vtblCall(80, parms, IMoniker.IID);
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void parseDisplayName(
		IBindCtx IBindCtxpbc
		,IMoniker IMonikerpmkToLeft
		,String stringpszDisplayName
		,int[] arrInt_pchEaten
		,IMoniker[] arrIMoniker_ppmkOut
		) throws ComJniException
    {
        Variant[] parms = new Variant[5];
        parms[0] = new Variant(IBindCtxpbc, false);
        parms[1] = new Variant(IMonikerpmkToLeft, false);
        // VT_LPWSTR marshals the Java string as a wide character string.
        parms[2] = new Variant(stringpszDisplayName, VarType.LPWSTR, false);
        if ((arrInt_pchEaten != null) && (arrInt_pchEaten.length == 1))
        {
			parms[3] = new Variant(arrInt_pchEaten[0], VarType.UI4, true);
		}
		else
		{
			parms[3] = Variant.wrapCStyleArray(arrInt_pchEaten, VarType.UI4);
		}
        // The out-moniker is read back only after pchEaten, and both are read before the release
        // loop.
        if ((arrIMoniker_ppmkOut != null) && (arrIMoniker_ppmkOut.length == 1))
        {
			parms[4] = new Variant(arrIMoniker_ppmkOut[0], true);
		}
		else
		{
			parms[4] = Variant.wrapCStyleArray(arrIMoniker_ppmkOut);
		}
        vtblCall(84, parms, IMoniker.IID);
		if ((arrInt_pchEaten != null) && (arrInt_pchEaten.length == 1))
		{
			arrInt_pchEaten[0] = parms[3].getInt();
		}
		else
		{
			parms[3].getCStyleArrayValues(arrInt_pchEaten);
		}
		if ((arrIMoniker_ppmkOut != null) && (arrIMoniker_ppmkOut.length == 1))
		{
			arrIMoniker_ppmkOut[0] = getIMonikerFromComPtr(parms[4].detachUnknownPtr(), false);
		}
		else if ((arrIMoniker_ppmkOut != null) && (arrIMoniker_ppmkOut.length > 1))
		{
			int[] vals = parms[4].getCStyleUnknownArrayValues(arrIMoniker_ppmkOut.length);
			for (int i = 0; i < vals.length; i++)
			{
				arrIMoniker_ppmkOut[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void isSystemMoniker(
		int[] arrInt_pdwMksys
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        if ((arrInt_pdwMksys != null) && (arrInt_pdwMksys.length == 1))
        {
			// Same single-value by-ref convention as hash, at the last slot used here, offset 88.
			parms[0] = new Variant(arrInt_pdwMksys[0], VarType.UI4, true);
		}
		else
		{
			parms[0] = Variant.wrapCStyleArray(arrInt_pdwMksys, VarType.UI4);
		}
        vtblCall(88, parms, IMoniker.IID);
		if ((arrInt_pdwMksys != null) && (arrInt_pdwMksys.length == 1))
		{
			arrInt_pdwMksys[0] = parms[0].getInt();
		}
		else
		{
			parms[0].getCStyleArrayValues(arrInt_pdwMksys);
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

}
