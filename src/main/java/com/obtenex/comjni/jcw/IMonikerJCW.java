/*
 * Wraps a native COM IMoniker pointer so that Java code can call each moniker method through the
 * inherited vtblCall. Each method follows the same pattern: it packs the arguments into a Variant
 * array, calls vtblCall with a fixed offset and IMoniker.IID, copies any out-values back into the
 * caller's arrays, and then releases every Variant. Out-parameters are passed as Java arrays. A
 * returned interface pointer is wrapped through a static factory, which turns a zero pointer into
 * null. The offsets start at 32 and rise by 4 per method, continuing after the 12 used by
 * IPersistJCW and the 16 to 28 used by IPersistStreamJCW.
 */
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
     * Returns null for a zero pointer instead of wrapping it, and passes bOwnReference unchanged
     * to the superclass constructor.
     */
    public static IMoniker getIMonikerFromComPtr(int pObj, boolean bOwnReference) throws ComJniException
	{
        return (pObj == 0)? null: new IMonikerJCW(pObj, bOwnReference);
    }

    /**
     * Uses the constructor that supplies IMoniker.IID, so the superclass receives the pointer
     * together with the moniker interface id.
     */
    public static IMoniker getIMonikerFromComPtr(int pObj) throws ComJniException
	{
        return (pObj == 0)? null: new IMonikerJCW(pObj);
    }

    /**
     * A null IUnknown gives null; otherwise the existing wrapper goes to the superclass with
     * IMoniker.IID.
     */
    public static IMoniker getIMonikerFromUnknown(IUnknown unknown) throws ComJniException
	{
        return (unknown == null)? null: new IMonikerJCW(unknown);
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
        // The literal true fills the dummy slot, which selects the constructor that forwards
        // IMoniker.IID together with bAutoClose.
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
     * dummy is never read; this overload differs from the Guid form only by fixing the interface
     * id to IMoniker.IID.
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
     * The first element of riidResult is read before the call and overwritten after it, so the
     * array must be non-null and non-empty. A one-element result array is passed as a single
     * by-ref value; any other length, including null, goes through wrapCStyleArray.
     */
    public void bindToObject(
		IBindCtx pbc
		,IMoniker pmkToLeft
		,Guid[] riidResult
		,IUnknown[] ppvResult
		) throws ComJniException
    {
        Variant[] parms = new Variant[4];
        // The false flag passes the bind context and the left moniker by value; they are inputs
        // only and nothing is read back from them.
        parms[0] = new Variant(pbc, false);
        parms[1] = new Variant(pmkToLeft, false);
        parms[2] = new Variant(riidResult[0], true);
        // Example: a caller passing new IUnknown[1] takes this branch and gets a by-ref slot
        // seeded from element 0, while new IUnknown[3], an empty array or null goes to
        // wrapCStyleArray instead.
        if ((ppvResult != null) && (ppvResult.length == 1))
        {
			parms[3] = new Variant(ppvResult[0], true);
		}
		else
		{
			parms[3] = Variant.wrapCStyleArray(ppvResult);
		}
        // After the call the Guid held in parms[2] is read back into riidResult[0], so the
        // caller's array sees any value the native side left there.
        vtblCall(32, parms, IMoniker.IID);
        riidResult[0] = parms[2].getGuid();
		if ((ppvResult != null) && (ppvResult.length == 1))
		{
			// detachUnknownPtr hands the raw returned pointer to the factory with bOwnReference
			// false; a zero pointer leaves null in ppvResult[0].
			ppvResult[0] = IUnknownJCW.getIUnknownFromComPtr(parms[3].detachUnknownPtr(), false);
		}
		else if ((ppvResult != null) && (ppvResult.length > 1))
		{
			// For longer arrays, the C-style buffer's pointer values are fetched by the caller's
			// length and wrapped one at a time into the matching elements.
			int[] vals = parms[3].getCStyleUnknownArrayValues(ppvResult.length);
			for (int i = 0; i < vals.length; i++)
			{
				ppvResult[i] = IUnknownJCW.getIUnknownFromComPtr(vals[i], false);
			}
		}
        // Release comes only after every out-value has been copied, because the Variants hold
        // those values until this point.
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void bindToStorage(
		IBindCtx pbc
		,IMoniker pmkToLeft
		,Guid[] riid
		,IUnknown[] ppvObj
		) throws ComJniException
    {
        // Uses the same marshalling as bindToObject at offset 36, so riid must be a non-null array
        // with at least one element, because riid[0] is read before the call.
        Variant[] parms = new Variant[4];
        parms[0] = new Variant(pbc, false);
        parms[1] = new Variant(pmkToLeft, false);
        parms[2] = new Variant(riid[0], true);
        if ((ppvObj != null) && (ppvObj.length == 1))
        {
			parms[3] = new Variant(ppvObj[0], true);
		}
		else
		{
			parms[3] = Variant.wrapCStyleArray(ppvObj);
		}
        vtblCall(36, parms, IMoniker.IID);
        riid[0] = parms[2].getGuid();
		// A null or empty ppvObj skips both branches, so nothing is written back into it.
		if ((ppvObj != null) && (ppvObj.length == 1))
		{
			ppvObj[0] = IUnknownJCW.getIUnknownFromComPtr(parms[3].detachUnknownPtr(), false);
		}
		else if ((ppvObj != null) && (ppvObj.length > 1))
		{
			int[] vals = parms[3].getCStyleUnknownArrayValues(ppvObj.length);
			for (int i = 0; i < vals.length; i++)
			{
				ppvObj[i] = IUnknownJCW.getIUnknownFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    /**
     * Two out-monikers are marshalled independently: each array picks the by-ref or C-style form
     * from its own length, so one can have length 1 while the other is longer.
     */
    public void reduce(
		IBindCtx pbc
		,int dwReduceHowFar
		,IMoniker[] ppmkToLeft
		,IMoniker[] ppmkReduced
		) throws ComJniException
    {
        Variant[] parms = new Variant[4];
        parms[0] = new Variant(pbc, false);
        // VT_UI4 is passed with dwReduceHowFar so that the value is marshalled as a 32-bit
        // integer by value.
        parms[1] = new Variant(dwReduceHowFar, VarType.UI4, false);
        if ((ppmkToLeft != null) && (ppmkToLeft.length == 1))
        {
			parms[2] = new Variant(ppmkToLeft[0], true);
		}
		else
		{
			parms[2] = Variant.wrapCStyleArray(ppmkToLeft);
		}
        if ((ppmkReduced != null) && (ppmkReduced.length == 1))
        {
			parms[3] = new Variant(ppmkReduced[0], true);
		}
		else
		{
			parms[3] = Variant.wrapCStyleArray(ppmkReduced);
		}
        vtblCall(40, parms, IMoniker.IID);
		// Returned pointers are wrapped through this class's own factory, so the elements become
		// IMoniker wrappers rather than plain IUnknown ones.
		if ((ppmkToLeft != null) && (ppmkToLeft.length == 1))
		{
			ppmkToLeft[0] = getIMonikerFromComPtr(parms[2].detachUnknownPtr(), false);
		}
		else if ((ppmkToLeft != null) && (ppmkToLeft.length > 1))
		{
			int[] vals = parms[2].getCStyleUnknownArrayValues(ppmkToLeft.length);
			for (int i = 0; i < vals.length; i++)
			{
				ppmkToLeft[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
		if ((ppmkReduced != null) && (ppmkReduced.length == 1))
		{
			ppmkReduced[0] = getIMonikerFromComPtr(parms[3].detachUnknownPtr(), false);
		}
		else if ((ppmkReduced != null) && (ppmkReduced.length > 1))
		{
			int[] vals = parms[3].getCStyleUnknownArrayValues(ppmkReduced.length);
			for (int i = 0; i < vals.length; i++)
			{
				ppmkReduced[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void composeWith(
		IMoniker pmkRight
		,int bOnlyIfNotGeneric
		,IMoniker[] ppmkComposite
		) throws ComJniException
    {
        // The right-hand moniker is an input only; the composite result comes back through the one
        // out-array.
        Variant[] parms = new Variant[3];
        parms[0] = new Variant(pmkRight, false);
        // VT_I4 marshals the flag as a 32-bit integer, not as a Java boolean.
        parms[1] = new Variant(bOnlyIfNotGeneric, VarType.I4, false);
        if ((ppmkComposite != null) && (ppmkComposite.length == 1))
        {
			parms[2] = new Variant(ppmkComposite[0], true);
		}
		else
		{
			parms[2] = Variant.wrapCStyleArray(ppmkComposite);
		}
        vtblCall(44, parms, IMoniker.IID);
		if ((ppmkComposite != null) && (ppmkComposite.length == 1))
		{
			// Example: for a one-element ppmkComposite, a zero pointer detached after the call
			// yields null in element 0, and a non-zero pointer yields a new IMonikerJCW.
			ppmkComposite[0] = getIMonikerFromComPtr(parms[2].detachUnknownPtr(), false);
		}
		else if ((ppmkComposite != null) && (ppmkComposite.length > 1))
		{
			int[] vals = parms[2].getCStyleUnknownArrayValues(ppmkComposite.length);
			for (int i = 0; i < vals.length; i++)
			{
				ppmkComposite[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void enums(
		int bForward
		,IEnumMoniker[] ppenumMoniker
		) throws ComJniException
    {
        Variant[] parms = new Variant[2];
        // bForward goes out as VT_I4 by value, like the other int flags in this class.
        parms[0] = new Variant(bForward, VarType.I4, false);
        if ((ppenumMoniker != null) && (ppenumMoniker.length == 1))
        {
			parms[1] = new Variant(ppenumMoniker[0], true);
		}
		else
		{
			parms[1] = Variant.wrapCStyleArray(ppenumMoniker);
		}
        vtblCall(48, parms, IMoniker.IID);
		if ((ppenumMoniker != null) && (ppenumMoniker.length == 1))
		{
			// Results are wrapped as enumerators through IEnumMonikerJCW, not as monikers.
			ppenumMoniker[0] = IEnumMonikerJCW.getIEnumMonikerFromComPtr(parms[1].detachUnknownPtr(), false);
		}
		else if ((ppenumMoniker != null) && (ppenumMoniker.length > 1))
		{
			int[] vals = parms[1].getCStyleUnknownArrayValues(ppenumMoniker.length);
			for (int i = 0; i < vals.length; i++)
			{
				ppenumMoniker[i] = IEnumMonikerJCW.getIEnumMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void isEqual(
		IMoniker pmkOtherMoniker
		) throws ComJniException
    {
        // Only the input moniker is marshalled, and nothing is read back after the call.
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(pmkOtherMoniker, false);
        vtblCall(52, parms, IMoniker.IID);
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void hash(
		int[] pdwHash
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        // Example: new int[1] goes by-ref as a UI4 and element 0 receives the value; any other
        // length goes through the typed C-style wrapper and is filled by getCStyleArrayValues.
        if ((pdwHash != null) && (pdwHash.length == 1))
        {
			// VT_UI4 by-ref gives the native side a writable 32-bit slot; its value is copied
			// back into element 0 after the call.
			parms[0] = new Variant(pdwHash[0], VarType.UI4, true);
		}
		else
		{
			parms[0] = Variant.wrapCStyleArray(pdwHash, VarType.UI4);
		}
        vtblCall(56, parms, IMoniker.IID);
		if ((pdwHash != null) && (pdwHash.length == 1))
		{
			pdwHash[0] = parms[0].getInt();
		}
		else
		{
			// This branch runs for every length other than 1, including 0 and null, because,
			// unlike the interface-array methods, it has no separate length check.
			parms[0].getCStyleArrayValues(pdwHash);
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void isRunning(
		IBindCtx pbc
		,IMoniker pmkToLeft
		,IMoniker pmkNewlyRunning
		) throws ComJniException
    {
        // The bind context and both monikers are inputs passed by value, and no out-array exists,
        // so nothing is copied back.
        Variant[] parms = new Variant[3];
        parms[0] = new Variant(pbc, false);
        parms[1] = new Variant(pmkToLeft, false);
        parms[2] = new Variant(pmkNewlyRunning, false);
        vtblCall(60, parms, IMoniker.IID);
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void getTimeOfLastChange(
		IBindCtx pbc
		,IMoniker pmkToLeft
		,_FILETIME pFileTime
		) throws ComJniException
    {
        Variant[] parms = new Variant[3];
        parms[0] = new Variant(pbc, false);
        parms[1] = new Variant(pmkToLeft, false);
        // Unlike the other out-values, nothing is copied back after this call, so any result can
        // only arrive through the wrapped _FILETIME buffer itself; a null pFileTime sends 0 in
        // place of a buffer.
        parms[2] = Variant.createByRefWrapper((pFileTime == null) ? 0 : pFileTime.getBuffer());
        vtblCall(64, parms, IMoniker.IID);
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void inverse(
		IMoniker[] ppmk
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        // As in the other single-out methods, the array serves both as the seed (element 0) and as
        // the place where the result is written.
        if ((ppmk != null) && (ppmk.length == 1))
        {
			parms[0] = new Variant(ppmk[0], true);
		}
		else
		{
			parms[0] = Variant.wrapCStyleArray(ppmk);
		}
        vtblCall(68, parms, IMoniker.IID);
		if ((ppmk != null) && (ppmk.length == 1))
		{
			ppmk[0] = getIMonikerFromComPtr(parms[0].detachUnknownPtr(), false);
		}
		else if ((ppmk != null) && (ppmk.length > 1))
		{
			int[] vals = parms[0].getCStyleUnknownArrayValues(ppmk.length);
			for (int i = 0; i < vals.length; i++)
			{
				ppmk[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void commonPrefixWith(
		IMoniker pmkOther
		,IMoniker[] ppmkPrefix
		) throws ComJniException
    {
        Variant[] parms = new Variant[2];
        // pmkOther is an input; the common prefix comes back through ppmkPrefix using the same
        // length-1 versus C-style rule.
        parms[0] = new Variant(pmkOther, false);
        if ((ppmkPrefix != null) && (ppmkPrefix.length == 1))
        {
			parms[1] = new Variant(ppmkPrefix[0], true);
		}
		else
		{
			parms[1] = Variant.wrapCStyleArray(ppmkPrefix);
		}
        vtblCall(72, parms, IMoniker.IID);
		if ((ppmkPrefix != null) && (ppmkPrefix.length == 1))
		{
			ppmkPrefix[0] = getIMonikerFromComPtr(parms[1].detachUnknownPtr(), false);
		}
		else if ((ppmkPrefix != null) && (ppmkPrefix.length > 1))
		{
			int[] vals = parms[1].getCStyleUnknownArrayValues(ppmkPrefix.length);
			for (int i = 0; i < vals.length; i++)
			{
				ppmkPrefix[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void relativePathTo(
		IMoniker pmkOther
		,IMoniker[] ppmkRelPath
		) throws ComJniException
    {
        Variant[] parms = new Variant[2];
        // pmkOther is an input; the relative path comes back through ppmkRelPath using the same
        // length-1 versus C-style rule.
        parms[0] = new Variant(pmkOther, false);
        if ((ppmkRelPath != null) && (ppmkRelPath.length == 1))
        {
			parms[1] = new Variant(ppmkRelPath[0], true);
		}
		else
		{
			parms[1] = Variant.wrapCStyleArray(ppmkRelPath);
		}
        vtblCall(76, parms, IMoniker.IID);
		if ((ppmkRelPath != null) && (ppmkRelPath.length == 1))
		{
			ppmkRelPath[0] = getIMonikerFromComPtr(parms[1].detachUnknownPtr(), false);
		}
		else if ((ppmkRelPath != null) && (ppmkRelPath.length > 1))
		{
			int[] vals = parms[1].getCStyleUnknownArrayValues(ppmkRelPath.length);
			for (int i = 0; i < vals.length; i++)
			{
				ppmkRelPath[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void getDisplayName(
		IBindCtx pbc
		,IMoniker pmkToLeft
		,NativeStringsW ppszDisplayName
		) throws ComJniException
    {
        Variant[] parms = new Variant[3];
        parms[0] = new Variant(pbc, false);
        parms[1] = new Variant(pmkToLeft, false);
        // The NativeStringsW holder is wrapped as it is, and nothing is copied back after the
        // call, so any returned name stays with that holder object.
        parms[2] = new Variant(ppszDisplayName);
        vtblCall(80, parms, IMoniker.IID);
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void parseDisplayName(
		IBindCtx pbc
		,IMoniker pmkToLeft
		,String pszDisplayName
		,int[] pchEaten
		,IMoniker[] ppmkOut
		) throws ComJniException
    {
        // Five arguments: the display string goes in, and two independent outputs come back, a UI4
        // count in pchEaten and a parsed moniker in ppmkOut.
        Variant[] parms = new Variant[5];
        parms[0] = new Variant(pbc, false);
        parms[1] = new Variant(pmkToLeft, false);
        // VT_LPWSTR marshals the Java string as a wide character string.
        parms[2] = new Variant(pszDisplayName, VarType.LPWSTR, false);
        if ((pchEaten != null) && (pchEaten.length == 1))
        {
			// A one-element pchEaten becomes a writable UI4 slot seeded from element 0; other
			// lengths use the typed C-style wrapper, as in hash.
			parms[3] = new Variant(pchEaten[0], VarType.UI4, true);
		}
		else
		{
			parms[3] = Variant.wrapCStyleArray(pchEaten, VarType.UI4);
		}
        if ((ppmkOut != null) && (ppmkOut.length == 1))
        {
			parms[4] = new Variant(ppmkOut[0], true);
		}
		else
		{
			parms[4] = Variant.wrapCStyleArray(ppmkOut);
		}
        vtblCall(84, parms, IMoniker.IID);
		// pchEaten and ppmkOut are both copied back before the release loop, because their
		// Variants still hold the returned values until then.
		if ((pchEaten != null) && (pchEaten.length == 1))
		{
			pchEaten[0] = parms[3].getInt();
		}
		else
		{
			parms[3].getCStyleArrayValues(pchEaten);
		}
		if ((ppmkOut != null) && (ppmkOut.length == 1))
		{
			ppmkOut[0] = getIMonikerFromComPtr(parms[4].detachUnknownPtr(), false);
		}
		else if ((ppmkOut != null) && (ppmkOut.length > 1))
		{
			int[] vals = parms[4].getCStyleUnknownArrayValues(ppmkOut.length);
			for (int i = 0; i < vals.length; i++)
			{
				ppmkOut[i] = getIMonikerFromComPtr(vals[i], false);
			}
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void isSystemMoniker(
		int[] pdwMksys
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        if ((pdwMksys != null) && (pdwMksys.length == 1))
        {
			// Uses the same int out-slot handling as hash, at offset 88, the highest offset in
			// this class.
			parms[0] = new Variant(pdwMksys[0], VarType.UI4, true);
		}
		else
		{
			parms[0] = Variant.wrapCStyleArray(pdwMksys, VarType.UI4);
		}
        vtblCall(88, parms, IMoniker.IID);
		if ((pdwMksys != null) && (pdwMksys.length == 1))
		{
			pdwMksys[0] = parms[0].getInt();
		}
		else
		{
			parms[0].getCStyleArrayValues(pdwMksys);
		}
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

}
