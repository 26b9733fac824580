// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.winsh.Shell, which called the shell of Windows (shell32). The folder dialog
// (SHBrowseForFolder) has no person to answer it: it answers the base path when that is a
// folder, and null, as when the dialog is cancelled, otherwise.
package standin.winsh;

import java.io.File;

public class Shell {
    public static String jniBrowseForFolder(int flags, String basePath, String title) {
        return basePath != null && new File(basePath).isDirectory() ? basePath : null;
    }
}
