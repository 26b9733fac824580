package com.obtenex.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IPersist;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.Variant;
import com.obtenex.util.Guid;

/**
 * Java/COM wrapper class for IPersist
 */
public class IPersistJCW extends IUnknownJCW implements IPersist, IUnknown
{
    public static IPersist getIPersistFromComPtr(int pObj, boolean bOwnReference) throws ComJniException
	{
        return (pObj == 0)? null: new IPersistJCW(pObj, bOwnReference);
    }

    public static IPersist getIPersistFromComPtr(int pObj) throws ComJniException
	{
        return (pObj == 0)? null: new IPersistJCW(pObj);
    }

    public static IPersist getIPersistFromUnknown(IUnknown unknown) throws ComJniException
	{
        return (unknown == null)? null: new IPersistJCW(unknown);
    }

	/**
	 * A shortcut method to convert AutoClose COM pointer to IPersist. The actual
	 * COM reference is maintained by the returned IPersist instance and not
	 * by the original object which should forget about the pointer.
	 *
	 * @param pObj The value of COM IUnknown pointer to convert to IPersist.
	 * @param bAutoClose Whether the object is AutoClose.
	 *
	 * @return An IPersist instance maintaining a COM reference to pointed object
	 *			(and AutoClose too).
	 *
	 * @exception ComJniException if the pointer is not a valid IPersist interface pointer.
	 */
	public static IPersist convertComPtrToIPersist(int pObj, boolean bAutoClose) throws ComJniException
	{
        // The true argument only chooses the AutoClose constructor overload; the value is ignored.
        return (pObj == 0)? null: new IPersistJCW(pObj, true, bAutoClose);
	}

    protected IPersistJCW(int pObj, boolean bOwnReference) throws ComJniException
	{
        super(pObj, bOwnReference);
    }

    protected IPersistJCW(int pObj) throws ComJniException
	{
        super(pObj, IPersist.IID);
    }

    protected IPersistJCW(int pObj, Guid iid) throws ComJniException
	{
        super(pObj, iid);
    }

    protected IPersistJCW(IUnknown oObj) throws ComJniException
	{
        super(oObj, IPersist.IID);
    }

    protected IPersistJCW(IUnknown oObj, Guid iid) throws ComJniException
	{
        super(oObj, iid);
    }


    /**
     * dummy is ignored; it only separates this signature from (int, boolean).
     */
    protected IPersistJCW(int pObj, boolean dummy, boolean bAutoClose) throws ComJniException
	{
        super(pObj, IPersist.IID, bAutoClose);
    }

    protected IPersistJCW(int pObj, Guid iid, boolean bAutoClose) throws ComJniException
	{
        super(pObj, iid, bAutoClose);
    }

    public void getClassID(
		Guid[] pClassID
		) throws ComJniException
    {
        Variant[] parms = new Variant[1];
        // The caller must supply a non-null array of at least one element; element 0 is sent in
        // and replaced by the returned class id.
        parms[0] = new Variant(pClassID[0], true);
        // Offset 12 is the first slot after the three IUnknown methods at 4 bytes each.
        vtblCall(12, parms, IPersist.IID);
        pClassID[0] = parms[0].getGuid();
        for (int i = 0; i < parms.length; i++)
        {
            parms[i].release();
        }
    }

}
