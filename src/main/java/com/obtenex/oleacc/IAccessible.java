package com.obtenex.oleacc;

import com.obtenex.comjni.IDispatch;

/**
 * COM interface IAccessible, used through IDispatch.
 */
public interface IAccessible extends IDispatch {
}
