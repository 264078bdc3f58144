/*
 * Checks the status-page and breach-range clients against the test server, which they reach
 * because the server setting rewrites their base URLs. Its answer helper differs from the other
 * client tests: it asserts that successful responses are delivered on the main looper. Moving
 * callback delivery to another thread would therefore fail here.
 */
package app.api

import android.os.Looper
import com.lannetec.stubserver.TestServer
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The status-page and password-breach clients, pointed at the stand-in by the server setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatusAndBreachClientsTest {
    /** Enqueues [call]; returns what reached its callback (on the main thread): a Response or a Throwable. */
    private fun <T> answer(call: Call<T>): Any {
        var result: Any? = null
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Retrofit on Android delivers callbacks through a main-thread executor by
                // default; this assertion pins that down for both clients.
                assertEquals(Looper.getMainLooper(), Looper.myLooper())
                result = response
            }
            override fun onFailure(call: Call<T>, t: Throwable) { result = t }
        })
        TestServer.await { result != null }
        return result!!
    }

    @Test
    fun statusPageAndBreachRangeAreAnswered() {
        val status = answer(HealthApiClient.healthApi.getStatus()) as Response<*>
        assertEquals("none", (status.body() as com.lannetec.app.api.data.health.VRCHealth).status?.indicator)
        // SHA-1("password") = 5BAA61E4C9B93F3F0682250B6CF8331B7EE68FD8, a seeded breached password.
        val range = answer(PwnedApiClient.pwnedApi.checkPassword("5BAA6")) as Response<*>
        assertTrue((range.body() as String).contains("1E4C9B93F3F0682250B6CF8331B7EE68FD8:"))
    }

    @Test
    fun aServerThatDoesNotAnswerReachesOnFailure() {
        // Offline, the IOException arrives through onFailure, which does not run the main-thread
        // assertion.
        TestServer.server().offline = true
        assertTrue(answer(HealthApiClient.healthApi.getStatus()) is IOException)
    }
}
