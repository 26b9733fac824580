/*
 * Wraps a 28-byte native COAUTHINFO block and reads or writes its seven 4-byte fields in place,
 * each at a fixed offset from the address returned by getBuffer. The fields are the authentication
 * service at 0, authorization service at 4, server principal name pointer at 8, authentication
 * level at 12, impersonation level at 16, identity pointer at 20 and capabilities at 24. Every
 * accessor first checks that the address is non-zero and throws NullPointerException otherwise, so
 * a wrapper with no native memory fails before any memory is touched. The offsets assume 4-byte
 * pointers and ints, which is why the whole layout fits in BufferSize.
 */
package com.obtenex.comjni;

import com.obtenex.comjni.enums.VarType;
import com.obtenex.util.Guid;

public class COAUTHINFO extends UDT
{
    /**
     * Seven fields of 4 bytes each gives 7 × 4 = 28; the last offset used below is 24, and 24 + 4
     * = 28.
     */
    public static final int BufferSize = 28;
    public COAUTHINFO()
    {
        // Asks the base class for a buffer of BufferSize bytes, unlike the address constructor
        // below, which takes a block that already exists.
        super (BufferSize);
    }
    public COAUTHINFO (int udtAddress)
    {
        // Views an existing native block at udtAddress, such as one reached through another
        // struct's pointer field, as COSERVERINFO.getPAuthInfo does.
        super (udtAddress, BufferSize);
    }
    public void setDwAuthnSvc(int v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        // Zero means the wrapper has no native block; every accessor repeats this guard before
        // adding its offset.
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        jniSetInt(udtAddress, v);
    }
    public int getDwAuthnSvc() throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        return jniGetInt(udtAddress);
    }
    public void setDwAuthzSvc(int v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 4;
        jniSetInt(udtAddress, v);
    }
    public int getDwAuthzSvc() throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 4;
        return jniGetInt(udtAddress);
    }
    public void setPwszServerPrincName(String v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 8;
        // The field at offset 8 is a pointer to a wide string, so the value goes through
        // jniReplaceString as VarType.LPWSTR rather than being written inline.
        jniReplaceString(udtAddress, v, VarType.LPWSTR);
    }
    public String getPwszServerPrincName() throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 8;
        return jniGetString(udtAddress, true, VarType.LPWSTR);
    }

    public void setDwAuthnLevel(int v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 12;
        jniSetInt(udtAddress, v);
    }
    public int getDwAuthnLevel() throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 12;
        return jniGetInt(udtAddress);
    }
    public void setDwImpersonationLevel(int v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 16;
        jniSetInt(udtAddress, v);
    }
    public int getDwImpersonationLevel() throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 16;
        return jniGetInt(udtAddress);
    }

    public void setPAuthIdentityData(COAUTHIDENTITY[] v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 20;
        // Reads the identity pointer stored at offset 20; the items are written into the block it
        // already points to and nothing is allocated here, so that block must hold at least
        // v.length entries.
        int itemAddress = jniGetInt(udtAddress);
        for (int i = 0; i < v.length; i++)
        {
            // itemAddress only grows, so this check ends the loop at once when the stored pointer
            // is zero and leaves memory untouched.
            if (itemAddress == 0)
                break;

            // jniMemCopy is given each element's buffer and the current slot; slots are
            // COAUTHIDENTITY.BufferSize apart, so element i goes to pointer + i × BufferSize.
            jniMemCopy(v[i].getBuffer(), itemAddress, COAUTHIDENTITY.BufferSize);
            itemAddress += COAUTHIDENTITY.BufferSize;
        }
    }

    public void setPAuthIdentityData(COAUTHIDENTITY v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 20;
        // Stores the address of v's own buffer, not a copy of its contents, so the struct refers
        // to v's memory; null stores a zero pointer.
        jniSetInt(udtAddress, v == null ? 0 : v.getBuffer());
    }

    public COAUTHIDENTITY[] getPAuthIdentityData(int size) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 20;
        // The array always has size entries; if the stored pointer is zero, they all stay null.
        COAUTHIDENTITY[] ret = new COAUTHIDENTITY[size];

        int itemAddress = jniGetInt(udtAddress);
        for (int i = 0; i < ret.length; i++)
        {
            if (itemAddress == 0)
                break;
            // Wraps each slot address; with pointer p and size 3, the wrappers sit at p, p +
            // BufferSize and p + 2 × BufferSize.
            ret [i] = new COAUTHIDENTITY (itemAddress);
            itemAddress += COAUTHIDENTITY.BufferSize;
        }
        return ret;
    }
    public COAUTHIDENTITY getPAuthIdentityData() throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 20;
        int v = jniGetInt(udtAddress);
        // A zero pointer gives null instead of a wrapper around address 0.
        return v==0 ? null : new COAUTHIDENTITY(v);
    }


    public void setDwCapabilities(int v) throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 24;
        jniSetInt(udtAddress, v);
    }
    public int getDwCapabilities() throws ComJniException
    {
        int udtAddress = getBuffer ();
        if (udtAddress == 0)
        {
            throw new NullPointerException();
        }
        udtAddress += 24;
        return jniGetInt(udtAddress);
    }



    public static com.obtenex.util.Guid CLSID = new com.obtenex.util.Guid(0,(short)0,(short)0,new char[0]);
}
