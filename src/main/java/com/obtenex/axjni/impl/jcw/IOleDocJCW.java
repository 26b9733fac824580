/*
 * Forwards the operations IOleDoc names (create, open, save, close, activation, toolbars, menu
 * mode, and access to the document object and its command target) to a native interface pointer.
 * Each method builds a Variant array in native argument order, calls vtblCall with a fixed slot
 * and IOleDoc.IID, reads the result from params[0] when there is one, and releases every element.
 * The shorter overloads of open and save fill the arguments they lack with constants and share a
 * slot with the full form. A zero pointer or a null IUnknown given to a factory yields null rather
 * than a wrapper.
 */
package com.obtenex.axjni.impl.jcw;

import com.obtenex.axjni.impl.IOleCommandTarget;
import com.obtenex.axjni.impl.IOleDoc;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.IDispatchJCW;
import com.obtenex.util.Guid;

public  class IOleDocJCW extends IWinSurfaceJCW implements IOleDoc  {

	/**
	 * addRef is forwarded, but no interface id is given here, unlike the one-argument form below.
	 */
	public static IOleDoc getIOleDocFromComPtr ( int comInterfacePointer, boolean addRef ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IOleDocJCW ( comInterfacePointer, addRef );
	}

	public static IOleDoc getIOleDocFromComPtr ( int comInterfacePointer ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IOleDocJCW ( comInterfacePointer );
	}

	public static IOleDoc getIOleDocFromUnknown ( IUnknown unknown ) throws ComJniException {
		return unknown==null ? null : new IOleDocJCW( unknown );
	}

	public static IOleDoc convertComPtrToIOleDoc ( int comInterfacePointer, boolean addRef ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IOleDocJCW ( comInterfacePointer, true, addRef );
	}

