/*
 * Shows the username-and-password login screen and runs the login request. onCreateView inflates
 * the layout once, checks that each required child view exists, stores the binding and attaches
 * the listeners; the binding is reused until onDestroyView clears it. login hides the keyboard,
 * starts an AuthRepository call and keeps it in pendingCalls, and loginInProgress makes repeat
 * calls return early while a request is outstanding. The callback either finishes the login, opens
 * a two-factor screen in the activity's host container, or re-enables the login button.
 * onDestroyView cancels each call still held in pendingCalls.
 */
package com.lannetec.app.ui.sections

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import auth.AuthRepository
import clicks.ClickListener
import com.lannetec.app.R
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.loginFlow.AppTwoFactorAuthFragment
import com.lannetec.app.ui.sections.loginFlow.EmailTwoFactorAuthFragment
import databinding.FragmentLoginBinding
import editors.EditorActionListener
import experiments.Experiments
import handlers.ClickHandler
import logging.Logger
import network.CancellableCall
import runtime.AppRuntime
import views.ViewLookup

class LoginFragment : Fragment() {
    /**
     * Log tag for this fragment, also read by GoogleLoginCallback.
     */
    val TAG = "LoginFragment"
    /**
     * Non-null from a successful onCreateView until onDestroyView sets it back to null.
     */
    var binding: FragmentLoginBinding? = null
    /**
     * Every call started by login is added here and stays until onDestroyView cancels the non-null
     * entries and empties the list.
     */
    val pendingCalls = ArrayList<CancellableCall?>()
    /**
     * Set by login before the request starts and reset to false in every callback branch; while it
     * is true, login returns at once.
     */
    var loginInProgress = false

    /**
     * Last cursor range in passwordInput, recorded by the text watcher after each edit.
     */
    var selectionStart: Int = 0
    var selectionEnd: Int = 0
    var restoringSelection = false
    var skipSelectionUpdate = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug(TAG, "onCreateView()")
        // While a binding from an earlier call still exists, its root is returned and all setup
        // below is skipped.
        val currentBinding = binding
        if (currentBinding != null) {
            return currentBinding.root as LinearLayout
        }

        val rootView = inflater.inflate(R.layout.fragment_login, container, false)

