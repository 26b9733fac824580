/*
 * Declares the COM picture object, which exposes its handle, palette, type, size and attributes
 * and can be selected into a device context.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IPicture.
 */
public interface IPicture extends IUnknown {
    Guid IID = new Guid(2079852928, (short) -16590, (short) 4122, new char[]{});

    int getHandle() throws ComJniException;

    int getHPal() throws ComJniException;

    short getType() throws ComJniException;

    /**
     * Per COM, width and height are in HIMETRIC units, hundredths of a millimetre.
     */
    int getWidth() throws ComJniException;

    int getHeight() throws ComJniException;

    void setHPal(int hPal) throws ComJniException;

    int getCurDC() throws ComJniException;

    /**
     * Selects the picture into hdcIn; the arrays receive the previously selected device context
     * and the bitmap handle, so the caller can restore them.
     */
    void selectPicture(int hdcIn, int[] hdcOut, int[] hbmpOut) throws ComJniException;

    boolean getKeepOriginalFormat() throws ComJniException;

    void setKeepOriginalFormat(boolean keep) throws ComJniException;

    void pictureChanged() throws ComJniException;

    int getAttributes() throws ComJniException;

    void setHdc(int hdc) throws ComJniException;
}
