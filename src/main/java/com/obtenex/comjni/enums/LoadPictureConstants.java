/*
 * Picture-loading mode codes 0, 1, 2 and 4, with Default as zero.
 */
package com.obtenex.comjni.enums;

public interface LoadPictureConstants
{
    int Default    = 0;
    int Monochrome = 1;
    int VgaColor   = 2;
    int Color      = 4;
}
