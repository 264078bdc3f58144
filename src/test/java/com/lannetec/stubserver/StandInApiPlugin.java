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
        try {
            TestServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // An earlier test's calls still in flight would post their answers into this test's main
        // looper, to run in its set-up before its Application exists: end them, then drop what
        // they and earlier answers posted.
        okhttp3.Dispatcher calls = app.api.ApiClients.client.dispatcher();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 2_000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.onSpinWait();
        ShadowPausedLooper.resetLoopers();
    }
}
