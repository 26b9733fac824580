// Part of the stand-in for the Windows side (see README): a window message (IWinMSG) that the
// library's ActiveX host passes to its IInputMSG listeners.
package standin;

import com.obtenex.axjni.impl.IWinMSG;
import com.obtenex.comjni.ComJniException;
import com.obtenex.util.Guid;

public class WinMsg extends Com {
    final int[] fields;
    final boolean shift;

    // hwnd, message, wParam, lParam, time, x, y
    WinMsg(int hwnd, int message, int wParam, boolean shift) {
        super(IWinMSG.IID);
        // lParam, x and y stay 0, unlike a real MSG.
        fields = new int[] { hwnd, message, wParam, 0, (int) System.currentTimeMillis(), 0, 0 };
        this.shift = shift;
    }

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        if (offset >= 28 && offset <= 52) out(args[0], fields[(offset - 28) / 4]);
        else if (offset == 56) out(args[0], shift);
        else return super.call(iid, offset, args);
        return 0;
    }
}
