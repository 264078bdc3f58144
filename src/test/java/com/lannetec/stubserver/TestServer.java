package com.lannetec.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.api.AuthManager;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Tests' access to the stand-in API: one server per class loader. StandInApiPlugin calls start()
 * before every Robolectric test creates its Application; a test reaches the server by server().
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {}

    /** The running stand-in (for its switches, e.g. offline). */
    public static synchronized StubServer server() throws IOException {
        if (server == null) server = StubServer.start();
        return server;
    }

    /**
     * Starts the server once, reloads its seed data and points the app's clients at it (the
     * "lannetec.server" setting, read when ApiClients is first used), signed out.
     */
    public static synchronized StubServer start() throws IOException {
        server().reset();
        System.setProperty("lannetec.server", server.url());
        // A library's own fixed host (the analytics SDK's remote config) goes through the stand-in
        // as a proxy, which tunnels nowhere; 127.0.0.1 stays direct.
        String port = String.valueOf(java.net.URI.create(server.url()).getPort());
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        // A fresh server knows no session: drop the cookies an earlier test kept.
        AuthManager.setAuthCookie(null);
        AuthManager.setTwoFactorAuthCookie(null);
        return server;
    }

    /** Runs the main looper until done holds: the callbacks of enqueued calls arrive there. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
