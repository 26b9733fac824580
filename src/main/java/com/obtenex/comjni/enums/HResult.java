/*
 * 32-bit COM status codes kept as int constants for comparison with returned results. In the
 * HRESULT layout the top bit marks failure, bits 16 to 26 hold the facility and the low 16 bits
 * hold the code. So every failure constant here is negative as a Java int, while S_OK and the
 * S_ADS codes are zero or positive. Interface fields are implicitly static final compile-time
 * constants, so callers inline them and must be recompiled if a value changes.
 */
package com.obtenex.comjni.enums;

public interface HResult
{
    /**
     * In the HRESULT convention any value >= 0 counts as success, so the positive S_ADS_* codes
     * below are successes even though they are not equal to S_OK.
     */
    int S_OK                =          0;
    /**
     * Hex literals above 0x7FFFFFFF are legal int literals in Java and wrap to negative values:
     * 0x8000FFFF - 2^32 = -2147418113, which matches the trailing decimal.
     */
    int E_UNEXPECTED        = 0x8000FFFF; //  -2147418113
    int E_NOTIMPL           = 0x80004001; //  -2147467263
    int E_OUTOFMEMORY       = 0x8007000E; //  -2147024882
    /**
     * Worked layout: 0x80070057 has severity bit 1, facility 0x7 and code 0x57, meaning a Win32
     * error wrapped as an HRESULT. E_HANDLE, E_OUTOFMEMORY and E_ACCESSDENIED also use facility 7.
     */
    int E_INVALIDARG        = 0x80070057; //  -2147024809
    int E_NOINTERFACE       = 0x80004002; //  -2147467262
    int E_POINTER           = 0x80004003; //  -2147467261
    int E_HANDLE            = 0x80070006; //  -2147024890
    int E_ABORT             = 0x80004004; //  -2147467260
    int E_FAIL              = 0x80004005; //  -2147467259
    int E_ACCESSDENIED      = 0x80070005; //  -2147024891

    /**
     * TYPE_E_* codes share the 0x8002 prefix (facility 2) with the DISP_E_* codes. They are told
     * apart by the low 16 bits, which run from 0x8016 upward here and from 0x0001 to 0x0012 for
     * dispatch errors.
     */
    int TYPE_E_BUFFERTOOSMALL            = 0x80028016;// -2147319786
    int TYPE_E_FIELDNOTFOUND             = 0x80028017;// -2147319785
    int TYPE_E_INVDATAREAD               = 0x80028018;// -2147319784
    int TYPE_E_UNSUPFORMAT               = 0x80028019;// -2147319783
    int TYPE_E_REGISTRYACCESS            = 0x8002801C;// -2147319780
    int TYPE_E_LIBNOTREGISTERED          = 0x8002801D;// -2147319779
    int TYPE_E_UNDEFINEDTYPE             = 0x80028027;// -2147319769
    int TYPE_E_QUALIFIEDNAMEDISALLOWED   = 0x80028028;// -2147319768
    int TYPE_E_INVALIDSTATE              = 0x80028029;// -2147319767
    int TYPE_E_WRONGTYPEKIND             = 0x8002802A;// -2147319766
    int TYPE_E_ELEMENTNOTFOUND           = 0x8002802B;// -2147319765
    int TYPE_E_AMBIGUOUSNAME             = 0x8002802C;// -2147319764
    int TYPE_E_NAMECONFLICT              = 0x8002802D;// -2147319763
    int TYPE_E_UNKNOWNLCID               = 0x8002802E;// -2147319762
    int TYPE_E_DLLFUNCTIONNOTFOUND       = 0x8002802F;// -2147319761
    int TYPE_E_BADMODULEKIND             = 0x800288BD;// -2147317571
    int TYPE_E_SIZETOOBIG                = 0x800288C5;// -2147317563
    int TYPE_E_DUPLICATEID               = 0x800288C6;// -2147317562
    int TYPE_E_INVALIDID                 = 0x800288CF;// -2147317553
    int TYPE_E_TYPEMISMATCH              = 0x80028CA0;// -2147316576
    int TYPE_E_OUTOFBOUNDS               = 0x80028CA1;// -2147316575
    int TYPE_E_IOERROR                   = 0x80028CA2;// -2147316574
    int TYPE_E_CANTCREATETMPFILE         = 0x80028CA3;// -2147316573
    int TYPE_E_CANTLOADLIBRARY           = 0x80029C4A;// -2147312566
    int TYPE_E_INCONSISTENTPROPFUNCS     = 0x80029C83;// -2147312509
    int TYPE_E_CIRCULARTYPE              = 0x80029C84;// -2147312508

