package com.obtenex.winsh;

import com.obtenex.comjni.ComJniException;
import com.obtenex.comjni.Dll;
import com.obtenex.comjni.IStream;
import com.obtenex.comjni.jcw.IStreamJCW;

/**
 * Native wrappers for Shell32.dll dialogs and utilities.
 *
 * @see com.obtenex.comjni.jcw.IStreamJCW
 */
public class Shell {

    static {
        // Runs once when the class loads, before any native method below can be called.
        Dll.start();
    }// end static

    /**
     * Dialog for choosing a folder.
     *
     * @param title is folder title/description
     * @return selected item
     */
    public static String BrowseForFolder(String title) {
        return jniBrowseForFolder(0, null, title);
    }

    /**
     * Dialog for choosing folder from basePath.
     *
     * @param basePath is base folder starting path
     * @param title    is folder description
     * @return selected item
     */
    public static String BrowseForFolder(String basePath, String title) {
        return jniBrowseForFolder(0, basePath, title);
    }

    /**
     * Dialog for choosing folder from basePath, with BIF flags.
     *
     * @param basePath is base folder starting path
     * @param title    is folder description
     * @param flags    BIF flags
     * @return selected item
     */
    public static String BrowseForFolder(String basePath, String title, int flags) {
        // The native call takes flags first, then basePath, then title.
        return jniBrowseForFolder(flags, basePath, title);
    }

    /**
     * Create an IStream interface on file.
     *
     * @see com.obtenex.comjni.jcw.IStreamJCW
     */
    public static IStream createStreamOnFile(String path_to_file, int grfMode) throws ComJniException {
        // The native side hands back the stream as an int COM pointer, which is wrapped here as an
        // IStream.
        return IStreamJCW.getIStreamFromComPtr(jniCreateStreamOnFile(path_to_file, grfMode), false);
    }

    private native static String jniBrowseForFolder(int flags, String basePath, String title);

    /**
     * The int result is a raw COM interface pointer, usable only through the COM wrappers.
     */
    private native static int jniCreateStreamOnFile(String path_to_file, int grfMode) throws ComJniException;
}
