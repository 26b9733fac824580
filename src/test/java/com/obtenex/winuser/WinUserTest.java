/*
 * Moves the mouse with Robot and checks that getCursorPos reads back the same screen point.
 */
package com.obtenex.winuser;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.awt.Robot;
import org.junit.Test;

public class WinUserTest {
    @Test
    public void readsTheCursorThatRobotMoved() throws Exception {
        Robot robot = new Robot();
        robot.mouseMove(37, 45);
        robot.waitForIdle();
        assertEquals(new Point(37, 45), WinUser.getCursorPos());
    }
}
