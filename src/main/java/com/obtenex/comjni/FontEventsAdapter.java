/*
 * Empty FontEvents implementation; subclasses override only what they need.
 */
package com.obtenex.comjni;

public class FontEventsAdapter implements FontEvents {
    public void fontChanged(String propertyName) {
    }
}
