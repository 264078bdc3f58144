package com.lannetec.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.api.ApiClients;
import app.api.AuthManager;
import com.lannetec.app.api.data.auth.TwoFactorCode;
import com.lannetec.app.api.data.users.User;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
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

    /** Logs a seeded user without 2FA in through ApiClients, as the login screen does. */
    public static User login(String username, String password) throws IOException {
        return login(username, password, null);
    }

    /**
     * Logs a seeded user in through ApiClients (Basic auth of the URL-encoded parts, as the login
     * screen sends it) and answers the 2FA step with code when the user has one. Returns the user.
     */
    public static User login(String username, String password, String code) throws IOException {
        String credentials = encode(username) + ":" + encode(password);
        String basic = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        User user = ApiClients.authApi.login(basic).execute().body();
        if (user == null) throw new AssertionError("login refused for " + username);
        List<String> methods = user.getRequiresTwoFactorAuth();
        if (methods == null || methods.isEmpty()) return user;
        TwoFactorCode body = new TwoFactorCode(code, null, null, null);
        (methods.contains("emailOtp") ? ApiClients.authApi.emailVerify(body) : ApiClients.authApi.totpVerify(body)).execute();
        return ApiClients.authApi.login().execute().body();
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
