/*
 * Sublanguage identifiers that occupy the upper 6 bits of a LANGID, above the 10-bit primary
 * language from LangId. A value has meaning only together with a primary language: 0x01 is US for
 * English, Saudi Arabia for Arabic and Latin script for Azeri. That is why many constants here
 * share a number. Every value is at most 0x14, within the 6-bit range of 0 to 63.
 */
package com.obtenex.comjni.enums;

public interface SubLangId
{
    /**
     * Generic values usable with any primary language; DEFAULT (0x01) has the same number as each
     * language's first specific variant, such as ENGLISH_US.
     */
    short NEUTRAL                         = 0x00;
    short DEFAULT                         = 0x01;
    short SYS_DEFAULT                     = 0x02;

    short ARABIC_SAUDI_ARABIA = 0x01;
    short ARABIC_IRAQ = 0x02;
    short ARABIC_EGYPT = 0x03;
    short ARABIC_LIBYA = 0x04;
    short ARABIC_ALGERIA = 0x05;
    short ARABIC_MOROCCO = 0x06;
    short ARABIC_TUNISIA = 0x07;
    short ARABIC_OMAN = 0x08;
    short ARABIC_YEMEN = 0x09;
    short ARABIC_SYRIA = 0x0a;
    short ARABIC_JORDAN = 0x0b;
    short ARABIC_LEBANON = 0x0c;
    short ARABIC_KUWAIT = 0x0d;
    short ARABIC_UAE = 0x0e;
    short ARABIC_BAHRAIN = 0x0f;
    short ARABIC_QATAR = 0x10;
    short AZERI_LATIN = 0x01;
    short AZERI_CYRILLIC = 0x02;
    short CHINESE_TRADITIONAL = 0x01;
    short CHINESE_SIMPLIFIED = 0x02;
    short CHINESE_HONGKONG = 0x03;
    short CHINESE_SINGAPORE = 0x04;
    short CHINESE_MACAU = 0x05;
    short DUTCH = 0x01;
    short DUTCH_BELGIAN = 0x02;
    short ENGLISH_US = 0x01;
    short ENGLISH_UK = 0x02;
    short ENGLISH_AUS = 0x03;
    short ENGLISH_CAN = 0x04;
    short ENGLISH_NZ = 0x05;
    short ENGLISH_EIRE = 0x06;
    short ENGLISH_SOUTH_AFRICA = 0x07;
    short ENGLISH_JAMAICA = 0x08;
    short ENGLISH_CARIBBEAN = 0x09;
    short ENGLISH_BELIZE = 0x0a;
    short ENGLISH_TRINIDAD = 0x0b;
    short ENGLISH_ZIMBABWE = 0x0c;
    short ENGLISH_PHILIPPINES = 0x0d;
    short FRENCH = 0x01;
    short FRENCH_BELGIAN = 0x02;
    short FRENCH_CANADIAN = 0x03;
    short FRENCH_SWISS = 0x04;
    short FRENCH_LUXEMBOURG = 0x05;
    short FRENCH_MONACO = 0x06;
    short GERMAN = 0x01;
    /**
     * Worked example: GERMAN_SWISS 0x02 with LangId.GERMAN 0x07 gives (2 << 10) | 7 = 0x0807, or
     * 2055.
     */
    short GERMAN_SWISS = 0x02;
    short GERMAN_AUSTRIAN = 0x03;
    short GERMAN_LUXEMBOURG = 0x04;
    short GERMAN_LIECHTENSTEIN = 0x05;
    short ITALIAN = 0x01;
    short ITALIAN_SWISS = 0x02;
    short KASHMIRI_INDIA = 0x02;
    short KOREAN = 0x01;
    short LITHUANIAN = 0x01;
    short LITHUANIAN_CLASSIC = 0x02;
    short MALAY_MALAYSIA = 0x01;
    short MALAY_BRUNEI_DARUSSALAM = 0x02;
    short NEPALI_INDIA = 0x02;
    short NORWEGIAN_BOKMAL = 0x01;
    short NORWEGIAN_NYNORSK = 0x02;
    /**
     * Unlike most languages here, plain PORTUGUESE is 0x02 and the Brazilian variant takes 0x01.
     */
    short PORTUGUESE              = 0x02;
    short PORTUGUESE_BRAZILIAN = 0x01;
    short SERBIAN_LATIN = 0x02;
    short SERBIAN_CYRILLIC = 0x03;
    short SPANISH = 0x01;
    short SPANISH_MEXICAN = 0x02;
    /**
     * SPANISH_MODERN 0x03 with LangId.SPANISH 0x0A gives (3 << 10) | 10 = 0x0C0A, or 3082, while
     * SPANISH 0x01 gives 0x040A, or 1034.
     */
    short SPANISH_MODERN = 0x03;
    short SPANISH_GUATEMALA = 0x04;
    short SPANISH_COSTA_RICA = 0x05;
    short SPANISH_PANAMA = 0x06;
    short SPANISH_DOMINICAN_REPUBLIC = 0x07;
    short SPANISH_VENEZUELA = 0x08;
    short SPANISH_COLOMBIA = 0x09;
    short SPANISH_PERU = 0x0a;
    short SPANISH_ARGENTINA = 0x0b;
    short SPANISH_ECUADOR = 0x0c;
    short SPANISH_CHILE = 0x0d;
    short SPANISH_URUGUAY = 0x0e;
    short SPANISH_PARAGUAY = 0x0f;
    short SPANISH_BOLIVIA = 0x10;
    short SPANISH_EL_SALVADOR = 0x11;
    short SPANISH_HONDURAS = 0x12;
    short SPANISH_NICARAGUA = 0x13;
    short SPANISH_PUERTO_RICO = 0x14;
    short SWEDISH = 0x01;
    short SWEDISH_FINLAND = 0x02;
    short URDU_PAKISTAN = 0x01;
    short URDU_INDIA = 0x02;
    short UZBEK_LATIN = 0x01;
    short UZBEK_CYRILLIC = 0x02;

}
