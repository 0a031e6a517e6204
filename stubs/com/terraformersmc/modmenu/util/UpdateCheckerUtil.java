// Stand-in for Mod Menu's UpdateCheckerUtil: its update server can't be reached here, so it only says so.
package com.terraformersmc.modmenu.util;

import org.slf4j.LoggerFactory;

public class UpdateCheckerUtil {
    public static void checkForUpdates() {
        LoggerFactory.getLogger("Mod Menu").info("Update check skipped: no update server can be reached");
    }
}
