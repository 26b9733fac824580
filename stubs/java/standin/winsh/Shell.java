// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.winsh.Shell, which called the shell of Windows (shell32): streams on files, and the
// folder dialog (SHBrowseForFolder), which has no person to answer it: it answers the base path
// when that is a folder, and null, as when the dialog is cancelled, otherwise.
package standin.winsh;

import com.obtenex.comjni.ComJniException;
import java.io.File;
import standin.Com;
import standin.FileStream;

public class Shell {
    public static String jniBrowseForFolder(int flags, String basePath, String title) {
        return basePath != null && new File(basePath).isDirectory() ? basePath : null;
    }

    public static int jniCreateStreamOnFile(String path_to_file, int grfMode) throws ComJniException {
        return Com.record(() -> FileStream.open(path_to_file, grfMode).addr);
    }
}
