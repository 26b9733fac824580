// Part of the stand-in for the Windows side (see README): the one OLE document server of the
// stand-in, ProgID StandIn.Document, for plain text documents. Its IDispatch shows FullName, Text
// and Saved.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.enums.HResult;
import com.obtenex.util.Guid;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Document extends Dispatch {
    public static final Guid ClassID = new Guid(0x5354414E, (short) 0x4449, (short) 0x4E32, "DOCUMENT".toCharArray());
    public static final int E_DOC_READONLY = 0x80049404, E_INVALID_COMMAND = 0x80049403;
    String file = "", text = "";
    boolean readOnly, saved = true;

    public Document() {
        super(new String[] { "FullName", "Text", "Saved" }, new int[] { 1, 2, 3 }, new int[] { 8, 8, 11 });
    }

    void open(String file, boolean readOnly) throws ComJniException {
        try {
            text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw fail(0x800A0035, "Cannot open " + file, null);
        }
        this.file = file;
        this.readOnly = readOnly;
        saved = true;
    }

    // "" is the document's own file; with asDocument the file becomes the document's
    void save(String to, boolean asDocument) throws ComJniException {
        if (to.isEmpty() && readOnly) throw fail(E_DOC_READONLY, "The document is read-only", null);
        if (to.isEmpty() && file.isEmpty()) throw fail(E_INVALID_COMMAND, "The document has no file", null);
        try {
            Files.write(Paths.get(to.isEmpty() ? file : to), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw fail(HResult.E_FAIL, "Cannot write " + to, null);
        }
        if (asDocument) {
            file = to;
            readOnly = false;
        }
        saved = to.isEmpty() || asDocument || saved;
    }

    protected Object get(int dispid) {
        return dispid == 1 ? file : dispid == 2 ? text : (Object) saved;
    }

    protected void put(int dispid, Object value) throws ComJniException {
        if (dispid != 2) super.put(dispid, value);
        text = (String) value;
        saved = false;
    }
}
