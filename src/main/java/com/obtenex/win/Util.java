/*
 * Finds the native window handle behind an AWT component and the offset needed to place it in that
 * window. At class load, init looks up internal sun.awt drawing-surface methods by reflection. If
 * every lookup succeeds, handles are read through those methods; otherwise the jawt library is
 * loaded and NativeSurfaceHelper's native calls are used. The surface-info methods walk up from a
 * component through its parents until one yields a handle, or on the native path a heavyweight
 * component, adding parent locations into the offset. getHWND and getJHWND return just the handle
 * from those walks.
 */
package com.obtenex.win;

import java.awt.Component;
import java.awt.Point;
import java.awt.peer.ComponentPeer;
import java.lang.reflect.Method;

public class Util 
{
    static Method sun_awt_DrawingSurface_getDrawingSurfaceInfo = null;
    static Method sun_awt_DrawingSurfaceInfo_lock = null;
    static Method sun_awt_DrawingSurfaceInfo_unlock = null;
    static Method sun_awt_DrawingSurfaceInfo_getSurface = null;
    static Method sun_awt_Win32DrawingSurface_getHWND = null;
    /**
     * True only if all five reflective lookups succeeded; it chooses between the reflection and
     * native paths.
     */
    static boolean bJavaAccessHWND = false;
    static boolean bInitialized = false;
    
