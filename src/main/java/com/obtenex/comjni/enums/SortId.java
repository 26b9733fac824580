/*
 * Sort-order identifiers that, in the Windows LCID layout, sit in bits 16 to 19 above a 16-bit
 * LANGID; many languages reuse the same numbers.
 */
package com.obtenex.comjni.enums;

public interface SortId
{
    short DEFAULT        = 0x0;

    short JAPANESE_XJIS = 0x0;
    short JAPANESE_UNICODE = 0x1;
    short CHINESE_BIG5 = 0x0;
    short CHINESE_PRCP = 0x0;
    short CHINESE_UNICODE = 0x1;
    short CHINESE_PRC = 0x2;
    short CHINESE_BOPOMOFO = 0x3;
    short KOREAN_KSC = 0x0;
    short KOREAN_UNICODE = 0x1;
    /**
     * German (LANGID 0x0407) with this sort gives the LCID (1 << 16) | 0x0407 = 0x10407.
     */
    short GERMAN_PHONE_BOOK = 0x1;
    short HUNGARIAN_DEFAULT = 0x0;
    short HUNGARIAN_TECHNICAL = 0x1;
    short GEORGIAN_TRADITIONAL = 0x0;
    short GEORGIAN_MODERN = 0x1;
}
