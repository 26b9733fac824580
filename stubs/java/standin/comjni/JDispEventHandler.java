// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.comjni.JDispEventHandler, which made an event sink for the handler and advised it at
// the source's connection point.
package standin.comjni;

import com.obtenex.comjni.ComJniException;
import com.obtenex.util.Guid;
import standin.Com;
import standin.EventSink;

public class JDispEventHandler {
    public static int jniAdvise(com.obtenex.comjni.JDispEventHandler self, int pUnkSrc, Guid clsid) throws ComJniException {
        return Com.record(() -> EventSink.advise(self, pUnkSrc, clsid));
    }

    public static void jniUnAdvise(int cHandler, int pUnkSrc) throws ComJniException {
        if (cHandler == 0) throw new ComJniException("Not advised", null, 0, 3);
        Com.record(() -> {
            Com.of(cHandler, EventSink.class, null).unadvise();
            return null;
        });
    }
}
