package app.api

import EQcY.mGgB.OAuO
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
            val startKey = when (name) {
                "auth" -> { authCookie = value; OAuO.ilnc("dkE6") }
                "twoFactorAuth" -> { twoFactorAuthCookie = value; OAuO.ilnc("dkES") }
                else -> continue
            }
            // Kept under the start's key, and as "authCookie" / "twoFactorAuthCookie", where a push that starts the process reads it.
            for (key in listOf(startKey, name + "Cookie")) if (value != null) UserSettings.putValue(key, value, true) else UserSettings.remove(key, true)
        }
        return response
    }
}
