/*
 * Runs the second-factor step of login. It reads the code type and identifier from the fragment
 * arguments and sets the header and title text. It enables the continue button only while the
 * entry is exactly six characters and neither a verification nor a lock-out is active. Results
 * reach VerifyCodeResultHandler: on success it fetches the current user and completes login, and
 * on failure it shows an error and locks the button for four seconds with a Timer.
 * onDestroyViewHook cancels that timer and clears the listeners.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.AuthManager
import app.auth.CurrentUserHolder
import app.databinding.LoginStepBinding
import app.files.MainThreadRunner
import java.text.MessageFormat
import java.util.Timer
import java.util.TimerTask

class LoginTwoFactorFragment : LoginStepFragment<LoginStepBinding>() {

    // Resolves the binding's static inflate method once and invokes it reflectively.
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoginStepBinding

    /**
     * getMethod throws during construction if the binding has no inflate(LayoutInflater,
     * ViewGroup, boolean), so a signature mismatch fails before any view is created.
     */
    init {
        val method = LoginStepBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType,
        )
        bindingInflater = { inflater, parent, attachToParent ->
            method.invoke(null, inflater, parent, attachToParent) as LoginStepBinding
        }
    }

    override val pageName: String = "LoginTwoFactor"

    /**
     * Both flags must be false, together with a six-character entry, for the continue button to be
     * enabled.
     */
    var verifying = false
    var lockedOut = false
    /**
     * Kept so that a new failure can cancel the previous lock-out and view destruction can stop a
     * pending one.
     */
    var lockOutTimer: Timer? = null

    /**
     * Any other value of the "type" argument is treated as an authenticator-app code, as is a
     * missing one or missing arguments.
     */
    val codeType: CurrentUserHolder.LoginType
        get() = if (arguments?.getString("type") == "emailOtp") CurrentUserHolder.LoginType.EMAIL
        else CurrentUserHolder.LoginType.APP


    override fun onStepReady() {
        val b = binding ?: return

        val isEmail = codeType == CurrentUserHolder.LoginType.EMAIL
        val title = b.titleText
        val header = b.headerView

        if (isEmail) {
            header.setTitle(getString(0x7f130217))
            val identifier = arguments?.getString("identifier") ?: ""
            val localPart = identifier.substringBefore("@")
            // Shows the address with the local part masked and highlighted, or a generic text otherwise.
            val masked = if (identifier.contains("@") && localPart.isNotEmpty()) {
                // For a local part "abc" and domain "d", maskedLocal becomes "a******@d", so only
                // the first character is kept; the span colors that substring only if it appears
                // in the formatted message.
                val maskedLocal = "${localPart.first()}******@${identifier.substringAfter("@")}"
                val full = MessageFormat.format(getString(0x7f130219), maskedLocal)
                SpannableString(full).apply {
                    val idx = full.indexOf(maskedLocal)
                    if (idx >= 0) setSpan(
                        ForegroundColorSpan(requireContext().getColor(0x7f0603d0)),
                        idx, idx + maskedLocal.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else getString(0x7f130218)
            title.text = masked
        } else {
            header.setTitle(getString(0x7f130212))
            title.text = getString(0x7f130213)
        }

        // The enabled state is recomputed only on text changes, so the lock-out timer task repeats
        // this check itself when the lock ends.
        b.usernameField.setOnTextChanged { text ->
            b.continueButton.isEnabled = text.length == 6 && !verifying && !lockedOut
        }

        b.continueButton.setOnClickListener(VerifyCodeClickListener(this))

        header.setOnBack { goBack() }

        // The recovery-code link is shown only for app codes when hasRecovery is true; choosing it
        // replaces this step with the recovery-code step.
        if (codeType == CurrentUserHolder.LoginType.APP && arguments?.getBoolean("hasRecovery") == true) {
            b.footerLinks.apply {
                visibility = View.VISIBLE
                setOnStartClick { replaceStep(LoginRecoveryCodeFragment(), true) }
            }
        }
    }

    override fun onViewCreatedHook() {
        binding?.usernameField?.focusAndShowKeyboard()
    }

    override fun onDestroyViewHook() {
        // Cancelling here keeps a pending lock-out task from running after the view is gone; the
        // task still checks binding for null in case it already fired.
        lockOutTimer?.cancel()
        lockOutTimer = null
        binding?.apply {
            continueButton.setOnClickListener(null)
            headerView.setOnBack(null)
            footerLinks.setOnStartClick(null)
        }
    }

    class VerifyCodeResultHandler(
        private val fragment: LoginTwoFactorFragment,
    ) : (CurrentUserHolder.AuthState) -> Unit {
        override fun invoke(result: CurrentUserHolder.AuthState) {
            // verifying is cleared first, so an in-flight request no longer blocks the button on
            // either the success or the failure path.
            fragment.verifying = false
            if (result.verify?.success == true) {
                fragment.registerCancellable(
                    CurrentUserHolder.fetchCurrentUser { AuthManager.completeLogin(it, false) }
                )
                return
            }

            Log.e(fragment.logTag, "2FA code rejected: ${result.errorMessage}")

            // A rate-limited response selects a different error string than a plain rejection.
            val error = if (result.rateLimited) 0x7f13022f else 0x7f13022d
            fragment.binding?.usernameField?.setError(fragment.getString(error))

            // Any failure, rate-limited or not, blocks the button for 4000 ms; the previous timer
            // is cancelled so that only the newest lock-out ends it.
            fragment.lockedOut = true
            fragment.lockOutTimer?.cancel()
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the flag reset and button
                    // update are posted to the main thread; if the view was destroyed meanwhile,
                    // only the flag is reset.
                    MainThreadRunner.runOnMainThread {
                        fragment.lockedOut = false
                        val b = fragment.binding ?: return@runOnMainThread
                        b.continueButton.isEnabled = b.usernameField.text.length == 6 && !fragment.verifying
                    }
                }
            }, 4000L)
            fragment.lockOutTimer = timer
        }
    }

    companion object
}
