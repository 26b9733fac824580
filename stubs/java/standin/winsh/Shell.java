// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.winsh.Shell, which called the Windows shell.
package standin.winsh;

import com.obtenex.comjni.ComJniException;
import standin.Com;
import standin.FileStream;

public class Shell {
    public static int jniCreateStreamOnFile(String path_to_file, int grfMode) throws ComJniException {
        return Com.record(() -> FileStream.open(path_to_file, grfMode).addr);
    }
}
