/*
 * Wraps a native async-manager interface pointer. Each of its three call methods marshals its
 * arguments as Variants, calls vtblCall with IAsyncManager.IID and an offset of 12, 16 or 20,
 * copies outputs back and releases the Variants. IAdviseSinkJCW also creates wrappers of this
 * class, from pointers returned in its pAMgr arrays, by calling getIAsyncManagerFromComPtr with
 * addRef false. The factories return null for a zero pointer or a null IUnknown.
 */
package com.obtenex.comjni.jcw;

public class IAsyncManagerJCW extends IUnknownJCW 
    implements com.obtenex.comjni.IAsyncManager, com.obtenex.comjni.IUnknown
{
    public static com.obtenex.comjni.IAsyncManager getIAsyncManagerFromComPtr(int comptr, boolean addRef)
        throws com.obtenex.comjni.ComJniException
    {
        // addRef is forwarded as given; IAdviseSinkJCW calls this with false for pointers it has
        // detached from a Variant.
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.IAsyncManagerJCW(comptr, addRef));
    }

    public static com.obtenex.comjni.IAsyncManager getIAsyncManagerFromComPtr(int comptr)
        throws com.obtenex.comjni.ComJniException
    {
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.IAsyncManagerJCW(comptr));
    }

    public static com.obtenex.comjni.IAsyncManager getIAsyncManagerFromUnknown(com.obtenex.comjni.IUnknown unknown)
        throws com.obtenex.comjni.ComJniException
    {
        return (unknown == null ? null : new com.obtenex.comjni.jcw.IAsyncManagerJCW(unknown));
    }

    static public com.obtenex.comjni.IAsyncManager convertComPtrToIAsyncManager(int comptr, boolean release)
        throws com.obtenex.comjni.ComJniException
    {
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.IAsyncManagerJCW(comptr, true, release));
    }

    protected IAsyncManagerJCW(int comptr, boolean addRef)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, addRef );
    }

    protected IAsyncManagerJCW(int comptr) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, com.obtenex.comjni.IAsyncManager.IID );
    }

    protected IAsyncManagerJCW(int comptr, com.obtenex.util.Guid iid) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, iid );
    }

    protected IAsyncManagerJCW(com.obtenex.comjni.IUnknown unknown) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( unknown, com.obtenex.comjni.IAsyncManager.IID );
    }

    protected IAsyncManagerJCW(com.obtenex.comjni.IUnknown unknown, com.obtenex.util.Guid iid) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( unknown, iid );
    }

    /**
     * dummy is not used by the body; release goes to the base constructor together with
     * IAsyncManager.IID.
     */
    protected IAsyncManagerJCW(int comptr, boolean dummy, boolean release)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, com.obtenex.comjni.IAsyncManager.IID, release );
    }

    protected IAsyncManagerJCW(int comptr, com.obtenex.util.Guid iid, boolean release)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, iid, release );
    }

    public void completeCall(int ResultCode )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[1];
        int i;


        // The result code is sent as VarType.HRESULT, with no by-reference flag.
        parms[0] = new com.obtenex.comjni.Variant( ResultCode, com.obtenex.comjni.enums.VarType.HRESULT, false );



        vtblCall( 12, parms, com.obtenex.comjni.IAsyncManager.IID );


        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void getCallContext(com.obtenex.util.Guid[] riid, com.obtenex.comjni.NativeMemory ppInterface )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[2];
        int i;


        // riid must be non-null and hold at least one element, since riid[0] is read here and
        // overwritten after the call.
        parms[0] = new com.obtenex.comjni.Variant( riid[0], true );
                                                            // riid is an OUT parameter;
                                                            // this is created to hold the returned value.

        parms[1] = com.obtenex.comjni.Variant.createPPVoidWrapper( ppInterface );


        vtblCall( 16, parms, com.obtenex.comjni.IAsyncManager.IID );


        // The GUID written by the callee replaces riid[0], and the next line fills ppInterface in
        // place.
        riid[0] = parms[0].getGuid();

        parms[1].getPPVoidReturnValue( ppInterface );


        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void getState(int[] pulStateFlags )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[1];
        int i;


        // A one-element array is sent as a single by-reference VT_UI4 Variant and read back with
        // getInt; any other length uses a C-style VT_UI4 array.
        if (pulStateFlags != null && pulStateFlags.length == 1){
            parms[0] = new com.obtenex.comjni.Variant( pulStateFlags[0], com.obtenex.comjni.Variant.VT_UI4, true );
        }
        else {
            parms[0] = com.obtenex.comjni.Variant.wrapCStyleArray( pulStateFlags, com.obtenex.comjni.Variant.VT_UI4 );
        }



        vtblCall( 20, parms, com.obtenex.comjni.IAsyncManager.IID );


        if (pulStateFlags != null && pulStateFlags.length == 1){
            pulStateFlags[0] = parms[0].getInt();
        }
        else {
            // Unlike the interface-array methods, this branch also runs for a null or empty array
            // and hands it straight to getCStyleArrayValues.
            parms[0].getCStyleArrayValues( pulStateFlags );
        }



        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }

}
