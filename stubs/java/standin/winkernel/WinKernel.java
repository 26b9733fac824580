// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.winkernel.WinKernel, which called kernel32 of Windows: the calling thread's id, and
// event objects, named or unnamed, behind handles. An event lives while a handle to it is open,
// and its name with it.
package standin.winkernel;

import java.util.HashMap;

public class WinKernel {
    static final class Event {
        final String name;
        boolean signaled;
        int handles;

        Event(String name, boolean signaled) {
            this.name = name;
            this.signaled = signaled;
        }
    }

    static final HashMap<Integer, Event> handles = new HashMap<Integer, Event>();
    static final HashMap<String, Event> named = new HashMap<String, Event>();
    static int next = 0x100;

    /**
     * The Java thread's id, not the Windows one; the cast drops high bits.
     */
    public static int getCurrentThreadId() {
        return (int) Thread.currentThread().getId();
    }

    static int open(Event e) {
        e.handles++;
        handles.put(next += 4, e);
        return next;
    }

    // nothing waits here, so the reset mode does not show. An event of the name given that exists
    // already is opened as it is
    public static synchronized int createEvent(int lpEventAttributes, boolean bManualReset, boolean bInitialState,
            String name) {
        Event e = name == null || name.isEmpty() ? null : named.get(name);
        if (e == null) {
            e = new Event(name == null || name.isEmpty() ? null : name, bInitialState);
            if (e.name != null) named.put(name, e);
        }
        return open(e);
    }

    // 0 when no event has the name
    public static synchronized int OpenEvent(int dwDesiredAccess, boolean bInheritHandle, String name) {
        Event e = name == null ? null : named.get(name);
        return e == null ? 0 : open(e);
    }

    public static synchronized boolean setEvent(int h) {
        Event e = handles.get(h);
        if (e != null) e.signaled = true;
        return e != null;
    }

    public static synchronized boolean resetEvent(int h) {
        Event e = handles.get(h);
        if (e != null) e.signaled = false;
        return e != null;
    }

    // no thread waits here, so a pulse leaves the event reset
    public static synchronized boolean pulseEvent(int h) {
        return resetEvent(h);
    }

    public static synchronized boolean closeHandle(int h) {
        Event e = handles.remove(h);
        if (e != null && --e.handles == 0 && e.name != null) named.remove(e.name);
        return e != null;
    }
}
