/*
 * Supplies a native window handle and the x/y offset of a component's parent within that window.
 */
package com.obtenex.win;

public interface SurfaceInfo 
{
    int getHWND();
    int getOffsetX();
    int getOffsetY();
}
