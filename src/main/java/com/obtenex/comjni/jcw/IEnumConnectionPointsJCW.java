/*
 * Wraps a native connection-point enumerator. Factories build a wrapper from a pointer or an
 * IUnknown, and give null for a zero pointer or a null input. remoteNext, skip, reset and clone_
 * each pack their parameters into Variants and call vtblCall with IEnumConnectionPoints.IID. Each
 * then copies outputs back into the caller's arrays and releases the Variants. Returned connection
 * points and clones come back as new wrappers over the pointers the call produced.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IConnectionPoint;
import com.obtenex.comjni.IEnumConnectionPoints;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class IEnumConnectionPointsJCW extends IUnknownJCW implements IEnumConnectionPoints, IUnknown
{
	//... Static methods

	/** 
	 * Pointer version of getIEnumConnectionPointsFromUnknown.
	 */
	public static IEnumConnectionPoints getIEnumConnectionPointsFromComPtr( int ptr, boolean addRef ) throws ComJniException
	{
		// clone_ reaches this factory, so a zero pointer from the call becomes a null entry rather
		// than a wrapper.
		return ( ptr == 0 ) ? null : new IEnumConnectionPointsJCW( ptr, addRef );
	}

	public static IEnumConnectionPoints getIEnumConnectionPointsFromComPtr( int ptr ) throws ComJniException
	{
		return ( ptr == 0 ) ? null : new IEnumConnectionPointsJCW( ptr );
	}

	public static IEnumConnectionPoints getIEnumConnectionPointsFromUnknown( IUnknown unk ) throws ComJniException
	{
		return ( unk == null ) ? null : new IEnumConnectionPointsJCW( unk );
	}

	public static IEnumConnectionPoints convertComPtrToIEnumConnectionPoints( int unk, boolean takeOwnership )
		throws ComJniException
	{
		return ( unk == 0 ) ? null : new IEnumConnectionPointsJCW( unk, true, takeOwnership );
	}

	//... Protected constructors
	
	protected IEnumConnectionPointsJCW( int ptr, boolean addRef ) throws ComJniException
	{
		super( ptr, addRef );
	}


	protected IEnumConnectionPointsJCW( int ptr ) throws ComJniException
	{
		super( ptr, IEnumConnectionPoints.IID );
	}



	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IEnumConnectionPointsJCW( int ptr, Guid guid ) throws ComJniException
	{
		super( ptr, guid );
	}


	protected IEnumConnectionPointsJCW( IUnknown unk ) throws ComJniException
	{
		super( unk, IEnumConnectionPoints.IID );
	}



	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IEnumConnectionPointsJCW( IUnknown unk, Guid guid ) throws ComJniException
	{
		super( unk, guid );
	}


	/** 
	 * Expert protected constructor that is used only for the generic Java wrapper
	 * for an IEnumConnectionPoints interface.  Not for general use.
	 */
	protected IEnumConnectionPointsJCW( int ptr, boolean addRef, boolean takeOwnership ) throws ComJniException
	{
		super( ptr, IEnumConnectionPoints.IID, takeOwnership );
	}


	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IEnumConnectionPointsJCW( int ptr, Guid guid, boolean takeOwnership ) throws ComJniException
	{
		super( ptr, guid, takeOwnership );
	}


	public void remoteNext( int celt, IConnectionPoint[] rgelt, int[] pceltFetched )
		throws ComJniException
	{
		int nArg = 3;
		Variant[] args = new Variant[ nArg ];
		int i;

		args[ 0 ] = new Variant( celt, VarType.UI4, false );
		// An rgelt of length 1 is sent as a by-reference Variant, and other lengths use a C-style
		// array wrapper. For example, with celt 3 and an rgelt of length 3, the array path is
		// taken and three pointers are read back after the call.
		args[ 1 ] = ( rgelt != null && rgelt.length == 1 ) 
			? new Variant( rgelt[ 0 ], true ) 
			: Variant.wrapCStyleArray( (IUnknown[]) rgelt );
		// pceltFetched follows the same rule: a one-slot array goes by reference as UI4, and
		// anything else, null included, goes as a C-style UI4 array.
		args[ 2 ] = ( pceltFetched != null && pceltFetched.length == 1 ) 
			? new Variant( pceltFetched[ 0 ], VarType.UI4, true ) 
			: Variant.wrapCStyleArray( pceltFetched, 
				VarType.UI4 );

		// The number passed to vtblCall rises by 4 per method, 12 through 24, in the order
		// remoteNext, skip, reset, clone_.
		vtblCall( 12, args, IEnumConnectionPoints.IID );

		if( rgelt != null && rgelt.length == 1 )
		{
			// The single pointer is detached from the Variant before the release loop and wrapped
			// with addRef false.
			rgelt[ 0 ] = 
				IConnectionPointJCW.getIConnectionPointFromComPtr( 
					args[ 1 ].detachUnknownPtr(), false );
		}
		else if( rgelt != null && rgelt.length > 1 )
		{
			// rgelt.length bounds how many pointers are read, so the array's length, not celt,
			// decides how many are copied back.
			int[] ptrs = args[ 1 ].getCStyleUnknownArrayValues( rgelt.length );
			for( i = 0 ; i < ptrs.length ; i++ )
			{
				rgelt[ i ] = 
					IConnectionPointJCW.getIConnectionPointFromComPtr( ptrs[ i ], false );
			}
		}
		// The fetched count is copied back after the elements and before the Variants are
		// released.
		if( pceltFetched != null && pceltFetched.length == 1 )
		{
			pceltFetched[ 0 ] = 
				args[ 2 ].getInt();
		}
		else
			args[ 2 ].getCStyleArrayValues( pceltFetched );

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

	public void skip( int celt )
		throws ComJniException
	{
		int nArg = 1;
		Variant[] args = new Variant[ nArg ];
		int i;

		args[ 0 ] = new Variant( celt, VarType.UI4, false );

		vtblCall( 16, args, IEnumConnectionPoints.IID );

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

	public void reset()
		throws ComJniException
	{
		int nArg = 0;
		Variant[] args = new Variant[ nArg ];
		int i;

		// No arguments: an empty array is passed, and the release loop does nothing.
		vtblCall( 20, args, IEnumConnectionPoints.IID );

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

	public void clone_( IEnumConnectionPoints[] ppenum )
		throws ComJniException
	{
		int nArg = 1;
		Variant[] args = new Variant[ nArg ];
		int i;

		// Same choice between one slot and an array as in remoteNext; in the usual one-element
		// case the clone is written back into ppenum[0].
		args[ 0 ] = ( ppenum != null && ppenum.length == 1 ) 
			? new Variant( ppenum[ 0 ], true ) 
			: Variant.wrapCStyleArray( (IUnknown[]) ppenum );

		vtblCall( 24, args, IEnumConnectionPoints.IID );

		if( ppenum != null && ppenum.length == 1 )
		{
			ppenum[ 0 ] = 
				IEnumConnectionPointsJCW.getIEnumConnectionPointsFromComPtr( 
					args[ 0 ].detachUnknownPtr(), false );
		}
		else if( ppenum != null && ppenum.length > 1 )
		{
			int[] ptrs = args[ 0 ].getCStyleUnknownArrayValues( ppenum.length );
			for( i = 0 ; i < ptrs.length ; i++ )
			{
				ppenum[ i ] = 
					IEnumConnectionPointsJCW.getIEnumConnectionPointsFromComPtr( ptrs[ i ], false );
			}
		}

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

}
