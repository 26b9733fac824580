package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IPicture;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

/**
 * Java/COM wrapper class for IPicture
 */
public class IPictureJCW extends IUnknownJCW implements IPicture, IUnknown
{
    public static IPicture getIPictureFromComPtr(int pObj, boolean bOwnReference) throws ComJniException
	{
        return (pObj == 0)? null: new IPictureJCW(pObj, bOwnReference);
    }

    public static IPicture getIPictureFromComPtr(int pObj) throws ComJniException
	{
        return (pObj == 0)? null: new IPictureJCW(pObj);
    }

    public static IPicture getIPictureFromUnknown(IUnknown unknown) throws ComJniException
	{
        return (unknown == null)? null: new IPictureJCW(unknown);
    }

	/**
	 * A shortcut method to convert AutoClose COM pointer to IPicture. The actual
	 * COM reference is maintained by the returned IPicture instance and not
	 * by the original object which should forget about the pointer.
	 *
	 * @param pObj The value of COM IUnknown pointer to convert to IPicture.
	 * @param bAutoClose Whether the object is AutoClose.
	 *
	 * @return An IPicture instance maintaining a COM reference to pointed object
	 *			(and AutoClose too).
	 *
	 * @exception ComJniException if the pointer is not a valid IPicture interface pointer.
	 */
	public static IPicture convertComPtrToIPicture(int pObj, boolean bAutoClose) throws ComJniException
	{
        // The true argument picks the AutoClose overload and is not used otherwise.
        return (pObj == 0)? null: new IPictureJCW(pObj, true, bAutoClose);
	}

    protected IPictureJCW(int pObj, boolean bOwnReference) throws ComJniException
	{
        super(pObj, bOwnReference);
    }

    protected IPictureJCW(int pObj) throws ComJniException
	{
        super(pObj, IPicture.IID);
    }

    protected IPictureJCW(int pObj, Guid iid) throws ComJniException
	{
        super(pObj, iid);
    }

    protected IPictureJCW(IUnknown oObj) throws ComJniException
	{
        super(oObj, IPicture.IID);
    }

    protected IPictureJCW(IUnknown oObj, Guid iid) throws ComJniException
	{
        super(oObj, iid);
    }


    protected IPictureJCW(int pObj, boolean dummy, boolean bAutoClose) throws ComJniException
	{
        super(pObj, IPicture.IID, bAutoClose);
    }

    protected IPictureJCW(int pObj, Guid iid, boolean bAutoClose) throws ComJniException
	{
        super(pObj, iid, bAutoClose);
    }

    public int getHandle(
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        // VT_INT marks the out slot as a native integer handle; the Variant is not released
        // after reading.
        parms[0] = new Variant(0, VarType.INT, true);
        vtblCall(12, parms, IPicture.IID);
		return parms[0].getInt();
    }

    public int getHPal(
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(0, VarType.INT, true);
        vtblCall(16, parms, IPicture.IID);
		return parms[0].getInt();
    }

    public short getType(
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        // The short constructor sets the out slot's width so that the returned 16-bit picture type
        // fits.
        parms[0] = new Variant((short)0, true);
        vtblCall(20, parms, IPicture.IID);
		return parms[0].getShort();
    }

    public int getWidth(
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(0, true);
        vtblCall(24, parms, IPicture.IID);
		return parms[0].getInt();
    }

    public int getHeight(
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(0, true);
        vtblCall(28, parms, IPicture.IID);
		return parms[0].getInt();
    }

    public void setHPal(
		int dwHPal
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(dwHPal, false);
        // Offset 36 is used because offset 32 falls between getHeight and setHPal and is not
        // wrapped by this class.
        vtblCall(36, parms, IPicture.IID);
    }

    public int getCurDC(
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(0, VarType.INT, true);
        vtblCall(40, parms, IPicture.IID);
		return parms[0].getInt();
    }

    public void selectPicture(
		int hdcIn
		,int[] phdcOut
		,int[] phbmpOut
		) throws ComJniException
    {
        Variant[] parms = new Variant[3];
        // Both DC values use VT_INT, while the bitmap out slot uses the default int constructor.
        parms[0] = new Variant(hdcIn, VarType.INT, false);
        // Both out arrays must be non-null and non-empty; element 0 is sent in and then
        // overwritten with the returned handle.
        parms[1] = new Variant(phdcOut[0], VarType.INT, true);
        parms[2] = new Variant(phbmpOut[0], true);
        vtblCall(44, parms, IPicture.IID);
        phdcOut[0] = parms[1].getInt();
        phbmpOut[0] = parms[2].getInt();
    }

    public boolean getKeepOriginalFormat(
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(false, true);
        vtblCall(48, parms, IPicture.IID);
		return parms[0].getBoolean();
    }

    public void setKeepOriginalFormat(
		boolean pfKeep
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(pfKeep, false);
        vtblCall(52, parms, IPicture.IID);
    }

    public void pictureChanged(
		) throws ComJniException
    {
        Variant[] parms = new Variant[0];
        vtblCall(56, parms, IPicture.IID);
    }

    public int getAttributes(
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(0, true);
        // Offset 64 follows setKeepOriginalFormat at 52 and pictureChanged at 56; offset 60 is not
        // wrapped by this class.
        vtblCall(64, parms, IPicture.IID);
		return parms[0].getInt();
    }

    public void setHdc(
		int hdc
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(hdc, false);
        vtblCall(68, parms, IPicture.IID);
    }

}
