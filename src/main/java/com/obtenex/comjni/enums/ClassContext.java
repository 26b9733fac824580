/*
 * Bit flags for where a COM class may run; the values are meant to be ORed together.
 */
package com.obtenex.comjni.enums;

public interface ClassContext
{
    int INPROC_SERVER       = 0x1;
    int INPROC_HANDLER      = 0x2;
    int LOCAL_SERVER        = 0x4;
    int INPROC_SERVER16     = 0x8;
    int REMOTE_SERVER       = 0x10;
    int CLSCTX_INPROC_HANDLER16 = 0x20;

    /**
     * 0x1 | 0x4 | 0x10 gives 0x15 (21): in-process, local and remote servers, with no handler
     * bits.
     */
    int SERVER = INPROC_SERVER | LOCAL_SERVER | REMOTE_SERVER;
}
