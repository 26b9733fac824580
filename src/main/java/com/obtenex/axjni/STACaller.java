/*
 * Runs a Runnable on the apartment of an AxCreator through native jniCall, with bSync true for
 * synch and false for post.
 */
package com.obtenex.axjni;

public class STACaller {
	public static void call(Runnable r,IAxCreator staholder,boolean bSync)
	{
		if(r==null)
			throw new IllegalArgumentException("");
		if(staholder==null)
			throw new IllegalArgumentException("staholder");
		// Only an AxCreator yields a raw pointer; any other IAxCreator, or an AxCreator whose
		// pointer is 0, ends in IllegalArgumentException.
		int ptr = 0;
		if(staholder instanceof AxCreator)
			ptr = ((AxCreator)staholder).mPtr.getPtr();
		if(ptr==0)
			throw new IllegalArgumentException("Can't access raw interface pointer on staholder parameter");
		jniCall(r,ptr,bSync);
	}
	
	public static void synch(Runnable r,IAxCreator staholder)
	{
		call(r,staholder,true);
	}
	
	public static void post(Runnable r,IAxCreator staholder)
	{
		call(r,staholder,false);
	}
	
	static native void jniCall(Runnable r,int staholderPtr,boolean bSync);  

	static native int newAxCreatorFromLibrary(String filepath);
}
