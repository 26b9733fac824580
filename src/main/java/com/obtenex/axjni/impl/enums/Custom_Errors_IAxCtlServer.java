/*
 * Declares three int constants, each implicitly public, static and final as an interface field.
 */
package com.obtenex.axjni.impl.enums;

public interface Custom_Errors_IAxCtlServer
{
  static final int E_ALREADYHOSTED = 0x800403EB;
  static final int E_HOSTFAIL = 0x800403EA;
  static final int E_NOCONTROL = 0x800403E9;
}
