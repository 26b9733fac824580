// Part of the stand-in for the Windows side (see README): the library's own OLE document host
// (IOleDoc, IWinSurface), whose real code was in the missing native library. It holds one document
// of a registered document server, and calls its ICallbackSupport listeners when the document is
// activated or deactivated: onSetMenu (DISPID 4) first when the menu mode is not 0, then onActivate
// (DISPID 5).
package standin;

import com.obtenex.axjni.impl.ICallbackSupport;
import com.obtenex.axjni.impl.IOleDoc;
import com.obtenex.comjni.ComJniException;
import com.obtenex.util.Guid;
import com.obtenex.winreg.enums.HKey;

public class OleDoc extends Surface {
    public static final int E_INVALIDPROGID = 0x80049401, E_INVALID_DOC_SERVER = 0x80049402;
    final int menu = Windows.issue();
    Document doc;
    boolean toolbars = true;
    int menuMode;

    OleDoc(AxCreator creator, int parent) {
        super(creator, IOleDoc.IID);
        events(ICallbackSupport.DIID);
        this.parent = parent;
    }

    protected int inner() {
        return doc == null ? 0 : doc.addr;
    }

    Document doc() throws ComJniException {
        if (doc == null) throw fail(E_INVALID_DOC_SERVER, "No document", IOleDoc.IID);
        return doc;
    }

    void createNew(String model) throws ComJniException {
        String clsid = Registry.get(HKey.CLASSES_ROOT, model + "\\CLSID", null);
        Com c = null;
        try {
            if (clsid != null) c = Classes.create(standin.comjni.ComLib.guid(clsid));
        } catch (ComJniException e) {
        }
        if (!(c instanceof Document)) {
            if (c != null) release(c.addr);
            throw fail(E_INVALIDPROGID, model + " is no document server", IOleDoc.IID);
        }
        destroy();
        doc = (Document) c;
    }

    void activate(boolean active) throws ComJniException {
        if (menuMode != 0) fire(ICallbackSupport.DIID, 4, menu, active ? 1 : 0);
        fire(ICallbackSupport.DIID, 5, active);
    }

    protected void destroy() {
        if (doc != null) release(doc.addr);
        doc = null;
    }

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        if (!same(iid, IOleDoc.IID)) return super.call(iid, offset, args);
        switch (offset) {
            case 76: createNew((String) in(args[0], 8)); return 0;
            case 80: activate(false); return 0;
            case 84: doc().open((String) in(args[0], 8), (Boolean) in(args[1], 11)); return 0;
            case 88: destroy(); return 0;
            case 92: toolbars = (Boolean) in(args[0], 11); return 0;
            case 96: out(args[0], toolbars); return 0;
            case 100: activate(true); return 0;
            case 104: out(args[0], doc().query(null)); return 0;
            case 108: doc().save((String) in(args[0], 8), (Boolean) in(args[1], 11)); return 0;
            case 112: out(args[0], menuMode); return 0;
            case 116: menuMode = (Integer) in(args[0], 3); return 0;
            case 120: return 0;
            case 124: out(args[0], addr); return 0;
        }
        return super.call(iid, offset, args);
    }
}
