/*
 * Wraps a native command-target interface pointer for Java callers, with the same factory and
 * constructor set as the other wrappers in this package. Its two methods pass GUIDs and variants
 * through one-element arrays used as in-out cells: element 0 is sent, the native call may change
 * it, and the new value is stored back in the array after vtblCall. Struct arguments travel as
 * by-ref wrappers around their buffers.
 */
package com.obtenex.axjni.impl.jcw;

import com.obtenex.axjni.impl.IOleCommandTarget;
import com.obtenex.axjni.impl._tagOLECMD;
import com.obtenex.axjni.impl._tagOLECMDTEXT;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.IUnknownJCW;
import com.obtenex.util.Guid;

public  class IOleCommandTargetJCW extends IUnknownJCW implements IOleCommandTarget,IUnknown  {

	public static IOleCommandTarget getIOleCommandTargetFromComPtr ( int comInterfacePointer, boolean addRef ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IOleCommandTargetJCW ( comInterfacePointer, addRef );
	}

	public static IOleCommandTarget getIOleCommandTargetFromComPtr ( int comInterfacePointer ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IOleCommandTargetJCW ( comInterfacePointer );
	}

	public static IOleCommandTarget getIOleCommandTargetFromUnknown ( IUnknown unknown ) throws ComJniException {
		return unknown==null ? null : new IOleCommandTargetJCW( unknown );
	}

	public static IOleCommandTarget convertComPtrToIOleCommandTarget ( int comInterfacePointer, boolean addRef ) throws ComJniException {
		return comInterfacePointer==0 ? null : new IOleCommandTargetJCW ( comInterfacePointer, true, addRef );
	}

	protected IOleCommandTargetJCW( int comInterfacePointer, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, addRef );
	}

	protected IOleCommandTargetJCW( int comInterfacePointer ) throws ComJniException {
		super(comInterfacePointer, IOleCommandTarget.IID );
	}
	
	protected IOleCommandTargetJCW( int comInterfacePointer, Guid interfaceGuid ) throws ComJniException {
		super( comInterfacePointer, interfaceGuid );
	}

	protected IOleCommandTargetJCW( IUnknown unknown ) throws ComJniException {
		super(unknown, IOleCommandTarget.IID );
	}
	
	protected IOleCommandTargetJCW( IUnknown unknown, Guid interfaceGuid ) throws ComJniException {
		super( unknown, interfaceGuid );
	}
	
	protected IOleCommandTargetJCW( int comInterfacePointer, boolean passUnknown, boolean addRef ) throws ComJniException {
		super( comInterfacePointer,IOleCommandTarget.IID, addRef );
	}

	protected IOleCommandTargetJCW( int comInterfacePointer, Guid interfaceGuid, boolean addRef ) throws ComJniException {
		super( comInterfacePointer, interfaceGuid, addRef );
	}

	/**
	 * grpPguidCmdGrp must have at least one element, or indexing it throws
	 * ArrayIndexOutOfBoundsException before any native call; cCmds goes out as VT_UI4.
	 */
	public void queryStatus (Guid[] grpPguidCmdGrp, int cCmds, _tagOLECMD pRgCmds, _tagOLECMDTEXT pCmdText) throws ComJniException {
		// A null struct is passed as a zero buffer address.
		Variant params[] = new Variant[]{new Variant (grpPguidCmdGrp[0], true),new Variant (cCmds, VarType.UI4, false),Variant.createByRefWrapper(pRgCmds==null? 0: pRgCmds.getBuffer()),Variant.createByRefWrapper(pCmdText==null? 0: pCmdText.getBuffer())};
		vtblCall (12, params, IOleCommandTarget.IID );
		// Writes the GUID read from params[0] back into the caller's array, so the caller sees any
		// change the native side made.
		grpPguidCmdGrp[0] = params[0].getGuid();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}

	public void exec (Guid[] grpPguidCmdGroup, int nCmdID, int nCmdexecopt, Variant[] vaIn, Variant[] vaOut) throws ComJniException {
		// vaIn and vaOut also need at least one element each; params[3] and params[4] wrap their
		// first entries with the flag true.
		Variant params[] = new Variant[]{new Variant (grpPguidCmdGroup[0], true),new Variant (nCmdID, VarType.UI4, false),new Variant (nCmdexecopt, VarType.UI4, false),new Variant (vaIn[0], true),new Variant (vaOut[0], true)};
		vtblCall (16, params, IOleCommandTarget.IID );
		grpPguidCmdGroup[0] = params[0].getGuid();
		// Both variants are copied back, vaIn included, so each caller cell ends up matching what
		// params holds after the call.
		vaIn[0] = params[3].getVariant();
		vaOut[0] = params[4].getVariant();
		for ( int i = 0; i < params.length; i++ ) params[i].release ();
	}
}
