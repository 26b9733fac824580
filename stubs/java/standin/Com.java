// Part of the stand-in for the Windows side (see README): the base of every COM object that the
// stand-in serves in place of Windows. Each object has an arena address, which is the interface
// pointer that Java holds for every interface it supports, and a reference count; it goes at 0.
// Failed HRESULTs travel as ComJniException (type 1), and each call records its HRESULT for the
// calling thread.
package standin;

import com.obtenex.comjni.ComJniException;
import java.util.HashMap;

public abstract class Com {
    static final HashMap<Integer, Com> objects = new HashMap<Integer, Com>();
    static final ThreadLocal<Integer> lastHResult = new ThreadLocal<Integer>();

    public final int addr = Arena.alloc(4, true);
    int refs = 1;

    protected Com() {
        synchronized (objects) {
            objects.put(addr, this);
        }
    }

    // the live object at this address; a pointer that none holds fails as a released one does
    public static Com of(int p) throws ComJniException {
        Com c;
        synchronized (objects) {
            c = objects.get(p);
        }
        if (c == null) throw new ComJniException("Invalid interface pointer", null, p, 3);
        return c;
    }

    public static int addRef(int p) {
        synchronized (objects) {
            Com c = objects.get(p);
            return c == null ? 0 : ++c.refs;
        }
    }

    public static int release(int p) {
        Com c;
        synchronized (objects) {
            c = objects.get(p);
            if (c == null) return 0;
            if (--c.refs > 0) return c.refs;
            objects.remove(p);
        }
        Arena.free(p);
        c.finalRelease();
        return 0;
    }

    // called once when the last reference goes
    protected void finalRelease() {
    }

    public static int getLastHResult() {
        Integer hr = lastHResult.get();
        return hr == null ? 0 : hr;
    }

    // records hr for the calling thread, and throws when it is a failure
    public static void check(int hr, String message) throws ComJniException {
        lastHResult.set(hr);
        if (hr < 0) throw new ComJniException(message, null, hr, 1);
    }
}
