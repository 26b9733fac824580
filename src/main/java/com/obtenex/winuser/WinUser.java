package com.obtenex.winuser;

import com.obtenex.comjni.Dll;

import java.awt.Point;

/**
 * User32 is API for main features of MS Windows OS.
 */
public class WinUser {
    static {
        Dll.start();
    }

    public static Point getCursorPos() {
        // Filled natively: slot 0 becomes x, slot 1 y; unwritten slots stay 0.
        int[] res = new int[]{0,0};
        jniGetCursorPos(res);
        return new Point(res[0], res[1]);
    }

    static native void jniGetCursorPos(int[] res);
}
