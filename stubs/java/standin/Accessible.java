// Part of the stand-in for the Windows side (see README): the accessible objects (IAccessible, by
// IDispatch) that Windows gives for a window's client area. Name and role come from the AWT
// component's accessible context, and a Name annotated for the window's client object through
// CAccPropServices overrides its name.
package standin;

import com.obtenex.comjni.ComJniException;
import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

public class Accessible extends Dispatch {
    static final int OBJID_CLIENT = -4, ROLE_SYSTEM_CLIENT = 10;
    static final AccessibleRole[] ROLES = { AccessibleRole.PUSH_BUTTON, AccessibleRole.CHECK_BOX,
            AccessibleRole.RADIO_BUTTON, AccessibleRole.TEXT, AccessibleRole.LABEL, AccessibleRole.COMBO_BOX,
            AccessibleRole.LIST, AccessibleRole.SCROLL_BAR };
    static final int[] SYSTEM_ROLES = { 43, 44, 45, 42, 41, 46, 33, 3 };
    final Component component;
    final int hwnd;

    Accessible(Component component, int hwnd) {
        super(new String[] { "accName", "accRole" }, new int[] { -5003, -5006 }, new int[] { 8, 3 });
        this.component = component;
        this.hwnd = hwnd;
    }

    // the object of the window at a screen point, with one reference; null when no window of
    // this process is there
    public static Accessible at(int x, int y) {
        Component found = null;
        for (Window w : Window.getWindows())
            if (w.isShowing()) {
                Point o = w.getLocationOnScreen();
                Component c = w.findComponentAt(x - o.x, y - o.y);
                if (c != null) found = c;
            }
        while (found != null && Windows.handle(found) == 0) found = found.getParent();
        return found == null ? null : new Accessible(found, Windows.handle(found));
    }

    protected Object get(int dispid) throws ComJniException {
        AccessibleContext context = component.getAccessibleContext();
        // Only an annotated Name is looked up in this stub; Windows also applies other annotated
        // properties, such as the role.
        if (dispid == -5003) {
            Object name = AccPropServices.value(AccPropServices.identity(AccPropServices.HWND, hwnd, OBJID_CLIENT, 0),
                    AccPropServices.PROPID_ACC_NAME, 8);
            return name != null || context == null ? name : context.getAccessibleName();
        }
        for (int i = 0; context != null && i < ROLES.length; i++)
            if (ROLES[i].equals(context.getAccessibleRole())) return SYSTEM_ROLES[i];
        return ROLE_SYSTEM_CLIENT;
    }
}
