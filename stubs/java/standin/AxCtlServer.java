// Part of the stand-in for the Windows side (see README): the library's own ActiveX host
// (IAxCtlServer, IWinSurface), whose real code was in the missing native library. It hosts one
// control, keeps the ambient properties, and fires IInputMSG events at its listeners when the
// control sends it messages.
package standin;

import com.obtenex.axjni.impl.IAxCtlServer;
import com.obtenex.axjni.impl.IInputMSG;
import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;
import com.obtenex.winreg.enums.HKey;

public class AxCtlServer extends Surface {
    public static final int E_NOCONTROL = 0x800403E9, E_ALREADYHOSTED = 0x800403EB;
    final Ambients ambients = new Ambients();
    Control control;

    AxCtlServer(AxCreator creator) {
        super(creator, IAxCtlServer.IID);
        events(IInputMSG.DIID);
    }

    protected int inner() {
        return control == null ? 0 : control.addr;
    }

    Control control() throws ComJniException {
        if (control == null) throw fail(E_NOCONTROL, "No control is hosted", IAxCtlServer.IID);
        return control;
    }

    // hosts the control of a ProgID or a {CLSID}
    void create(int parent, String id) throws ComJniException {
        if (control != null) throw fail(E_ALREADYHOSTED, "A control is already hosted", IAxCtlServer.IID);
        String clsid = id.startsWith("{") ? id : Registry.get(HKey.CLASSES_ROOT, id + "\\CLSID", null);
        Com c = Classes.create(clsid == null ? null : standin.comjni.ComLib.guid(clsid));
        if (!(c instanceof Control)) {
            release(c.addr);
            throw fail(HResult.REGDB_E_CLASSNOTREG, id + " is not a control", IAxCtlServer.IID);
        }
        this.parent = parent;
        fit();
        control = (Control) c;
        control.site = this;
    }

    // a message from the control to its host, fired as IInputMSG (DISPID 1) with the flags by reference
    void message(int message, int wParam, boolean shift) throws ComJniException {
        WinMsg m = new WinMsg(hwnd, message, wParam, shift);
        int flags = Arena.alloc(4, true), msg = standin.comjni.Variant.create(0, m.addr, 13),
                byRef = standin.comjni.Variant.create(flags, 0, 3);
        try {
            point(IInputMSG.DIID).fire(1, new int[] { msg, byRef });
        } finally {
            standin.comjni.Variant.jniRelease(msg, 0);
            standin.comjni.Variant.jniRelease(byRef, flags);
        }
    }

    protected void destroy() {
        if (control != null) release(control.addr);
        control = null;
    }

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        if (!same(iid, IAxCtlServer.IID)) return super.call(iid, offset, args);
        switch (offset) {
            case 68: create((Integer) in(args[0], 22), (String) in(args[1], 8)); return 0;
            case 72: throw fail(ClassFactory.CLASS_E_NOTLICENSED, "Class is not licensed for use", iid);
            case 76: control().doVerb((Integer) in(args[0], 22)); return 0;
            case 80: out(args[0], ambients.query(null)); return 0;
            case 84: out(args[0], control().query(null)); return 0;
            case 88: out(args[0], addr); return 0;
        }
        return super.call(iid, offset, args);
    }

    protected void finalRelease() {
        super.finalRelease();
        release(ambients.addr);
    }
}
