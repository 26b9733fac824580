package com.obtenex.axjni;

/**
 * The scroll handling of IJODWrap, which nothing implements.
 */
class JScrollProcessor {
}
