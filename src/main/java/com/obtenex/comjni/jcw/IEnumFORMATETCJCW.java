/*
 * Presents a native FORMATETC enumerator pointer as a Java IEnumFORMATETC, sending next, skip,
 * reset and clone_ through vtblCall with the IEnumFORMATETC IID and offsets 12, 16, 20 and 24. The
 * static factories map a zero pointer or a null IUnknown to null and otherwise pick one of the
 * protected constructors, which only forward to IUnknownJCW. Each method builds one Variant per
 * argument, makes the call, copies out-values back into the caller's arrays, and only then
 * releases the Variants, since the copy-back reads from them.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.FORMATETC;
import com.obtenex.comjni.IEnumFORMATETC;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class IEnumFORMATETCJCW extends IUnknownJCW implements IEnumFORMATETC, IUnknown{

	/**
	 * Forwards addRef to IUnknownJCW with no IID, whereas the one-argument overload below supplies
	 * IEnumFORMATETC.IID instead.
	 */
	public static IEnumFORMATETC getIEnumFORMATETCFromComPtr(int ptr,boolean addRef) throws ComJniException{
		return ptr==0?null:new IEnumFORMATETCJCW(ptr,addRef);
	}

	public static IEnumFORMATETC getIEnumFORMATETCFromComPtr(int ptr) throws ComJniException{
		return ptr==0?null:new IEnumFORMATETCJCW(ptr);
	}

	public static IEnumFORMATETC getIEnumFORMATETCFromUnknown(IUnknown unknown) throws ComJniException{
		return unknown==null?null:new IEnumFORMATETCJCW(unknown);
	}

	public static IEnumFORMATETC convertComPtrToIEnumFORMATETC(int ptr, boolean release) throws ComJniException{
		// The release flag lands in the constructor's last position; the true in the dummy slot
		// only picks that constructor.
		return ptr==0?null:new IEnumFORMATETCJCW(ptr,true,release);
	}

	protected IEnumFORMATETCJCW(int ptr,boolean addRef) throws ComJniException {
		super(ptr,addRef);
	}

	protected IEnumFORMATETCJCW(int ptr) throws ComJniException {
		super(ptr,IEnumFORMATETC.IID);
	}

	protected IEnumFORMATETCJCW(int ptr, Guid guid) throws ComJniException{
		super(ptr,guid);		
	}

	protected IEnumFORMATETCJCW(IUnknown unknown) throws ComJniException{
		super(unknown,IEnumFORMATETC.IID);
	}

	protected IEnumFORMATETCJCW(IUnknown unknown, Guid guid) throws ComJniException{
		super(unknown,guid);
	}

	protected IEnumFORMATETCJCW(int ptr, boolean dummy, boolean release) throws ComJniException {
		super(ptr,IEnumFORMATETC.IID,release);
	}
	
	protected IEnumFORMATETCJCW(int ptr, Guid guid, boolean release) throws ComJniException{
		super(ptr,guid,release);		
	}	

	public void next(int celt, FORMATETC rgelt, int[] pceltFetched)	throws ComJniException {
		Variant[] params=new Variant[3];
		
		
// VT_UI4 is the Variant type used for every count here; false marks a by-value argument.
params[ 0] = new Variant(celt,VarType.UI4,false );
// The caller's FORMATETC goes in as a by-ref wrapper around its buffer, so no copy-back for rgelt
// follows the call; a null rgelt is sent as buffer 0.
params[ 1] = Variant.createByRefWrapper(rgelt==null?0:rgelt.getBuffer() );
// Only a one-element count array is passed as a single by-ref UI4 and read back with getInt; a
// null array or any other length, say new int[4], goes through wrapCStyleArray and later
// getCStyleArrayValues.
params[ 2] = (pceltFetched==null||pceltFetched.length!=1)?
Variant.wrapCStyleArray(pceltFetched, VarType.UI4 )
:
new Variant(pceltFetched[0],VarType.UI4,true );


		vtblCall(12,params,IEnumFORMATETC.IID);
		
		if(pceltFetched!=null&&pceltFetched.length==1){
  pceltFetched[0] = params[ 2].getInt( );
} else {
  params[ 2].getCStyleArrayValues( pceltFetched  );
}

		for(int i=0;i<params.length;i++)
			params[i].release();			
	}

	public void skip(int celt) throws ComJniException {
		Variant[] params=new Variant[1];
		
		
params[ 0] = new Variant(celt,VarType.UI4,false );

		vtblCall(16,params,IEnumFORMATETC.IID);
		
		for(int i=0;i<params.length;i++)
			params[i].release();			
	}

	public void reset() throws ComJniException {
		Variant[] params=new Variant[0];
		
		

		vtblCall(20,params,IEnumFORMATETC.IID);
		
		for(int i=0;i<params.length;i++)
			params[i].release();			
	}

	public void clone_(IEnumFORMATETC[] ppenum) throws ComJniException {
		Variant[] params=new Variant[1];
		
		
params[ 0] = (ppenum==null||ppenum.length!=1)?
Variant.wrapCStyleArray((IUnknown[])ppenum )
:
new Variant(ppenum[0],true );

		vtblCall(24,params,IEnumFORMATETC.IID);
		
		// A one-element ppenum receives the detached pointer wrapped with addRef false, and the
		// factory turns a zero pointer into null; with length 3, getCStyleUnknownArrayValues(3)
		// supplies the pointers and each is wrapped in turn, while a null or empty ppenum is left
		// untouched.
		if(ppenum!=null&&ppenum.length==1){
			ppenum[0]=getIEnumFORMATETCFromComPtr(params[0].detachUnknownPtr(),false);
		} else if(ppenum!=null&&ppenum.length>1){
			int[] unkArray=params[0].getCStyleUnknownArrayValues(ppenum.length);
			for(int i=0;i<unkArray.length;i++)
				ppenum[i]=getIEnumFORMATETCFromComPtr(unkArray[i],false);
		}

		for(int i=0;i<params.length;i++)
			params[i].release();			
	}
}
