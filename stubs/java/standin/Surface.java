// Part of the stand-in for the Windows side (see README): the host window (IWinSurface) that the
// library's ActiveX and document helpers make inside an AWT component's window. It keeps its
// parent, bounds and visibility, and runs calls in its creator's apartment.
package standin;

import com.obtenex.axjni.impl.IWinSurface;
import com.obtenex.comjni.ComJniException;
import com.obtenex.util.Guid;
import java.awt.Component;
import java.awt.Rectangle;

public abstract class Surface extends Com {
    final AxCreator creator;
    final int hwnd = Windows.issue();
    int parent;
    Rectangle bounds = new Rectangle();
    boolean visible;

    protected Surface(AxCreator creator, Guid... interfaces) {
        super(Dispatch.with(interfaces, IWinSurface.IID));
        this.creator = creator;
        addRef(creator.addr);
    }

    public void run(Runnable r) throws ComJniException {
        creator.run(r, true);
    }

    // takes the parent window's size
    void fit() {
        Component c = Windows.component(parent);
        if (c != null) bounds = new Rectangle(0, 0, c.getWidth(), c.getHeight());
    }

    // the object inside, for getUnmarshalledRawUnknown
    protected abstract int inner();

    protected void destroy() {
    }

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        if (!same(iid, IWinSurface.IID)) return super.call(iid, offset, args);
        switch (offset) {
            case 28: parent = (Integer) in(args[0], 22); return 0;
            case 32: destroy(); return 0;
            case 36: fit(); return 0;
            case 40: bounds.setSize((Integer) in(args[0], 22), (Integer) in(args[1], 22)); return 0;
            case 44:
                int left = (Integer) in(args[0], 22), top = (Integer) in(args[1], 22);
                bounds = new Rectangle(left, top, (Integer) in(args[2], 22) - left, (Integer) in(args[3], 22) - top);
                return 0;
            case 48: visible = (Boolean) in(args[0], 11); return 0;
            case 52: case 56: return 0;
            case 60: out(args[0], inner()); return 0;
            case 64: out(args[0], hwnd); return 0;
        }
        return super.call(iid, offset, args);
    }

    protected void finalRelease() {
        destroy();
        release(creator.addr);
    }
}
