package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IErrorInfo;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

/**
 * IErrorInfo, extends IUnknown-JCW implements com.obtenex.comjni.IErrorInfo .
 * 
 * Can use following factory methods to create version of this class:
 * getIErrorInfoFromComPtr(int), getIErrorInfoFromUnknown(IUnknown)
 * 
 * Methods call the COM object through byte offsets into its vtable.
 * 
 * @see com.obtenex.comjni.IErrorInfo
 */

public class IErrorInfoJCW extends IUnknownJCW implements IErrorInfo, IUnknown {
    /**
     * Factory method to construct version of this class from an int value of
     * COM Ptr and a flag passed on to the superclass. Returns null for a null
     * pointer.
     */
    public static IErrorInfo getIErrorInfoFromComPtr(int ptr,
	    boolean localAddRefNeeded) throws ComJniException {
	return (ptr == 0) ? null : new IErrorInfoJCW(ptr, localAddRefNeeded);
    }

    /**
     * Factory method to construct version of this class from an int value of
     * COM Ptr. Returns null for a null pointer.
     */

    public static IErrorInfo getIErrorInfoFromComPtr(int ptr)
	    throws ComJniException {
	return (ptr == 0) ? null : new IErrorInfoJCW(ptr);
    }

    /**
     * Factory method to construct version of this class from an IUnknown object
     * . Returns null for a null object.
     */
    public static IErrorInfo getIErrorInfoFromUnknown(IUnknown unknown)
	    throws ComJniException {
	return (unknown == null) ? null : new IErrorInfoJCW(unknown);
    }

    /**
     * Factory method to construct version of this class from an int value of
     * COM Ptr, passing the interface IID and the given flag to the superclass.
     * Returns null for a null pointer.
     */
    public static IErrorInfo convertComPtrToIErrorInfo(int ptr,
	    boolean release) throws ComJniException {
	// The literal true only selects the three-argument constructor, which ignores it.
	return (ptr == 0) ? null : new IErrorInfoJCW(ptr, true,
		release);
    }

    protected IErrorInfoJCW(int ptr, boolean localAddRefNeeded)
	    throws ComJniException {
	super(ptr, localAddRefNeeded);
    }

    protected IErrorInfoJCW(int ptr) throws ComJniException {
	super(ptr, IErrorInfo.IID);
    }

    protected IErrorInfoJCW(int ptr, Guid guidInterface) throws ComJniException {
	super(ptr, guidInterface);
    }

    protected IErrorInfoJCW(IUnknown unknown) throws ComJniException {
	super(unknown, IErrorInfo.IID);
    }

    protected IErrorInfoJCW(IUnknown unknown, Guid guidInterface)
	    throws ComJniException {
	super(unknown, guidInterface);
    }

    /**
     * Constructs from an int value of COM Ptr with the IErrorInfo IID; the
     * second argument is not used.
     */
    protected IErrorInfoJCW(int ptr, boolean b, boolean release)
	    throws ComJniException {
	super(ptr, IErrorInfo.IID, release);
    }

    protected IErrorInfoJCW(int ptr, Guid guidInterface,
	    boolean release) throws ComJniException {
	super(ptr, guidInterface, release);
    }

    public Guid getGUID() throws ComJniException {
	// The null Guid is a placeholder marked true. The call fills it in, and getGuid reads it
	// below.
	Variant vargs[] = { new Variant((Guid) null, true) };
	// Offset 12 is vtable slot 3, the first after the three IUnknown methods. The getters follow 4
	// bytes apart: source 16, description 20, help file 24, help context 28.
	vtblCall(12, vargs, IErrorInfo.IID);
	// Each getter takes its result out of the argument before releasing it, so the read must stay
	// ahead of release.
	Guid rslt = vargs[0].getGuid();
	vargs[0].release();
	return rslt;
    }

    public String getSource() throws ComJniException {
	// The null string is only a placeholder for the value the call writes. The same pattern serves
	// the description and help file getters.
	Variant vargs[] = { new Variant((String) null, VarType.BSTR, true) };
	vtblCall(16, vargs, IErrorInfo.IID);
	String rslt = vargs[0].getString();
	vargs[0].release();
	return rslt;
    }

    public String getDescription() throws ComJniException {
	Variant vargs[] = { new Variant((String) null, VarType.BSTR, true) };
	vtblCall(20, vargs, IErrorInfo.IID);
	String rslt = vargs[0].getString();
	vargs[0].release();
	return rslt;
    }

    public String getHelpFile() throws ComJniException {
	Variant vargs[] = { new Variant((String) null, VarType.BSTR, true) };
	vtblCall(24, vargs, IErrorInfo.IID);
	String rslt = vargs[0].getString();
	vargs[0].release();
	return rslt;
    }

    public int getHelpContext() throws ComJniException {
	// The zero is only a placeholder. The returned value is read from the argument after the call.
	Variant vargs[] = { new Variant(0, VarType.UI4, true) };
	vtblCall(28, vargs, IErrorInfo.IID);
	int rslt = vargs[0].getInt();
	vargs[0].release();
	return rslt;
    }

}
