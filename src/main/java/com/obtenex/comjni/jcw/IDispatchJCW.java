package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.ITypeInfo;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.LCID;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.DispId;
import com.obtenex.util.Guid;

/**
 * Implementation of the IDispatch interface using JNI native calls.
 */
public class IDispatchJCW extends IUnknownJCW implements IDispatch
{
	//... Static methods

	public static IDispatch getIDispatchFromPtr( int ptr, boolean addRef )
	{

		// A zero pointer gives null. The wrapper is built with the same addRef as
		// getIDispatchFromComPtr.
		return ( ptr == 0 ) ? null : new IDispatchJCW( ptr, addRef );
	}

	public static IDispatch getIDispatchFromComPtr( int ptr, boolean addRef )
	{
		return ( ptr == 0 ) ? null : new IDispatchJCW( ptr, addRef );
	}

	public static IDispatch getIDispatchFromUnknown( IUnknown unk ) throws ComJniException
	{
		return ( unk == null ) ? null : new IDispatchJCW( unk );
	}

	public static IDispatch convertComPtrToIDispatch( int unk, boolean takeOwnership )
		throws ComJniException
	{
		return ( unk == 0 ) ? null : new IDispatchJCW( unk, true, takeOwnership );
	}


	//... Protected constructors

	protected IDispatchJCW( int ptr, boolean addRef )
	{
		super( ptr, addRef );
	}

	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IDispatchJCW( int ptr, Guid guid )
		throws ComJniException
	{
		super( ptr, guid );
	}

	protected IDispatchJCW( int ptr )
		throws ComJniException
	{
		this( ptr, IDispatch.IID );
	}

	protected IDispatchJCW( IUnknown p )
		throws ComJniException
	{
		super( p, IDispatch.IID );
	}

	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IDispatchJCW( IUnknown p, Guid guid )
		throws ComJniException
	{
		super( p, guid );
	}

	/** 
	 * Expert protected constructor that is used only for the generic Java wrapper
	 * for an IDispatch interface.  Not for general use.
	 */
	protected IDispatchJCW( int ptr, boolean addRef, boolean takeOwnership )
		throws ComJniException
	{
		super( ptr, IDispatch.IID, takeOwnership );
	}

	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IDispatchJCW( int ptr, Guid guid, boolean takeOwnership )
		throws ComJniException
	{
		super( ptr, guid, takeOwnership );
	}
	
	//end constructors


	public int[] getIDsOfNames( String[] names )
		throws ComJniException
	{
		// Uses the system default locale, the same one the three-argument invoke uses.
		return getIDsOfNames( names, LCID.getLocalSystemDefault() );
	}

	public int[] getIDsOfNames( String[] names, int lcid )
		throws ComJniException
	{
		// Returns one DISPID per name, in the same order as names.
		return jniGetIDsOfNames( mComPtr, names, lcid );
	}

	public boolean hasTypeInfo()
		throws ComJniException
	{
		// GetTypeInfoCount reports 0 or 1, so any value other than 1 counts as no type
		// information.
		return ( jniGetTypeInfoCount( mComPtr ) == 1 );
	}

	public ITypeInfo getTypeInfo( int lcid )
		throws ComJniException
	{
		// addRef false makes the wrapper adopt the reference GetTypeInfo returns instead of adding
		// one.
		return new ITypeInfoJCW( jniGetTypeInfo( mComPtr, lcid ), false );
	}

	public ITypeInfo getTypeInfo()
		throws ComJniException
	{
		return getTypeInfo( LCID.getLocalSystemDefault() );
	}

	public Variant invoke( int dispid, int lcid, int wFlags, Variant[] dispParams, int[] nameIds )
	throws ComJniException
	{
		// Only each argument's native pointer crosses JNI, so every element of dispParams must be
		// non-null. A null array passes as null, meaning no arguments.
		int[] addresses = dispParams == null ? null : new int[ dispParams.length ];
		int i;
		if ( dispParams != null )
			for ( i = 0; i < addresses.length; i++ )
				addresses[ i ] = dispParams[ i ].getComPtr();
		// The returned Variant belongs to the caller, who must release it.
		return Variant.VariantFromPtr( jniInvoke( mComPtr, dispid, lcid, wFlags, addresses, nameIds ) );
	}

