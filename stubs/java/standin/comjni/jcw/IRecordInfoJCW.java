// Part of the stand-in for the Windows side (see README): serves the native of
// com.obtenex.comjni.jcw.IRecordInfoJCW, which called IRecordInfo::RecordCreate.
package standin.comjni.jcw;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.IRecordInfo;
import standin.RecordInfo;

public class IRecordInfoJCW {
    public static int jniRecordCreate(int ptr) throws ComJniException {
        RecordInfo r = RecordInfo.get(ptr);
        return r.guard(IRecordInfo.IID, r::create);
    }
}
