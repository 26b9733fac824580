/*
 * Wraps a native IDataObject pointer for Java. The static factories build a wrapper from a pointer
 * or an IUnknown, and give null for a zero pointer or a null input. Each interface method packs
 * its parameters into a Variant array and passes it to the inherited vtblCall with
 * IDataObject.IID. It then copies any output back and releases every Variant it made. FORMATETC
 * and STGMEDIUM travel as by-reference wrappers around their buffers. Output arrays of one element
 * use a by-reference Variant, and other lengths use a C-style array wrapper.
 */
package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.FORMATETC;
import com.obtenex.comjni.IAdviseSink;
import com.obtenex.comjni.IDataObject;
import com.obtenex.comjni.IEnumFORMATETC;
import com.obtenex.comjni.IEnumSTATDATA;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.STGMEDIUM;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class IDataObjectJCW extends IUnknownJCW implements IDataObject, IUnknown
{
	//... Static methods

	/** 
	 * Pointer version of getIDataObjectFromUnknown.
	 */
	public static IDataObject getIDataObjectFromComPtr( int ptr, boolean addRef ) throws ComJniException
	{
		// A zero pointer yields null instead of a wrapper, so callers must test the result; any
		// other value goes to the constructor that forwards addRef to IUnknownJCW.
		return ( ptr == 0 ) ? null : new IDataObjectJCW( ptr, addRef );
	}

	public static IDataObject getIDataObjectFromComPtr( int ptr ) throws ComJniException
	{
		return ( ptr == 0 ) ? null : new IDataObjectJCW( ptr );
	}

	public static IDataObject getIDataObjectFromUnknown( IUnknown unk ) throws ComJniException
	{
		return ( unk == null ) ? null : new IDataObjectJCW( unk );
	}

	public static IDataObject convertComPtrToIDataObject( int unk, boolean takeOwnership )
		throws ComJniException
	{
		// A zero pointer yields null; otherwise the pointer and takeOwnership reach the superclass
		// together with IDataObject.IID.
		return ( unk == 0 ) ? null : new IDataObjectJCW( unk, true, takeOwnership );
	}

	//... Protected constructors
	
	protected IDataObjectJCW( int ptr, boolean addRef ) throws ComJniException
	{
		super( ptr, addRef );
	}


	protected IDataObjectJCW( int ptr ) throws ComJniException
	{
		super( ptr, IDataObject.IID );
	}



	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IDataObjectJCW( int ptr, Guid guid ) throws ComJniException
	{
		super( ptr, guid );
	}


	protected IDataObjectJCW( IUnknown unk ) throws ComJniException
	{
		super( unk, IDataObject.IID );
	}



	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IDataObjectJCW( IUnknown unk, Guid guid ) throws ComJniException
	{
		super( unk, guid );
	}


	/** 
	 * Expert protected constructor that is used only for the generic Java wrapper
	 * for an IDataObject interface.  Not for general use.
	 */
	protected IDataObjectJCW( int ptr, boolean addRef, boolean takeOwnership ) throws ComJniException
	{
		super( ptr, IDataObject.IID, takeOwnership );
	}


	/**  
	 * Expert protected constructor that allows the guid of the interface pointed
	 *  to be overriden.
	 */
	protected IDataObjectJCW( int ptr, Guid guid, boolean takeOwnership ) throws ComJniException
	{
		super( ptr, guid, takeOwnership );
	}


	public STGMEDIUM getData( FORMATETC f )
		throws ComJniException
	{
		int nArg = 2;
		// A fresh, empty STGMEDIUM is made for each call; its buffer is the one handed to the
		// native side, and the same object is returned afterwards.
		STGMEDIUM stg = new STGMEDIUM();
		Variant[] args = new Variant[ nArg ];
		int i;

		args[ 0 ] = Variant.createByRefWrapper( f == null ? 0 : f.getBuffer() );
		args[ 1 ] = Variant.createByRefWrapper( stg.getBuffer() );

		// The first vtblCall argument is distinct for each method, rising by 4 in declaration
		// order from 12 here to 44 in enumDAdvise.
		vtblCall( 12, args, IDataObject.IID );

		// Runs only after vtblCall has returned, since the wrappers carry the arguments during the
		// call; the STGMEDIUM itself is not released and goes to the caller.
		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

		return stg;

	}

	public STGMEDIUM getDataHere( FORMATETC f )
		throws ComJniException
	{
		int nArg = 2;
		STGMEDIUM stg = new STGMEDIUM();
		Variant[] args = new Variant[ nArg ];
		int i;

		args[ 0 ] = Variant.createByRefWrapper( f == null ? 0 : f.getBuffer() );
		args[ 1 ] = Variant.createByRefWrapper( stg.getBuffer() );

		vtblCall( 16, args, IDataObject.IID );

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

		return stg;

	}

	public void queryGetData( FORMATETC f )
		throws ComJniException
	{
		int nArg = 1;
		Variant[] args = new Variant[ nArg ];
		int i;

		args[ 0 ] = Variant.createByRefWrapper( f == null ? 0 : f.getBuffer() );

		vtblCall( 20, args, IDataObject.IID );

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

	public void getCanonicalFormatEtc( FORMATETC fmtIn, FORMATETC fmtOut )
		throws ComJniException
	{
		int nArg = 2;
		Variant[] args = new Variant[ nArg ];
		int i;

		args[ 0 ] = Variant.createByRefWrapper( fmtIn == null ? 0 : fmtIn.getBuffer() );
		// Both structures go by reference, so fmtOut is written in place and must be non-null for
		// a result to reach the caller; a null one becomes a wrapper around 0.
		args[ 1 ] = Variant.createByRefWrapper( fmtOut == null ? 0 : fmtOut.getBuffer() );

		vtblCall( 24, args, IDataObject.IID );

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

	public void setData( FORMATETC f, STGMEDIUM stg, int release )
		throws ComJniException
	{
		int nArg = 3;
		Variant[] args = new Variant[ nArg ];
		int i;

		args[ 0 ] = Variant.createByRefWrapper( f == null ? 0 : f.getBuffer() );
		// stg is dereferenced without a null check, so a null STGMEDIUM throws
		// NullPointerException before any native call.
		args[ 1 ] = Variant.createByRefWrapper( stg.getBuffer() );
		// The release flag is passed by value as I4, with false as the third constructor argument,
		// unlike the output slots elsewhere, which pass true.
		args[ 2 ] = new Variant( release, VarType.I4, false );

		vtblCall( 28, args, IDataObject.IID );

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

	public void enumFormatEtc( int direction, IEnumFORMATETC[] result )
		throws ComJniException
	{
		int nArg = 2;
		Variant[] args = new Variant[ nArg ];
		int i;

		args[ 0 ] = new Variant( direction, VarType.UI4, false );
		// A one-element array gets a by-reference Variant holding result[0]; any other length,
		// including 0 or null, is wrapped as a C-style array.
		args[ 1 ] = ( result != null && result.length == 1 ) 
			? new Variant( result[ 0 ], true ) 
			: Variant.wrapCStyleArray( (IUnknown[]) result );

		vtblCall( 32, args, IDataObject.IID );

		// Outputs are copied out before the release loop below. With one slot, the pointer is
		// detached and wrapped with addRef false; with three slots, three pointers are read and
		// each gets its own wrapper.
		if( result != null && result.length == 1 )
		{
			result[ 0 ] = 
				IEnumFORMATETCJCW.getIEnumFORMATETCFromComPtr( 
					args[ 1 ].detachUnknownPtr(), false );
		}
		else if( result != null && result.length > 1 )
		{
			int[] ptrs = args[ 1 ].getCStyleUnknownArrayValues( result.length );
			for( i = 0 ; i < ptrs.length ; i++ )
			{
				result[ i ] = 
					IEnumFORMATETCJCW.getIEnumFORMATETCFromComPtr( ptrs[ i ], false );
			}
		}

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

	public void dAdvise( FORMATETC f, int advf, IAdviseSink sink, int[] result )
		throws ComJniException
	{
		int nArg = 4;
		Variant[] args = new Variant[ nArg ];
		int i;

		args[ 0 ] = Variant.createByRefWrapper( f == null ? 0 : f.getBuffer() );
		args[ 1 ] = new Variant( advf, VarType.UI4, false );
		args[ 2 ] = new Variant( sink, false );
		args[ 3 ] = ( result != null && result.length == 1 ) 
			? new Variant( result[ 0 ], VarType.UI4, true ) 
			: Variant.wrapCStyleArray( result, 
				VarType.UI4 );

		vtblCall( 36, args, IDataObject.IID );

		// For a one-element result the token is read back with getInt; every other case, null
		// included, goes through getCStyleArrayValues.
		if( result != null && result.length == 1 )
		{
			result[ 0 ] = 
				args[ 3 ].getInt();
		}
		else
			args[ 3 ].getCStyleArrayValues( result );

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

	public void dUnadvise( int adv )
		throws ComJniException
	{
		int nArg = 1;
		Variant[] args = new Variant[ nArg ];
		int i;

		args[ 0 ] = new Variant( adv, VarType.UI4, false );

		vtblCall( 40, args, IDataObject.IID );

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

	public void enumDAdvise( IEnumSTATDATA[] result )
		throws ComJniException
	{
		int nArg = 1;
		Variant[] args = new Variant[ nArg ];
		int i;

		// Same choice between a single slot and a C-style array as in enumFormatEtc, but the
		// enumerator is the only argument, so it sits in args[0].
		args[ 0 ] = ( result != null && result.length == 1 ) 
			? new Variant( result[ 0 ], true ) 
			: Variant.wrapCStyleArray( (IUnknown[]) result );

		vtblCall( 44, args, IDataObject.IID );

		if( result != null && result.length == 1 )
		{
			result[ 0 ] = 
				IEnumSTATDATAJCW.getIEnumSTATDATAFromComPtr( 
					args[ 0 ].detachUnknownPtr(), false );
		}
		else if( result != null && result.length > 1 )
		{
			int[] ptrs = args[ 0 ].getCStyleUnknownArrayValues( result.length );
			for( i = 0 ; i < ptrs.length ; i++ )
			{
				result[ i ] = 
					IEnumSTATDATAJCW.getIEnumSTATDATAFromComPtr( ptrs[ i ], false );
			}
		}

		for( i = 0 ; i < args.length ; i++ )
		{
			args[ i ].release();
		}

	}

}
