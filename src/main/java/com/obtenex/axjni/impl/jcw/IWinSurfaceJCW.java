/*
 * Wraps a native COM interface pointer as an IWinSurface and forwards each Java call to the native
 * object through the inherited vtblCall. The static factories turn a raw pointer or an IUnknown
 * into a wrapper. They return null for a zero pointer or a null IUnknown instead of building a
 * wrapper around nothing. Every interface method packs its arguments into a Variant array in
 * parameter order, calls vtblCall with a method-specific number and IWinSurface.IID, then releases
 * each Variant. The two getters pass a single Variant that the call fills, and read its value
 * before releasing it.
 */
package com.obtenex.axjni.impl.jcw;

import com.obtenex.axjni.impl.IWinSurface;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.comjni.jcw.IDispatchJCW;
import com.obtenex.util.Guid;

public class IWinSurfaceJCW extends IDispatchJCW implements IWinSurface,IDispatch {



	/**
	 * Unlike the one-argument overload, this passes addRef to the superclass constructor and does
	 * not bind against IWinSurface.IID.
	 */
	public static IWinSurface getIWinSurfaceFromComPtr(int comObjPtr,boolean addRef) throws ComJniException {
		return (comObjPtr == 0L) ? null : new IWinSurfaceJCW(comObjPtr,addRef);
	}

	public static IWinSurface getIWinSurfaceFromComPtr(int comObjPtr) throws ComJniException {
		return (comObjPtr == 0L) ? null : new IWinSurfaceJCW(comObjPtr);
	}

	public static IWinSurface getIWinSurfaceFromUnknown(IUnknown iUnk) throws ComJniException {
		return (iUnk == null) ? null : new IWinSurfaceJCW(iUnk);
	}

	/**
	 * Binds the pointer against IWinSurface.IID and keeps the caller's addRef choice. The middle
	 * true argument only selects the constructor overload, whose body does not read it.
	 */
	public static IWinSurface convertComPtrToIWinSurface (int comObjPtr,boolean addRef) throws ComJniException {
		return (comObjPtr == 0L) ? null : new IWinSurfaceJCW(comObjPtr,true,addRef);
	}

	protected IWinSurfaceJCW(int comObjPtr,boolean addRef) throws ComJniException {
		super(comObjPtr,addRef);
	}

	protected IWinSurfaceJCW(int comObjPtr) throws ComJniException {
		super(comObjPtr, IWinSurface.IID);
	}

	protected IWinSurfaceJCW(int comObjPtr, Guid comPtrGuid) throws ComJniException {
		super(comObjPtr, comPtrGuid);
	}

	protected IWinSurfaceJCW(IUnknown unknown) throws ComJniException {
		super(unknown, IWinSurface.IID);
	}

	protected IWinSurfaceJCW(IUnknown unknown, Guid comPtrGuid) throws ComJniException {
		super(unknown, comPtrGuid);
	}

	protected IWinSurfaceJCW(int comObjPtr, boolean passUnknown, boolean addRef) throws ComJniException {
		super(comObjPtr, IWinSurface.IID, addRef);
	}

	protected IWinSurfaceJCW(int pComObj, Guid iid, boolean addRef) throws ComJniException { super(pComObj, iid, addRef); }


	// interface method setParent
	public void setParent(int hwndParent)  throws ComJniException {
		// Setters build each argument with the false flag. The getters use true for the slot they
		// read back after the call.
		Variant[] val = new Variant[] { (new Variant(hwndParent, VarType.INT, false))
		};
		vtblCall(28, val, IWinSurface.IID);
		// free the memory allocated by parameters
		for (int i = 0; i < val.length; i++) {
			val[i].release();
		}
	}

	// interface method destroy
	public void destroy()  throws ComJniException {
		// An empty array still goes through vtblCall, and the release loop below runs zero times.
		Variant[] val = new Variant[] {
		};
		vtblCall(32, val, IWinSurface.IID);
		// free the memory allocated by parameters
		for (int i = 0; i < val.length; i++) {
			val[i].release();
		}
	}

