/*
 * Drives the registration checks in AccountValidator and asserts the final state each reports. A
 * check can report through its callback more than once and may pass through a state named
 * CHECKING. The last helper therefore records every state, advances time, and waits until the
 * newest state is something else. The cases cover empty, short, unchanged and free usernames;
 * short, mismatched, breached and acceptable passwords; and empty, mismatched, malformed, taken,
 * new and identical e-mails.
 */
package app.auth

import org.robolectric.RobolectricTestRunner
import com.lannetec.app.ui.sections.loginFlow.LoginTestSupport.advance
import com.lannetec.stubserver.TestServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The registration checks: username, password (length, match, breach list) and e-mail. */
@RunWith(RobolectricTestRunner::class)
class AccountValidatorTest {
    /**
     * Each test starts the test server and resets the validator, so no result from an earlier
     * check carries over.
     */
    @Before
    fun setUp() {
        TestServer.start()
        AccountValidator.reset()
    }

    /**
     * Takes a check written against a state callback, collects every state it emits, and returns
     * the last one; comparing through toString lets one helper serve any state type T.
     */
    private fun <T> last(check: ((T) -> Unit) -> Unit): T {
        val states = mutableListOf<T>()
        check { states += it }
        advance(600)
        // The wait ends only once at least one state has arrived and the newest one is no longer
        // CHECKING.
        TestServer.await { states.isNotEmpty() && states.last().toString() != "CHECKING" }
        return states.last()
    }

    @Test
    fun usernameRules() {
        assertEquals(AccountValidator.UsernameCheckState.EMPTY, last { AccountValidator.checkUsername(it, "", null) })
        assertEquals(AccountValidator.UsernameCheckState.TOO_SHORT, last { AccountValidator.checkUsername(it, "abc", null) })
        // The entered name equals the third argument, the current name, which yields KEEP_CURRENT.
        assertEquals(AccountValidator.UsernameCheckState.KEEP_CURRENT, last { AccountValidator.checkUsername(it, "Alice", "Alice") })
        assertEquals(AccountValidator.UsernameCheckState.OK, last { AccountValidator.checkUsername(it, "newcomer", null) })
    }

    @Test
    fun passwordRules() {
        assertEquals(AccountValidator.PasswordCheckState.TOO_SHORT, last { AccountValidator.checkPasswords(it, "short", "short") })
        assertEquals(AccountValidator.PasswordCheckState.NO_MATCH, last { AccountValidator.checkPasswords(it, "longenough1", "longenough2") })
        // Long enough and matching, but found in the breached-password range the test server
        // answers, so the result is COMPROMISED.
        assertEquals(AccountValidator.PasswordCheckState.COMPROMISED, last { AccountValidator.checkPasswords(it, "qwerty123", "qwerty123") })
        assertEquals(AccountValidator.PasswordCheckState.OK, last { AccountValidator.checkPasswords(it, "a-fine-pass-7", "a-fine-pass-7") })
    }

    @Test
    fun emailRules() {
        assertEquals(AccountValidator.ContinueCheckState.EMPTY, last { AccountValidator.validate(it, "", "") })
        assertEquals(AccountValidator.ContinueCheckState.NO_MATCH, last { AccountValidator.validate(it, "a@example.test", "b@example.test") })
        assertEquals(AccountValidator.ContinueCheckState.INVALID, last { AccountValidator.validate(it, "not-an-address", "not-an-address") })
        // Well formed and matching, but already registered on the test server.
        assertEquals(AccountValidator.ContinueCheckState.ALREADY_TAKEN, last { AccountValidator.validate(it, "alice@example.test", "alice@example.test") })
        assertEquals(AccountValidator.ContinueCheckState.OK, last { AccountValidator.validate(it, "new@example.test", "new@example.test") })
        // validateEmails with the same address twice gives SAME_EMAILS, while validate with
        // matching new addresses gives OK.
        assertEquals(AccountValidator.ContinueCheckState.SAME_EMAILS, last { AccountValidator.validateEmails(it, "x@example.test", "x@example.test") })
    }

    /** An address whose top-level domain has more than four letters is an address like any other. */
    @Test
    fun addressWithALongTopLevelDomainIsAccepted() {
        // The top-level domain here has six letters and must still pass the format check.
        assertEquals(AccountValidator.ContinueCheckState.OK, last { AccountValidator.validate(it, "new@example.online", "new@example.online") })
    }
}
