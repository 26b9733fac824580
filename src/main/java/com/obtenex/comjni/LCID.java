package com.obtenex.comjni;

import com.obtenex.comjni.enums.LangId;
import com.obtenex.comjni.enums.SortId;
import com.obtenex.comjni.enums.SubLangId;

public class LCID {
    // sub lang id in the upper bits, primary lang id in the lower 10 bits
    public static short MakeLangId(short primaryLangId, short subLangId)
    {return (short) ((subLangId << 10) | primaryLangId);}

    public static short getPrimaryLangId(short lgid) {return (short)(lgid & 0x03ff);}
    public static short getSubLangId(short lgid) {return (short)(lgid >> 10);}

    // sort id in the upper 16 bits, lang id in the lower 16 bits
    public static int MakeLCID(short langID, short sortId) {return sortId << 16 | langID;}

    public static int MakeSortLCID(short langID, short sortId, short sortOrder) {
        return MakeLCID(langID, sortId) | sortOrder << 20;
    }

    public static int getLocalUserDefault() { return MakeLCID(MakeLangId(LangId.NEUTRAL, SubLangId.DEFAULT), SortId.DEFAULT);}
    public static int getLocalSystemDefault() { return MakeLCID(MakeLangId(LangId.NEUTRAL, SubLangId.SYS_DEFAULT), SortId.DEFAULT);}
}
