// Part of the stand-in for the Windows side (see README): the base of every COM object that the
// stand-in serves in place of Windows. Each object has an arena address, which is the interface
// pointer that Java holds for every interface it supports, and a reference count; it goes at 0.
// Calls through the vtable arrive by (IID, byte offset) with the arguments as arena VARIANTs.
// Failed HRESULTs travel as ComJniException (type 1), and each call records its HRESULT for the
// calling thread.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IConnectionPointContainer;
import com.obtenex.comjni.IEnumConnectionPoints;
import com.obtenex.comjni.ISupportErrorInfo;
import com.obtenex.comjni.IUnknown;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;
import java.util.Arrays;
import java.util.HashMap;
import standin.comjni.Variant;

public abstract class Com {
    public static final int S_FALSE = 1, E_NOTIMPL = 0x80004001, E_NOINTERFACE = 0x80004002;
    static final HashMap<Integer, Com> objects = new HashMap<Integer, Com>();
    static final ThreadLocal<Integer> lastHResult = new ThreadLocal<Integer>();
    static final ThreadLocal<ErrorInfo> errorInfo = new ThreadLocal<ErrorInfo>();

    public final int addr = Arena.alloc(4, true);
    int refs = 1;
    final Guid[] interfaces;
    // the connection points of an object with events (IConnectionPointContainer)
    ConnectionPoint[] points = {};

    // the interfaces the object answers QueryInterface for, besides IUnknown
    protected Com(Guid... interfaces) {
        this.interfaces = interfaces;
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

    // the live object at this address as the stand-in class that serves the interface iid
    public static <T extends Com> T of(int p, Class<T> type, Guid iid) throws ComJniException {
        Com c = of(p);
        if (!type.isInstance(c)) throw c.fail(E_NOINTERFACE, "No such interface supported", iid);
        return type.cast(c);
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
            // An unknown or already released pointer gives 0 here, whereas on Windows a Release
            // through a freed pointer is undefined.
            if (--c.refs > 0) return c.refs;
            objects.remove(p);
        }
        Arena.free(p);
        Classes.died(c);
        c.finalRelease();
        for (ConnectionPoint cp : c.points) release(cp.addr);
        return 0;
    }

    // called once when the last reference goes
    protected void finalRelease() {
    }

    // gives the object a connection point for each event interface
    protected void events(Guid... diids) {
        points = new ConnectionPoint[diids.length];
        for (int i = 0; i < diids.length; i++) points[i] = new ConnectionPoint(this, diids[i]);
    }

    public ConnectionPoint point(Guid diid) throws ComJniException {
        for (ConnectionPoint cp : points)
            if (same(cp.diid, diid)) return cp;
        throw fail(points.length == 0 ? E_NOINTERFACE : HResult.CONNECT_E_NOCONNECTION, "No such connection point", IConnectionPointContainer.IID);
    }

    // fires an event at every sink connected for diid
    public void fire(Guid diid, int dispid, Object... values) throws ComJniException {
        point(diid).fire(dispid, values);
    }

    public boolean supports(Guid iid) {
        if (iid == null || same(iid, IUnknown.IID) || (points.length > 0 && same(iid, IConnectionPointContainer.IID))) return true;
        for (Guid g : interfaces)
            if (same(g, iid)) return true;
        return false;
    }

    public static boolean same(Guid a, Guid b) {
        return a != null && b != null && Arrays.equals(a.getBytes(), b.getBytes());
    }

    // QueryInterface: the same address, with one more reference
    public int query(Guid iid) throws ComJniException {
        if (!supports(iid)) throw fail(E_NOINTERFACE, "No such interface supported", iid);
        addRef(addr);
        return addr;
    }

    // a method of interface iid at the byte offset in its vtable; returns the HRESULT.
    // ISupportErrorInfo answers S_OK for the interfaces the object supports.
    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        if (same(iid, ISupportErrorInfo.IID) && offset == 12)
            return supports(Variant.jniGetGuid(args[0])) ? 0 : S_FALSE;
        if (same(iid, IConnectionPointContainer.IID) && offset == 12)
            out(args[0], new Enumerator(IEnumConnectionPoints.IID, points).addr);
        else if (same(iid, IConnectionPointContainer.IID) && offset == 16)
            out(args[1], point(Variant.jniGetGuid(args[0])).query(null));
        else
            return E_NOTIMPL;
        return 0;
    }

    // calls a method the way the vtable does
    public int vtblCall(Guid iid, int offset, int[] args) throws ComJniException {
        return guard(iid, () -> {
            if (!supports(iid)) throw fail(E_NOINTERFACE, "No such interface supported", iid);
            int hr = call(iid, offset, args);
            check(hr, "Call failed");
            return hr;
        });
    }

    public interface Callable<T> {
        T call() throws ComJniException;
    }

    // runs a call that is not on an object, and records its HRESULT for the thread
    public static <T> T record(Callable<T> c) throws ComJniException {
        lastHResult.set(0);
        try {
            return c.call();
        } catch (ComJniException e) {
            lastHResult.set(e.ErrorCode);
            throw e;
        }
    }

    // runs a call on this object: records its HRESULT for the thread, and a failure sets the
    // thread's error object when the object supports error info
    public <T> T guard(Guid iid, Callable<T> c) throws ComJniException {
        lastHResult.set(0);
        try {
            return c.call();
        } catch (ComJniException e) {
            lastHResult.set(e.ErrorCode);
            if (e.Type == 1 && e.Source.isEmpty()) e = fail(e.ErrorCode, e.getMessage(), iid);
            if (e.Type == 1 && supports(ISupportErrorInfo.IID)) {
                release(takeErrorInfo());
                errorInfo.set(new ErrorInfo(e.getMessage(), e.Source, iid));
            }
            throw e;
        }
    }

    public ComJniException fail(int hr, String message, Guid iid) {
        return new ComJniException(message, getClass().getSimpleName(), hr, 1);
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

    // the thread's error object, handed over with its reference, and cleared
    public static int takeErrorInfo() {
        ErrorInfo e = errorInfo.get();
        errorInfo.remove();
        return e == null ? 0 : e.addr;
    }

    // reads an in-argument as type vt
    public static Object in(int arg, int vt) throws ComJniException {
        return Variant.convert(arg, vt);
    }

    // writes an out-argument through its reference, as the argument's type
    public static void out(int arg, Object value) throws ComJniException {
        int p = Variant.data(arg);
        if (p == 0) throw new ComJniException("Null out-argument", null, 0x80004003, 1);
        if (value instanceof Guid) Arena.put(p, ((Guid) value).getBytes());
        else Variant.put(p, Variant.vt(arg) & ~0x4000, value);
    }

    // checks the number of arguments
    public static void count(int[] args, int n) throws ComJniException {
        if (args.length != n) throw new ComJniException("Bad parameter count", null, HResult.DISP_E_BADPARAMCOUNT, 1);
    }
}
