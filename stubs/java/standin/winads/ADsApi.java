// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.winads.ADsApi, which called ADsGetObject and ADsOpenObject of Windows (activeds).
// The credentials are not checked: there is no directory to check them against.
package standin.winads;

import com.obtenex.comjni.ComJniException;
import com.obtenex.util.Guid;
import standin.Com;
import standin.DirectoryObject;

public class ADsApi {
    static int bind(String path, Guid iid) throws ComJniException {
        return Com.record(() -> {
            DirectoryObject d = DirectoryObject.bind(path);
            try {
                return d.query(iid);
            } finally {
                Com.release(d.addr);
            }
        });
    }

    public static int jniGetObject(String path, Guid iid) throws ComJniException {
        return bind(path, iid);
    }

    public static int jniOpenObject(String path, String username, String password, int flags, Guid iid)
            throws ComJniException {
        return bind(path, iid);
    }
}
