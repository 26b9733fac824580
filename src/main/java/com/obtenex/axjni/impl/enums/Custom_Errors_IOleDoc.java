/*
 * Declares five int constants for IOleDoc, each implicitly public, static and final as an
 * interface field.
 */
package com.obtenex.axjni.impl.enums;

public interface Custom_Errors_IOleDoc
{
  static final int E_INVALIDPROGID = 0x80049401;
  static final int E_INVALID_DOC_SERVER = 0x80049402;
  static final int E_INVALID_COMMAND = 0x80049403;
  static final int E_DOC_READONLY = 0x80049404;
  static final int E_MIPP_MISSING = 0x80049405;
}
