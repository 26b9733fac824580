/*
 * Wraps a native connection enumerator in the same way as the connection-point wrapper. Factories
 * give null for a zero pointer or a null IUnknown. Each method packs Variants, calls vtblCall with
 * IEnumConnections.IID, copies outputs back and releases the Variants. It differs in remoteNext,
 * where the elements arrive in a single tagCONNECTDATA buffer rather than as interface wrappers.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IEnumConnections;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.tagCONNECTDATA;
import com.obtenex.util.Guid;

public class IEnumConnectionsJCW extends IUnknownJCW implements IEnumConnections, IUnknown
{
	//... Static methods

	/** 
	 * Pointer version of getIEnumConnectionsFromUnknown.
	 */
	public static IEnumConnections getIEnumConnectionsFromComPtr( int ptr, boolean addRef ) throws ComJniException
	{
		return ( ptr == 0 ) ? null : new IEnumConnectionsJCW( ptr, addRef );
	}

	public static IEnumConnections getIEnumConnectionsFromComPtr( int ptr ) throws ComJniException
	{
		return ( ptr == 0 ) ? null : new IEnumConnectionsJCW( ptr );
	}

	public static IEnumConnections getIEnumConnectionsFromUnknown( IUnknown unk ) throws ComJniException
	{
		return ( unk == null ) ? null : new IEnumConnectionsJCW( unk );
	}

	public static IEnumConnections convertComPtrToIEnumConnections( int unk, boolean takeOwnership )
		throws ComJniException
	{
		// takeOwnership is forwarded with IEnumConnections.IID; a zero pointer still yields null.
		return ( unk == 0 ) ? null : new IEnumConnectionsJCW( unk, true, takeOwnership );
	}

	//... Protected constructors
	
	protected IEnumConnectionsJCW( int ptr, boolean addRef ) throws ComJniException
	{
		super( ptr, addRef );
	}


	protected IEnumConnectionsJCW( int ptr ) throws ComJniException
	{
		super( ptr, IEnumConnections.IID );
	}



	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IEnumConnectionsJCW( int ptr, Guid guid ) throws ComJniException
	{
		super( ptr, guid );
	}


	protected IEnumConnectionsJCW( IUnknown unk ) throws ComJniException
	{
		super( unk, IEnumConnections.IID );
	}



	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IEnumConnectionsJCW( IUnknown unk, Guid guid ) throws ComJniException
	{
		super( unk, guid );
	}


	/** 
	 * Expert protected constructor that is used only for the generic Java wrapper
	 * for an IEnumConnections interface.  Not for general use.
	 */
	protected IEnumConnectionsJCW( int ptr, boolean addRef, boolean takeOwnership ) throws ComJniException
	{
		super( ptr, IEnumConnections.IID, takeOwnership );
	}


	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IEnumConnectionsJCW( int ptr, Guid guid, boolean takeOwnership ) throws ComJniException
	{
		super( ptr, guid, takeOwnership );
	}


	public void remoteNext( int celt, tagCONNECTDATA rgelt, int[] pceltFetched )
		throws ComJniException
	{
		int nArg = 3;
		Variant[] args = new Variant[ nArg ];
		int i;

		args[ 0 ] = new Variant( celt, VarType.UI4, false );
		// rgelt is one tagCONNECTDATA passed by reference to its buffer, so results land in that
		// structure in place and nothing is copied back in Java; a null rgelt becomes a wrapper
		// around 0.
		args[ 1 ] = Variant.createByRefWrapper( rgelt == null ? 0 : rgelt.getBuffer() );
		// A one-element pceltFetched goes by reference as UI4; any other length, null included,
		// goes as a C-style UI4 array.
		args[ 2 ] = ( pceltFetched != null && pceltFetched.length == 1 ) 
			? new Variant( pceltFetched[ 0 ], VarType.UI4, true ) 
			: Variant.wrapCStyleArray( pceltFetched, 
				VarType.UI4 );

		vtblCall( 12, args, IEnumConnections.IID );

		// Only the fetched count needs copying back, read with getInt in the one-slot case. For
		// example, with celt 1 and a pceltFetched of length 1, pceltFetched[0] then holds the
		// count the call wrote.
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

		// celt is sent by value as UI4; nothing is read back.
		args[ 0 ] = new Variant( celt, VarType.UI4, false );

		vtblCall( 16, args, IEnumConnections.IID );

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

		// With no arguments the release loop is skipped entirely.
		vtblCall( 20, args, IEnumConnections.IID );

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

	public void clone_( IEnumConnections[] ppenum )
		throws ComJniException
	{
		int nArg = 1;
		Variant[] args = new Variant[ nArg ];
		int i;

		// A one-slot ppenum goes by reference; the clone comes back through
		// getIEnumConnectionsFromComPtr with addRef false, so a zero pointer leaves null in
		// ppenum[0].
		args[ 0 ] = ( ppenum != null && ppenum.length == 1 ) 
			? new Variant( ppenum[ 0 ], true ) 
			: Variant.wrapCStyleArray( (IUnknown[]) ppenum );

		vtblCall( 24, args, IEnumConnections.IID );

		if( ppenum != null && ppenum.length == 1 )
		{
			ppenum[ 0 ] = 
				IEnumConnectionsJCW.getIEnumConnectionsFromComPtr( 
					args[ 0 ].detachUnknownPtr(), false );
		}
		else if( ppenum != null && ppenum.length > 1 )
		{
			// For a ppenum longer than one, its length bounds the pointers read, and each is
			// wrapped separately.
			int[] ptrs = args[ 0 ].getCStyleUnknownArrayValues( ppenum.length );
			for( i = 0 ; i < ptrs.length ; i++ )
			{
				ppenum[ i ] = 
					IEnumConnectionsJCW.getIEnumConnectionsFromComPtr( ptrs[ i ], false );
			}
		}

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

}
