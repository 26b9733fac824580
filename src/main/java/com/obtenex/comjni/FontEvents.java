/*
 * Callback receiving the name of the font property that changed.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public interface FontEvents {
    public static Guid DIID = new Guid((int)0x4ef6100aL, (short)0xaf88, (short)0x11d0, new char[] {});

    public void fontChanged(String propertyName);
}
