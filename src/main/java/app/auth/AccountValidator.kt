package app.auth

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.api.ApiClients
import app.api.PwnedApiClient
import app.base.BaseManager
import app.files.Logger
import java.security.MessageDigest
import java.util.regex.Pattern

/**
 * Checks the fields of the registration and upgrade forms: the username against the server, the
 * password's length and match and whether it appears in the password-breach list, and the e-mail
 * address's form and whether it is taken. Checks run a short moment after the last change; a
 * newer change drops the older pending check.
 */
object AccountValidator : BaseManager() {
    private const val TAG = "Validation"
    private const val DELAY_MS = 500L

    /** The validator itself, under the names Java callers read it by. */
    @JvmField
    val manager: BaseManager = this

    @JvmField
    val apiManager: BaseManager = this

    private val handler = Handler(Looper.getMainLooper())
    private var usernameCheck: Runnable? = null
    private var passwordCheck: Runnable? = null
    private var emailCheck: Runnable? = null

    private val emailPattern: Pattern =
        Pattern.compile("^[\\w-+\\.]+@([\\w-]+\\.)+[\\w-]{2,}$", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)

    enum class UsernameCheckState { OK, CHECKING, ALREADY_TAKEN, TOO_SHORT, ILLEGAL_CHARACTERS, EMPTY, TOO_LONG, KEEP_CURRENT, ERROR }

    enum class PasswordCheckState { OK, CHECKING, TOO_SHORT, COMPROMISED, NO_MATCH, ERROR }

    enum class ContinueCheckState { EMPTY, ALREADY_TAKEN, NO_MATCH, INVALID, OK, ERROR, FALLBACK_TAKEN, SAME_EMAILS }

    /**
     * Checks [displayName]: empty, shorter than 4 characters, unchanged from [currentName], then
     * the server's answer (formatting, taken, available). [callback] gets CHECKING at once.
     */
    fun checkUsername(callback: (UsernameCheckState) -> Unit, displayName: String, currentName: String?) {
        callback(UsernameCheckState.CHECKING)
        validateDisplayName(callback, displayName, currentName)
    }

    /** The same check without the CHECKING report (the upgrade form shows its own progress). */
    fun validateDisplayName(callback: (UsernameCheckState) -> Unit, displayName: String, currentName: String?) {
        usernameCheck?.let { handler.removeCallbacks(it) }
        val check = Runnable {
            when {
                displayName.isEmpty() -> callback(UsernameCheckState.EMPTY)
                displayName.length < 4 -> callback(UsernameCheckState.TOO_SHORT)
                currentName != null && displayName == currentName -> callback(UsernameCheckState.KEEP_CURRENT)
                else -> {
                    Logger.info(TAG, "Checking if display name exists: $displayName")
                    val call = ApiClients.authApi.usernameExists(displayName, displayName)
                    trackRequest(call)
                    call.enqueue(UsernameExistsCallback(displayName, UsernameStateListener(callback)))
                }
            }
        }
        usernameCheck = check
        handler.postDelayed(check, DELAY_MS)
    }

    fun checkDisplayName(callback: (UsernameCheckState) -> Unit, displayName: String, currentName: String?) =
        checkUsername(callback, displayName, currentName)

    /**
     * Checks a new password: at least 8 characters, equal to [confirm], and not in the breach
     * list (only the first 5 hex digits of its SHA-1 leave the device).
     */
    fun checkPasswords(callback: (PasswordCheckState) -> Unit, password: String, confirm: String) {
        passwordCheck?.let { handler.removeCallbacks(it) }
        when {
            password.length < 8 -> callback(PasswordCheckState.TOO_SHORT)
            password != confirm -> callback(PasswordCheckState.NO_MATCH)
            else -> {
                callback(PasswordCheckState.CHECKING)
                val check = Runnable {
                    val hash = sha1Hex(password)
                    val call = PwnedApiClient.pwnedApi.checkPassword(hash.substring(0, 5))
                    trackRequest(call)
                    call.enqueue(PasswordCompromiseCallback(hash.substring(5), PasswordStateListener(callback)))
                }
                passwordCheck = check
                handler.postDelayed(check, DELAY_MS)
            }
        }
    }

    fun validatePasswords(callback: (PasswordCheckState) -> Unit, password: String, confirm: String) =
        checkPasswords(callback, password, confirm)

    /**
     * Checks an e-mail address typed twice: both empty, different, not an address, then whether
     * the server already knows it.
     */
    fun validate(callback: (ContinueCheckState) -> Unit, email: String, repeatEmail: String) {
        emailCheck?.let { handler.removeCallbacks(it) }
        when {
            email.isEmpty() && repeatEmail.isEmpty() -> callback(ContinueCheckState.EMPTY)
            email != repeatEmail -> callback(ContinueCheckState.NO_MATCH)
            !emailPattern.matcher(email).matches() -> callback(ContinueCheckState.INVALID)
            else -> {
                Logger.info(TAG, "Checking if email exists")
                val call = ApiClients.authApi.emailExists(email)
                trackRequest(call)
                call.enqueue(EmailExistsCallback(EmailStateListener(callback)))
            }
        }
    }

    /**
     * Checks the upgrade form's e-mail and fallback e-mail, as they are typed: they must differ,
     * and neither may be taken; an empty fallback is not checked.
     */
    fun validateEmails(callback: (ContinueCheckState) -> Unit, email: String, fallbackEmail: String) {
        emailCheck?.let { handler.removeCallbacks(it) }
        if (email.isNotEmpty() && email == fallbackEmail) {
            callback(ContinueCheckState.SAME_EMAILS)
            return
        }
        val check = Runnable {
            validate({ state ->
                when {
                    state == ContinueCheckState.ALREADY_TAKEN -> callback(state)
                    state != ContinueCheckState.OK || fallbackEmail.isEmpty() -> callback(state)
                    else -> validate({ fallbackState ->
                        callback(if (fallbackState == ContinueCheckState.ALREADY_TAKEN) ContinueCheckState.FALLBACK_TAKEN else fallbackState)
                    }, fallbackEmail, fallbackEmail)
                }
            }, email, email)
        }
        emailCheck = check
        handler.postDelayed(check, DELAY_MS)
    }

    /** Drops the pending checks and cancels the requests still running. */
    fun cancel() {
        listOfNotNull(usernameCheck, passwordCheck, emailCheck).forEach { handler.removeCallbacks(it) }
        usernameCheck = null
        passwordCheck = null
        emailCheck = null
        synchronized(pendingCalls) { pendingCalls.toList() }.forEach { it.cancel() }
        pendingCalls.clear()
    }

    fun reset() {
        Log.d(TAG, "Resetting validation state")
        cancel()
    }

    private fun sha1Hex(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02X".format(it) }
}
