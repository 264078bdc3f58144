/*
 * Checks the session rules the API clients rely on, using synchronous execute() calls. A login
 * that asks for two-factor codes leaves the session unusable until a correct TOTP code is
 * verified. Logging out clears the stored cookie, so later calls get 401. Base URLs are moved to
 * the test server only while the server system property is set.
 */
package app.api

import com.lannetec.app.api.data.auth.TwoFactorCode
import com.lannetec.stubserver.StubServer
import com.lannetec.stubserver.TestLogin
import com.lannetec.stubserver.TestServer
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The session rules the clients rest on: the 2FA step, logout, and the base-URL setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionTest {
    private val server: StubServer get() = TestServer.server()

    @Test
    fun theSessionCountsOnlyOnceTheTwoFactorCodeIsAccepted() {
        val basic = "Basic " + Base64.getEncoder().encodeToString("bob:bob-pass-2".toByteArray())
        // The password is correct but the account needs a second factor, so the body lists the
        // accepted methods instead of granting a session.
        assertEquals(listOf("totp", "otp"), ApiClients.authApi.login(basic).execute().body()!!.requiresTwoFactorAuth)
        // Before verification, the pending session is refused by the friends endpoint.
        assertEquals(401, ApiClients.friendsApi.getFriends(false, 50, 0, 1).execute().code())
        // A wrong code gets 400, yet the correct code below is still accepted afterwards.
        assertEquals(400, ApiClients.authApi.totpVerify(TwoFactorCode("000000")).execute().code())
        assertTrue(ApiClients.authApi.totpVerify(TwoFactorCode("123456")).execute().body()!!.success)
        // Only after verification does a login without credentials return the user.
        assertEquals("usr_bob", ApiClients.authApi.login().execute().body()!!.id)
        assertEquals(listOf("usr_alice"), ApiClients.friendsApi.getFriends(false, 50, 0, 1).execute().body()!!.map { it.id })
    }

    @Test
    fun logoutDropsTheSessionCookie() {
        TestLogin.login("alice", "alice-pass-1")
        ApiClients.authApi.logout().execute()
        // Logout empties AuthManager.authCookie, so the next call carries no session and gets 401.
        assertNull(AuthManager.authCookie)
        assertEquals(401, ApiClients.authApi.login().execute().code())
    }

    @Test
    fun baseUrlsFollowTheServerSetting() {
        // While the property is set, the main base URL points at the test server's /api/1/ path,
        // and serverUrl keeps another service's path but swaps in the test server's address.
        assertEquals(server.url() + "/api/1/", ApiClients.baseUrl)
        assertEquals(server.url() + "/api/v2/", serverUrl("https://status.service.example/api/v2/"))
        // Once the property is cleared, serverUrl returns the given URL unchanged.
        System.clearProperty("lannetec.server")
        assertEquals("https://status.service.example/api/v2/", serverUrl("https://status.service.example/api/v2/"))
    }
}
