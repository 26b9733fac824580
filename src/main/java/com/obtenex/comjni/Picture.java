package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * The <code>Picture </code> interface corresponds to the OLE standard picture dispatch interface.
 **/
public interface Picture extends IDispatch
{
	public final static Guid DIID = new Guid(2079852929,(short)0xBF32,(short)0x101A,new char[]{});
    public int getHandle() throws ComJniException;
    public int getHPal() throws ComJniException;
    public void setHPal(int value) throws ComJniException;

    public short getType() throws ComJniException;
    public int getWidth() throws ComJniException;
    public int getHeight() throws ComJniException;
}
