/*
 * Presents a native moniker enumerator pointer as a Java IEnumMoniker, with next, skip, reset and
 * clone_ each turned into a vtblCall on the IEnumMoniker IID. The factories return null for a zero
 * pointer or a null IUnknown, and the protected constructors only forward to IUnknownJCW. next and
 * clone_ both hand back interface pointers, which are read from the Variants after the call and
 * wrapped as IMonikerJCW or IEnumMonikerJCW objects before every Variant is released.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IEnumMoniker;
import com.obtenex.comjni.IMoniker;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class IEnumMonikerJCW extends IUnknownJCW implements IEnumMoniker, IUnknown{

	public static IEnumMoniker getIEnumMonikerFromComPtr(int ptr,boolean addRef) throws ComJniException{
		return ptr==0?null:new IEnumMonikerJCW(ptr,addRef);
	}

	public static IEnumMoniker getIEnumMonikerFromComPtr(int ptr) throws ComJniException{
		return ptr==0?null:new IEnumMonikerJCW(ptr);
	}

	public static IEnumMoniker getIEnumMonikerFromUnknown(IUnknown unknown) throws ComJniException{
		return unknown==null?null:new IEnumMonikerJCW(unknown);
	}

	public static IEnumMoniker convertComPtrToIEnumMoniker(int ptr, boolean release) throws ComJniException{
		return ptr==0?null:new IEnumMonikerJCW(ptr,true,release);
	}

	protected IEnumMonikerJCW(int ptr,boolean addRef) throws ComJniException {
		super(ptr,addRef);
	}

	protected IEnumMonikerJCW(int ptr) throws ComJniException {
		super(ptr,IEnumMoniker.IID);
	}

	protected IEnumMonikerJCW(int ptr, Guid guid) throws ComJniException{
		super(ptr,guid);		
	}

	protected IEnumMonikerJCW(IUnknown unknown) throws ComJniException{
		super(unknown,IEnumMoniker.IID);
	}

	protected IEnumMonikerJCW(IUnknown unknown, Guid guid) throws ComJniException{
		super(unknown,guid);
	}

	protected IEnumMonikerJCW(int ptr, boolean dummy, boolean release) throws ComJniException {
		super(ptr,IEnumMoniker.IID,release);
	}
	
	protected IEnumMonikerJCW(int ptr, Guid guid, boolean release) throws ComJniException{
		super(ptr,guid,release);		
	}	

	public void next(int celt, IMoniker[] ppelt, int[] pceltFetched) throws ComJniException {
		Variant[] params=new Variant[3];
		
		
params[ 0] = new Variant(celt,VarType.UI4,false );
// A one-element ppelt is sent as a single by-ref interface Variant; a null array or any other
// length is cast to IUnknown[] and passed through wrapCStyleArray as a C-style array of interface
// pointers.
params[ 1] = (ppelt==null||ppelt.length!=1)?
Variant.wrapCStyleArray((IUnknown[])ppelt )
:
new Variant(ppelt[0],true );
params[ 2] = (pceltFetched==null||pceltFetched.length!=1)?
Variant.wrapCStyleArray(pceltFetched, VarType.UI4 )
:
new Variant(pceltFetched[0],VarType.UI4,true );


		vtblCall(12,params,IEnumMoniker.IID);
		
		// The moniker results are read before the count: one slot takes the detached pointer,
		// while a longer array takes getCStyleUnknownArrayValues(ppelt.length), each entry wrapped
		// through IMonikerJCW with addRef false; a null or empty ppelt gets nothing.
		if(ppelt!=null&&ppelt.length==1){
			ppelt[0]=IMonikerJCW.getIMonikerFromComPtr(params[1].detachUnknownPtr(),false);
		} else if(ppelt!=null&&ppelt.length>1){
			int[] unkArray=params[1].getCStyleUnknownArrayValues(ppelt.length);
			for(int i=0;i<unkArray.length;i++)
				ppelt[i]=IMonikerJCW.getIMonikerFromComPtr(unkArray[i],false);
		}
// The fetched count comes back by getInt for a one-element array and by getCStyleArrayValues
// otherwise, mirroring how it was packed.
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

		vtblCall(16,params,IEnumMoniker.IID);
		
		for(int i=0;i<params.length;i++)
			params[i].release();			
	}

	public void reset() throws ComJniException {
		Variant[] params=new Variant[0];
		
		

		vtblCall(20,params,IEnumMoniker.IID);
		
		for(int i=0;i<params.length;i++)
			params[i].release();			
	}

	public void clone_(IEnumMoniker[] ppenum) throws ComJniException {
		Variant[] params=new Variant[1];
		
		
params[ 0] = (ppenum==null||ppenum.length!=1)?
Variant.wrapCStyleArray((IUnknown[])ppenum )
:
new Variant(ppenum[0],true );

		vtblCall(24,params,IEnumMoniker.IID);
		
		// clone_ unpacks ppenum the same way next unpacks ppelt, but wraps through this class's
		// own factory, which yields null for a zero pointer.
		if(ppenum!=null&&ppenum.length==1){
			ppenum[0]=getIEnumMonikerFromComPtr(params[0].detachUnknownPtr(),false);
		} else if(ppenum!=null&&ppenum.length>1){
			int[] unkArray=params[0].getCStyleUnknownArrayValues(ppenum.length);
			for(int i=0;i<unkArray.length;i++)
				ppenum[i]=getIEnumMonikerFromComPtr(unkArray[i],false);
		}

		for(int i=0;i<params.length;i++)
			params[i].release();			
	}
}
