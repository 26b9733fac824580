// Part of the stand-in for the Windows side (see README): the library's own AxCreator (IAxCreator),
// whose real code was in the missing native library. It makes the hosts of ActiveX controls and
// OLE documents, and owns a single-threaded apartment: one Java thread with a queue, started when
// first needed. Synchronous calls wait at most TimeOut milliseconds.
package standin;

import com.obtenex.axjni.impl.IAxCreator;
import com.obtenex.comjni.ComJniException;
import com.obtenex.util.Guid;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AxCreator extends Com {
    public static final int RPC_E_TIMEOUT = 0x8001011F;
    int timeOut = 30000;
    ExecutorService apartment;

    public AxCreator() {
        super(IAxCreator.IID);
    }

    synchronized ExecutorService apartment() {
        if (apartment == null)
            apartment = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "STA " + Integer.toHexString(addr));
                t.setDaemon(true);
                return t;
            });
        return apartment;
    }

    // runs r in the apartment; with wait, returns when it has run, or throws after TimeOut
    public void run(Runnable r, boolean wait) throws ComJniException {
        Future<?> f = apartment().submit(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
        if (!wait) return;
        try {
            f.get(timeOut, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            throw fail(RPC_E_TIMEOUT, "The call in the apartment timed out", IAxCreator.IID);
        } catch (Exception e) {
            throw fail(0x80004005, e.toString(), IAxCreator.IID);
        }
    }

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        switch (offset) {
            case 28: out(args[0], new AxCtlServer(this).addr); return 0;
            case 32:
                OleDoc doc = new OleDoc(this, (Integer) in(args[0], 22));
                doc.bounds.setBounds((Integer) in(args[1], 22), (Integer) in(args[2], 22), (Integer) in(args[3], 22), (Integer) in(args[4], 22));
                out(args[5], doc.addr);
                return 0;
            case 36: out(args[0], timeOut); return 0;
            case 40: timeOut = (Integer) in(args[0], 3); return 0;
            case 56: apartment(); return 0;
        }
        return super.call(iid, offset, args);
    }

    protected synchronized void finalRelease() {
        if (apartment != null) apartment.shutdown();
    }
}
