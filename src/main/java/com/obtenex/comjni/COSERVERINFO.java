/*
 * Wraps a 16-byte native COSERVERINFO block with four 4-byte fields that are read and written in
 * place. The fields are a reserved int at 0, a wide-string server name pointer at 4, a pointer to
 * COAUTHINFO data at 8 and a second reserved int at 12. Each accessor throws NullPointerException
 * when getBuffer returns zero. ComLib.coCreateInstanceEx hands this block's address to native
 * code, so the fields set here are what that call sees.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class COSERVERINFO extends UDT
{
    /**
     * Four 4-byte fields: 4 × 4 = 16.
     */
    public static final int BufferSize = 16;
    public COSERVERINFO()
    {
        super (BufferSize);
    }
    public COSERVERINFO (int udtAddress)
    {
        super (udtAddress, BufferSize);
    }
    public void setDwReserved1(int v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        jniSetInt(udtAddress, v);
    }
    public int getDwReserved1() throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        return jniGetInt(udtAddress);

    }
    public void setPwszName(String v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 4;
        // The name is stored through a pointer at offset 4, so it is passed to jniReplaceString as
        // VarType.LPWSTR instead of being copied into the block.
        jniReplaceString(udtAddress, v, VarType.LPWSTR);
    }
    public String getPwszName() throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 4;
        return jniGetString(udtAddress, true, VarType.LPWSTR);
    }

    public void setPAuthInfo(COAUTHINFO[] v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 8;
        // Writes into the COAUTHINFO block already referenced at offset 8; nothing is allocated,
        // so it must have room for v.length entries of COAUTHINFO.BufferSize bytes each.
        int itemAddress = jniGetInt(udtAddress);
        for (int i = 0; i < v.length; i++)
        {
            if (itemAddress == 0)
                break;

            // Element i goes to pointer + i × 28, so the second item lands at pointer + 28.
            jniMemCopy(v[i].getBuffer(), itemAddress, COAUTHINFO.BufferSize);
            itemAddress += COAUTHINFO.BufferSize;
        }
    }

    public void setPAuthInfo(COAUTHINFO v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 8;
        // Stores the address of v's own buffer, so v's native memory must stay valid while this
        // struct is in use; null stores 0.
        jniSetInt(udtAddress, v == null ? 0 : v.getBuffer());
    }

    public COAUTHINFO[] getPAuthInfo(int size) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 8;
        COAUTHINFO[] ret = new COAUTHINFO[size];

        // A zero pointer leaves every entry of the size-length array null.
        int itemAddress = jniGetInt(udtAddress);
        for (int i = 0; i < ret.length; i++)
        {
            if (itemAddress == 0)
                break;
            // Each wrapper views its slot in place through the address constructor of COAUTHINFO.
            ret [i] = new COAUTHINFO (itemAddress);
            itemAddress += COAUTHINFO.BufferSize;
        }
        return ret;
    }
    public COAUTHINFO getPAuthInfo() throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 8;
        int v = jniGetInt(udtAddress);
        // Returns null for a zero pointer rather than wrapping address 0.
        return v==0 ? null : new COAUTHINFO(v);
    }

    public void setDwReserved2(int v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 12;
        jniSetInt(udtAddress, v);
    }
    public int getDwReserved2() throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 12;
        return jniGetInt(udtAddress);
    }



    public static com.obtenex.util.Guid CLSID = new com.obtenex.util.Guid(0,(short)0,(short)0,new char[0]);
}
