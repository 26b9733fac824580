package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IPersistStream;
import com.obtenex.comjni.IStream;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

/**
 * Java/COM wrapper class for IPersistStream
 */
public class IPersistStreamJCW extends IPersistJCW implements IPersistStream
{
    public static IPersistStream getIPersistStreamFromComPtr(int pObj, boolean bOwnReference) throws ComJniException
	{
        return (pObj == 0)? null: new IPersistStreamJCW(pObj, bOwnReference);
    }

    public static IPersistStream getIPersistStreamFromComPtr(int pObj) throws ComJniException
	{
        return (pObj == 0)? null: new IPersistStreamJCW(pObj);
    }

    public static IPersistStream getIPersistStreamFromUnknown(IUnknown unknown) throws ComJniException
	{
        return (unknown == null)? null: new IPersistStreamJCW(unknown);
    }

	/**
	 * A shortcut method to convert AutoClose COM pointer to IPersistStream. The actual
	 * COM reference is maintained by the returned IPersistStream instance and not
	 * by the original object which should forget about the pointer.
	 *
	 * @param pObj The value of COM IUnknown pointer to convert to IPersistStream.
	 * @param bAutoClose Whether the object is AutoClose.
	 *
	 * @return An IPersistStream instance maintaining a COM reference to pointed object
	 *			(and AutoClose too).
	 *
	 * @exception ComJniException if the pointer is not a valid IPersistStream interface pointer.
	 */
	public static IPersistStream convertComPtrToIPersistStream(int pObj, boolean bAutoClose) throws ComJniException
	{
        // The true argument only selects the overload; the bAutoClose value is what is forwarded.
        return (pObj == 0)? null: new IPersistStreamJCW(pObj, true, bAutoClose);
	}

    protected IPersistStreamJCW(int pObj, boolean bOwnReference) throws ComJniException
	{
        super(pObj, bOwnReference);
    }

    protected IPersistStreamJCW(int pObj) throws ComJniException
	{
        super(pObj, IPersistStream.IID);
    }

    protected IPersistStreamJCW(int pObj, Guid iid) throws ComJniException
	{
        super(pObj, iid);
    }

    protected IPersistStreamJCW(IUnknown oObj) throws ComJniException
	{
        super(oObj, IPersistStream.IID);
    }

    protected IPersistStreamJCW(IUnknown oObj, Guid iid) throws ComJniException
	{
        super(oObj, iid);
    }


    protected IPersistStreamJCW(int pObj, boolean dummy, boolean bAutoClose) throws ComJniException
	{
        super(pObj, IPersistStream.IID, bAutoClose);
    }

    protected IPersistStreamJCW(int pObj, Guid iid, boolean bAutoClose) throws ComJniException
	{
        super(pObj, iid, bAutoClose);
    }

    public void isDirty(
		) throws ComJniException
    {
        // No arguments are passed, so the release loop that follows does nothing; the result is
        // seen only through the native call.
        Variant[] parms = new Variant[0];
        // IPersistStream slots continue from IPersist: offset 16 follows getClassID at 12.
        vtblCall(16, parms, IPersistStream.IID);
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void load(
		IStream pStm
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        parms[0] = new Variant(pStm, false);
        vtblCall(20, parms, IPersistStream.IID);
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public void save(
		IStream pStm
		,int bClearDirty
		) throws ComJniException
    {
        Variant[] parms = new Variant[2];
        parms[0] = new Variant(pStm, false);
        // VT_I4 sends bClearDirty as a 32-bit integer by value.
        parms[1] = new Variant(bClearDirty, VarType.I4, false);
        vtblCall(24, parms, IPersistStream.IID);
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

    public long getSizeMax(
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        // VT_UI8 with by-ref gives a 64-bit out slot, seeded with 0, for the size.
        parms[0] = new Variant(0L, VarType.UI8, true);
        vtblCall(28, parms, IPersistStream.IID);
		// The value is read before the release loop because it cannot be read once the Variant is
		// released.
		long retVal = parms[0].getLong();
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
		return retVal;
    }

}