        // Look up every required child view; remember the id of the first one that is missing
        var missingId = 0
        // Each lookup returns null from the run block when a view is missing, so missingId holds
        // the id that failed; for example, if passwordInput is absent, missingId is still
        // R.id.passwordInput when the block exits.
        val newBinding = run {
            missingId = R.id.forgotPasswordText
            val forgotPasswordText = ViewLookup.findChildViewById(rootView, missingId) as TextView? ?: return@run null
            missingId = R.id.googleLoginContainer
            val googleLoginContainer = ViewLookup.findChildViewById(rootView, missingId) as LinearLayout? ?: return@run null
            missingId = R.id.googleLoginButton
            val googleLoginButton = ViewLookup.findChildViewById(rootView, missingId) as LinearLayout? ?: return@run null
            missingId = R.id.storedUsernameLabel
            val storedUsernameLabel = ViewLookup.findChildViewById(rootView, missingId) as TextView? ?: return@run null
            missingId = R.id.loginButton
            val loginButton = ViewLookup.findChildViewById(rootView, missingId) as AppCompatButton? ?: return@run null
            missingId = R.id.loginTitle
            // loginTitle and loginSubtitle are only checked for presence and are not passed to the
            // binding.
            ViewLookup.findChildViewById(rootView, missingId) as TextView? ?: return@run null
            missingId = R.id.storedUsernameLink
            val storedUsernameLink = ViewLookup.findChildViewById(rootView, missingId) as TextView? ?: return@run null
            missingId = R.id.passwordInput
            val passwordInput = ViewLookup.findChildViewById(rootView, missingId) as EditText? ?: return@run null
            missingId = R.id.usernameInput
            val usernameInput = ViewLookup.findChildViewById(rootView, missingId) as EditText? ?: return@run null
            missingId = R.id.loginSubtitle
            ViewLookup.findChildViewById(rootView, missingId) as TextView? ?: return@run null
            missingId = R.id.passwordVisibilityToggle
            val passwordVisibilityToggle = ViewLookup.findChildViewById(rootView, missingId) as ImageButton? ?: return@run null
            FragmentLoginBinding(
                rootView as LinearLayout, forgotPasswordText, googleLoginContainer, googleLoginButton,
                storedUsernameLabel, loginButton, storedUsernameLink, passwordInput, usernameInput,
                passwordVisibilityToggle, 4
            )
        }
        // The failing view is reported by its resource entry name, and binding stays null.
        if (newBinding == null) {
            val resourceName = rootView.getResources().getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = newBinding

        // A non-empty stored username shows the stored-username label and link and makes
        // forgot-password INVISIBLE, so it still takes up layout space; an empty one hides the
        // label and link with GONE and shows forgot-password.
        val hasStoredUsername = MainActivity.storedUsername.length > 0
        (newBinding.storedUsernameLabel as TextView).setVisibility(if (hasStoredUsername) View.VISIBLE else View.GONE)
        (newBinding.storedUsernameLink as TextView).setVisibility(if (hasStoredUsername) View.VISIBLE else View.GONE)
        (newBinding.forgotPasswordText as TextView).setVisibility(if (hasStoredUsername) View.INVISIBLE else View.VISIBLE)

        // Prefills the username from AuthRepository.cachedUsername, which login sets after a null
        // result and clears after a non-null one; null becomes empty text.
        val cachedUsername = AuthRepository.cachedUsername ?: ""
        (newBinding.usernameInput as EditText).setText(cachedUsername)

        (newBinding.passwordInput as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Remembers the cursor position unless the change was made while restoring it
            override fun afterTextChanged(s: Editable?) {
                // The flag covers a single change: it is cleared here, so later edits are recorded
                // again.
                if (skipSelectionUpdate) {
                    skipSelectionUpdate = false
                    return
                }

                // Reads through binding!!, which is non-null only between onCreateView and
                // onDestroyView.
                selectionStart = Selection.getSelectionStart((binding!!.passwordInput as EditText).getText())
                selectionEnd = Selection.getSelectionEnd((binding!!.passwordInput as EditText).getText())
            }
        })

        (newBinding.passwordInput as EditText).setOnEditorActionListener(EditorActionListener(1, this))

        // The stored-username link only gets a click listener when it is visible.
        if (hasStoredUsername) {
            (newBinding.storedUsernameLink as TextView).setOnClickListener(ForgotPasswordListener(this))
        }

        (newBinding.passwordVisibilityToggle as ImageButton).setOnClickListener(ClickListener(this, 0))

        // The forgot-password string is parsed as HTML, and LinkMovementMethod makes any links in
        // it respond to taps.
        val forgotPasswordView = newBinding.forgotPasswordText as TextView
        val forgotPasswordHtml = getString(R.string.login_forgot_password)
        Logger.debug("TextViewHelpers", "Setting HTML text in TextView: " + forgotPasswordView.getId())
        val htmlText = HtmlCompat.fromHtml(forgotPasswordHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        forgotPasswordView.setText(htmlText)
        forgotPasswordView.setMovementMethod(LinkMovementMethod.getInstance())

        (newBinding.loginButton as AppCompatButton).setOnClickListener(ClickListener(this, 1))

        // The Google container is VISIBLE only when Experiments.isVariant returns true for these
        // arguments, and GONE otherwise.
        val googleLoginEnabled = Experiments.isVariant("mobile-signup-2", "googleremoved")
        (newBinding.googleLoginContainer as LinearLayout).setVisibility(if (!googleLoginEnabled) View.GONE else View.VISIBLE)

        (newBinding.googleLoginButton as LinearLayout).setOnClickListener(ClickHandler(7))

        return newBinding.root as LinearLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(TAG, "onDestroyView()")

        // Listeners are detached before the binding is dropped; the next onCreateView then
        // inflates and wires a fresh layout.
        val currentBinding = binding
        if (currentBinding != null) {
            (currentBinding.passwordVisibilityToggle as ImageButton).setOnClickListener(null)
            (binding!!.loginButton as AppCompatButton).setOnClickListener(null)
            (binding!!.storedUsernameLink as TextView).setOnClickListener(null)
            binding = null
        }

        // Cancels each non-null call started by login, then empties the list.
        for (call in pendingCalls) {
            if (call != null) {
                call.cancel()
            }
        }
        pendingCalls.clear()
    }

