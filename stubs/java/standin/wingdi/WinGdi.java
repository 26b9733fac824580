// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.wingdi.WinGdi, which called gdi32 of Windows to copy and delete metafile handles.
package standin.wingdi;

import standin.Metafiles;
import standin.StdPicture;

public class WinGdi {
    public static int copyEnhMetaFile(int hmf, String name) {
        return Metafiles.copy(hmf, StdPicture.ENHMETAFILE, name);
    }

    public static boolean deleteEnhMetaFile(int hmf) {
        return Metafiles.delete(hmf, StdPicture.ENHMETAFILE);
    }

    public static int copyMetaFile(int hmf, String name) {
        return Metafiles.copy(hmf, StdPicture.METAFILE, name);
    }

    public static boolean deleteMetaFile(int hmf) {
        return Metafiles.delete(hmf, StdPicture.METAFILE);
    }
}
