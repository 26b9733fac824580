package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ICreateTypeInfo;
import com.obtenex.comjni.ICreateTypeLib;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

/**
 * JCW representation of IID_ICreateTypeLib.
 */
public class ICreateTypeLibJCW
	extends IUnknownJCW
	implements ICreateTypeLib, IUnknown
{
	/**
	 * Get an ICreateTypeLib proxy wrapper for the specified IUnknown* pointer
	 * @param comPtr IUnknown* pointer to be wrapped
	 * @param own whether to own the COM reference
	 * @return ICreateTypeLib proxy wrapper
	 */
	static public ICreateTypeLib getICreateTypeLibFromComPtr(int comPtr, boolean own) throws ComJniException
	{
		// A zero pointer yields null instead of a wrapper. own decides whether the wrapper owns
		// the reference.
		return comPtr == 0 ? null : new ICreateTypeLibJCW(comPtr, own);
	}

	/**
	 * Get an ICreateTypeLib proxy wrapper for the specified IUnknown* pointer
	 * by querying for IID_ICreateTypeLib
	 * @param comPtr IUnknown* pointer to be wrapped
	 * @return ICreateTypeLib proxy wrapper
	 */
	static public ICreateTypeLib getICreateTypeLibFromComPtr(int comPtr) throws ComJniException
	{
		return comPtr == 0 ? null : new ICreateTypeLibJCW(comPtr);
	}

	/**
	 * Get an ICreateTypeLib proxy wrapper for the specified IUnknown proxy wrapper
	 * by querying for IID_ICreateTypeLib
	 * @param unknown IUnknown proxy wrapper to be wrapped
	 * @return ICreateTypeLib proxy wrapper
	 */
	static public ICreateTypeLib getICreateTypeLibFromUnknown(IUnknown unknown)
		throws ComJniException
	{
		return unknown == null ? null : new ICreateTypeLibJCW(unknown);
	}

	/**
	 * Convert an IUnknown* pointer into an ICreateTypeLib proxy wrapper
	 * @param comPtr IUnknown* pointer to be converted
	 * @param own flag indicating whether to assume ownership of the reference
	 * @return ICreateTypeLib proxy wrapper
	 */
	static public ICreateTypeLib convertComPtrToICreateTypeLib(int comPtr, boolean own)
		throws ComJniException
	{
		// The literal true fills the ignored own parameter. The caller's own flag is passed to the
		// superclass as release.
		return comPtr == 0 ? null : new ICreateTypeLibJCW(comPtr, true, own);
	}

	/**
	 * Construct a wrapper for the specified IUnknown* pointer.
	 * @param comPtr the pointer value
	 * @param own whether to own the COM reference
	 */
	protected ICreateTypeLibJCW(int comPtr, boolean own)
		throws ComJniException
	{
		super(comPtr, own);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown* pointer after querying for
	 * the explicit interface.
	 * @param comPtr the pointer value
	 */
	protected ICreateTypeLibJCW(int comPtr)
		throws ComJniException
	{
		super(comPtr, ICreateTypeLib.IID);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown* pointer after querying for
	 * the specified interface.
	 * @param comPtr the pointer value
	 * @param iid the ID of the explicit interface
	 */
	protected ICreateTypeLibJCW(int comPtr, Guid iid)
		throws ComJniException
	{
		super(comPtr, iid);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown proxy wrapper after
	 * querying for the explicit interface.
	 * @param unknown the IUnknown proxy wrapper
	 */
	protected ICreateTypeLibJCW(IUnknown unknown)
		throws ComJniException
	{
		super(unknown, ICreateTypeLib.IID);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown proxy wrapper after
	 * querying for the specified interface.
	 * @param unknown the IUnknown proxy wrapper
	 * @param iid the ID of the explicit interface
	 */
	protected ICreateTypeLibJCW(IUnknown unknown, Guid iid)
		throws ComJniException
	{
		super(unknown, iid);
	}

	/**
	 * Construct a wrapper for the specified IUnknown* pointer and the explicit
	 * IID.
	 * @param comPtr the pointer value
	 * @param own not used
	 * @param release passed on to the superclass constructor
	 */
	protected ICreateTypeLibJCW(int comPtr, boolean own, boolean release)
		throws ComJniException
	{
		// own is never read. Only comPtr, ICreateTypeLib.IID and release are passed on.
		super(comPtr, ICreateTypeLib.IID, release);
	}

	/**
	 * Construct a wrapper for the specified IUnknown* pointer and the explicit
	 * IID.
	 * @param comPtr the pointer value
	 * @param iid the ID of the explicit interface
	 * @param own whether to own the COM reference
	 */
	protected ICreateTypeLibJCW(int comPtr, Guid iid, boolean own)
		throws ComJniException
	{
		super(comPtr, iid, own);
	}

	/**
	 * ICreateTypeLib::CreateTypeInfo
	 */
	@Override
	public ICreateTypeInfo createTypeInfo(String name, int kind)
		throws ComJniException
	{
		// The third Variant is an out slot, flagged true and seeded with a null IUnknown. The call
		// fills it with the pointer to the new type info.
		Variant[] vargs = new Variant[]{
			new Variant(name, false),
			new Variant(kind, false),
			new Variant((IUnknown) null, true)
		};
		// 12 is slot 3, the first past IUnknown's three four-byte slots. The ICreateTypeLib
		// offsets step by 4 up to SaveAllChanges at 48, and ICreateTypeLib2 continues from there.
		vtblCall(
			/* vtbl offset = */	12,
			vargs,
			ICreateTypeLib.IID);
		// The pointer is detached before the release loop so that releasing vargs[2] does not take
		// it along. A zero pointer comes back as null, and the wrapper is built with own set to
		// false.
		ICreateTypeInfo ppCTInfo =
			ICreateTypeInfoJCW.getICreateTypeInfoFromComPtr(vargs[2].detachUnknownPtr(), false);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();

		return ppCTInfo;
	}

	/**
	 * ICreateTypeLib::SetName
	 */
	@Override
	public void setName(String szName)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(szName, false)
		};
		vtblCall(
			/* vtbl offset = */	16,
			vargs,
			ICreateTypeLib.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeLib::SetVersion
	 */
	@Override
	public void setVersion(short wMajorVerNum, short wMinorVerNum)
		throws ComJniException
	{
		// Major comes before minor, as in the COM signature.
		Variant[] vargs = new Variant[]{
			new Variant(wMajorVerNum, VarType.UI2, false),
			new Variant(wMinorVerNum, VarType.UI2, false)
		};
		vtblCall(
			/* vtbl offset = */	20,
			vargs,
			ICreateTypeLib.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeLib::SetGuid
	 */
	@Override
	public void setGuid(Guid[] rguid)
		throws ComJniException
	{
		// rguid needs at least one element. The true flag lets the call write back into element 0,
		// which is read below.
		Variant[] vargs = new Variant[]{
			new Variant(rguid[0], true)
		};
		vtblCall(
			/* vtbl offset = */	24,
			vargs,
			ICreateTypeLib.IID);
		rguid[0] = vargs[0].getGuid();

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeLib::SetDocString
	 */
	@Override
	public void setDocString(String szDoc)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(szDoc, false)
		};
		vtblCall(
			/* vtbl offset = */	28,
			vargs,
			ICreateTypeLib.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeLib::SetHelpFileName
	 */
	@Override
	public void setHelpFileName(String szHelpFileName)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(szHelpFileName, false)
		};
		vtblCall(
			/* vtbl offset = */	32,
			vargs,
			ICreateTypeLib.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeLib::SetHelpContext
	 */
	@Override
	public void setHelpContext(int dwHelpContext)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(dwHelpContext, VarType.UI4, false)
		};
		vtblCall(
			/* vtbl offset = */	36,
			vargs,
			ICreateTypeLib.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeLib::SetLcid
	 */
	@Override
	public void setLcid(int lcid)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(lcid, VarType.UI4, false)
		};
		vtblCall(
			/* vtbl offset = */	40,
			vargs,
			ICreateTypeLib.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeLib::SetLibFlags
	 */
	@Override
	public void setLibFlags(int uLibFlags)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(uLibFlags, VarType.UINT, false)
		};
		vtblCall(
			/* vtbl offset = */	44,
			vargs,
			ICreateTypeLib.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeLib::SaveAllChanges
	 */
	@Override
	public void saveAllChanges()
		throws ComJniException
	{
		// There are no arguments, so the release loop below does nothing.
		Variant[] vargs = new Variant[0];
		vtblCall(
			/* vtbl offset = */	48,
			vargs,
			ICreateTypeLib.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}
}