    /**
     * Starts one username/password login. The callback re-enables loginButton in every outcome
     * except a completed login or an opened totp or emailOtp screen.
     */
    fun login(username: String, password: String, loginButton: Button) {
        Logger.debug(TAG, "login(username=" + username + ")")
        if (loginInProgress) {
            return
        }

        loginInProgress = true

        // Hides the soft keyboard through the current activity's focused view; with no focused
        // view, the window token passed is null.
        val inputManager = AppRuntime.get().currentActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val focusedView = AppRuntime.get().currentActivity().getCurrentFocus()
        val windowToken = focusedView?.getWindowToken()
        inputManager.hideSoftInputFromWindow(windowToken, 0)

        val call = AuthRepository.login(username, password) { result ->
            if (result != null) {
                loginInProgress = false

                // Any non-null result clears the cached username, so a later onCreateView shows an
                // empty username field.
                AuthRepository.cachedUsername = null

                val currentActivity = this.activity
                val supportFragmentManager = if (currentActivity != null) currentActivity.getSupportFragmentManager() else null

                // A user id means the login is complete; the two-factor data is not checked in
                // that case.
                val userId = result.id
                if (userId != null) {
                    Logger.debug(TAG, "Loaded user: " + result.id)
                    AuthRepository.onLoggedIn(result, false)
                    loginInProgress = false
                    return@login
                }

                // Without an id, a non-empty requiresTwoFactorAuth list selects a follow-up step;
                // a null or empty list only re-enables the button.
                val twoFactorAuthMethods = result.requiresTwoFactorAuth
                if (twoFactorAuthMethods != null && twoFactorAuthMethods.size > 0) {
                    loginInProgress = false

                    // Only the first required method decides which screen is shown
                    val method = twoFactorAuthMethods[0]
                    // For example, ["emailOtp", "totp"] opens EmailTwoFactorAuthFragment; "otp"
                    // and unknown values open no screen and only re-enable the button.
                    if (method == "otp") {
                        Logger.debug(TAG, "otp 2fa required!")
                        loginButton.setEnabled(true)
                    } else if (method == "totp") {
                        Logger.debug(TAG, "app 2fa required!")
                        // The transaction replaces the content of twoFactorAuthenticationHost and
                        // is added to the back stack, so Back returns to this screen; if the
                        // fragment has no activity, supportFragmentManager is null and nothing is
                        // committed.
                        val transaction = supportFragmentManager?.beginTransaction()
                        transaction?.replace(R.id.twoFactorAuthenticationHost, AppTwoFactorAuthFragment())
                        transaction?.addToBackStack(null)
                        transaction?.commit()
                    } else if (method == "emailOtp") {
                        Logger.debug(TAG, "email 2fa required!")
                        val transaction = supportFragmentManager?.beginTransaction()
                        transaction?.replace(R.id.twoFactorAuthenticationHost, EmailTwoFactorAuthFragment())
                        transaction?.addToBackStack(null)
                        transaction?.commit()
                    } else {
                        loginButton.setEnabled(true)
                    }
                } else {
                    loginButton.setEnabled(true)
                }
            } else {
                // A null result is treated as a failed attempt: the entered username is kept in
                // cachedUsername, so a recreated view prefills it.
                AuthRepository.cachedUsername = username
                loginButton.setEnabled(true)
                loginInProgress = false
            }
        }

        // Kept so that onDestroyView can cancel it.
        pendingCalls.add(call)
    }
}