	protected IOleDocJCW( int comInterfacePointer, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, addRef );
	}

	protected IOleDocJCW( int comInterfacePointer ) throws ComJniException {
		super(comInterfacePointer, IOleDoc.IID );
	}
	
	protected IOleDocJCW( int comInterfacePointer, Guid interfaceGuid ) throws ComJniException {
		super( comInterfacePointer, interfaceGuid );
	}

	protected IOleDocJCW( IUnknown unknown ) throws ComJniException {
		super(unknown, IOleDoc.IID );
	}
	
	protected IOleDocJCW( IUnknown unknown, Guid interfaceGuid ) throws ComJniException {
		super( unknown, interfaceGuid );
	}
	
	protected IOleDocJCW( int comInterfacePointer, boolean passUnknown, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, IOleDoc.IID, addRef );
	}

	protected IOleDocJCW( int comInterfacePointer, Guid interfaceGuid, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, interfaceGuid, addRef );
	}

	public  com.obtenex.axjni.impl.IOleCommandTarget getOleCommandTarget () throws ComJniException {
		 IOleCommandTarget unknownResult0 = null;
		Variant params[] = new Variant[]{new Variant (unknownResult0, true)};
		vtblCall (68, params, IOleDoc.IID );
		 // The detached pointer goes to IOleCommandTargetJCW's factory, which returns null when
		 // the native side leaves it zero, so callers must handle a null target.
		 com.obtenex.axjni.impl.IOleCommandTarget toReturn = IOleCommandTargetJCW.getIOleCommandTargetFromComPtr( params[0].detachUnknownPtr(), false);
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	public void setOleCommandTarget (com.obtenex.axjni.impl.IOleCommandTarget value) throws ComJniException {
		// The command target travels as an input-only Variant (flag false); nothing is read back.
		Variant params[] = new Variant[]{new Variant (value, false)};
		vtblCall (72, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void createNew (String type) throws ComJniException {
		Variant params[] = new Variant[]{new Variant (type, VarType.BSTR, false)};
		vtblCall (76, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void deactivate () throws ComJniException {
		// The empty array means the native call gets no arguments; the release loop below runs
		// zero times, as it does in close and activate.
		Variant params[] = new Variant[]{};
		vtblCall (80, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void open (String fileName, boolean readOnly) throws ComJniException {
		// The empty string fills the password argument; it must keep VT_BSTR so the call
		// signature matches.
		Variant params[] = new Variant[]{new Variant (fileName, VarType.BSTR, false),new Variant (readOnly, false),new Variant ("", VarType.BSTR, false)};
		vtblCall (84, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void open (String fileName, boolean readOnly, String password) throws ComJniException {
		// Full form of open: same slot 84 as the two-argument overload, with the caller's password
		// in place of the empty string.
		Variant params[] = new Variant[]{new Variant (fileName, VarType.BSTR, false),new Variant (readOnly, false),new Variant (password, VarType.BSTR, false)};
		vtblCall (84, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void close () throws ComJniException {
		Variant params[] = new Variant[]{};
		vtblCall (88, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void setToolbars (boolean value) throws ComJniException {
		Variant params[] = new Variant[]{new Variant (value, false)};
		vtblCall (92, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public boolean getToolbars () throws ComJniException {
		// The flag true marks this cell as the one filled by the native call; it starts as false,
		// and getBoolean reads what was stored.
		Variant params[] = new Variant[]{new Variant(false, true)};
		vtblCall (96, params, IOleDoc.IID );
		boolean toReturn = params[0].getBoolean();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	public void activate () throws ComJniException {
		Variant params[] = new Variant[]{};
		vtblCall (100, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public  com.obtenex.comjni.IDispatch getDocument () throws ComJniException {
		 IDispatch unknownResult0 = null;
		Variant params[] = new Variant[]{new Variant (unknownResult0, true)};
		vtblCall (104, params, IOleDoc.IID );
		 com.obtenex.comjni.IDispatch toReturn = IDispatchJCW.getIDispatchFromComPtr( params[0].detachUnknownPtr(), false);
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	public void save () throws ComJniException {
		// Every save overload calls slot 108. Missing arguments default to an empty file name and
		// saveAs false.
		Variant params[] = new Variant[]{new Variant ("", VarType.BSTR, false),new Variant (false, false)};
		vtblCall (108, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void save (String filename) throws ComJniException {
		// Only saveAs is defaulted here, to false; the file name comes from the caller.
		Variant params[] = new Variant[]{new Variant (filename, VarType.BSTR, false),new Variant (false, false)};
		vtblCall (108, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void save (String filename, boolean saveAs) throws ComJniException {
		// For example, save(name, true) sends [name, true] to slot 108, while save() sends ["",
		// false] to the same slot.
		Variant params[] = new Variant[]{new Variant (filename, VarType.BSTR, false),new Variant (saveAs, false)};
		vtblCall (108, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public int getMenuMode () throws ComJniException {
		// Declared VT_I4 and read back with toInt, while the other int getters in this package
		// read with getInt.
		Variant params[] = new Variant[]{new Variant(0, VarType.I4, true)};
		vtblCall (112, params, IOleDoc.IID );
		int toReturn = params[0].toInt();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}

	public void setMenuMode (int value) throws ComJniException {
		// Sends the same VT_I4 type that getMenuMode reads, on the following slot (116 after 112).
		Variant params[] = new Variant[]{new Variant (value, VarType.I4, false)};
		vtblCall (116, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void appActivate (boolean activate) throws ComJniException {
		Variant params[] = new Variant[]{new Variant (activate, false)};
		vtblCall (120, params, IOleDoc.IID );
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public int getUnmarshalledRawContainer () throws ComJniException {
		// Returns a raw int from slot 124, the highest slot this wrapper uses; no wrapper object
		// is built from it.
		Variant params[] = new Variant[]{new Variant(0, VarType.INT, true)};
		vtblCall (124, params, IOleDoc.IID );
		int toReturn = params[0].getInt();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
		return toReturn;
	}
}
