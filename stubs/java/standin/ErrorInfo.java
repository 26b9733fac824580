// Part of the stand-in for the Windows side (see README): the error objects (IErrorInfo) that
// Windows keeps per thread after a failed call on an object that supports error info.
package standin;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IErrorInfo;
import com.obtenex.util.Guid;

public class ErrorInfo extends Com {
    final String description, source;
    final Guid iid;

    ErrorInfo(String description, String source, Guid iid) {
        super(IErrorInfo.IID);
        this.description = description;
        this.source = source;
        this.iid = iid == null ? new Guid(new byte[16]) : iid;
    }

    protected int call(Guid iid, int offset, int[] args) throws ComJniException {
        switch (offset) {
            case 12: out(args[0], this.iid); return 0;
            case 16: out(args[0], source); return 0;
            case 20: out(args[0], description); return 0;
            // Help file and help context are always null and 0 in this stub; Windows error objects
            // give what ICreateErrorInfo set on them.
            case 24: out(args[0], null); return 0;
            case 28: out(args[0], 0); return 0;
        }
        return super.call(iid, offset, args);
    }
}
