// Part of the stand-in for the Windows side (see README): window handles. The stand-in issues an
// int handle (HWND) for each heavyweight, displayable AWT component, and keeps the component
// behind each, so that parent links, sizes, focus and the pointer come from AWT.
package standin;

import java.awt.Component;
import java.util.HashMap;
import java.util.WeakHashMap;

public class Windows {
    static final WeakHashMap<Component, Integer> handles = new WeakHashMap<Component, Integer>();
    static final HashMap<Integer, java.lang.ref.WeakReference<Component>> components = new HashMap<Integer, java.lang.ref.WeakReference<Component>>();
    static int next = 0x10000;

    // the component's handle; 0 for a lightweight or undisplayable one
    public static synchronized int handle(Component c) {
        if (c == null || c.isLightweight() || !c.isDisplayable()) return 0;
        Integer h = handles.get(c);
        if (h == null) {
            handles.put(c, h = next += 4);
            components.put(h, new java.lang.ref.WeakReference<Component>(c));
        }
        return h;
    }

    // a handle for a window that the stand-in makes itself, such as a control's host window
    public static synchronized int issue() {
        return next += 4;
    }

    // the component behind a handle, or null
    public static synchronized Component component(int hwnd) {
        java.lang.ref.WeakReference<Component> r = components.get(hwnd);
        return r == null ? null : r.get();
    }
}
