/*
 * Extends the class-factory wrapper with licensing calls that go straight to static native
 * methods. These methods take the wrapped pointer mComPtr instead of marshalling arguments as
 * Variants. GetLicInfo decodes a flag byte into a LicInfo, and the other two calls return the
 * native result directly.
 */
package com.obtenex.comjni.jcw;

public class IClassFactory2JCW extends IClassFactoryJCW 
    implements com.obtenex.comjni.IClassFactory2
{
    /**
     * Unlike the other factories in the package, neither this method nor the constructor it calls
     * declares ComJniException.
     */
    public static com.obtenex.comjni.IClassFactory2 getIClassFactory2FromComPtr(int comptr, boolean addRef)
    {
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.IClassFactory2JCW(comptr, addRef));
    }

    public static com.obtenex.comjni.IClassFactory2 getIClassFactory2FromUnknown(com.obtenex.comjni.IUnknown unknown)
        throws com.obtenex.comjni.ComJniException
    {
        return (unknown == null ? null : new com.obtenex.comjni.jcw.IClassFactory2JCW(unknown));
    }

    protected IClassFactory2JCW(int comptr, boolean addRef)
	{
        super( comptr, addRef );
    }

    protected IClassFactory2JCW(com.obtenex.comjni.IUnknown unknown) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( unknown, com.obtenex.comjni.IClassFactory2.IID );
    }

    protected IClassFactory2JCW(int comptr, com.obtenex.util.Guid iid) 
        throws com.obtenex.comjni.ComJniException
    {
        super( comptr, iid );
    }

    protected IClassFactory2JCW(com.obtenex.comjni.IUnknown unknown, com.obtenex.util.Guid iid) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( unknown, iid );
    }


    public com.obtenex.comjni.LicInfo GetLicInfo()
        throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.LicInfo ret_val = new com.obtenex.comjni.LicInfo();

        byte bflags = jniGetLicInfo( mComPtr );

        // Each bit is masked before the comparison, so a byte that is negative still decodes
        // correctly: bflags 0x81 gives 1 and 0, so fRuntimeKeyAvail is true and fLicVerified
        // false, while bflags 2 sets only fLicVerified.
        ret_val.fRuntimeKeyAvail = (bflags & 0x1) > 0;
        ret_val.fLicVerified = (bflags & 0x2) > 0;

        return ret_val;
    }
    
    public String RequestLicKey() throws com.obtenex.comjni.ComJniException 
    {
        return jniRequestLicKey( mComPtr );
    }

    public int CreateInstanceLic ( com.obtenex.util.Guid iid, String bstrKey )
        throws com.obtenex.comjni.ComJniException 
    {
        // A null iid is rejected in Java before any native call, while bstrKey is passed through
        // even when it is null.
        if ( iid == null ){
            throw new IllegalArgumentException();
        }

        return jniCreateInstanceLic( mComPtr, iid, bstrKey );
    }

  
    private static native byte jniGetLicInfo( int pUnk )
        throws com.obtenex.comjni.ComJniException;
    private static native String jniRequestLicKey( int pUnk )
        throws com.obtenex.comjni.ComJniException;
    private static native int jniCreateInstanceLic( int pUnk, com.obtenex.util.Guid iid, String bstrKey );
}
