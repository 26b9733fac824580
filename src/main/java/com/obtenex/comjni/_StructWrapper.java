package com.obtenex.comjni;

/**
 * This abstract class is the common base for wrappers of native structs.
 */
abstract class _StructWrapper {
    abstract void checkValid() throws NullPointerException;
}
