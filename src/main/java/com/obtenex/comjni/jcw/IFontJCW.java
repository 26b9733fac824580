package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IFont;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

/**
 * IFont, extends IUnknown-JCW implements com.obtenex.comjni.IFont .
 * 
 * Can use following factory methods to create version of this class:
 * getIFontFromComPtr(int), getIFontFromUnknown(IUnknown)
 * 
 * Methods call the COM object through byte offsets into its vtable.
 * 
 * @see com.obtenex.comjni.IFont
 */

public class IFontJCW extends IUnknownJCW implements IFont, IUnknown {
    /**
     * Factory method to construct version of this class from an int value of
     * COM Ptr and a flag passed on to the superclass. Returns null for a null
     * pointer.
     */
    public static IFont getIFontFromComPtr(int ptr, boolean localAddRefNeeded)
	    throws ComJniException {
	return (ptr == 0) ? null : new IFontJCW(ptr, localAddRefNeeded);
    }

    /**
     * Factory method to construct version of this class from an int value of
     * COM Ptr. Returns null for a null pointer.
     */

    public static IFont getIFontFromComPtr(int ptr) throws ComJniException {
	return (ptr == 0) ? null : new IFontJCW(ptr);
    }

    /**
     * Factory method to construct version of this class from an IUnknown object
     * . Returns null for a null object.
     */
    public static IFont getIFontFromUnknown(IUnknown unknown)
	    throws ComJniException {
	return (unknown == null) ? null : new IFontJCW(unknown);
    }

    /**
     * Factory method to construct version of this class from an int value of
     * COM Ptr, passing the interface IID and the given flag to the superclass.
     * Returns null for a null pointer.
     */
    public static IFont convertComPtrToIFont(int ptr,
	    boolean release) throws ComJniException {
	// The literal true only selects the three-argument constructor, which ignores it.
	return (ptr == 0) ? null : new IFontJCW(ptr, true,
		release);
    }

    protected IFontJCW(int ptr, boolean localAddRefNeeded)
	    throws ComJniException {
	super(ptr, localAddRefNeeded);
    }

    protected IFontJCW(int ptr) throws ComJniException {
	super(ptr, IFont.IID);
    }

    protected IFontJCW(int ptr, Guid guidInterface) throws ComJniException {
	super(ptr, guidInterface);
    }

    protected IFontJCW(IUnknown unknown) throws ComJniException {
	super(unknown, IFont.IID);
    }

    protected IFontJCW(IUnknown unknown, Guid guidInterface)
	    throws ComJniException {
	super(unknown, guidInterface);
    }

    /**
     * Constructs from an int value of COM Ptr with the IFont IID; the second
     * argument is not used.
     */
    protected IFontJCW(int ptr, boolean b, boolean release)
	    throws ComJniException {
	super(ptr, IFont.IID, release);
    }

    protected IFontJCW(int ptr, Guid guidInterface, boolean release)
	    throws ComJniException {
	super(ptr, guidInterface, release);
    }

    public String getName() throws ComJniException {
	Variant vargs[] = { new Variant((String) null, true) };
	// Each property uses a getter and setter in adjacent 4-byte slots from offset 12: name 12/16,
	// size 20/24, bold 28/32, italic 36/40, underline 44/48, strikethrough 52/56, weight 60/64,
	// charset 68/72. Moving one offset shifts the meaning of every call after it.
	vtblCall(12, vargs, IFont.IID);
	String toReturn = vargs[0].getString();
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
	return toReturn;
    }