	public Variant invoke( int dispid, int wFlags, Variant[] dispParams )
	throws ComJniException
	{
		int[] addresses = dispParams == null ? null : new int[ dispParams.length ];
		int i;
		if ( dispParams != null )
			for ( i = 0; i < addresses.length; i++ )
				addresses[ i ] = dispParams[ i ].getComPtr();
		return Variant.VariantFromPtr(
				jniInvoke( mComPtr, dispid, LCID.getLocalSystemDefault(), wFlags, addresses, null ) );
	}

	public Variant invokeGet( int dispid, Variant[] dispParams )
		throws ComJniException
	{
		// 2 is DISPATCH_PROPERTYGET.
		return invoke( dispid, 2, dispParams );
	}
	
	public Variant invokeGet( int dispid )
		throws ComJniException
	{
		return invoke( dispid, 2, null );
	}

	public void invokePut( int dispid, Variant value )
		throws ComJniException
	{
		// 4 is DISPATCH_PROPERTYPUT, and -3 is DISPID_PROPERTYPUT, which IDispatch::Invoke expects
		// as the named argument of a property put.
		int flag = 4;
		Variant[] dispParams = new Variant[ 1 ];
		dispParams[ 0 ] = value;
		Variant result = 
			invoke( dispid, LCID.getLocalSystemDefault(), flag, dispParams, new int[] { DispId.PROPERTYPUT } );
		// A put yields nothing useful, so any result Variant is released here rather than leaked.
		if ( result != null )
			result.release();
	}

	public Variant invokeGet( String name )
		throws ComJniException
	{
		// A single name maps to a single DISPID, taken from index 0. The name is looked up again
		// on every call.
		return invoke( getIDsOfNames( new String[] { name } )[ 0 ], 2, null );
	}

	public Variant invokeGet( String name, Variant[] dispParams )
		throws ComJniException
	{
		return invoke( getIDsOfNames( new String[] { name } )[ 0 ], 2, dispParams );
	}

	public void invokePut( String name, Variant value )
		throws ComJniException
	{
		final int flags = 4;
		Variant[] args = new Variant[ 1 ];
		args[0] = value;
		Variant result = 
			invoke( getIDsOfNames(  new String[] { name } )[ 0 ], 
					LCID.getLocalSystemDefault(), flags, 
					args, new int[] { DispId.PROPERTYPUT } );
		if ( result != null )
			result.release();
	}

	public void invokePut( String name, Variant[] args, Variant value )
		throws ComJniException
	{
		final int flags = 4;
		int[] dispids = getIDsOfNames(  new String[] { name } );		
		// The value goes after the index arguments, in the last slot: two indexes give a 3-element
		// array with the value at [2]. args must not be null.
		Variant[] arguments = new Variant[ args.length + 1 ];
		int i;
		for ( i = 0; i < args.length; i++ )
			arguments[ i ] = args[ i ];
		arguments[ args.length ] = value;		
		Variant result = 
			invoke( dispids[ 0 ], LCID.getLocalSystemDefault(), flags, arguments, new int[] { DispId.PROPERTYPUT } );
		if ( result != null )
			result.release();
	}

	public Variant invokeMethod( String name, Variant[] args )
		throws ComJniException
	{
		// 1 is DISPATCH_METHOD.
		int flags = 1;	
		int[] dispids = getIDsOfNames(  new String[] { name } );
		return invoke( dispids[ 0 ], flags, args );
	}
	
	
	//... native methods required by IDispatchJCW
	/**
	 * Map each name to its DISPID.
	 * @param ptr
	 * COM pointer of the dispatch interface
	 * @param names
	 * Names of the methods and properties to be mapped.
	 * @param lcid
	 * Locale ID used to interpret the names.
	 * @return
	 * Array of DISPIDs corresponding to the names.
	 * @throws ComJniException 
	 */
	private static native int[] jniGetIDsOfNames( 
		int ptr, String[] names, int lcid )
		throws ComJniException;

	private static native int jniGetTypeInfoCount
		( int ptr )
		throws ComJniException;

	/**
	 * Native GetTypeInfo call on the dispatch interface.
	 * @param ptr
	 * COM pointer of the dispatch interface
	 * @param lcid
	 * locale id
	 * @return
	 * COM pointer of the returned ITypeInfo
	 */
	private static native int jniGetTypeInfo
		( int ptr, int lcid )
		throws ComJniException;

	private static native int jniInvoke( int ptr, int dispid, int lcid, int wFlags, int[] dispParams, int[] nameIds )
	throws ComJniException;
}
