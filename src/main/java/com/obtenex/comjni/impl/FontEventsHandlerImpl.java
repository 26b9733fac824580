/*
 * Receives font-change notifications through a dispatch-style invoke call and forwards them to the
 * FontEvents listener given at construction. Member 0x09 is the only one it handles. For that
 * member it finds the font argument either as the first positional argument or as the named
 * argument with id 0, and reads it as a BSTR from native memory. It then passes the string, or
 * null if there was none, to the listener, and turns read failures and listener exceptions into
 * HRESULT codes.
 */
package com.obtenex.comjni.impl;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.FontEvents;
import com.obtenex.comjni.JDispEventHandler;
import com.obtenex.comjni.Variant;
import com.obtenex.comjni.enums.HResult;

public class FontEventsHandlerImpl extends JDispEventHandler
{
    public FontEventsHandlerImpl( FontEvents listener ) {
        this.listener = listener;
    }

    public int invoke( int dispIdMember, int wFlags, int rgvarg, int cArgs,
                        int[] rgdispidNamedArgs, int pVarResult, int[] puArgErr )
    {
        // Named arguments are counted in cArgs, so they are subtracted to get the positional
        // count; for example, cArgs 2 with one named id leaves 1.
        int cPositionalArgs = cArgs;

        if ( rgdispidNamedArgs != null ){
            cPositionalArgs -= rgdispidNamedArgs.length;
        }

        switch ( dispIdMember ) {
        case 0x09: // DISPID_FONT_CHANGED
        {
            String font_param = null;
            int property_index = -1; // not found
    
            if ( cPositionalArgs > 0 ){
                // IDispatch places named arguments first in rgvarg and positional ones after them
                // in reverse order, so the last slot, cArgs - 1, holds the first positional
                // argument; with cArgs 1 and no names this is slot 0.
                property_index = cArgs - 1;
            }
            else if ( rgdispidNamedArgs != null ) {
                for ( int i = 0; i < rgdispidNamedArgs.length; i++ ) {
                    if( rgdispidNamedArgs[i] == 0x00 ) // named argument with dispid 0
                    {
                        property_index = i;
                        break;
                    }
                }
            }
    
            if ( property_index >= 0 ) {
                try {
                    // rgvarg is a native address, and slot n begins at rgvarg + n *
                    // Variant.sizeof().
                    font_param = Variant.jniGetBSTR( rgvarg + property_index * Variant.sizeof() );
                }
                catch ( ComJniException exc ){
                    if ( puArgErr != null ) {
                        puArgErr[0] = 0; // index of offending parameter
                    }
                    return HResult.DISP_E_TYPEMISMATCH;
                }
            }
            
            // The listener is called even when no argument was found, in which case it receives
            // null.
            try {
                listener.fontChanged ( font_param );
            }
            catch( Exception exc ){
                return HResult.E_FAIL;
            }
    
            return HResult.S_OK;
        }
        default:
            return HResult.DISP_E_MEMBERNOTFOUND;
        }
    }

    public final FontEvents listener;
}
