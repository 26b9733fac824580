/*
 * Presents a native STATDATA enumerator pointer as a Java IEnumSTATDATA, turning next, skip, reset
 * and clone_ into vtblCall requests on the IEnumSTATDATA IID at 12, 16, 20 and 24. Construction
 * goes through the static factories, which return null for a zero pointer or a null IUnknown and
 * otherwise forward to IUnknownJCW. Every method packs its arguments into Variants, calls, copies
 * results out, then releases the Variants, in that order.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IEnumSTATDATA;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.STATDATA;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class IEnumSTATDATAJCW extends IUnknownJCW implements IEnumSTATDATA, IUnknown{

	public static IEnumSTATDATA getIEnumSTATDATAFromComPtr(int ptr,boolean addRef) throws ComJniException{
		return ptr==0?null:new IEnumSTATDATAJCW(ptr,addRef);
	}

	public static IEnumSTATDATA getIEnumSTATDATAFromComPtr(int ptr) throws ComJniException{
		return ptr==0?null:new IEnumSTATDATAJCW(ptr);
	}

	public static IEnumSTATDATA getIEnumSTATDATAFromUnknown(IUnknown unknown) throws ComJniException{
		return unknown==null?null:new IEnumSTATDATAJCW(unknown);
	}

	public static IEnumSTATDATA convertComPtrToIEnumSTATDATA(int ptr, boolean release) throws ComJniException{
		return ptr==0?null:new IEnumSTATDATAJCW(ptr,true,release);
	}

	protected IEnumSTATDATAJCW(int ptr,boolean addRef) throws ComJniException {
		super(ptr,addRef);
	}

	protected IEnumSTATDATAJCW(int ptr) throws ComJniException {
		super(ptr,IEnumSTATDATA.IID);
	}

	protected IEnumSTATDATAJCW(int ptr, Guid guid) throws ComJniException{
		super(ptr,guid);		
	}

	protected IEnumSTATDATAJCW(IUnknown unknown) throws ComJniException{
		super(unknown,IEnumSTATDATA.IID);
	}

	protected IEnumSTATDATAJCW(IUnknown unknown, Guid guid) throws ComJniException{
		super(unknown,guid);
	}

	protected IEnumSTATDATAJCW(int ptr, boolean dummy, boolean release) throws ComJniException {
		super(ptr,IEnumSTATDATA.IID,release);
	}
	
	protected IEnumSTATDATAJCW(int ptr, Guid guid, boolean release) throws ComJniException{
		super(ptr,guid,release);		
	}	

	public void next(int celt, STATDATA rgelt, int[] pceltFetched)	throws ComJniException {
		Variant[] params=new Variant[3];
		
		
params[ 0] = new Variant(celt,VarType.UI4,false );
// rgelt is passed as a by-ref wrapper around its own buffer, with null sent as 0, so only
// pceltFetched is copied back after the call.
params[ 1] = Variant.createByRefWrapper(rgelt==null?0:rgelt.getBuffer() );
// With pceltFetched = new int[1] the count is one by-ref UI4 Variant; with null or a longer array
// it is a wrapped C-style UI4 array.
params[ 2] = (pceltFetched==null||pceltFetched.length!=1)?
Variant.wrapCStyleArray(pceltFetched, VarType.UI4 )
:
new Variant(pceltFetched[0],VarType.UI4,true );


		vtblCall(12,params,IEnumSTATDATA.IID);
		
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

		vtblCall(16,params,IEnumSTATDATA.IID);
		
		for(int i=0;i<params.length;i++)
			params[i].release();			
	}

	public void reset() throws ComJniException {
		// reset sends an empty Variant array, so its release loop does nothing.
		Variant[] params=new Variant[0];
		
		

		vtblCall(20,params,IEnumSTATDATA.IID);
		
		for(int i=0;i<params.length;i++)
			params[i].release();			
	}

	public void clone_(IEnumSTATDATA[] ppenum) throws ComJniException {
		Variant[] params=new Variant[1];
		
		
params[ 0] = (ppenum==null||ppenum.length!=1)?
Variant.wrapCStyleArray((IUnknown[])ppenum )
:
new Variant(ppenum[0],true );

		vtblCall(24,params,IEnumSTATDATA.IID);
		
		// The length test picks how the cloned pointer is unpacked: one slot uses
		// detachUnknownPtr, a longer array uses getCStyleUnknownArrayValues with its length, and
		// each pointer is wrapped with addRef false, with zero becoming null.
		if(ppenum!=null&&ppenum.length==1){
			ppenum[0]=getIEnumSTATDATAFromComPtr(params[0].detachUnknownPtr(),false);
		} else if(ppenum!=null&&ppenum.length>1){
			int[] unkArray=params[0].getCStyleUnknownArrayValues(ppenum.length);
			for(int i=0;i<unkArray.length;i++)
				ppenum[i]=getIEnumSTATDATAFromComPtr(unkArray[i],false);
		}

		for(int i=0;i<params.length;i++)
			params[i].release();			
	}
}
