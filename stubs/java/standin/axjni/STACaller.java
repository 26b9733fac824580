// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.axjni.STACaller, which were in the missing native library.
package standin.axjni;

import com.obtenex.axjni.impl.IAxCreator;
import com.obtenex.comjni.ComJniException;
import java.io.File;
import standin.AxCreator;
import standin.Com;

public class STACaller {
    public static void jniCall(Runnable r, int staholderPtr, boolean bSync) throws ComJniException {
        Com.of(staholderPtr, AxCreator.class, IAxCreator.IID).run(r, bSync);
    }

    // null is the library already loaded; a path must name a library that exists
    public static int newAxCreatorFromLibrary(String filepath) throws ComJniException {
        if (filepath != null && !new File(filepath).isFile()) Com.check(0x8007007E, "The specified module could not be found.");
        return new AxCreator().addr;
    }
}
