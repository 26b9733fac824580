/*
 * Presents a native string enumerator pointer as a Java IEnumString, forwarding next, skip, reset
 * and clone_ to vtblCall with the IEnumString IID. The static factories are the way in: a zero
 * pointer or a null IUnknown yields null, and anything else reaches IUnknownJCW through a
 * protected constructor. Each call's Variants are read back into the caller's arrays before all of
 * them are released, since those reads come from the same Variants.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IEnumString;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.NativeStringsW;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class IEnumStringJCW extends IUnknownJCW implements IEnumString, IUnknown{

	/**
	 * addRef is handed to IUnknownJCW with no IID; the one-argument factory instead passes
	 * IEnumString.IID.
	 */
	public static IEnumString getIEnumStringFromComPtr(int ptr,boolean addRef) throws ComJniException{
		return ptr==0?null:new IEnumStringJCW(ptr,addRef);
	}

	public static IEnumString getIEnumStringFromComPtr(int ptr) throws ComJniException{
		return ptr==0?null:new IEnumStringJCW(ptr);
	}

	public static IEnumString getIEnumStringFromUnknown(IUnknown unknown) throws ComJniException{
		return unknown==null?null:new IEnumStringJCW(unknown);
	}

	public static IEnumString convertComPtrToIEnumString(int ptr, boolean release) throws ComJniException{
		return ptr==0?null:new IEnumStringJCW(ptr,true,release);
	}

	protected IEnumStringJCW(int ptr,boolean addRef) throws ComJniException {
		super(ptr,addRef);
	}

	protected IEnumStringJCW(int ptr) throws ComJniException {
		super(ptr,IEnumString.IID);
	}

	protected IEnumStringJCW(int ptr, Guid guid) throws ComJniException{
		super(ptr,guid);		
	}

	protected IEnumStringJCW(IUnknown unknown) throws ComJniException{
		super(unknown,IEnumString.IID);
	}

	protected IEnumStringJCW(IUnknown unknown, Guid guid) throws ComJniException{
		super(unknown,guid);
	}

	protected IEnumStringJCW(int ptr, boolean dummy, boolean release) throws ComJniException {
		super(ptr,IEnumString.IID,release);
	}
	
	protected IEnumStringJCW(int ptr, Guid guid, boolean release) throws ComJniException{
		super(ptr,guid,release);		
	}	

	public void next(int celt, NativeStringsW rgelt, int[] pceltFetched)	throws ComJniException {
		Variant[] params=new Variant[3];
		
		
params[ 0] = new Variant(celt,VarType.UI4,false );
// The NativeStringsW holder is wrapped as is, and this method copies nothing back from it; only
// the count is read after the call.
params[ 1] = new Variant( rgelt );
params[ 2] = (pceltFetched==null||pceltFetched.length!=1)?
Variant.wrapCStyleArray(pceltFetched, VarType.UI4 )
:
new Variant(pceltFetched[0],VarType.UI4,true );


		vtblCall(12,params,IEnumString.IID);
		
		// The count is read by getInt when the caller gave one slot, matching the by-ref UI4 built
		// above, and by getCStyleArrayValues for null or any other length.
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

		vtblCall(16,params,IEnumString.IID);
		
		for(int i=0;i<params.length;i++)
			params[i].release();			
	}

	public void reset() throws ComJniException {
		Variant[] params=new Variant[0];
		
		

		vtblCall(20,params,IEnumString.IID);
		
		for(int i=0;i<params.length;i++)
			params[i].release();			
	}

	public void clone_(IEnumString[] ppenum) throws ComJniException {
		Variant[] params=new Variant[1];
		
		
params[ 0] = (ppenum==null||ppenum.length!=1)?
Variant.wrapCStyleArray((IUnknown[])ppenum )
:
new Variant(ppenum[0],true );

		vtblCall(24,params,IEnumString.IID);
		
		// After clone_, one slot gets the detached pointer and a longer array gets
		// getCStyleUnknownArrayValues(ppenum.length); each pointer is wrapped by
		// getIEnumStringFromComPtr with addRef false, which gives null for 0.
		if(ppenum!=null&&ppenum.length==1){
			ppenum[0]=getIEnumStringFromComPtr(params[0].detachUnknownPtr(),false);
		} else if(ppenum!=null&&ppenum.length>1){
			int[] unkArray=params[0].getCStyleUnknownArrayValues(ppenum.length);
			for(int i=0;i<unkArray.length;i++)
				ppenum[i]=getIEnumStringFromComPtr(unkArray[i],false);
		}

		for(int i=0;i<params.length;i++)
			params[i].release();			
	}
}
