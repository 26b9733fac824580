// Part of the stand-in for the Windows side (see README): the one ActiveX control of the stand-in,
// ProgID StandIn.Control. Its properties come from what its host gave it, and it talks to its host
// as a control does: UI activation sends message 8, and Tab(shift) a key message.
package standin;

import com.obtenex.axjni.OleVerb;
import com.obtenex.comjni.ComJniException;
import com.obtenex.util.Guid;

public class Control extends Dispatch {
    public static final Guid ClassID = new Guid(0x5354414E, (short) 0x4449, (short) 0x4E31, "CONTROL1".toCharArray());
    static final OleVerb[] VERBS = { new OleVerb(0, "&Edit", 0, 3), new OleVerb(1, "&Properties", 0, 2),
            new OleVerb(-4, "UI Activate", 0, 0) };
    AxCtlServer site;
    int lastVerb;

    public Control() {
        super(new String[] { "Width", "Height", "Visible", "BackColor", "LastVerb", "Bounds", "Tab" },
                new int[] { 1, 2, 3, 4, 5, 6, 7 }, new int[] { 3, 3, 11, 3, 3, 0x2003, -1 });
    }

    public OleVerb[] verbs() {
        return VERBS.clone();
    }

    void doVerb(int verb) throws ComJniException {
        lastVerb = verb;
        if (verb == -4) site.message(8, 0, false);
    }

    protected Object get(int dispid) {
        switch (dispid) {
            case 1: return site.bounds.width;
            case 2: return site.bounds.height;
            case 3: return site.visible;
            case 4: return site.ambients.backColor();
            case 5: return lastVerb;
        }
        int psa = standin.comjni.SafeArray.create(3, 4), data = Arena.getInt(psa + 12);
        int[] b = { site.bounds.x, site.bounds.y, site.bounds.width, site.bounds.height };
        for (int i = 0; i < 4; i++) Arena.putInt(data + 4 * i, b[i]);
        return psa;
    }

    // Tab(shift): WM_KEYDOWN of the Tab key, so that the host moves the focus on or back
    protected int method(int dispid, int[] args) throws ComJniException {
        count(args, 1);
        site.message(0x100, 9, (Boolean) in(args[0], 11));
        return 0;
    }
}