    static 
    {
        init();
    }
    static void init()
    {
        // Set before the lookups, so getHWNDFromSurface never reruns init, even when the lookups
        // failed.
        bInitialized = true;
        Class c = null;
        Class drawingSurfaceInfo = null;
        Class win32DrawingSurface = null;
        try
        {
            drawingSurfaceInfo = Class.forName("sun.awt.DrawingSurfaceInfo");
            win32DrawingSurface = Class.forName("sun.awt.Win32DrawingSurface");
            
            c = Class.forName("sun.awt.DrawingSurface");
            // A null parameter-type array selects the no-argument method.
            sun_awt_DrawingSurface_getDrawingSurfaceInfo = c.getDeclaredMethod("getDrawingSurfaceInfo", null);
            sun_awt_DrawingSurfaceInfo_lock = drawingSurfaceInfo.getMethod("lock", null);
            sun_awt_DrawingSurfaceInfo_unlock = drawingSurfaceInfo.getMethod("unlock", null);
            sun_awt_DrawingSurfaceInfo_getSurface = drawingSurfaceInfo.getMethod("getSurface", null);
            sun_awt_Win32DrawingSurface_getHWND = win32DrawingSurface.getMethod("getHWnd", null);
            // Reached only when no lookup threw; any exception leaves the flag false.
            bJavaAccessHWND = true;
        }
        catch(Exception ex) {};
        if (!bJavaAccessHWND) System.loadLibrary("jawt");
    }
    public static int getHWND(Component c)
    {
        return getSurfaceInfo(c).getHWND();
    }
    public static int getJHWND(Component c)
    {
        return getJSurfaceInfo(c).getHWND();
    }
    /**
     * Returns 0 when no handle is found: a null peer, a null drawing-surface info, or an exception
     * that was caught. Callers read 0 as "try the parent".
     */
    static int getHWNDFromSurface(Component c)
    {
        int hwnd = 0;
        
        if (c == null) throw new IllegalArgumentException();
        if (!bInitialized) init();
            
        if (bJavaAccessHWND)
        {
            ComponentPeer cp = c.getPeer();
            if (cp != null) 
            {
                try
                {
                    Object drawingSurfaceInfo = sun_awt_DrawingSurface_getDrawingSurfaceInfo.invoke(cp,null);
                    if (null != drawingSurfaceInfo)
                    {
                        // The surface is locked before its Win32 surface is read and unlocked
                        // after the handle is taken.
                        sun_awt_DrawingSurfaceInfo_lock.invoke(drawingSurfaceInfo,null);
                        Object win32Surface = sun_awt_DrawingSurfaceInfo_getSurface.invoke(drawingSurfaceInfo,null);
                        // The reflected getHWnd result is expected as an Integer and is unboxed.
                        hwnd = ((Integer)sun_awt_Win32DrawingSurface_getHWND.invoke(win32Surface,null)).intValue();
                        sun_awt_DrawingSurfaceInfo_unlock.invoke(drawingSurfaceInfo,null);
                    }
                }
                catch(Exception ex) { };
            }
        }
        else
        {
            try
            {
                hwnd = NativeSurfaceHelper.getHWND(c);
            }
            catch(Exception ex) {}
        }
        return hwnd;
    }
    static class SurfaceInfoImpl implements SurfaceInfo
    {
        public int getHWND() { return m_HWND; }
        public int getOffsetX() { return p.x; }
        public int getOffsetY() { return p.y; }
        /**
         * Accumulates parent-relative locations so the offset maps the original component's
         * container into its window; callers add the component's own location.
         */
        void addOffset(Point offset)
        {
            p.x += offset.x;
            p.y += offset.y;
        }
        int m_HWND = 0;
        Point p = new Point(0,0);
    }
    /**
     * On the native path, lightweight=true skips the handle lookup, so only the offset is filled
     * and getHWND returns 0. On the reflection path the flag has no effect.
     */
    public static SurfaceInfo getJSurfaceInfoLight(Component c) { return getJSurfaceInfoImpl(c,true); }
    static SurfaceInfoImpl getJSurfaceInfoImpl(Component c,boolean lightweight)
    {
        if (c == null) throw new IllegalArgumentException();
        SurfaceInfoImpl info = new SurfaceInfoImpl();
        Point childLocation = new Point();
        if (bJavaAccessHWND)
        {
            // Example: a button at (5,5) in a panel at (10,20) inside a frame that has a handle.
            // The button gives 0, so the loop moves to the panel and adds (0,0). The panel also
            // gives 0, so it moves to the frame and adds (10,20). The frame has a handle, so the
            // offset is (10,20), and the caller adds (5,5) to get (15,25).
            while ((info.m_HWND = getHWNDFromSurface(c)) == 0)
            {
                c = c.getParent();
                if (c == null) break;
                // childLocation is the location of the component just left, (0, 0) on the first
                // step, so the starting component's own location is not added.
                info.addOffset(childLocation);
                childLocation = c.getLocation();
            }
            // c is null only when no ancestor produced a handle.
            if (c == null) throw new IllegalArgumentException("No DrawingSurface found");
        }
        else
        {
            // walk up to the nearest heavyweight ancestor
            while (c.isLightweight())
            {
                c = c.getParent();
                if (c == null) break;
                info.addOffset(childLocation);
                childLocation = c.getLocation();
            }
            if (c == null) throw new IllegalArgumentException("No DrawingSurface found");
            // On the native path, the handle comes from the first heavyweight component, whose
            // window the walk assumes holds the lightweight children.
            if (!lightweight) info.m_HWND = NativeSurfaceHelper.getHWND(c);
        }
        return info;
    }
    public static SurfaceInfo getJSurfaceInfo(Component c)
    {
        return getJSurfaceInfoImpl(c,false);
    }

    /**
     * Uses the same walk as the reflection branch of getJSurfaceInfoImpl, but always tests handles
     * through getHWNDFromSurface, which picks the reflection or native path itself.
     */
    public static SurfaceInfo getSurfaceInfo(Component c)
    {
        if (c == null) throw new IllegalArgumentException();
 
        SurfaceInfoImpl info = new SurfaceInfoImpl();
        Component c2 = c;
        Point childLocation = new Point();
        while ((info.m_HWND = getHWNDFromSurface(c2)) == 0)
        {
            c2 = c2.getParent();
            if (c2 == null) break;
            info.addOffset(childLocation);
            childLocation = c2.getLocation();
        }
        if (c2 == null) 
        {
            throw new IllegalArgumentException("No DrawingSurface found");
        }
        return info;
    }
    /**
     * Both of these go straight to the native methods with no null or zero checks.
     */
    public static int getFocusOwnerHWND() { return NativeSurfaceHelper.getFocusOwnerHWND(); }
    public static boolean isChild(int hParent,int hChild) { return NativeSurfaceHelper.isChildHWND(hParent,hChild); }
}
