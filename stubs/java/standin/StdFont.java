// Part of the stand-in for the Windows side (see README): the standard font object of OLE
// (StdFont), with its Font properties by IDispatch and IFont.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Font;
import com.obtenex.comjni.IFont;
import com.obtenex.comjni.FontEvents;
import com.obtenex.comjni.IPersist;
import com.obtenex.comjni.IPersistStream;
import com.obtenex.comjni.ISupportErrorInfo;
import com.obtenex.comjni.IStream;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Keeps the eight OLE font properties in an array that is read and written by DISPID through
 * IDispatch or by vtable offset through IFont, fires FontChanged on each put, and saves or loads
 * them through IPersistStream. The HFONT it gives out is only a counter value, not a GDI handle as
 * in OLE.
 */
public class StdFont extends Dispatch {
    static final int[] IDS = { 0, 2, 3, 4, 5, 6, 7, 8 }, TYPES = { 8, 6, 11, 11, 11, 11, 2, 2 };
    static int nextHfont = 0x1000;
    // Name, Size (currency: points x 10000), Bold, Italic, Underline, Strikethrough, Weight, Charset
    final Object[] values = { "MS Sans Serif", 82500L, false, false, false, false, (short) 400, (short) 0 };
    final int hfont = nextHfont += 4;
    int hfontRefs;
    boolean dirty;

    public StdFont() {
        super(new String[] { "Name", "Size", "Bold", "Italic", "Underline", "Strikethrough", "Weight", "Charset" }, IDS,
                TYPES, Font.DIID, IFont.IID, ISupportErrorInfo.IID, IPersist.IID, IPersistStream.IID);
        events(FontEvents.DIID);
    }

    static int index(int dispid) {
        int i = 0;
        while (IDS[i] != dispid) i++;
        return i;
    }

    protected Object get(int dispid) {
        return values[index(dispid)];
    }

    // every change fires FontChanged (DISPID 9) with the property's name
    protected void put(int dispid, Object value) throws ComJniException {
        // Bold and Weight are stored independently here, whereas OLE's font keeps them in step, so
        // setting Bold changes Weight.
        values[index(dispid)] = value;
        dirty = true;
        fire(FontEvents.DIID, 9, names[index(dispid)]);
    }

    // IPersistStream: the state is the properties in order, written with DataOutputStream
    byte[] state() throws ComJniException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (DataOutputStream d = new DataOutputStream(b)) {
            d.writeUTF((String) values[0]);
            d.writeLong((Long) values[1]);
            for (int i = 2; i < 6; i++) d.writeBoolean((Boolean) values[i]);
            d.writeShort((Short) values[6]);
            d.writeShort((Short) values[7]);
        } catch (IOException e) {
            throw fail(HResult.E_FAIL, e.toString(), IPersistStream.IID);
        }
        return b.toByteArray();
    }

    int persist(int offset, int[] args) throws ComJniException {
        switch (offset) {
            case 12: out(args[0], com.obtenex.comjni.StdFont.ClassID); return 0;
            case 16: return dirty ? 0 : S_FALSE;
            case 20:
                try (DataInputStream d = new DataInputStream(of((Integer) in(args[0], 13), FileStream.class, IStream.IID).input())) {
                    values[0] = d.readUTF();
                    values[1] = d.readLong();
                    for (int i = 2; i < 6; i++) values[i] = d.readBoolean();
                    values[6] = d.readShort();
                    values[7] = d.readShort();
                } catch (IOException e) {
                    throw fail(HResult.E_FAIL, "Not a font's state: " + e, IPersistStream.IID);
                }
                dirty = false;
                return 0;
            case 24:
                of((Integer) in(args[0], 13), FileStream.class, IStream.IID).write(state());
                if ((Integer) in(args[1], 3) != 0) dirty = false;
                return 0;
            case 28: out(args[0], (long) state().length); return 0;
        }
        return E_NOTIMPL;
    }

    // IFont: a get and a set for each property from 12, then the font's own methods
    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        if (same(iid, IPersist.IID) || same(iid, IPersistStream.IID)) return persist(offset, args);
        if (!same(iid, IFont.IID)) return super.call(iid, offset, args);
        if (offset >= 12 && offset < 76) {
            int i = (offset - 12) / 8;
            if ((offset - 12) % 8 == 0) out(args[0], values[i]);
            else put(IDS[i], in(args[0], TYPES[i]));
            return 0;
        }
        switch (offset) {
            case 76: out(args[0], hfont); return 0;
            case 80:
                StdFont clone = new StdFont();
                System.arraycopy(values, 0, clone.values, 0, values.length);
                out(args[0], clone.addr);
                return 0;
            case 84:
                Com other = of((Integer) in(args[0], 13));
                return other instanceof StdFont && Arrays.equals(values, ((StdFont) other).values) ? 0 : S_FALSE;
            // SetRatio is accepted and its arguments ignored, whereas OLE's font scales its height
            // by the ratio.
            case 88: return 0;
            case 96: case 100:
                if ((Integer) in(args[0], 3) != hfont || (offset == 100 && hfontRefs == 0))
                    throw fail(HResult.E_INVALIDARG, "Not this font's handle", iid);
                hfontRefs += offset == 96 ? 1 : -1;
                return 0;
        }
        return super.call(iid, offset, args);
    }
}
