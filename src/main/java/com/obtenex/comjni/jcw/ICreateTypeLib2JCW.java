package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.ICreateTypeLib2;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

/**
 * JCW representation of IID_ICreateTypeLib2
 */
public class ICreateTypeLib2JCW
	extends ICreateTypeLibJCW
	implements ICreateTypeLib2
{
	/**
	 * Get an ICreateTypeLib2 proxy wrapper for the specified IUnknown* pointer
	 * @param comPtr IUnknown* pointer to be wrapped
	 * @param own whether to own the COM reference
	 * @return ICreateTypeLib2 proxy wrapper
	 */
	static public ICreateTypeLib2 getICreateTypeLib2FromComPtr(int comPtr, boolean own) throws ComJniException
	{
		// A zero pointer yields null. Otherwise the pointer is wrapped as given, with own deciding
		// ownership of the reference.
		return comPtr == 0 ? null : new ICreateTypeLib2JCW(comPtr, own);
	}

	/**
	 * Get an ICreateTypeLib2 proxy wrapper for the specified IUnknown* pointer
	 * by querying for IID_ICreateTypeLib2
	 * @param comPtr IUnknown* pointer to be wrapped
	 * @return ICreateTypeLib2 proxy wrapper
	 */
	static public ICreateTypeLib2 getICreateTypeLib2FromComPtr(int comPtr) throws ComJniException
	{
		return comPtr == 0 ? null : new ICreateTypeLib2JCW(comPtr);
	}

	/**
	 * Get an ICreateTypeLib2 proxy wrapper for the specified IUnknown proxy wrapper
	 * by querying for IID_ICreateTypeLib2
	 * @param unknown IUnknown proxy wrapper to be wrapped
	 * @return ICreateTypeLib2 proxy wrapper
	 */
	static public ICreateTypeLib2 getICreateTypeLib2FromUnknown(IUnknown unknown)
		throws ComJniException
	{
		return unknown == null ? null : new ICreateTypeLib2JCW(unknown);
	}

	/**
	 * Convert an IUnknown* pointer into an ICreateTypeLib2 proxy wrapper
	 * @param comPtr IUnknown* pointer to be converted
	 * @param own flag indicating whether to assume ownership of the reference
	 * @return ICreateTypeLib2 proxy wrapper
	 */
	static public ICreateTypeLib2 convertComPtrToICreateTypeLib2(int comPtr, boolean own)
		throws ComJniException
	{
		// The literal true lands in the own parameter, which that constructor ignores. The
		// caller's own flag reaches the superclass as release.
		return comPtr == 0 ? null : new ICreateTypeLib2JCW(comPtr, true, own);
	}

	/**
	 * Construct a wrapper for the specified IUnknown* pointer.
	 * @param comPtr the pointer value
	 * @param own whether to own the COM reference
	 */
	protected ICreateTypeLib2JCW(int comPtr, boolean own)
		throws ComJniException
	{
		super(comPtr, own);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown* pointer after querying for
	 * the explicit interface.
	 * @param comPtr the pointer value
	 */
	protected ICreateTypeLib2JCW(int comPtr)
		throws ComJniException
	{
		// Passing ICreateTypeLib2.IID up the chain obtains the pointer for the derived interface.
		// Its vtable also carries every inherited ICreateTypeLib slot, so the base methods keep
		// working.
		super(comPtr, ICreateTypeLib2.IID);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown* pointer after querying for
	 * the specified interface.
	 * @param comPtr the pointer value
	 * @param iid the ID of the explicit interface
	 */
	protected ICreateTypeLib2JCW(int comPtr, Guid iid)
		throws ComJniException
	{
		super(comPtr, iid);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown proxy wrapper after
	 * querying for the explicit interface.
	 * @param unknown the IUnknown proxy wrapper
	 */
	protected ICreateTypeLib2JCW(IUnknown unknown)
		throws ComJniException
	{
		super(unknown, ICreateTypeLib2.IID);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown proxy wrapper after
	 * querying for the specified interface.
	 * @param unknown the IUnknown proxy wrapper
	 * @param iid the ID of the explicit interface
	 */
	protected ICreateTypeLib2JCW(IUnknown unknown, Guid iid)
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
	protected ICreateTypeLib2JCW(int comPtr, boolean own, boolean release)
		throws ComJniException
	{
		super(comPtr, ICreateTypeLib2.IID, release);
	}

	/**
	 * Construct a wrapper for the specified IUnknown* pointer and the explicit
	 * IID.
	 * @param comPtr the pointer value
	 * @param iid the ID of the explicit interface
	 * @param own whether to own the COM reference
	 */
	protected ICreateTypeLib2JCW(int comPtr, Guid iid, boolean own)
		throws ComJniException
	{
		super(comPtr, iid, own);
	}

	/**
	 * ICreateTypeLib2::DeleteTypeInfo
	 */
	@Override
	public void deleteTypeInfo(String szName)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{new Variant(szName, false)};
		// ICreateTypeLib2 slots continue after SaveAllChanges at 48, so 52 is slot 13 (13 × 4).
		// Offsets 52 to 64 exist only on the ICreateTypeLib2 vtable, which is why these calls name
		// ICreateTypeLib2.IID rather than the base IID.
		vtblCall(/*vtbl offset = */ 52, vargs, ICreateTypeLib2.IID);
		for (int i = 0; i < vargs.length; ++i) vargs[i].release();
	}

	/**
	 * ICreateTypeLib2::SetCustData
	 */
	@Override
	public void setCustData(Guid[] guid, Variant[] pVarVal)
		throws ComJniException
	{
		// Both arguments are flagged true so the call can write them back. guid and pVarVal must
		// each hold at least one element, and element 0 of each is overwritten afterwards.
		Variant[] vargs = new Variant[]{
				new Variant(guid[0], true),
				new Variant(pVarVal[0], true)
		};
		vtblCall(/*vtbl offset = */56, vargs, ICreateTypeLib2.IID);
		// Both results are copied out before the release loop ends the Variants' use.
		guid[0] = vargs[0].getGuid();
		pVarVal[0] = vargs[1].getVariant();
		for (int i = 0; i < vargs.length; ++i) vargs[i].release();
	}

	/**
	 * ICreateTypeLib2::SetHelpStringContext
	 */
	@Override
	public void setHelpStringContext(int dwHelpStringContext)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
				new Variant(dwHelpStringContext, VarType.UI4, false)
		};
		vtblCall(/*vtbl offset = */	60, vargs, ICreateTypeLib2.IID);
		for (int i = 0; i < vargs.length; ++i) vargs[i].release();
	}

	/**
	 * ICreateTypeLib2::SetHelpStringDll
	 */
	@Override
	public void setHelpStringDll(String szFileName)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{new Variant(szFileName, false)};
		vtblCall(/*vtbl offset = */	64, vargs, ICreateTypeLib2.IID);
		for (int i = 0; i < vargs.length; ++i) vargs[i].release();
	}
}
