package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IEnumVARIANT;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

/**
 * IEnumVARIANT, extends IUnknown-JCW implements com.obtenex.comjni.IEnumVARIANT
 * .
 * 
 * Can use following factory methods to create version of this class:
 * getIEnumVARIANTFromComPtr(int), getIEnumVARIANTFromUnknown(IUnknown)
 * 
 * Methods call the COM object through byte offsets into its vtable.
 * 
 * @see com.obtenex.comjni.IEnumVARIANT
 */

public class IEnumVARIANTJCW extends IUnknownJCW implements IEnumVARIANT,
	IUnknown {
    /**
     * Factory method to construct version of this class from an int value of
     * COM Ptr and a flag passed on to the superclass. Returns null for a null
     * pointer.
     */
    public static IEnumVARIANT getIEnumVARIANTFromComPtr(int ptr,
	    boolean localAddRefNeeded) throws ComJniException {
	// The flag goes to the superclass together with the pointer, with no interface IID.
	return (ptr == 0) ? null : new IEnumVARIANTJCW(ptr, localAddRefNeeded);
    }

    /**
     * Factory method to construct version of this class from an int value of
     * COM Ptr. Returns null for a null pointer.
     */

    public static IEnumVARIANT getIEnumVARIANTFromComPtr(int ptr)
	    throws ComJniException {
	return (ptr == 0) ? null : new IEnumVARIANTJCW(ptr);
    }

    /**
     * Factory method to construct version of this class from an IUnknown object
     * . Returns null for a null object.
     */
    public static IEnumVARIANT getIEnumVARIANTFromUnknown(IUnknown unknown)
	    throws ComJniException {
	return (unknown == null) ? null : new IEnumVARIANTJCW(unknown);
    }

    /**
     * Factory method to construct version of this class from an int value of
     * COM Ptr, passing the interface IID and the given flag to the superclass.
     * Returns null for a null pointer.
     */
    public static IEnumVARIANT convertComPtrToIEnumVARIANT(int ptr,
	    boolean release) throws ComJniException {
	// The literal true only selects the three-argument constructor, which ignores it.
	return (ptr == 0) ? null : new IEnumVARIANTJCW(ptr,
		true, release);
    }

    protected IEnumVARIANTJCW(int ptr, boolean localAddRefNeeded)
	    throws ComJniException {
	super(ptr, localAddRefNeeded);
    }

    protected IEnumVARIANTJCW(int ptr) throws ComJniException {
	super(ptr, IEnumVARIANT.IID);
    }

    protected IEnumVARIANTJCW(int ptr, Guid guidInterface)
	    throws ComJniException {
	super(ptr, guidInterface);
    }

    protected IEnumVARIANTJCW(IUnknown unknown) throws ComJniException {
	super(unknown, IEnumVARIANT.IID);
    }

    protected IEnumVARIANTJCW(IUnknown unknown, Guid guidInterface)
	    throws ComJniException {
	super(unknown, guidInterface);
    }

    /**
     * Constructs from an int value of COM Ptr with the IEnumVARIANT IID; the
     * second argument is not used.
     */
    protected IEnumVARIANTJCW(int ptr, boolean b, boolean release)
	    throws ComJniException {
	super(ptr, IEnumVARIANT.IID, release);
    }

    protected IEnumVARIANTJCW(int ptr, Guid guidInterface,
	    boolean release) throws ComJniException {
	super(ptr, guidInterface, release);
    }

    public void next(int cElements, Variant[] rgVar, int[] pceltFetched)
	    throws ComJniException {
	// rgVar and pceltFetched must each hold at least one element. Only index 0 of each is passed
	// in and overwritten, whatever cElements is.
	Variant vargs[] = { new Variant(cElements, VarType.UI4, false),
		new Variant(rgVar[0], true),
		new Variant(pceltFetched[0], VarType.UI4, true) };
	// Vtable slots are 4 bytes apart. Offset 12 is slot 3, the first after the three IUnknown
	// methods, and skip, reset and clone_ follow at 16, 20 and 24.
	vtblCall(12, vargs, IEnumVARIANT.IID);
	// Both results are read before the loop below releases the arguments.
	rgVar[0] = vargs[1].getVariant();
	pceltFetched[0] = vargs[2].getInt();
	for (int ii = 0; ii < vargs.length; ii++)
	    vargs[ii].release();
    }

    public void skip(int cElements) throws ComJniException {
	Variant vargs[] = { new Variant(cElements, VarType.UI4, false) };
	vtblCall(16, vargs, IEnumVARIANT.IID);
	for (int ii = 0; ii < vargs.length; ii++)
	    vargs[ii].release();
    }

    public void reset() throws ComJniException {
	// Reset takes no arguments, so the release loop below runs zero times.
	Variant vargs[] = new Variant[0];
	vtblCall(20, vargs, IEnumVARIANT.IID);
	for (int ii = 0; ii < vargs.length; ii++)
	    vargs[ii].release();
    }

    public void clone_(IEnumVARIANT[] clone) throws ComJniException {
	// clone must hold at least one element. Whatever clone[0] held is passed in and then replaced.
	Variant vargs[] = { new Variant(clone[0], true) };
	vtblCall(24, vargs, IEnumVARIANT.IID);
	// A zero pointer returned by the call puts null in clone[0].
	clone[0] = getIEnumVARIANTFromComPtr(vargs[0].getUnknownPtr());
	for (int ii = 0; ii < vargs.length; ii++)
	    vargs[ii].release();
    }

}
