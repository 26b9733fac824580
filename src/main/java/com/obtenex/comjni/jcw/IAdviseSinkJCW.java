/*
 * Wraps a native advise-sink interface pointer so Java code can call its notification methods.
 * Each call method packs its arguments into an array of Variants and calls vtblCall with an offset
 * and IAdviseSink.IID. It then copies any output values back into the caller's arrays or memory
 * wrappers and releases every Variant it built. Interface arrays follow one rule throughout: a
 * one-element array is sent as a single by-reference Variant and comes back as a new IAsyncManager
 * wrapper, while any other array is wrapped as a C-style array. The offsets passed to vtblCall
 * rise by 4 per method in declaration order, from 12 to 28.
 */
package com.obtenex.comjni.jcw;

public class IAdviseSinkJCW extends IUnknownJCW 
    implements com.obtenex.comjni.IAdviseSink, com.obtenex.comjni.IUnknown
{
    public static com.obtenex.comjni.IAdviseSink getIAdviseSinkFromComPtr(int comptr, boolean addRef)
        throws com.obtenex.comjni.ComJniException
    {
        // A zero comptr gives null; otherwise addRef is handed to IUnknownJCW unchanged.
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.IAdviseSinkJCW(comptr, addRef));
    }

    public static com.obtenex.comjni.IAdviseSink getIAdviseSinkFromComPtr(int comptr)
        throws com.obtenex.comjni.ComJniException
    {
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.IAdviseSinkJCW(comptr));
    }

    public static com.obtenex.comjni.IAdviseSink getIAdviseSinkFromUnknown(com.obtenex.comjni.IUnknown unknown)
        throws com.obtenex.comjni.ComJniException
    {
        return (unknown == null ? null : new com.obtenex.comjni.jcw.IAdviseSinkJCW(unknown));
    }

    static public com.obtenex.comjni.IAdviseSink convertComPtrToIAdviseSink(int comptr, boolean release)
        throws com.obtenex.comjni.ComJniException
    {
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.IAdviseSinkJCW(comptr, true, release));
    }

    protected IAdviseSinkJCW(int comptr, boolean addRef)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, addRef );
    }

    protected IAdviseSinkJCW(int comptr) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, com.obtenex.comjni.IAdviseSink.IID );
    }

    protected IAdviseSinkJCW(int comptr, com.obtenex.util.Guid iid) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, iid );
    }

    protected IAdviseSinkJCW(com.obtenex.comjni.IUnknown unknown) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( unknown, com.obtenex.comjni.IAdviseSink.IID );
    }

    protected IAdviseSinkJCW(com.obtenex.comjni.IUnknown unknown, com.obtenex.util.Guid iid) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( unknown, iid );
    }

    /**
     * dummy is not read; it only keeps this signature apart from (int, boolean), and release goes
     * to the base constructor.
     */
    protected IAdviseSinkJCW(int comptr, boolean dummy, boolean release)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, com.obtenex.comjni.IAdviseSink.IID, release );
    }

    protected IAdviseSinkJCW(int comptr, com.obtenex.util.Guid iid, boolean release)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, iid, release );
    }

    public void onDataChange(com.obtenex.comjni.IAsyncManager[] pAMgr, com.obtenex.comjni.FORMATETC pformatetc, com.obtenex.comjni.NativeMemory stgmedium )
                    throws com.obtenex.comjni.ComJniException
    {
        // Holds one Variant per parameter in the native parameter order, and each slot is released
        // at the end.
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[3];
        int i;


        // A one-element array is sent as a single by-reference Variant so the callee can replace
        // the pointer; a null, empty or longer array goes through wrapCStyleArray instead.
        if (pAMgr != null && pAMgr.length == 1){
            parms[0] = new com.obtenex.comjni.Variant( pAMgr[0], true );
        }
        else {
            parms[0] = com.obtenex.comjni.Variant.wrapCStyleArray( pAMgr );
        }

        // A null pformatetc is sent as address zero; otherwise the struct's own buffer is passed
        // by reference.
        parms[1] = com.obtenex.comjni.Variant.createByRefWrapper(
                        pformatetc == null? 0 : pformatetc.getBuffer() );
        // stgmedium is wrapped as a pointer-to-pointer so the callee can write through it, and
        // getPPVoidReturnValue copies the result back after the call.
        parms[2] = com.obtenex.comjni.Variant.createPPVoidWrapper( stgmedium );


        vtblCall( 12, parms, com.obtenex.comjni.IAdviseSink.IID );


        if (pAMgr != null && pAMgr.length == 1){
            // The returned pointer is detached from the Variant and wrapped with addRef false, so
            // the new wrapper holds that reference; a zero result leaves pAMgr[0] null, because
            // the factory returns null for zero.
            pAMgr[0] = IAsyncManagerJCW.getIAsyncManagerFromComPtr( parms[0].detachUnknownPtr(), false );
        }
        else if ( pAMgr != null && pAMgr.length > 1) {
            int[] comptrs;
            // Longer arrays are read back as one int pointer per slot, and each pointer gets its
            // own wrapper; a null or empty pAMgr receives nothing.
            comptrs = parms[0].getCStyleUnknownArrayValues( pAMgr.length );
            for (i = 0; i < comptrs.length; i++) {
                pAMgr[i] = IAsyncManagerJCW.getIAsyncManagerFromComPtr( comptrs[i], false );
            }
        }

        // This runs before the release loop below, while parms[2] still holds the returned value.
        parms[2].getPPVoidReturnValue( stgmedium );


        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void onViewChange(com.obtenex.comjni.IAsyncManager[] pAMgr, int dwAspect, int lindex )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[3];
        int i;


        if (pAMgr != null && pAMgr.length == 1){
            parms[0] = new com.obtenex.comjni.Variant( pAMgr[0], true );
        }
        else {
            parms[0] = com.obtenex.comjni.Variant.wrapCStyleArray( pAMgr );
        }

        // dwAspect is tagged unsigned (VT_UI4) and lindex signed (VT_I4), both by value, although
        // both arrive as Java ints.
        parms[1] = new com.obtenex.comjni.Variant( dwAspect, com.obtenex.comjni.Variant.VT_UI4, false );
        parms[2] = new com.obtenex.comjni.Variant( lindex, com.obtenex.comjni.Variant.VT_I4, false );


        vtblCall( 16, parms, com.obtenex.comjni.IAdviseSink.IID );


        if (pAMgr != null && pAMgr.length == 1){
            pAMgr[0] = IAsyncManagerJCW.getIAsyncManagerFromComPtr( parms[0].detachUnknownPtr(), false );
        }
        else if ( pAMgr != null && pAMgr.length > 1) {
            int[] comptrs;
            comptrs = parms[0].getCStyleUnknownArrayValues( pAMgr.length );
            for (i = 0; i < comptrs.length; i++) {
                pAMgr[i] = IAsyncManagerJCW.getIAsyncManagerFromComPtr( comptrs[i], false );
            }
        }


        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void onRename(com.obtenex.comjni.IAsyncManager[] pAMgr, com.obtenex.comjni.IMoniker pmk )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[2];
        int i;


        if (pAMgr != null && pAMgr.length == 1){
            parms[0] = new com.obtenex.comjni.Variant( pAMgr[0], true );
        }
        else {
            parms[0] = com.obtenex.comjni.Variant.wrapCStyleArray( pAMgr );
        }

        // The moniker is sent by value; only pAMgr is read back after the call.
        parms[1] = new com.obtenex.comjni.Variant( pmk, false );


        vtblCall( 20, parms, com.obtenex.comjni.IAdviseSink.IID );


        if (pAMgr != null && pAMgr.length == 1){
            pAMgr[0] = IAsyncManagerJCW.getIAsyncManagerFromComPtr( parms[0].detachUnknownPtr(), false );
        }
        else if ( pAMgr != null && pAMgr.length > 1) {
            int[] comptrs;
            comptrs = parms[0].getCStyleUnknownArrayValues( pAMgr.length );
            for (i = 0; i < comptrs.length; i++) {
                pAMgr[i] = IAsyncManagerJCW.getIAsyncManagerFromComPtr( comptrs[i], false );
            }
        }


        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void onSave(com.obtenex.comjni.IAsyncManager[] pAMgr )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[1];
        int i;


        if (pAMgr != null && pAMgr.length == 1){
            parms[0] = new com.obtenex.comjni.Variant( pAMgr[0], true );
        }
        else {
            parms[0] = com.obtenex.comjni.Variant.wrapCStyleArray( pAMgr );
        }



        vtblCall( 24, parms, com.obtenex.comjni.IAdviseSink.IID );


        if (pAMgr != null && pAMgr.length == 1){
            pAMgr[0] = IAsyncManagerJCW.getIAsyncManagerFromComPtr( parms[0].detachUnknownPtr(), false );
        }
        else if ( pAMgr != null && pAMgr.length > 1) {
            int[] comptrs;
            comptrs = parms[0].getCStyleUnknownArrayValues( pAMgr.length );
            for (i = 0; i < comptrs.length; i++) {
                pAMgr[i] = IAsyncManagerJCW.getIAsyncManagerFromComPtr( comptrs[i], false );
            }
        }



        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void onClose()
                    throws com.obtenex.comjni.ComJniException
    {
        // With no parameters the array is empty, so the release loop below runs zero times.
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[0];
        int i;




        vtblCall( 28, parms, com.obtenex.comjni.IAdviseSink.IID );









        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }

}
