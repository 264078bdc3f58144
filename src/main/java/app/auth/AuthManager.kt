package app.auth

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.api.ApiClients
import app.linkaccount.LinkAccountFragment
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.lannetec.app.MainActivity
import com.lannetec.app.api.data.auth.OAuthSetup
import com.lannetec.app.api.data.auth.OAuthToken
import com.lannetec.app.api.data.auth.StepUpRequirements
import com.lannetec.app.api.data.auth.TwoFactorCode
import com.lannetec.app.api.data.auth.Verify
import com.lannetec.app.api.data.auth.discord.DiscordAccessData
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment
import com.lannetec.app.ui.sections.root.RootLayoutLoginPromptFragment
import navigation.Navigator
import retrofit2.Call
import retrofit2.Response

/**
 * The sign-in flows around [CurrentUserHolder]: finishing a login, the two-factor code check,
 * logging out, signing in with or linking a provider account, and asking a signed-out user to
 * sign in.
 */
object AuthManager {
    private const val TAG = "AuthManager"
    private val gson = Gson()

    /** Providers linked to the signed-in account during this session. */
    private val linkedProviders = mutableMapOf<String, Boolean>()

    /** The provider token of a sign-in that must be linked to an existing account first. */
    private var pendingLinkToken: String? = null

    val context: Context get() = NativeAndroidLayerApplication.instance.appContext

    /** The signed-in user (CurrentUserHolder's), for callers that reach it through the manager. */
    val currentUser: User? get() = CurrentUserHolder.currentUser

    fun getActivity(): MainActivity = NativeAndroidLayerApplication.instance.mainActivity

    fun setLinked(provider: String?, linked: Boolean) {
        if (provider != null) linkedProviders[provider] = linked
    }

    /**
     * Finishes a login with [user]: the main activity shows the policy step when the user has
     * not accepted the current terms or privacy policy, else the root layout as the signed-in user.
     */
    fun completeLogin(user: User, isOAuth: Boolean) {
        Log.i(TAG, "Completing login for ${user.displayName} (${user.id}), oauth=$isOAuth")
        CurrentUserHolder.storeUser(user)
        CurrentUserHolder.pendingUsername = null
        getActivity().completeLogin(user)
    }

    /** A provider account with no verified e-mail address adds or verifies one first. */
    fun promptEmailVerification(user: User) {
        CurrentUserHolder.storeUser(user)
        val args = Bundle()
        if (user.hasEmail == true) {
            args.putBoolean("verifyAddedEmail", true)
            args.putString("obfuscatedEmail", user.obfuscatedEmail)
        } else {
            args.putBoolean("addEmail", true)
        }
        openLoginFlow(args)
    }

    private fun openLoginFlow(args: Bundle) {
        Navigator.navigateTo(LoginFlowContainerFragment(), args, true)
    }

    /** Ends the session: the main activity unregisters push, tells the server, then clears it here. */
    fun logout(clearSession: Boolean) {
        Log.i(TAG, "Logging out (clearSession=$clearSession)")
        CurrentUserHolder.cancelPendingCalls()
        getActivity().registerPushToken(false)
    }

    /** The server has answered the logout (or could not be reached): forget the user. */
    fun finishLogout(logInWithWearable: Boolean) {
        CurrentUserHolder.currentUser = null
        CurrentUserHolder.pendingUsername = null
        linkedProviders.clear()
        pendingLinkToken = null
        getActivity().logOut(logInWithWearable)
    }

    /** The server refused an action until the user signs in again. */
    fun checkRequireRestartAuth() {
        Log.w(TAG, "The server asks for a fresh sign-in")
        logout(false)
    }

    /**
     * Opens the sign-in prompt for a signed-out user, carrying the world to join and the page to
     * open after signing in. A signed-in user needs nothing.
     */
    fun ensureLoggedIn(worldId: String? = null, destinationId: Int? = null) {
        if (CurrentUserHolder.currentUser != null) return
        val prompt = RootLayoutLoginPromptFragment()
        prompt.arguments = Bundle().apply {
            putString("worldId", worldId)
            if (destinationId != null) putInt("destinationId", destinationId)
        }
        prompt.show(getActivity().supportFragmentManager, "login_prompt")
    }

    /** Signs in with a provider's [token]; the answer decides the next step (LoginResultHandler). */
    fun loginWithProvider(provider: String, token: String, email: String? = null) {
        CurrentUserHolder.setProvider(provider)
        pendingLinkToken = token
        val call = ApiClients.authApi.loginWithProvider(provider, CurrentUserHolder.loginType(provider), providerToken(provider, token))
        CurrentUserHolder.trackCall(call)
        call.enqueue(ProviderLoginCallback(provider, LoginResultHandler(provider, email)))
    }

