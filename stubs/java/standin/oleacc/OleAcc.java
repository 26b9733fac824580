// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.oleacc.OleAcc, which called AccessibleObjectFromPoint of Windows (oleacc).
package standin.oleacc;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.enums.HResult;
import standin.Accessible;
import standin.Com;
import standin.comjni.Variant;

public class OleAcc {
    // the accessible object of the window at {x, y}; the VARIANT gets its child id, CHILDID_SELF
    public static int jniAccessibleObjectFromPoint(int[] point, int varptr) throws ComJniException {
        return Com.record(() -> {
            Variant.vt(varptr);
            Accessible a = Accessible.at(point[0], point[1]);
            if (a == null) throw new ComJniException("No window at the point", "OleAcc", HResult.E_FAIL, 1);
            // Always CHILDID_SELF; Windows may give a child's id.
            Variant.jniSetInt(varptr, 0, 0, (short) 3);
            return a.addr;
        });
    }
}
