/*
 * Adds licensing to IClassFactory: license info, a license key request, and instance creation with
 * a key that returns an int.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public interface IClassFactory2 extends IClassFactory {
    public static Guid IID = new Guid((int)0xB196B28FL, (short)0xBAB4, (short)0x101A, new char[] {});

    public LicInfo GetLicInfo() throws ComJniException;

    public String RequestLicKey() throws ComJniException;

    public int CreateInstanceLic(Guid iidInterface, String pBstrKey) throws ComJniException;
}
