/*
 * Checks that AuthManager.extractBody picks a result type from the fields present in a provider
 * answer, since LoginResultHandler branches on that type. Bodies are first parsed by Gson into
 * plain maps, so the shape alone decides the type. An id gives a User, continueToken an
 * OAuthSetup, and discordAccessData a DiscordAccessData. A 402 error body with
 * requiresTwoFactorAuth gives StepUpRequirements, and anything else gives null.
 */
package app.auth

import org.robolectric.RobolectricTestRunner
import com.lannetec.app.api.data.auth.OAuthSetup
import com.lannetec.app.api.data.auth.StepUpRequirements
import com.lannetec.app.api.data.auth.discord.DiscordAccessData
import com.lannetec.app.api.data.users.User
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Response

/** The provider endpoints' answers are read as the shape they have (LoginResultHandler branches on it). */
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {
    /**
     * Parsing into Any makes Gson produce maps and lists, the untyped form extractBody has to
     * classify.
     */
    private fun ok(json: String): Response<Any> =
        Response.success(com.google.gson.Gson().fromJson(json, Any::class.java))

    @Test
    fun providerAnswersAreReadByShape() {
        assertEquals("usr_1", (AuthManager.extractBody(ok("""{"id":"usr_1","displayName":"One"}""")) as User).id)
        assertEquals("tok", (AuthManager.extractBody(ok("""{"continueToken":"tok","requestedFields":["email"],"reservedName":{}}""")) as OAuthSetup).continueToken)
        assertTrue(AuthManager.extractBody(ok("""{"discordAccessData":{"accessToken":"a"},"user":{"id":"usr_2"}}""")) is DiscordAccessData)
        // The step-up answer is an error response with a null body, so extractBody has to read
        // errorBody to return StepUpRequirements.
        val stepUp = Response.error<Any>(402, """{"requiresTwoFactorAuth":["totp"],"scope":"link"}""".toResponseBody("application/json".toMediaType()))
        assertEquals(listOf("totp"), (AuthManager.extractBody(stepUp) as StepUpRequirements).requiresTwoFactorAuth)
        // A map with none of the recognised fields yields null rather than a guessed type.
        assertNull(AuthManager.extractBody(ok("""{"something":"else"}""")))
    }
}
