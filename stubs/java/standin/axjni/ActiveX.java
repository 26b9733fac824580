// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.axjni.ActiveX, which asked a control for its verbs (IOleObject::EnumVerbs).
package standin.axjni;

import com.obtenex.axjni.OleVerb;
import com.obtenex.comjni.ComJniException;
import standin.Com;
import standin.Control;

public class ActiveX {
    public static OleVerb[] jniGetVerbs(int ptr) throws ComJniException {
        return Com.of(ptr, Control.class, null).verbs();
    }
}
