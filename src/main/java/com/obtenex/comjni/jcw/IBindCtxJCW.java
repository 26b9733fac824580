/*
 * Wraps a native bind-context interface pointer. It exposes calls for bound objects, bind options,
 * the running object table and string-keyed object parameters. Every call method builds one
 * Variant per parameter and calls vtblCall with IBindCtx.IID and an offset that grows by 4 per
 * method from 12 to 48. It then copies any output back into the caller's array and releases each
 * Variant. Output interfaces come back through Java arrays and are rewrapped by
 * IRunningObjectTableJCW, IUnknownJCW or IEnumStringJCW, each with addRef false. The factories
 * return null for a zero pointer or a null IUnknown.
 */
package com.obtenex.comjni.jcw;

public class IBindCtxJCW extends IUnknownJCW 
    implements com.obtenex.comjni.IBindCtx, com.obtenex.comjni.IUnknown
{
    public static com.obtenex.comjni.IBindCtx getIBindCtxFromComPtr(int comptr, boolean addRef)
        throws com.obtenex.comjni.ComJniException
    {
        // A zero pointer yields null; any other value goes to IUnknownJCW with addRef unchanged.
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.IBindCtxJCW(comptr, addRef));
    }

    public static com.obtenex.comjni.IBindCtx getIBindCtxFromComPtr(int comptr)
        throws com.obtenex.comjni.ComJniException
    {
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.IBindCtxJCW(comptr));
    }

    public static com.obtenex.comjni.IBindCtx getIBindCtxFromUnknown(com.obtenex.comjni.IUnknown unknown)
        throws com.obtenex.comjni.ComJniException
    {
        return (unknown == null ? null : new com.obtenex.comjni.jcw.IBindCtxJCW(unknown));
    }

    static public com.obtenex.comjni.IBindCtx convertComPtrToIBindCtx(int comptr, boolean release)
        throws com.obtenex.comjni.ComJniException
    {
        return (comptr == 0 ? null : new com.obtenex.comjni.jcw.IBindCtxJCW(comptr, true, release));
    }

    protected IBindCtxJCW(int comptr, boolean addRef)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, addRef );
    }

    protected IBindCtxJCW(int comptr) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, com.obtenex.comjni.IBindCtx.IID );
    }

    /**
     * Passes an interface id chosen by the caller to the base constructor instead of IBindCtx.IID.
     */
    protected IBindCtxJCW(int comptr, com.obtenex.util.Guid iid) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, iid );
    }

    protected IBindCtxJCW(com.obtenex.comjni.IUnknown unknown) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( unknown, com.obtenex.comjni.IBindCtx.IID );
    }

    protected IBindCtxJCW(com.obtenex.comjni.IUnknown unknown, com.obtenex.util.Guid iid) 
        throws com.obtenex.comjni.ComJniException 
    {
        super( unknown, iid );
    }

    /**
     * dummy only separates this signature from (int, boolean), and release reaches the base
     * constructor.
     */
    protected IBindCtxJCW(int comptr, boolean dummy, boolean release)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, com.obtenex.comjni.IBindCtx.IID, release );
    }

    protected IBindCtxJCW(int comptr, com.obtenex.util.Guid iid, boolean release)
        throws com.obtenex.comjni.ComJniException 
    {
        super( comptr, iid, release );
    }

    public void registerObjectBound(com.obtenex.comjni.IUnknown punk )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[1];
        int i;


        // punk is passed by value, and nothing is read back after the call.
        parms[0] = new com.obtenex.comjni.Variant( punk, false );



        vtblCall( 12, parms, com.obtenex.comjni.IBindCtx.IID );


        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void revokeObjectBound(com.obtenex.comjni.IUnknown punk )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[1];
        int i;


        parms[0] = new com.obtenex.comjni.Variant( punk, false );



        vtblCall( 16, parms, com.obtenex.comjni.IBindCtx.IID );


        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void releaseBoundObjects()
                    throws com.obtenex.comjni.ComJniException
    {
        // There are no parameters, so the Variant array is empty and the release loop does
        // nothing.
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[0];
        int i;




        vtblCall( 20, parms, com.obtenex.comjni.IBindCtx.IID );



        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void setBindOptions(com.obtenex.comjni.BIND_OPTS2 pbindopts )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[1];
        int i;


        // The address of the option struct's buffer is passed by reference, or zero when pbindopts
        // is null.
        parms[0] = com.obtenex.comjni.Variant.createByRefWrapper(
                        pbindopts == null? 0 : pbindopts.getBuffer() );



        vtblCall( 24, parms, com.obtenex.comjni.IBindCtx.IID );



        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void getBindOptions(com.obtenex.comjni.BIND_OPTS2 pbindopts )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[1];
        int i;


        // There is no explicit copy-back: anything the callee writes goes into the buffer behind
        // pbindopts.getBuffer(), while a null pbindopts sends address zero and gets nothing back.
        parms[0] = com.obtenex.comjni.Variant.createByRefWrapper(
                        pbindopts == null? 0 : pbindopts.getBuffer() );



        vtblCall( 28, parms, com.obtenex.comjni.IBindCtx.IID );



        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void getRunningObjectTable(com.obtenex.comjni.IRunningObjectTable[] pprot )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[1];
        int i;


        // A one-slot array is sent as a single by-reference Variant; a null, empty or longer array
        // becomes a C-style array through wrapCStyleArray.
        if (pprot != null && pprot.length == 1){
            parms[0] = new com.obtenex.comjni.Variant( pprot[0], true );
        }
        else {
            parms[0] = com.obtenex.comjni.Variant.wrapCStyleArray( pprot );
        }



        vtblCall( 32, parms, com.obtenex.comjni.IBindCtx.IID );


        if (pprot != null && pprot.length == 1){
            // The pointer is detached and wrapped with addRef false; a zero result leaves pprot[0]
            // null, because the factory returns null for zero.
            pprot[0] = IRunningObjectTableJCW.getIRunningObjectTableFromComPtr( parms[0].detachUnknownPtr(), false );
        }
        else if ( pprot != null && pprot.length > 1) {
            int[] comptrs;
            // Longer arrays are read back as one int pointer per slot and each is rewrapped; null
            // or empty arrays receive no results.
            comptrs = parms[0].getCStyleUnknownArrayValues( pprot.length );
            for (i = 0; i < comptrs.length; i++) {
                pprot[i] = IRunningObjectTableJCW.getIRunningObjectTableFromComPtr( comptrs[i], false );
            }
        }



        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void registerObjectParam(String pszKey, com.obtenex.comjni.IUnknown punk )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[2];
        int i;


        // The key is sent as VarType.LPWSTR, built without the by-reference flag.
        parms[0] = new com.obtenex.comjni.Variant( pszKey, com.obtenex.comjni.enums.VarType.LPWSTR, false );

        // The parameter order matches the native call: the key first, then the object, which is
        // sent by value.
        parms[1] = new com.obtenex.comjni.Variant( punk, false );



        vtblCall( 36, parms, com.obtenex.comjni.IBindCtx.IID );


        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void getObjectParam(String pszKey, com.obtenex.comjni.IUnknown[] ppunk )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[2];
        int i;


        // The key is encoded as a by-value LPWSTR, the same way registerObjectParam and
        // revokeObjectParam encode it.
        parms[0] = new com.obtenex.comjni.Variant( pszKey, com.obtenex.comjni.enums.VarType.LPWSTR, false );

        if (ppunk != null && ppunk.length == 1){
            parms[1] = new com.obtenex.comjni.Variant( ppunk[0], true );
        }
        else {
            parms[1] = com.obtenex.comjni.Variant.wrapCStyleArray( ppunk );
        }



        vtblCall( 40, parms, com.obtenex.comjni.IBindCtx.IID );


        if (ppunk != null && ppunk.length == 1){
            // Results are wrapped as plain IUnknown wrappers, matching the declared element type
            // of ppunk.
            ppunk[0] = IUnknownJCW.getIUnknownFromComPtr( parms[1].detachUnknownPtr(), false );
        }
        else if ( ppunk != null && ppunk.length > 1) {
            int[] comptrs;
            comptrs = parms[1].getCStyleUnknownArrayValues( ppunk.length );
            for (i = 0; i < comptrs.length; i++) {
                ppunk[i] = IUnknownJCW.getIUnknownFromComPtr( comptrs[i], false );
            }
        }



        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void enumObjectParam(com.obtenex.comjni.IEnumString[] ppEnum )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[1];
        int i;


        if (ppEnum != null && ppEnum.length == 1){
            parms[0] = new com.obtenex.comjni.Variant( ppEnum[0], true );
        }
        else {
            parms[0] = com.obtenex.comjni.Variant.wrapCStyleArray( ppEnum );
        }



        vtblCall( 44, parms, com.obtenex.comjni.IBindCtx.IID );


        if (ppEnum != null && ppEnum.length == 1){
            // The returned enumerator pointer is detached and wrapped by IEnumStringJCW with
            // addRef false; a zero pointer gives null.
            ppEnum[0] = IEnumStringJCW.getIEnumStringFromComPtr( parms[0].detachUnknownPtr(), false );
        }
        else if ( ppEnum != null && ppEnum.length > 1) {
            int[] comptrs;
            comptrs = parms[0].getCStyleUnknownArrayValues( ppEnum.length );
            for (i = 0; i < comptrs.length; i++) {
                ppEnum[i] = IEnumStringJCW.getIEnumStringFromComPtr( comptrs[i], false );
            }
        }



        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }


    public void revokeObjectParam(String pszKey )
                    throws com.obtenex.comjni.ComJniException
    {
        com.obtenex.comjni.Variant[] parms = new com.obtenex.comjni.Variant[1];
        int i;


        // Only the key is sent, and nothing is read back.
        parms[0] = new com.obtenex.comjni.Variant( pszKey, com.obtenex.comjni.enums.VarType.LPWSTR, false );



        vtblCall( 48, parms, com.obtenex.comjni.IBindCtx.IID );


        for (i = 0; i < parms.length; i++)
            parms[i].release();
    }

}
