/*
 * Presents a native IUnknown enumerator pointer as a Java IEnumUnknown, turning next, skip, reset
 * and clone_ into vtblCall requests on the IEnumUnknown IID. The factories return null for a zero
 * pointer or a null IUnknown and otherwise pass through a protected constructor to IUnknownJCW.
 * next returns interface pointers that are wrapped as IUnknownJCW objects, clone_ returns ones
 * wrapped as IEnumUnknownJCW, and each method releases its Variants only after these values have
 * been read out.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IEnumUnknown;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class IEnumUnknownJCW extends IUnknownJCW implements IEnumUnknown, IUnknown{

	public static IEnumUnknown getIEnumUnknownFromComPtr(int ptr,boolean addRef) throws ComJniException{
		return ptr==0?null:new IEnumUnknownJCW(ptr,addRef);
	}

	public static IEnumUnknown getIEnumUnknownFromComPtr(int ptr) throws ComJniException{
		return ptr==0?null:new IEnumUnknownJCW(ptr);
	}

	public static IEnumUnknown getIEnumUnknownFromUnknown(IUnknown unknown) throws ComJniException{
		return unknown==null?null:new IEnumUnknownJCW(unknown);
	}

	public static IEnumUnknown convertComPtrToIEnumUnknown(int ptr, boolean release) throws ComJniException{
		return ptr==0?null:new IEnumUnknownJCW(ptr,true,release);
	}

	protected IEnumUnknownJCW(int ptr,boolean addRef) throws ComJniException {
		super(ptr,addRef);
	}

	protected IEnumUnknownJCW(int ptr) throws ComJniException {
		super(ptr,IEnumUnknown.IID);
	}

	protected IEnumUnknownJCW(int ptr, Guid guid) throws ComJniException{
		super(ptr,guid);		
	}

	protected IEnumUnknownJCW(IUnknown unknown) throws ComJniException{
		super(unknown,IEnumUnknown.IID);
	}

	protected IEnumUnknownJCW(IUnknown unknown, Guid guid) throws ComJniException{
		super(unknown,guid);
	}

	protected IEnumUnknownJCW(int ptr, boolean dummy, boolean release) throws ComJniException {
		super(ptr,IEnumUnknown.IID,release);
	}
	
	protected IEnumUnknownJCW(int ptr, Guid guid, boolean release) throws ComJniException{
		super(ptr,guid,release);		
	}	

	public void next(int celt, IUnknown[] ppelt, int[] pceltFetched) throws ComJniException {
		Variant[] params=new Variant[3];
		
		
params[ 0] = new Variant(celt,VarType.UI4,false );
// The pointer slots follow the same rule as the count: one element becomes a single by-ref
// interface Variant, while null or any other length goes through wrapCStyleArray after a cast to
// IUnknown[].
params[ 1] = (ppelt==null||ppelt.length!=1)?
Variant.wrapCStyleArray((IUnknown[])ppelt )
:
new Variant(ppelt[0],true );
params[ 2] = (pceltFetched==null||pceltFetched.length!=1)?
Variant.wrapCStyleArray(pceltFetched, VarType.UI4 )
:
new Variant(pceltFetched[0],VarType.UI4,true );


		vtblCall(12,params,IEnumUnknown.IID);
		
		if(ppelt!=null&&ppelt.length==1){
			// A single slot takes the detached pointer wrapped with addRef false, so for ppelt =
			// new IUnknown[1] the caller gets one IUnknownJCW; a null or empty ppelt receives
			// nothing.
			ppelt[0]=IUnknownJCW.getIUnknownFromComPtr(params[1].detachUnknownPtr(),false);
		} else if(ppelt!=null&&ppelt.length>1){
			// Each entry of the returned pointer array is wrapped with addRef false.
			int[] unkArray=params[1].getCStyleUnknownArrayValues(ppelt.length);
			for(int i=0;i<unkArray.length;i++)
				ppelt[i]=IUnknownJCW.getIUnknownFromComPtr(unkArray[i],false);
		}
// pceltFetched is read after the elements, by getInt for one slot and by getCStyleArrayValues
// otherwise.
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

		vtblCall(16,params,IEnumUnknown.IID);
		
		for(int i=0;i<params.length;i++)
			params[i].release();			
	}

	public void reset() throws ComJniException {
		Variant[] params=new Variant[0];
		
		

		vtblCall(20,params,IEnumUnknown.IID);
		
		for(int i=0;i<params.length;i++)
			params[i].release();			
	}

	public void clone_(IEnumUnknown[] ppenum) throws ComJniException {
		Variant[] params=new Variant[1];
		
		
params[ 0] = (ppenum==null||ppenum.length!=1)?
Variant.wrapCStyleArray((IUnknown[])ppenum )
:
new Variant(ppenum[0],true );

		vtblCall(24,params,IEnumUnknown.IID);
		
		// clone_ unpacks its result like next, but through getIEnumUnknownFromComPtr, so a zero
		// pointer yields null, and the loop runs over the array that getCStyleUnknownArrayValues
		// returns rather than over ppenum.
		if(ppenum!=null&&ppenum.length==1){
			ppenum[0]=getIEnumUnknownFromComPtr(params[0].detachUnknownPtr(),false);
		} else if(ppenum!=null&&ppenum.length>1){
			int[] unkArray=params[0].getCStyleUnknownArrayValues(ppenum.length);
			for(int i=0;i<unkArray.length;i++)
				ppenum[i]=getIEnumUnknownFromComPtr(unkArray[i],false);
		}

		for(int i=0;i<params.length;i++)
			params[i].release();			
	}
}
