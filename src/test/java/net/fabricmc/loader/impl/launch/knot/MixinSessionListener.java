// Boots Mixin as the launcher does, so that Jupiter loads the tests, and all they touch, through the transforming class loader.
package net.fabricmc.loader.impl.launch.knot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class MixinSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(KnotClient.boot());
    }
}
