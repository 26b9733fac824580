// Part of the stand-in for the Windows side (see README): the event sink that the missing native
// library made for JDispEventHandler.advise. It answers IUnknown, IDispatch and the event
// interface, and its Invoke calls the handler's invoke as Windows calls a sink: the source's
// VARIANTs in reverse order in DISPPARAMS, an int[1] for the argument in error, and the HRESULT
// returned.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IDispatch;
import com.obtenex.comjni.JDispEventHandler;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;
import standin.comjni.Variant;

public class EventSink extends Com {
    final JDispEventHandler handler;
    ConnectionPoint point;
    int cookie;

    EventSink(JDispEventHandler handler, Guid diid) {
        super(IDispatch.IID, diid);
        this.handler = handler;
    }

    // connects a handler to the source's connection point for diid; the sink is the handle
    public static int advise(JDispEventHandler handler, int pUnkSrc, Guid diid) throws ComJniException {
        ConnectionPoint cp = of(pUnkSrc).point(diid);
        EventSink sink = new EventSink(handler, diid);
        sink.point = cp;
        sink.cookie = cp.advise(sink);
        release(sink.addr);
        return sink.addr;
    }

    public void unadvise() throws ComJniException {
        point.unadvise(cookie);
    }

    // the arguments in Java's order, as the source fires them
    public int invoke(int dispid, int flags, int[] args) throws ComJniException {
        int n = args.length, rgvarg = n == 0 ? 0 : Arena.alloc(16 * n, true), result = Variant.jniCreate();
        for (int i = 0; i < n; i++) Arena.put(rgvarg + 16 * (n - 1 - i), Arena.get(args[i], 16));
        try {
            return handler.invoke(dispid, flags, rgvarg, n, null, result, new int[1]);
        } catch (RuntimeException e) {
            return HResult.E_FAIL;
        } finally {
            Arena.free(rgvarg);
            Variant.jniRelease(result, 0);
        }
    }
}
