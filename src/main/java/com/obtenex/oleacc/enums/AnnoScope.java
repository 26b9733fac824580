package com.obtenex.oleacc.enums;

/**
 * Scope values passed as the last argument of the setPropServer, setHwndPropServer and
 * setHmenuPropServer calls.
 */
public interface AnnoScope {

    // apply annotation property to this object only
    int ANNO_THIS = 0x00000000;

    // apply annotation property to all objects in the container tree. This
    // allows an annotation property to be placed on a container, say a frame,
    // and have effect over all objects in the frame.
    int ANNO_CONTAINER = 0x00000001;
}
