package com.obtenex.comjni;

/**
 * holds information about comlib's license for a coclass.
 */
public class LicInfo {
    public boolean fRuntimeKeyAvail;
    public boolean fLicVerified;
    
}