    public void setName(String pname) throws ComJniException {
	// A false flag marks an argument the call only reads. The getters pass true on a placeholder
	// that the call fills in.
	Variant vargs[] = { new Variant(pname, false) };
	vtblCall(16, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public long getSize() throws ComJniException {
	// getSize and setSize both pass VT_CY with a long. Keep the two in step so a value read
	// here is written back in the same form.
	Variant vargs[] = { new Variant(0L, VarType.CY, true) };
	vtblCall(20, vargs, IFont.IID);
	long toReturn = vargs[0].getLong();
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
	return toReturn;
    }

    public void setSize(long psize) throws ComJniException {
	Variant vargs[] = { new Variant(psize, VarType.CY, false) };
	vtblCall(24, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public boolean getBold() throws ComJniException {
	// The false value is only a placeholder. The call supplies the result read below, and the
	// other boolean getters work the same way.
	Variant vargs[] = { new Variant(false, true) };
	vtblCall(28, vargs, IFont.IID);
	boolean toReturn = vargs[0].getBoolean();
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
	return toReturn;
    }

    public void setBold(boolean pbold) throws ComJniException {
	Variant vargs[] = { new Variant(pbold, false) };
	vtblCall(32, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public boolean getItalic() throws ComJniException {
	Variant vargs[] = { new Variant(false, true) };
	vtblCall(36, vargs, IFont.IID);
	boolean toReturn = vargs[0].getBoolean();
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
	return toReturn;
    }

    public void setItalic(boolean pitalic) throws ComJniException {
	Variant vargs[] = { new Variant(pitalic, false) };
	vtblCall(40, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public boolean getUnderline() throws ComJniException {
	Variant vargs[] = { new Variant(false, true) };
	vtblCall(44, vargs, IFont.IID);
	boolean toReturn = vargs[0].getBoolean();
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
	return toReturn;
    }

    public void setUnderline(boolean punderline) throws ComJniException {
	Variant vargs[] = { new Variant(punderline, false) };
	vtblCall(48, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public boolean getStrikethrough() throws ComJniException {
	Variant vargs[] = { new Variant(false, true) };
	vtblCall(52, vargs, IFont.IID);
	boolean toReturn = vargs[0].getBoolean();
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
	return toReturn;
    }

    public void setStrikethrough(boolean pstrikethrough) throws ComJniException {
	Variant vargs[] = { new Variant(pstrikethrough, false) };
	vtblCall(56, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public short getWeight() throws ComJniException {
	// The short zero is a placeholder. The weight and charset getters both read a short back.
	Variant vargs[] = { new Variant((short) 0, true) };
	vtblCall(60, vargs, IFont.IID);
	short toReturn = vargs[0].getShort();
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
	return toReturn;
    }

    public void setWeight(short pweight) throws ComJniException {
	Variant vargs[] = { new Variant(pweight, false) };
	vtblCall(64, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public short getCharset() throws ComJniException {
	Variant vargs[] = { new Variant((short) 0, true) };
	vtblCall(68, vargs, IFont.IID);
	short toReturn = vargs[0].getShort();
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
	return toReturn;
    }

    public void setCharset(short pcharset) throws ComJniException {
	Variant vargs[] = { new Variant(pcharset, false) };
	vtblCall(72, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public int getHFont() throws ComJniException {
	Variant vargs[] = { new Variant(0, VarType.INT, true) };
	vtblCall(76, vargs, IFont.IID);
	int toReturn = vargs[0].getInt();
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
	return toReturn;
    }

    public void clone_(IFont[] ppfont) throws ComJniException {
	// ppfont must hold at least one element. ppfont[0] is passed in, then replaced, and becomes
	// null if the call returns a zero pointer.
	Variant vargs[] = { new Variant(ppfont[0], true) };
	vtblCall(80, vargs, IFont.IID);
	ppfont[0] = getIFontFromComPtr(vargs[0].getUnknownPtr());
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public void isEqual(IFont pFontOther) throws ComJniException {
	Variant vargs[] = { new Variant(pFontOther, false) };
	vtblCall(84, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public void setRatio(int cyLogical, int cyHimetric) throws ComJniException {
	// The arguments go in declared order, cyLogical first and then cyHimetric. Swapping them
	// changes what the call receives.
	Variant vargs[] = { new Variant(cyLogical, false),
		new Variant(cyHimetric, false) };
	vtblCall(88, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public void addRefHfont(int hFont) throws ComJniException {
	Variant vargs[] = { new Variant(hFont, false) };
	// addRefHfont and releaseHfont sit in adjacent slots 96 and 100, after QueryTextMetrics at 92.
	// Both take the handle as one int argument.
	vtblCall(96, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

    public void releaseHfont(int hFont) throws ComJniException {
	Variant vargs[] = { new Variant(hFont, false) };
	vtblCall(100, vargs, IFont.IID);
	for (int i = 0; i < vargs.length; i++) vargs[i].release();
    }

}
