// Part of the stand-in for the Windows side (see README): serves the natives of
// com.obtenex.axjni.STACaller, which were in the missing native library.
package standin.axjni;

import com.obtenex.axjni.impl.IAxCreator;
import com.obtenex.comjni.ComJniException;
import standin.AxCreator;
import standin.Com;

public class STACaller {
    public static void jniCall(Runnable r, int staholderPtr, boolean bSync) throws ComJniException {
        Com.of(staholderPtr, AxCreator.class, IAxCreator.IID).run(r, bSync);
    }

    // null is the library already loaded; a path must name a library that loads
    public static int newAxCreatorFromLibrary(String filepath) throws ComJniException {
        if (filepath != null) standin.comjni.Dll.jniLoadLibrary(filepath);
        return new AxCreator().addr;
    }
}
