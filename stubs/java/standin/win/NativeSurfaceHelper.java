// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.win.NativeSurfaceHelper, which asked Windows (through AWT's native interface) for the
// window handles of AWT components.
package standin.win;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import standin.Windows;

public class NativeSurfaceHelper {
    public static int getComponentHWND(Component c) {
        return Windows.handle(c);
    }

    // the handle of the heavyweight window that holds the focus owner, or 0
    public static int getFocusOwnerHWND() {
        Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        while (c != null && Windows.handle(c) == 0) c = c.getParent();
        return Windows.handle(c);
    }

    // true when the child's window lies inside the parent's
    public static boolean isChildHWND(int hWndParent, int hWndChild) {
        Component parent = Windows.component(hWndParent), c = Windows.component(hWndChild);
        if (parent == null || c == null) return false;
        for (c = c.getParent(); c != null; c = c.getParent())
            if (c == parent) return true;
        return false;
    }
}
