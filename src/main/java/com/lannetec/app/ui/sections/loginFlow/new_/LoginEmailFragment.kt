/*
 * Runs a login step where the user types a username and password and submits them. onStepReady
 * wires both fields to updateLoginButton, and wires the keyboard done action and the button to
 * attemptLogin. loginInProgress is shared by these methods: it blocks a second submission and
 * keeps the button disabled until the result lambda clears it. attemptLogin builds a Basic
 * authorization header and enqueues the login call. The result then completes the login, opens the
 * two-factor step, or re-enables the button, and CurrentUserHolder.pendingUsername carries the
 * username between attempts and steps.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.api.ApiClients
import app.auth.AuthManager
import app.auth.CurrentUserHolder
import app.auth.UserLoginCallback
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import databinding.NewLoginEmailBinding
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.MessageFormat
import okio.ByteString.Companion.encode
import app.files.Logger
import app.files.ToastRunnable

class LoginEmailFragment : LoginStepFragment<NewLoginEmailBinding>() {

    companion object {}

    override val pageName: String = "LoginEmail"

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> NewLoginEmailBinding = run {
        // The binding's static inflate(LayoutInflater, ViewGroup, boolean) is looked up by name
        val method = NewLoginEmailBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // Null is passed as the receiver because inflate is static; the Method is looked up once
        // and reused on each inflation.
        val inflate: (LayoutInflater, ViewGroup?, Boolean) -> NewLoginEmailBinding =
            { inflater, parent, attachToParent ->
                method.invoke(null, inflater, parent, attachToParent) as NewLoginEmailBinding
            }
        inflate
    }

    private var loginInProgress: Boolean = false

    override fun onStepReady() {
        val b = core.binding ?: return
        b.loginHeader.title = MessageFormat.format(getString(2131952220), "LanneTec")

        // Prefills the username from an earlier attempt, or leaves it empty when there is none.
        val initialUsername = CurrentUserHolder.pendingUsername ?: ""
        b.secondField.text = initialUsername
        b.secondField.setOnTextChanged { updateLoginButton() }
        b.firstField.setOnTextChanged { updateLoginButton() }
        updateLoginButton()

        // Login is started only when the button is enabled, and the returned boolean reports that
        // same state.
        b.firstField.setOnDoneAction {
            val enabled = b.button.isEnabled
            if (enabled) attemptLogin()
            enabled
        }
        b.button.setOnClickListener { attemptLogin() }

        b.loginHeader.setOnBack {
            goBackOrShowLanding()
        }
    }

    override fun onDestroyViewHook() {
        val b = core.binding ?: return
        b.button.setOnClickListener(null)
        b.loginHeader.setOnBack(null)
    }

    fun attemptLogin() {
        // Guards against a second submission, such as a done action and a click arriving before
        // the callback.
        if (loginInProgress) return
        val b = core.binding ?: return

        // Trimmed the same way as in updateLoginButton, so an enabled button means both strings
        // are non-empty.
        val username = b.secondField.text.trim().toString()
        val password = b.firstField.text.trim().toString()

        loginInProgress = true
        Logger.log(logTag, "attemptLogin(username=$username)")

        val imm = NativeAndroidLayerApplication.instance.mainActivity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            NativeAndroidLayerApplication.instance.mainActivity.currentFocus?.windowToken,
            0
        )

        b.button.isEnabled = false

        // Every branch clears loginInProgress first, because updateLoginButton leaves the button
        // disabled while the flag is set.
        val onLoginResult: (User?) -> Unit = { user ->
            loginInProgress = false

            if (user != null) {
                CurrentUserHolder.pendingUsername = null
                // A user with an id counts as logged in; a user without an id but with listed
                // methods needs two-factor.
                if (user.id != null) {
                    Logger.log(logTag, "Loaded user: ${user.id}")
                    AuthManager.completeLogin(user, false)
                } else if (!user.requiresTwoFactorAuth.isNullOrEmpty()) {
                    Logger.log(logTag, "2fa required: ${user.requiresTwoFactorAuth}")
                    CurrentUserHolder.pendingUsername = username
                    val methods = user.requiresTwoFactorAuth
                    // Picks the first supported method in list order, for example
                    // ["otp","emailOtp"] gives emailOtp with hasRecovery true.
                    val knownMethod = methods.firstOrNull { it == "totp" || it == "emailOtp" }
                    if (knownMethod != null) {
                        val hasRecovery = methods.contains("otp")
                        val fragment = LoginTwoFactorFragment()
                        val bundle = Bundle()
                        bundle.putString("type", knownMethod)
                        bundle.putString("identifier", username)
                        bundle.putBoolean("hasRecovery", hasRecovery)
                        fragment.arguments = bundle
                        replaceStep(fragment, true)
                    } else {
                        // None of the listed methods is supported, so a toast is shown and the
                        // user can retry.
                        Log.e(logTag, "Unsupported 2fa methods: $methods", null)
                        val activity = NativeAndroidLayerApplication.instance.mainActivity
                        NativeAndroidLayerApplication.instance.mainActivity.runOnUiThread(
                            ToastRunnable(activity, 2131952194, 1)
                        )
                        updateLoginButton()
                    }
                } else {
                    updateLoginButton()
                }
            } else {
                // A null user keeps the typed username so it can be prefilled again.
                CurrentUserHolder.pendingUsername = username
                updateLoginButton()
            }
        }

        val errorMessage = NativeAndroidLayerApplication.instance.mainActivity.getString(2131952195)
        // Both parts are URL-encoded (spaces as %20) before being joined for Basic auth
        val encodedUsername = URLEncoder.encode(username, "UTF-8").replace("+", "%20")
        val encodedPassword = URLEncoder.encode(password, "UTF-8").replace("+", "%20")
        val credentials = "$encodedUsername:$encodedPassword"
        // The joined "user:pass" string is UTF-8 encoded and then Base64 encoded for the header.
        val authorization = "Basic " + credentials.encode(StandardCharsets.UTF_8).base64()
        val call = ApiClients.authApi.login(authorization)
        call.enqueue(UserLoginCallback(onLoginResult, errorMessage))
        registerCall(call)
    }

    fun updateLoginButton() {
        val b = core.binding ?: return
        // For example, a password of only spaces trims to empty and keeps the button disabled.
        b.button.isEnabled =
            (!loginInProgress)
            && b.secondField.text.trim().toString().isNotEmpty()
            && b.firstField.text.trim().toString().isNotEmpty()
    }
}
