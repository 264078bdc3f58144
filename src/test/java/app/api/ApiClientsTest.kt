/*
 * Exercises the Retrofit clients end to end against a local test server. It checks that logins,
 * error statuses, network failures and writes reach the caller the way Retrofit delivers them. The
 * answer helper enqueues a call, waits through TestServer.await until a callback has run, and
 * returns the Response or Throwable for the test to cast. Within one test, later calls depend on
 * the session cookie stored by an earlier login, so the order of calls matters.
 */
package app.api

import com.lannetec.app.api.data.favorites.FavoriteAdd
import com.lannetec.app.api.data.users.User
import com.lannetec.stubserver.StubServer
import com.lannetec.stubserver.TestLogin
import com.lannetec.stubserver.TestServer
import java.io.IOException
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The clients against the stand-in API: answers and errors reach the callbacks as Retrofit hands them on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiClientsTest {
    /**
     * A getter, so every access reads the server TestServer holds at that moment rather than one
     * captured when the test object was built.
     */
    private val server: StubServer get() = TestServer.server()

    /** Enqueues [call] and returns what reached its callback: a Response or a Throwable. */
    private fun <T> answer(call: Call<T>): Any {
        // Stays null until one of the two callbacks writes it; await is given result != null as
        // its condition.
        var result: Any? = null
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) { result = response }
            override fun onFailure(call: Call<T>, t: Throwable) { result = t }
        })
        TestServer.await { result != null }
        return result!!
    }

    /**
     * Builds an HTTP Basic Authorization value from base64 of "user:password"; for example, "a"
     * and "b" give "Basic YTpi".
     */
    private fun basic(user: String, password: String) =
        "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray())

    @Test
    fun loginAnswersTheUserAndTheSessionCookieSignsLaterCallsIn() {
        val login = answer(ApiClients.authApi.login(basic("alice", "alice-pass-1"))) as Response<*>
        assertEquals("usr_alice", (login.body() as User).id)
        // This login carries no credentials and returns the same user only because the cookie from
        // the first login is sent with it.
        val again = answer(ApiClients.authApi.login()) as Response<*>
        assertEquals("usr_alice", (again.body() as User).id)
        assertEquals(listOf("usr_bob", "usr_carol"), (again.body() as User).friends)
    }

    @Test
    fun wrongPasswordReachesOnResponseAs401WithTheErrorBody() {
        // A 401 is still an HTTP response, so it reaches onResponse with a null body and the
        // message in errorBody, and no session cookie is stored.
        val r = answer(ApiClients.authApi.login(basic("alice", "nope"))) as Response<*>
        assertEquals(401, r.code())
        assertNull(r.body())
        assertTrue(r.errorBody()!!.string().contains("Invalid Username/Email or Password"))
        assertNull(AuthManager.authCookie)
    }

    @Test
    fun unknownWorldIs404AndNetworkFailureReachesOnFailure() {
        // A session is set up first, so the 404 below comes from the unknown world id and not from
        // missing authentication.
        TestLogin.login("alice", "alice-pass-1")
        val r = answer(ApiClients.worldsApi.getWorldById("wrld_none", "false")) as Response<*>
        assertEquals(404, r.code())
        // With the server offline no response exists, so the call ends in onFailure with an
        // IOException instead of a status code.
        server.offline = true
        assertTrue(answer(ApiClients.worldsApi.getWorldById("wrld_plaza", "false")) is IOException)
    }

    @Test
    fun aWriteSendsTheModelsFieldNamesAndTheChangeIsReadBack() {
        TestLogin.login("alice", "alice-pass-1")
        // execute() runs on the calling thread and returns the response directly, so unlike
        // answer() no waiting is needed.
        val added = ApiClients.favoritesApi.addFavorite(FavoriteAdd("world", "wrld_arena", listOf("worlds1"))).execute()
        assertEquals("wrld_arena", added.body()!!.favoriteId)
        val list = ApiClients.favoritesApi.getFavoritesOfTypeByListNameForUser("world", "worlds1", "usr_alice").execute().body()!!
        // The new favourite is appended after the entry already in list worlds1, and the read-back
        // entry carries the world's details, not only its id.
        assertEquals(listOf("wrld_forest", "wrld_arena"), list.favorites.map { it.favoriteId })
        assertEquals("Game Arena", list.favorites[1].world?.name)
    }
}
