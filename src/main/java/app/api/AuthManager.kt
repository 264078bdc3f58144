package app.api

import app.settings.UserSettings
import com.unity3d.player.UnityPlayerActivity
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the session: sends the auth cookies with every request that has none of its own, and
 * stores the ones the server sets (login, 2FA) or clears (logout).
 */
class AuthManager : Interceptor {
    companion object {
        /** "auth=..." once logged in, else null. */
        @JvmStatic
        var authCookie: String? = null

        /** "twoFactorAuth=..." once a 2FA code was accepted, else null. */
        @JvmStatic
        var twoFactorAuthCookie: String? = null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // With none of its own (a process a push started), the session the push handler restored.
        val cookies = listOfNotNull(authCookie ?: UnityPlayerActivity.authCookie, twoFactorAuthCookie ?: UnityPlayerActivity.twoFactorAuthCookie)
        if (request.header("Cookie") == null && cookies.isNotEmpty()) {
            request = request.newBuilder().header("Cookie", cookies.joinToString("; ")).build()
        }
        val response = chain.proceed(request)
        for (header in response.headers("Set-Cookie")) {
            val cookie = header.substringBefore(';').trim()
            // An empty value (logout) drops the cookie.
            val value = cookie.substringAfter('=', "").ifEmpty { null }?.let { cookie }
            val name = cookie.substringBefore('=')
            when (name) {
                "auth" -> authCookie = value
                "twoFactorAuth" -> twoFactorAuthCookie = value
                else -> continue
            }
            // Kept as "authCookie" / "twoFactorAuthCookie", where a push that starts the process reads it.
            if (value != null) UserSettings.putValue(name + "Cookie", value, true) else UserSettings.remove(name + "Cookie", true)
        }
        return response
    }
}
