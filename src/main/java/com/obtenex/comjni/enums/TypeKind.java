/*
 * Mutually exclusive type-kind codes from 0 to 7; MAX (8) is one past the last and can serve as a
 * count.
 */
package com.obtenex.comjni.enums;

public interface TypeKind
{
    int ENUM                 =0;
    int RECORD               =1;
    int MODULE               =2;
    int INTERFACE            =3;
    int DISPATCH             =4;
    int COCLASS              =5;
    int ALIAS                =6;
    int UNION                =7;
    int MAX                  =8;
}