	// interface method resize
	public void resize()  throws ComJniException {
		Variant[] val = new Variant[] {
		};
		vtblCall(36, val, IWinSurface.IID);
		// free the memory allocated by parameters
		for (int i = 0; i < val.length; i++) {
			val[i].release();
		}
	}

	// interface method setSize
	public void setSize(int width, int height)  throws ComJniException {
		Variant[] val = new Variant[] { (new Variant(width, VarType.INT, false))
			, (new Variant(height, VarType.INT, false))
		};
		vtblCall(40, val, IWinSurface.IID);
		// free the memory allocated by parameters
		for (int i = 0; i < val.length; i++) {
			val[i].release();
		}
	}

	// interface method setBounds
	public void setBounds(int left, int top, int right, int bottom)  throws ComJniException {
		// For example, setBounds(0, 0, 640, 480) sends left 0, top 0, right 640 and bottom 480 in
		// that order. The values pass through unchanged, with no check that right exceeds left.
		Variant[] val = new Variant[] { (new Variant(left, VarType.INT, false))
			, (new Variant(top, VarType.INT, false))
			, (new Variant(right, VarType.INT, false))
			, (new Variant(bottom, VarType.INT, false))
		};
		vtblCall(44, val, IWinSurface.IID);
		// free the memory allocated by parameters
		for (int i = 0; i < val.length; i++) {
			val[i].release();
		}
	}

	// interface method setVisible
	public void setVisible(boolean visible)  throws ComJniException {
		// The boolean uses the Variant constructor without a VarType, so its type is set by that
		// constructor rather than by VarType.INT.
		Variant[] val = new Variant[] { (new Variant(visible, false))
		};
		vtblCall(48, val, IWinSurface.IID);
		// free the memory allocated by parameters
		for (int i = 0; i < val.length; i++) {
			val[i].release();
		}
	}

	// interface method setFocus
	public void setFocus()  throws ComJniException {
		Variant[] val = new Variant[] {
		};
		vtblCall(52, val, IWinSurface.IID);
		// free the memory allocated by parameters
		for (int i = 0; i < val.length; i++) {
			val[i].release();
		}
	}

	// interface method clip
	public void clip(int clipLeft, int clipTop, int clipRight, int clipBottom, int hrgnRestrict, int updLeft, int updTop, int updRight)  throws ComJniException {
		// All eight ints, including hrgnRestrict, are sent as plain INT Variants in the order of
		// the parameter list.
		Variant[] val = new Variant[] { (new Variant(clipLeft, VarType.INT, false))
			, (new Variant(clipTop, VarType.INT, false))
			, (new Variant(clipRight, VarType.INT, false))
			, (new Variant(clipBottom, VarType.INT, false))
			, (new Variant(hrgnRestrict, VarType.INT, false))
			, (new Variant(updLeft, VarType.INT, false))
			, (new Variant(updTop, VarType.INT, false))
			, (new Variant(updRight, VarType.INT, false))
		};
		vtblCall(56, val, IWinSurface.IID);
		// free the memory allocated by parameters
		for (int i = 0; i < val.length; i++) {
			val[i].release();
		}
	}

	// interface method getUnmarshalledRawUnknown
	public int getUnmarshalledRawUnknown()  throws ComJniException {
		// The true flag appears only in the getters. It marks the Variant whose value is read
		// after the call.
		Variant[] val = new Variant[] { (new Variant(0, VarType.INT, true))
		};
		vtblCall(60, val, IWinSurface.IID);
		// This read happens before the release loop, which frees the memory held by the
		// parameters.
		int retCd = val[0].getInt();
		// free the memory allocated by parameters
		for (int i = 0; i < val.length; i++) {
			val[i].release();
		}
		return retCd;
	}

	// interface method getHwnd
	public int getHwnd()  throws ComJniException {
		Variant[] val = new Variant[] { (new Variant(0, VarType.INT, true))
		};
		vtblCall(64, val, IWinSurface.IID);
		// Uses the same read-then-release order as getUnmarshalledRawUnknown, and returns the
		// value as an int.
		int retCd = val[0].getInt();
		// free the memory allocated by parameters
		for (int i = 0; i < val.length; i++) {
			val[i].release();
		}
		return retCd;
	}
}
