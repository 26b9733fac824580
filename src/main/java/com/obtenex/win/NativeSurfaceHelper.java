/*
 * Declares native queries for component and focus-owner window handles, running Dll.start() once
 * when the class initializes.
 */
package com.obtenex.win;

import com.obtenex.comjni.Dll;

import java.awt.Component;

class NativeSurfaceHelper 
{
    static 
    {
    	Dll.start();
    }
    static int getHWND(Component c)
    {
        return getComponentHWND(c);
    }
    static native int getComponentHWND(Component c);
    static native int getFocusOwnerHWND();
    static native boolean isChildHWND(int hWndParent, int hWndChild);
}
