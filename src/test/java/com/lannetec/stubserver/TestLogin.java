package com.lannetec.stubserver;

import app.api.ApiClients;
import com.lannetec.app.api.data.auth.TwoFactorCode;
import com.lannetec.app.api.data.users.User;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/** Logs a seeded user in through ApiClients, as the login screen does (see TestServer for the server). */
public final class TestLogin {
    private TestLogin() {}

    /** Logs a seeded user without 2FA in through ApiClients, as the login screen does. */
    public static User login(String username, String password) throws IOException {
        return login(username, password, null);
    }

    /**
     * Logs a seeded user in through ApiClients (Basic auth of the URL-encoded parts, as the login
     * screen sends it) and answers the 2FA step with code when the user has one (for e-mail
     * two-factor, the code the server mailed). Returns the user.
     */
    public static User login(String username, String password, String code) throws IOException {
        String credentials = encode(username) + ":" + encode(password);
        String basic = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        User user = ApiClients.authApi.login(basic).execute().body();
        if (user == null) throw new AssertionError("login refused for " + username);
        List<String> methods = user.getRequiresTwoFactorAuth();
        if (methods == null || methods.isEmpty()) return user;
        if (methods.contains("emailOtp")) {
            List<String> mail = TestServer.server().log();
            code = mail.get(mail.size() - 1).substring(mail.get(mail.size() - 1).length() - 6);
        }
        TwoFactorCode body = new TwoFactorCode(code, null, null, null);
        (methods.contains("emailOtp") ? ApiClients.authApi.emailVerify(body) : ApiClients.authApi.totpVerify(body)).execute();
        return ApiClients.authApi.login().execute().body();
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
