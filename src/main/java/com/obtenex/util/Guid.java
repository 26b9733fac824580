package com.obtenex.util;

/**
 * A 128-bit GUID, held as its 16 bytes in Windows memory order: Data1 as 4 bytes, Data2 and Data3
 * as 2 bytes each, all little-endian, then the 8 bytes of Data4.
 */
public class Guid
{
    /**
     * A source of new GUIDs, as ComLib.GuidGen makes them in the native library.
     */
    public interface GuidGen
    {
        byte[] createBytes();
    }

    private final byte[] mBytes = new byte[16];

    /**
     * Data4 may be shorter than 8 characters: the missing bytes are zero. One byte is taken from
     * each character.
     */
    public Guid(int data1, short data2, short data3, char[] data4)
    {
        // Little-endian: data1 0x12345678 is stored as 78 56 34 12.
        for (int i = 0; i < 4; i++)
            mBytes[i] = (byte)(data1 >> (8 * i));
        mBytes[4] = (byte)data2;
        mBytes[5] = (byte)(data2 >> 8);
        mBytes[6] = (byte)data3;
        mBytes[7] = (byte)(data3 >> 8);
        // Each char keeps only its low 8 bits. Characters past the eighth are ignored.
        for (int i = 0; i < data4.length && i < 8; i++)
            mBytes[8 + i] = (byte)data4[i];
    }

    /**
     * Copies the 16 bytes of a GUID in memory order.
     */
    public Guid(byte[] bytes)
    {
        // bytes must hold at least 16 entries. Any further entries are ignored.
        System.arraycopy(bytes, 0, mBytes, 0, 16);
    }

    /**
     * Returns a copy of the 16 bytes in memory order.
     */
    public byte[] getBytes()
    {
        return (byte[])mBytes.clone();
    }

    /**
     * The registry form, e.g. {12345678-9ABC-DEF0-1234-56789ABCDEF0} for '{'.
     */
    public String toString(char bracket)
    {
        StringBuffer s = new StringBuffer();
        s.append(bracket);
        // Data1, Data2 and Data3 are read back to front to print big-endian, and Data4 in stored
        // order. -1 marks a hyphen.
        int[] order = {3, 2, 1, 0, -1, 5, 4, -1, 7, 6, -1, 8, 9, -1, 10, 11, 12, 13, 14, 15};
        for (int i = 0; i < order.length; i++)
        {
            if (order[i] < 0)
                s.append('-');
            else
                s.append(Integer.toHexString(0x100 | (mBytes[order[i]] & 0xFF)).substring(1).toUpperCase());
        }
        // Only {, [, ( or < are accepted. Any other bracket makes indexOf return -1, and charAt
        // throws.
        s.append("}])>".charAt("{[(<".indexOf(bracket)));
        return s.toString();
    }
}
