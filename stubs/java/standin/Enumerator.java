// Part of the stand-in for the Windows side (see README): the enumerators (IEnumConnections,
// IEnumConnectionPoints) that Windows objects hand out. Each holds its items with a reference and
// hands them out with one more: interfaces as pointers, connections as CONNECTDATA {pUnk, cookie}.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.util.Guid;
import standin.comjni.Variant;

public class Enumerator extends Com {
    final Guid iid;
    final Object[] items;
    int pos;

    Enumerator(Guid iid, Object[] items) {
        super(iid);
        this.iid = iid;
        this.items = items;
        for (Object o : items) addRef(pointer(o));
    }

    static int pointer(Object item) {
        return item instanceof Com ? ((Com) item).addr : ((int[]) item)[0];
    }

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        switch (offset) {
            case 12:
                int celt = (Integer) in(args[0], 19), p = Variant.data(args[1]), n = 0;
                for (; n < celt && pos < items.length; n++, pos++) {
                    Object o = items[pos];
                    addRef(pointer(o));
                    Arena.putInt(p, pointer(o));
                    if (o instanceof int[]) Arena.putInt(p + 4, ((int[]) o)[1]);
                    p += o instanceof int[] ? 8 : 4;
                }
                if (Variant.data(args[2]) != 0) out(args[2], n);
                return n < celt ? S_FALSE : 0;
            case 16:
                pos += (Integer) in(args[0], 19);
                if (pos <= items.length) return 0;
                pos = items.length;
                return S_FALSE;
            case 20: pos = 0; return 0;
            case 24:
                Enumerator e = new Enumerator(this.iid, items);
                e.pos = pos;
                out(args[0], e.addr);
                return 0;
        }
        return super.call(iid, offset, args);
    }

    protected void finalRelease() {
        for (Object o : items) release(pointer(o));
    }
}
