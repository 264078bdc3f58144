package app.auth

import android.util.Log
import app.api.ApiClients
import com.lannetec.app.api.data.auth.Verify
import com.lannetec.app.api.data.users.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in user of this process and the sign-in state around it: the user, the sign-in
 * method in progress, the username kept between login steps, and the calls made on the user's
 * behalf. Null means signed out.
 */
object CurrentUserHolder {
    private const val TAG = "AuthManager"

    @JvmField
    var currentUser: User? = null

    /** The holder itself, under the names its callers reach it by. */
    @JvmField
    val instance: CurrentUserHolder = this

    @JvmField
    val linkStatusCallback: CurrentUserHolder = this

    val authManager: CurrentUserHolder get() = this

    val user: User? get() = currentUser

    val loggedInUser: User? get() = currentUser

    fun getCurrentUser(): User? = currentUser

    /** The username typed on the e-mail step, kept to prefill it when the step shows again. */
    var pendingUsername: String? = null

    /** The sign-in method being attempted ("lannetec", "google", "steam", ...). */
    var loginMethod: String? = null

    /** When set, a step-up-confirmed link reports to it instead of reloading the user. */
    var linkAccountCallback: ((Any?) -> Unit)? = null

    /**
     * Calls started for the signed-in user; logging out cancels those still running. Held weakly,
     * as BaseManager holds its calls: the HTTP client holds a call until it ends, so finished
     * calls drop out by themselves.
     */
    private val pendingCalls: MutableSet<Call<*>> = java.util.Collections.newSetFromMap(java.util.WeakHashMap())

    enum class LoginType { APP, EMAIL, OTP, STEP_UP_APP, STEP_UP_EMAIL }

    /** The outcome of a code check, filled in by the callbacks that receive the answer. */
    class AuthState {
        var verify: Verify? = null
        var errorMessage: String? = null
        var rateLimited: Boolean = false
        var cookie: String? = null
    }

    @Suppress("FunctionName")
    fun DefaultHandler(flags: Int): AuthState = AuthState()

    @JvmStatic
    fun setProvider(provider: String) {
        Log.i(TAG, "Signing in with $provider")
        loginMethod = provider
    }

    @JvmStatic
    fun selectProvider(provider: String) = setProvider(provider)

    @JvmStatic
    fun linkAccount(provider: String) = setProvider(provider)

    /** Keeps [user] as the signed-in user without any further login step. */
    fun storeUser(user: User) {
        currentUser = user
    }

    fun updateUser(user: User) = storeUser(user)

    fun setCurrentUser(user: User) = storeUser(user)

    fun trackCall(call: Call<*>) {
        synchronized(pendingCalls) {
            pendingCalls.removeAll { it.isExecuted && it.isCanceled }
            pendingCalls.add(call)
        }
    }

    fun cancelPendingCalls() {
        synchronized(pendingCalls) {
            pendingCalls.forEach { it.cancel() }
            pendingCalls.clear()
        }
    }

    /** The path suffix of the provider endpoints' version for [provider]. */
    fun loginType(provider: String): String = if (provider == "discord") "/v2" else ""

    /** Loads the signed-in user from the server; [onUser] gets it when the server answers with one. */
    fun fetchCurrentUser(onUser: (User) -> Unit): Call<User> {
        val call = ApiClients.authApi.login()
        trackCall(call)
        call.enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                val body = response.body()
                if (response.isSuccessful && body?.id != null) {
                    onUser(body)
                } else {
                    Log.e(TAG, "Failed to fetch current user: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                Log.e(TAG, "Failed to fetch current user: ${t.message}", t)
            }
        })
        return call
    }

    /** Reloads the signed-in user and stores it; [onDone] gets whether that worked. */
    fun refreshUser(onDone: (Boolean) -> Unit): Call<User> {
        val call = ApiClients.authApi.login()
        trackCall(call)
        call.enqueue(object : Callback<User> {
            override fun onResponse(call: Call<User>, response: Response<User>) {
                val body = response.body()
                if (response.isSuccessful && body?.id != null) {
                    updateUser(body)
                    onDone(true)
                } else {
                    Log.e(TAG, "Failed to reload current user: ${response.code()}")
                    onDone(false)
                }
            }

            override fun onFailure(call: Call<User>, t: Throwable) {
                Log.e(TAG, "Failed to reload current user: ${t.message}", t)
                onDone(false)
            }
        })
        return call
    }

    fun refresh(onDone: (Boolean) -> Unit) {
        refreshUser(onDone)
    }

    /** Finishes a login with [user] (see AuthManager.completeLogin). */
    fun setCurrentUser(user: User, isOAuth: Boolean) = AuthManager.completeLogin(user, isOAuth)

    fun logout(clearSession: Boolean) = AuthManager.logout(clearSession)

    /** Asks a signed-out user to sign in, for the world [worldId] or the page [destinationId]. */
    fun ensureLoggedIn(worldId: String? = null, destinationId: Int? = null) = AuthManager.ensureLoggedIn(worldId, destinationId)

    @JvmStatic
    fun handleClick(worldId: String?, destinationId: Int?) = ensureLoggedIn(worldId, destinationId)

    /** [mask] bit 1 leaves the page out, as the default-argument call of ensureLoggedIn does. */
    @JvmStatic
    fun openContent(holder: CurrentUserHolder, worldId: String?, destinationId: Int?, mask: Int) =
        holder.ensureLoggedIn(worldId, if (mask and 2 != 0) null else destinationId)

    fun unlinkAccount(onDone: (Boolean) -> Unit, provider: String) = AuthManager.unlinkAccount(onDone, provider)

    @JvmStatic
    fun linkProvider(cookie: String?, provider: String, token: String) = AuthManager.linkProvider(cookie, provider, token)

    fun loginWithProvider(provider: String, token: String) = AuthManager.loginWithProvider(provider, token)
}
