// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.winuser.WinUser, which called user32 of Windows (GetCursorPos). The pointer's
// position comes from AWT.
package standin.winuser;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;

public class WinUser {
    public static void jniGetCursorPos(int[] res) {
        PointerInfo info = MouseInfo.getPointerInfo();
        if (info == null) return;
        Point p = info.getLocation();
        res[0] = p.x;
        res[1] = p.y;
    }
}
