// Part of the stand-in for the Windows side (see README): the connection points (IConnectionPoint)
// through which the stand-in's objects fire events at their sinks, as Windows objects do.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IConnectionPoint;
import com.obtenex.comjni.IEnumConnections;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConnectionPoint extends Com {
    final Com container;
    final Guid diid;
    final LinkedHashMap<Integer, Com> sinks = new LinkedHashMap<Integer, Com>();
    int nextCookie;

    ConnectionPoint(Com container, Guid diid) {
        super(IConnectionPoint.IID);
        this.container = container;
        this.diid = diid;
    }

    // the sink gets a reference, and the connection a cookie
    public synchronized int advise(Com sink) throws ComJniException {
        if (!sink.supports(diid)) throw fail(HResult.CONNECT_E_CANNOTCONNECT, "Cannot connect", IConnectionPoint.IID);
        addRef(sink.addr);
        sinks.put(++nextCookie, sink);
        return nextCookie;
    }

    public void unadvise(int cookie) throws ComJniException {
        Com sink;
        synchronized (this) {
            sink = sinks.remove(cookie);
        }
        if (sink == null) throw fail(HResult.CONNECT_E_NOCONNECTION, "No such connection", IConnectionPoint.IID);
        release(sink.addr);
    }

    // calls each sink's Invoke with VARIANTs made from the values
    public void fire(int dispid, Object... values) throws ComJniException {
        int[] args = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            args[i] = standin.comjni.Variant.create(0, v, v instanceof String ? 8 : v instanceof Boolean ? 11 : v instanceof Short ? 2 : 3);
        }
        try {
            fire(dispid, args);
        } finally {
            for (int a : args) standin.comjni.Variant.jniRelease(a, 0);
        }
    }

    // calls each sink's Invoke with the VARIANTs given, outside any lock
    public void fire(int dispid, int[] args) throws ComJniException {
        ArrayList<Com> to;
        synchronized (this) {
            to = new ArrayList<Com>(sinks.values());
        }
        // Only sinks that are EventSink objects get the event here, and any other connected sink
        // is skipped without a call, unlike Windows, where the source calls Invoke on every sink
        // that was advised.
        for (Com sink : to)
            if (sink instanceof EventSink) ((EventSink) sink).invoke(dispid, Dispatch.METHOD, args);
    }

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        switch (offset) {
            case 12: out(args[0], diid); return 0;
            case 16: out(args[0], container.query(null)); return 0;
            case 20: out(args[1], advise(of((Integer) in(args[0], 13)))); return 0;
            case 24: unadvise((Integer) in(args[0], 19)); return 0;
            case 28:
                ArrayList<Object> data = new ArrayList<Object>();
                synchronized (this) {
                    for (Map.Entry<Integer, Com> e : sinks.entrySet()) data.add(new int[] { e.getValue().addr, e.getKey() });
                }
                out(args[0], new Enumerator(IEnumConnections.IID, data.toArray()).addr);
                return 0;
        }
        return super.call(iid, offset, args);
    }

    protected void finalRelease() {
        for (Com sink : sinks.values()) release(sink.addr);
    }
}
