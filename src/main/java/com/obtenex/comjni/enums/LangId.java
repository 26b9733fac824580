/*
 * Primary language identifiers held as shorts. In the Windows LANGID layout a primary ID fills the
 * low 10 bits and is ORed with a SubLangId value shifted left by 10. For example, ENGLISH 0x09
 * with SubLangId.ENGLISH_US 0x01 gives (1 << 10) | 9 = 0x0409, or 1033. Every value here is at
 * most 0x61, so it fits the 10-bit field.
 */
package com.obtenex.comjni.enums;

public interface LangId
{
    /**
     * NEUTRAL paired with SubLangId.NEUTRAL, DEFAULT or SYS_DEFAULT gives the LANGIDs 0x0000,
     * 0x0400 and 0x0800.
     */
    short NEUTRAL    = 0x0000;
    short AFRIKAANS  = 0x0036;
    short ALBANIAN   = 0x001C;
    short ARABIC     = 0x0001;
    short ARMENIAN   = 0x002B;
    short ASSAMESE   = 0x004D;
    short AZERI      = 0x002C;
    short BASQUE     = 0x002D;
    short BELARUSIAN = 0x0023;
    short BENGALI    = 0x0045;
    short BULGARIAN  = 0x0002;
    short CATALAN    = 0x0003;
    short CHINESE    = 0x0004;
    /**
     * CROATIAN and SERBIAN share 0x001A, so a lookup from value to name cannot tell them apart;
     * only the sublanguage separates them.
     */
    short CROATIAN   = 0x001A;
    short CZECH      = 0x0005;
    short DANISH     = 0x0006;
    short DUTCH      = 0x0013;
    short ENGLISH    = 0x0009;
    short ESTONIAN   = 0x0025;
    short FAEROESE   = 0x0038;
    short FARSI      = 0x0029;
    short FINNISH    = 0x000B;
    short FRENCH     = 0x000C;
    short GEORGIAN   = 0x0037;
    short GERMAN     = 0x0007;
    short GREEK      = 0x0008;
    short GUJARATI   = 0x0047;
    short HEBREW     = 0x000D;
    short HINDI      = 0x0039;
    short HUNGARIAN  = 0x000E;
    short ICELANDIC  = 0x000F;
    short INDONESIAN = 0x0021;
    short ITALIAN    = 0x0010;
    short JAPANESE   = 0x0011;
    short KANNADA    = 0x004B;
    short KASHMIRI   = 0x0060;
    short KAZAK      = 0x003F;
    short KONKANI    = 0x0057;
    short KOREAN     = 0x0012;
    short LATVIAN    = 0x0026;
    short LITHUANIAN = 0x0027;
    short MACEDONIAN = 0x002F;
    short MALAY      = 0x003E;
    short MALAYALAM  = 0x004C;
    short MANIPURI   = 0x0058;
    short MARATHI    = 0x004E;
    short NEPALI     = 0x0061;
    short NORWEGIAN  = 0x0014;
    short ORIYA      = 0x0048;
    short POLISH     = 0x0015;
    short PORTUGUESE = 0x0016;
    short PUNJABI    = 0x0046;
    short ROMANIAN   = 0x0018;
    short RUSSIAN    = 0x0019;
    short SANSKRIT   = 0x004F;
    short SERBIAN    = 0x001A;
    short SINDHI     = 0x0059;
    short SLOVAK     = 0x001B;
    short SLOVENIAN  = 0x0024;
    short SPANISH    = 0x000A;
    short SWAHILI    = 0x0041;
    short SWEDISH    = 0x001D;
    short TAMIL      = 0x0049;
    short TATAR      = 0x0044;
    short TELUGU     = 0x004A;
    short THAI       = 0x001E;
    short TURKISH    = 0x001F;
    short UKRAINIAN  = 0x0022;
    short URDU       = 0x0020;
    short UZBEK      = 0x0043;
    short VIETNAMESE = 0x002A;
}
