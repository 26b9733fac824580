/*
 * Listener registration for AxEvents; AxEventHelper implements it and ignores null.
 */
package com.obtenex.axjni;

import com.obtenex.axjni.event.AxEventListener;

interface IAxEventHelp {

    void addListener(final AxEventListener l);
    
    void removeListener(final AxEventListener l);

}
