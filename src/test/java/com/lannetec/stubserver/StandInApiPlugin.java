package com.lannetec.stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Runs before each Robolectric test creates its Application: the stand-in API is up, reset to its
 * seed, and the app's base URLs point at it, so no test reaches the hosts named in the code.
 */
public final class StandInApiPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // An answer to an earlier test's call that arrived after its loopers were reset would run
        // in this test's set-up, before its Application exists: drop it.
        ShadowPausedLooper.resetLoopers();
        try {
            TestServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
