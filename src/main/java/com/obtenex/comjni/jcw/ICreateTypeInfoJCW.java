package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.FuncDesc;
import com.obtenex.comjni.ICreateTypeInfo;
import com.obtenex.comjni.ITypeInfo;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

/**
 * JCW representation of IID_ICreateTypeInfo
 */
public class ICreateTypeInfoJCW
	extends IUnknownJCW
	implements ICreateTypeInfo, IUnknown
{
	/**
	 * Get an ICreateTypeInfo proxy wrapper for the specified IUnknown* pointer
	 * @param comPtr IUnknown* pointer to be wrapped
	 * @param own whether to own the COM reference
	 * @return ICreateTypeInfo proxy wrapper
	 */
	static public ICreateTypeInfo getICreateTypeInfoFromComPtr(int comPtr, boolean own) throws ComJniException
	{
		// A zero pointer yields null rather than a wrapper, so callers must check the result.
		// Otherwise the pointer is wrapped as given, and own decides whether this wrapper owns the
		// COM reference.
		return comPtr == 0 ? null : new ICreateTypeInfoJCW(comPtr, own);
	}

	/**
	 * Get an ICreateTypeInfo proxy wrapper for the specified IUnknown* pointer
	 * by querying for IID_ICreateTypeInfo
	 * @param comPtr IUnknown* pointer to be wrapped
	 * @return ICreateTypeInfo proxy wrapper
	 */
	static public ICreateTypeInfo getICreateTypeInfoFromComPtr(int comPtr) throws ComJniException
	{
		// This form does not wrap the pointer as given. It passes ICreateTypeInfo.IID to the
		// superclass so the pointer is queried for that interface first.
		return comPtr == 0 ? null : new ICreateTypeInfoJCW(comPtr);
	}

	/**
	 * Get an ICreateTypeInfo proxy wrapper for the specified IUnknown proxy wrapper
	 * by querying for IID_ICreateTypeInfo
	 * @param unknown IUnknown proxy wrapper to be wrapped
	 * @return ICreateTypeInfo proxy wrapper
	 */
	static public ICreateTypeInfo getICreateTypeInfoFromUnknown(IUnknown unknown)
		throws ComJniException
	{
		return unknown == null ? null : new ICreateTypeInfoJCW(unknown);
	}

	/**
	 * Convert an IUnknown* pointer into an ICreateTypeInfo proxy wrapper
	 * @param comPtr IUnknown* pointer to be converted
	 * @param own flag indicating whether to assume ownership of the reference
	 * @return ICreateTypeInfo proxy wrapper
	 */
	static public ICreateTypeInfo convertComPtrToICreateTypeInfo(int comPtr, boolean own)
		throws ComJniException
	{
		// The literal true fills the own position, which that constructor never reads. The
		// caller's own flag is what reaches the superclass, as its release argument.
		return comPtr == 0 ? null : new ICreateTypeInfoJCW(comPtr, true, own);
	}

	/**
	 * Construct a wrapper for the specified IUnknown* pointer.
	 * @param comPtr the pointer value
	 * @param own whether to own the COM reference
	 */
	protected ICreateTypeInfoJCW(int comPtr, boolean own)
		throws ComJniException
	{
		super(comPtr, own);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown* pointer after querying for
	 * the explicit interface.
	 * @param comPtr the pointer value
	 */
	protected ICreateTypeInfoJCW(int comPtr)
		throws ComJniException
	{
		super(comPtr, ICreateTypeInfo.IID);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown* pointer after querying for
	 * the specified interface.
	 * @param comPtr the pointer value
	 * @param iid the ID of the explicit interface
	 */
	protected ICreateTypeInfoJCW(int comPtr, Guid iid)
		throws ComJniException
	{
		super(comPtr, iid);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown proxy wrapper after
	 * querying for the explicit interface.
	 * @param unknown the IUnknown proxy wrapper
	 */
	protected ICreateTypeInfoJCW(IUnknown unknown)
		throws ComJniException
	{
		super(unknown, ICreateTypeInfo.IID);
	}

	/**
	 * Creates a Java wrapper for the specified IUnknown proxy wrapper after
	 * querying for the specified interface.
	 * @param unknown the IUnknown proxy wrapper
	 * @param iid the ID of the explicit interface
	 */
	protected ICreateTypeInfoJCW(IUnknown unknown, Guid iid)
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
	protected ICreateTypeInfoJCW(int comPtr, boolean own, boolean release)
		throws ComJniException
	{
		// own is not read here. Only comPtr, the fixed ICreateTypeInfo.IID and release are passed
		// on.
		super(comPtr, ICreateTypeInfo.IID, release);
	}

	/**
	 * Construct a wrapper for the specified IUnknown* pointer and the explicit
	 * IID.
	 * @param comPtr the pointer value
	 * @param iid the ID of the explicit interface
	 * @param own whether to own the COM reference
	 */
	protected ICreateTypeInfoJCW(int comPtr, Guid iid, boolean own)
		throws ComJniException
	{
		super(comPtr, iid, own);
	}
	
	/**
	 * ICreateTypeInfo::SetGuid
	 */
	@Override
	public void setGuid(Guid[] rguid)
		throws ComJniException
	{
		// The true flag marks the GUID as a value the call may write back. rguid must hold at
		// least one element, or this line throws ArrayIndexOutOfBoundsException.
		Variant[] vargs = new Variant[]{
			new Variant(rguid[0], true)
		};
		// Each offset is the method's byte position in the vtable, four bytes per slot. 12 is slot
		// 3, the first after QueryInterface, AddRef and Release. Later offsets follow the same
		// rule, e.g. SetSchema 52 = 13 × 4 and LayOut 100 = 25 × 4.
		vtblCall(
			/* vtbl offset = */	12,
			vargs,
			ICreateTypeInfo.IID);
		// The written-back GUID is copied into element 0 before the release loop below ends the
		// Variant's use.
		rguid[0] = vargs[0].getGuid();

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetTypeFlags
	 */
	@Override
	public void setTypeFlags(int uTypeFlags)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(uTypeFlags, VarType.UINT, false)
		};
		vtblCall(
			/* vtbl offset = */	16,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetDocString
	 */
	@Override
	public void setDocString(String pStrDoc)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(pStrDoc, false)
		};
		vtblCall(
			/* vtbl offset = */	20,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetHelpContext
	 */
	@Override
	public void setHelpContext(int dwHelpContext)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(dwHelpContext, VarType.UI4, false)
		};
		vtblCall(
			/* vtbl offset = */	24,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetVersion
	 */
	@Override
	public void setVersion(short wMajorVerNum, short wMinorVerNum)
		throws ComJniException
	{
		// Argument order follows the COM signature, major first and then minor. Swapping the two
		// Variants would swap the stored numbers.
		Variant[] vargs = new Variant[]{
			new Variant(wMajorVerNum, VarType.UI2, false),
			new Variant(wMinorVerNum, VarType.UI2, false)
		};
		vtblCall(
			/* vtbl offset = */	28,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::AddRefTypeInfo
	 */
	@Override
	public int addRefTypeInfo(ITypeInfo pTInfo)
		throws ComJniException
	{
		// The second Variant is an out slot, flagged true and seeded with 0. It carries back the
		// handle the call assigns to pTInfo.
		Variant[] vargs = new Variant[]{
			new Variant(pTInfo, false),
				new Variant(0, VarType.UI4, true),
		};
		vtblCall(
			/* vtbl offset = */	32,
			vargs,
			ICreateTypeInfo.IID);
		// The handle must be read before the release loop below. It is the only result this method
		// returns.
		int phRefType = vargs[1].getInt();

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();

		return phRefType;
	}

	/**
	 * ICreateTypeInfo::AddFuncDesc
	 */
	@Override
	public void addFuncDesc(int index, FuncDesc pFuncDesc)
		throws ComJniException
	{
		// pFuncDesc must be non-null because getPtr() is called on it. The call receives that raw
		// pointer value, not a Java object.
		Variant[] vargs = new Variant[]{
			new Variant(index, VarType.UINT, false),
			new Variant(pFuncDesc.getPtr(), VarType.INT, false)
		};
		vtblCall(
			/* vtbl offset = */	36,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::AddImplType
	 */
	@Override
	public void addImplType(int index, int hRefType)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(index, VarType.UINT, false),
			new Variant(hRefType, VarType.UI4, false)
		};
		vtblCall(
			/* vtbl offset = */	40,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetImplTypeFlags
	 */
	@Override
	public void setImplTypeFlags(int index, int implTypeFlags)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(index, VarType.UINT, false),
			new Variant(implTypeFlags, VarType.INT, false)
		};
		vtblCall(
			/* vtbl offset = */	44,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetAlignment
	 */
	@Override
	public void setAlignment(short cbAlignment)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(cbAlignment, VarType.UI2, false)
		};
		vtblCall(
			/* vtbl offset = */	48,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetSchema
	 */
	@Override
	public void setSchema(String szSchema)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(szSchema, false)
		};
		vtblCall(
			/* vtbl offset = */	52,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetFuncAndParamNames
	 */
	@Override
	public void setFuncAndParamNames(int index, String[] rgszNames)
		throws ComJniException
	{
		// Unlike the other setters, this path skips Variant marshalling and vtblCall. The raw
		// interface pointer from getPtr() and the whole name array go straight to native code.
		jniSetNames(super.getPtr(), index, rgszNames);
	}
	static native void jniSetNames(int pCreateTypeInfo, int index, String[] rgszNames);

	/**
	 * ICreateTypeInfo::SetVarName
	 */
	@Override
	public void setVarName(int index, String szName)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(index, VarType.UINT, false),
			new Variant(szName, false)
		};
		vtblCall(
			/* vtbl offset = */	64,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::DefineFuncAsDllEntry
	 */
	@Override
	public void defineFuncAsDllEntry(int index, String szDllName, String szProcName)
		throws ComJniException
	{
		// Arguments are in COM order: function index, DLL name, then entry-point name.
		Variant[] vargs = new Variant[]{
			new Variant(index, VarType.UINT, false),
			new Variant(szDllName, false),
			new Variant(szProcName, false)
		};
		vtblCall(
			/* vtbl offset = */	72,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetFuncDocString
	 */
	@Override
	public void setFuncDocString(int index, String szDocString)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(index, VarType.UINT, false),
			new Variant(szDocString, false)
		};
		vtblCall(
			/* vtbl offset = */	76,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetVarDocString
	 */
	@Override
	public void setVarDocString(int index, String szDocString)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(index, VarType.UINT, false),
			new Variant(szDocString, false)
		};
		vtblCall(
			/* vtbl offset = */	80,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetFuncHelpContext
	 */
	@Override
	public void setFuncHelpContext(int index, int dwHelpContext)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(index, VarType.UINT, false),
			new Variant(dwHelpContext, VarType.UI4, false)
		};
		vtblCall(
			/* vtbl offset = */	84,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetVarHelpContext
	 */
	@Override
	public void setVarHelpContext(int index, int dwHelpContext)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(index, VarType.UINT, false),
			new Variant(dwHelpContext, VarType.UI4, false)
		};
		vtblCall(
			/* vtbl offset = */	88,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::SetMops
	 */
	@Override
	public void setMops(int index, String bstrMops)
		throws ComJniException
	{
		Variant[] vargs = new Variant[]{
			new Variant(index, VarType.UINT, false),
			new Variant(bstrMops, false)
		};
		vtblCall(
			/* vtbl offset = */	92,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}

	/**
	 * ICreateTypeInfo::LayOut
	 */
	@Override
	public void layOut()
		throws ComJniException
	{
		// There are no arguments, so the release loop below runs zero times.
		Variant[] vargs = new Variant[0];
		vtblCall(
			/* vtbl offset = */	100,
			vargs,
			ICreateTypeInfo.IID);

		for (int i = 0; i < vargs.length; ++i)
			vargs[i].release();
	}
}