    /** Links a provider account to the signed-in user (a step-up [cookie] when one was asked for). */
    fun linkProvider(cookie: String?, provider: String, token: String, callback: (Any?) -> Unit = {}) {
        val version = CurrentUserHolder.loginType(provider)
        val body = providerToken(provider, token)
        val call = if (cookie != null) ApiClients.authApi.linkProvider(cookie, provider, version, body)
        else ApiClients.authApi.linkProvider(provider, version, body)
        CurrentUserHolder.trackCall(call)
        call.enqueue(LinkAccountCallback(provider, callback))
    }

    /** Links, then reloads the signed-in user so the link shows. */
    fun linkAccountAndReload(provider: String, token: String, cookie: String?, callback: (Any?) -> Unit) {
        linkProvider(cookie, provider, token) { result ->
            if (result != null && CurrentUserHolder.currentUser != null) {
                CurrentUserHolder.refreshUser { callback(result) }
            } else {
                callback(result)
            }
        }
    }

    private fun providerToken(provider: String, token: String): OAuthToken = when (provider) {
        "steam" -> OAuthToken(provisionalId = token)
        "google" -> OAuthToken(idToken = token)
        "apple" -> OAuthToken(identityToken = token)
        else -> OAuthToken(token = token)
    }

    /** Shows the dialog that links the pending provider sign-in to the existing account. */
    fun linkAccount(displayName: String?, provider: String, email: String?) {
        val token = pendingLinkToken
        if (token == null) {
            Log.e(TAG, "No $provider sign-in to link")
            return
        }
        val dialog = LinkAccountFragment()
        dialog.arguments = Bundle().apply {
            putString("displayName", displayName)
            putString("provider", provider)
            putString("token", token)
            putString("email", email)
        }
        dialog.show(getActivity().supportFragmentManager, "link_account")
    }

    fun showLinkedDialog(provider: String, email: String?) = linkAccount(null, provider, email)

    fun clearPendingLink() {
        pendingLinkToken = null
    }

    /** Removes a provider account from the signed-in user; [onDone] gets whether it worked. */
    fun unlinkAccount(onDone: (Boolean) -> Unit, provider: String) {
        val call = ApiClients.authApi.unlinkProvider(provider, CurrentUserHolder.loginType(provider))
        CurrentUserHolder.trackCall(call)
        @Suppress("UNCHECKED_CAST")
        (call as retrofit2.Call<Any?>).enqueue(ResponseHandler(provider, onDone))
    }

    /**
     * The provider endpoints answer with one of several shapes (or, with 402, a step-up request
     * in the error body); this reads the body as the shape it has.
     */
    fun extractBody(response: Response<*>): Any? {
        val tree: JsonElement = when {
            response.body() != null -> gson.toJsonTree(response.body())
            response.code() == 402 -> response.errorBody()?.string()?.let { gson.fromJson(it, JsonElement::class.java) }
            else -> null
        } ?: return null
        if (!tree.isJsonObject) return null
        val json = tree.asJsonObject
        return when {
            json.has("discordAccessData") -> gson.fromJson(json, DiscordAccessData::class.java)
            json.has("continueToken") -> gson.fromJson(json, OAuthSetup::class.java)
            response.code() == 402 || json.has("stepUpToken") -> gson.fromJson(json, StepUpRequirements::class.java)
            json.has("id") -> gson.fromJson(json, User::class.java)
            else -> null
        }
    }

    /**
     * Sends a two-factor [code] of the given [type]. Step-up codes carry the step-up [userId]
     * (token) and [username] (scope) of the request that asked for them.
     */
    fun verifyCode(
        type: CurrentUserHolder.LoginType,
        code: String,
        username: String?,
        userId: String?,
        callback: (CurrentUserHolder.AuthState) -> Unit,
    ): Call<Verify> {
        val authApi = ApiClients.authApi
        val call = when (type) {
            CurrentUserHolder.LoginType.APP -> authApi.totpVerify(TwoFactorCode(code))
            CurrentUserHolder.LoginType.EMAIL -> authApi.emailVerify(TwoFactorCode(code))
            CurrentUserHolder.LoginType.OTP -> authApi.otpVerify(TwoFactorCode(code))
            CurrentUserHolder.LoginType.STEP_UP_APP -> authApi.stepUpTotpVerify(TwoFactorCode(code, username, null, userId))
            CurrentUserHolder.LoginType.STEP_UP_EMAIL -> authApi.stepUpEmailVerify(TwoFactorCode(code, username, null, userId))
        }
        CurrentUserHolder.trackCall(call)
        call.enqueue(TwoFactorVerifyCallback(CurrentUserHolder.AuthState(), type, callback))
        return call
    }

    fun recordTwoFactorError(type: CurrentUserHolder.LoginType, message: String?) {
        Log.w(TAG, "2FA ($type) error: $message")
    }

    fun onVerifyEmailFailed() {
        Log.w(TAG, "E-mail verification could not be sent")
    }
}
