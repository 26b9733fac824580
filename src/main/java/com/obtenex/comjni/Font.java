/*
 * Declares the property getters and setters of a font reached through IDispatch, in pairs for
 * name, size, bold, italic, underline, strikethrough, weight and charset, each able to fail with
 * ComJniException.
 */
package com.obtenex.comjni;

import com.obtenex.util.Guid;

public interface Font extends IDispatch {
    public static Guid DIID = new Guid((int)0xbef6e003L, (short)0xa874, (short)0x101a, new char[] {});

    public String getName() throws ComJniException;
    public void setName(String name) throws ComJniException;
    /**
     * Size travels as a long, while weight and charset are shorts.
     */
    public long getSize() throws ComJniException;
    public void setSize(long size) throws ComJniException;
    public boolean getBold() throws ComJniException;
    public void setBold(boolean bold) throws ComJniException;
    public boolean getItalic() throws ComJniException;
    public void setItalic(boolean italic) throws ComJniException;
    public boolean getUnderline() throws ComJniException;
    public void setUnderline(boolean underline) throws ComJniException;
    public boolean getStrikethrough() throws ComJniException;
    public void setStrikethrough(boolean strikethrough) throws ComJniException;
    public short getWeight() throws ComJniException;
    public void setWeight(short weight) throws ComJniException;
    public short getCharset() throws ComJniException;
    public void setCharset(short charset) throws ComJniException;
}
