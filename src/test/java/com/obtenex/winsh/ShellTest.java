/*
 * Checks the three BrowseForFolder overloads: the one-argument form answers null, and the titled
 * forms answer the start folder when it exists and null when it does not.
 */
package com.obtenex.winsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import org.junit.Test;

public class ShellTest {
    @Test
    public void browsesForFolderInAllThreeForms() throws Exception {
        String dir = Files.createTempDirectory("shell").toString();
        assertNull(Shell.BrowseForFolder(dir));
        assertEquals(dir, Shell.BrowseForFolder(dir, "Choose"));
        assertEquals(dir, Shell.BrowseForFolder(dir, "Choose", 1));
        assertNull(Shell.BrowseForFolder(dir + "/missing", "Choose", 1));
    }
}
