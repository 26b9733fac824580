/*
 * Declares the COM font object. Name, size, style flags, weight and charset are read and written
 * as properties, and a GDI font handle can be fetched and kept alive with addRefHfont and
 * releaseHfont.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

/**
 * COM interface IFont.
 */
public interface IFont extends IUnknown {
    Guid IID = new Guid(-1091117054, (short) -22412, (short) 4122, new char[]{});

    String getName() throws ComJniException;

    void setName(String name) throws ComJniException;

    /**
     * Size is a COM currency value, a 64-bit integer scaled by 10000, so a 12-point font is
     * 120000.
     */
    long getSize() throws ComJniException;

    void setSize(long cySize) throws ComJniException;

    boolean getBold() throws ComJniException;

    void setBold(boolean bold) throws ComJniException;

    boolean getItalic() throws ComJniException;

    void setItalic(boolean italic) throws ComJniException;

    boolean getUnderline() throws ComJniException;

    void setUnderline(boolean underline) throws ComJniException;

    boolean getStrikethrough() throws ComJniException;

    void setStrikethrough(boolean strikethrough) throws ComJniException;

    short getWeight() throws ComJniException;

    void setWeight(short weight) throws ComJniException;

    short getCharset() throws ComJniException;

    void setCharset(short charset) throws ComJniException;

    int getHFont() throws ComJniException;

    void clone_(IFont[] font) throws ComJniException;

    void isEqual(IFont otherFont) throws ComJniException;

    /**
     * Sets the ratio of logical units to HIMETRIC units that the font uses when it turns its point
     * size into the height of its font handle.
     */
    void setRatio(int cyLogical, int cyHimetric) throws ComJniException;

    /**
     * Each addRefHfont is paired with a releaseHfont, and the handle stays valid while such
     * references are held.
     */
    void addRefHfont(int hFont) throws ComJniException;

    void releaseHfont(int hFont) throws ComJniException;
}