    /**
     * Dispatch errors, ordered by their low word from 0x0001 to 0x0012.
     */
    int DISP_E_UNKNOWNINTERFACE      =   0x80020001;// -2147352575
    int DISP_E_MEMBERNOTFOUND        =   0x80020003;// -2147352573
    int DISP_E_PARAMNOTFOUND         =   0x80020004;// -2147352572
    int DISP_E_TYPEMISMATCH          =   0x80020005;// -2147352571
    int DISP_E_UNKNOWNNAME           =   0x80020006;// -2147352570
    int DISP_E_NONAMEDARGS           =   0x80020007;// -2147352569
    int DISP_E_BADVARTYPE            =   0x80020008;// -2147352568
    int DISP_E_EXCEPTION             =   0x80020009;// -2147352567
    int DISP_E_OVERFLOW              =   0x8002000A;// -2147352566
    int DISP_E_BADINDEX              =   0x8002000B;// -2147352565
    int DISP_E_UNKNOWNLCID           =   0x8002000C;// -2147352564
    int DISP_E_ARRAYISLOCKED         =   0x8002000D;// -2147352563
    int DISP_E_BADPARAMCOUNT         =   0x8002000E;// -2147352562
    int DISP_E_PARAMNOTOPTIONAL      =   0x8002000F;// -2147352561
    int DISP_E_BADCALLEE             =   0x80020010;// -2147352560
    int DISP_E_NOTACOLLECTION        =   0x80020011;// -2147352559
    int DISP_E_DIVBYZERO             =   0x80020012;// -2147352558

    // Registration
    int REGDB_E_READREGDB            =   0x80040150;// -2147221168
    int REGDB_E_WRITEREGDB           =   0x80040151;// -2147221167
    int REGDB_E_KEYMISSING           =   0x80040152;// -2147221166
    int REGDB_E_INVALIDVALUE         =   0x80040153;// -2147221165
    int REGDB_E_CLASSNOTREG          =   0x80040154;// -2147221164
    int REGDB_E_IIDNOTREG            =   0x80040155;// -2147221163

    // ADSI HRESULTs
    // success codes
    int S_ADS_ERRORSOCCURRED         =   0x00005011;// 20497
    int S_ADS_NOMORE_ROWS            =   0x00005012;// 20498
    int S_ADS_NOMORE_COLUMNS         =   0x00005013;// 20499

    // error codes
    int E_ADS_BAD_PATHNAME           =   0x80005000;// -2147463168
    int E_ADS_INVALID_DOMAIN_OBJECT  =   0x80005001;// -2147463167
    int E_ADS_INVALID_USER_OBJECT    =   0x80005002;// -2147463166
    int E_ADS_INVALID_COMPUTER_OBJECT    =   0x80005003;// -2147463165
    int E_ADS_UNKNOWN_OBJECT         =   0x80005004;// -2147463164
    int E_ADS_PROPERTY_NOT_SET       =   0x80005005;// -2147463163
    int E_ADS_PROPERTY_NOT_SUPPORTED =   0x80005006;// -2147463162
    int E_ADS_PROPERTY_INVALID       =   0x80005007;// -2147463161
    int E_ADS_BAD_PARAMETER          =   0x80005008;// -2147463160
    int E_ADS_OBJECT_UNBOUND         =   0x80005009;// -2147463159
    int E_ADS_PROPERTY_NOT_MODIFIED  =   0x8000500A;// -2147463158
    int E_ADS_PROPERTY_MODIFIED      =   0x8000500B;// -2147463157
    int E_ADS_CANT_CONVERT_DATATYPE  =   0x8000500C;// -2147463156
    int E_ADS_PROPERTY_NOT_FOUND     =   0x8000500D;// -2147463155
    int E_ADS_OBJECT_EXISTS          =   0x8000500E;// -2147463154
    int E_ADS_SCHEMA_VIOLATION       =   0x8000500F;// -2147463153
    int E_ADS_COLUMN_NOT_SET         =   0x80005010;// -2147463152
    int E_ADS_INVALID_FILTER         =   0x80005014;// -2147463148


    /**
     * Facility 1 codes of the 0x8001xxxx form.
     */
    int RPC_E_SERVER_DIED_DNE       = 0x80010012;//-2147418094

    int RPC_E_SERVERFAULT           = 0x80010105; //-2147417851
    int RPC_E_WRONG_THREAD          = 0x8001010E; //-2147417842
    int RPC_E_CANTCALLOUT_ININPUTSYNCCALL   = 0x8001010D; //-2147417843



    int CO_E_OBJNOTCONNECTED        = 0x800401FD;//-2147220995

    int CONNECT_E_NOCONNECTION      = 0x80040200;//-2147220992
    int CONNECT_E_CANNOTCONNECT     = 0x80040202;//-2147220990

    /**
     * Win32 errors in facility 7 form, so the low word is the Win32 number: 0x06BE is 1726 and,
     * for ERROR_MOD_NOT_FOUND, 0x007E is 126.
     */
    int RPC_S_CALL_FAILED           = 0x800706BE;//-2147023170

    int ERROR_MOD_NOT_FOUND         = 0x8007007E;//-2147024770
}
