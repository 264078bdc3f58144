/*
 * Runs the email verification code step of the login flow. It fills the hint with the masked email
 * from its arguments and enables the submit button only for six-character input while no
 * verification or lockout is in progress. It also lets the user resend the code.
 * VerifyCodeCallback writes to the public isVerifying, isLockedOut and lockOutTimer fields, and
 * the text listener reads them again on every change. Back presses and the header back action both
 * lead to a confirmation dialog that logs out on confirm, and onDestroyViewHook cancels the
 * lockout timer and clears the listeners set in onStepReady.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.api.ApiClients
import account.UpgradeStatusFetcher
import app.auth.AuthManager
import callbacks.ResultCallback
import com.lannetec.app.R
import com.lannetec.app.api.data.auth.ResendEmail
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.databinding.NewLoginAddEmailVerifyBinding
import app.files.Logger
import app.files.showConfirmationDialog
import app.settings.UserSettings
import java.text.MessageFormat
import java.util.Timer

class AddEmailVerifyFragment : LoginStepFragment<NewLoginAddEmailVerifyBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> NewLoginAddEmailVerifyBinding =
        NewLoginAddEmailVerifyBinding::inflate

    val screenName2 = "AddEmailVerify"

    /**
     * pageName for this step comes from screenName2.
     */
    override val pageName get() = screenName2

    /**
     * VerifyCodeCallback clears this when a result arrives; while it is true the text listener
     * keeps the button disabled.
     */
    var isVerifying = false
    /**
     * True for the four seconds after a rejected code; VerifyCodeCallback sets it and its timer
     * task clears it on the main thread.
     */
    var isLockedOut = false
    /**
     * Keeps the pending lockout timer so that a new rejection can cancel the previous one and view
     * teardown can stop it.
     */
    var lockOutTimer: Timer? = null

    /**
     * The callback is enabled from creation, so system back never leaves this step directly and
     * always asks for confirmation first.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showAbandonDialog(this@AddEmailVerifyFragment)
        }
    }

    override fun onViewCreatedHook() {
        // Because the callback is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed and does not stack up on a recreated view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        binding?.loginField?.focusAndShowKeyboard()
    }

    override fun onDestroyViewHook() {
        // Cancelling here stops a pending lockout task from running after the view is gone.
        lockOutTimer?.cancel()
        lockOutTimer = null

        binding?.apply {
            button.setOnClickListener(null)
            loginHeader.setOnBack(null)
            footerLinks.setOnEndClick(null)
        }
    }

    override fun onStepReady() {
        // The setting is written only when the flag is true; a false or missing argument leaves
        // the stored value alone.
        if (arguments?.getBoolean("onboarding") == true) {
            UserSettings.putValue("showOnboardingWorlds", true, false)
        }
        binding?.apply {
            val maskedEmail = arguments?.getString("maskedEmail")
            // Example: a masked email such as a***@x.com is formatted into the hint, its first
            // occurrence is found with indexOf and that range is coloured; if indexOf returns -1,
            // the text is shown uncoloured.
            textView.text = if (maskedEmail.isNullOrEmpty()) {
                getString(R.string.login_email_code_sent_generic)
            } else {
                // Highlight the masked email portion of the text
                val base = MessageFormat.format(getString(R.string.login_verify_email_hint_with_email), maskedEmail)
                val spannable = SpannableString(base)
                val startIndex = base.indexOf(maskedEmail)
                if (startIndex >= 0) {
                    spannable.setSpan(
                        ForegroundColorSpan(requireContext().getColor(R.color.purple_400)),
                        startIndex, startIndex + maskedEmail.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannable
            }

            // Button is only enabled if the entered text length is 6, if verification is not happening and we are not locked out
            loginField.setOnTextChanged { text ->
                button.isEnabled = text.length == 6 && !isVerifying && !isLockedOut
            }

            button.setOnClickListener(EmailVerifyClickListener(this@AddEmailVerifyFragment))

            loginHeader.setOnBack {
                showAbandonDialog(this@AddEmailVerifyFragment)
            }

            footerLinks.setOnEndClick {
                // Manual resends pass true so that success shows a toast, while the automatic
                // resend below stays silent.
                resendCode(true)
            }
        }
        // This runs after the listeners are attached, so an error from the automatic resend can
        // still be shown on loginField.
        if (arguments?.getBoolean("autoResend") == true) {
            resendCode(false)
        }
    }

    /**
     * Sends a resend request, has UpgradeStatusFetcher track it and registers it as cancellable
     * with the step. An error is shown on loginField through the null-safe binding, and success
     * produces a toast only when showToast is true.
     */
    fun resendCode(showToast: Boolean) {
        val upgradeStatusFetcher = UpgradeStatusFetcher
        Logger.log("AccountUpgrade", "Resending the email verification code")
        val call = ApiClients.userApi.resendEmail(ResendEmail("code"))
        upgradeStatusFetcher.trackRequest(call)
        call.enqueue(ResultCallback(1) { success: Boolean, errored: Boolean ->
            when {
                errored -> binding?.loginField?.setError(getString(R.string.error_generic_retry))
                // The toast uses the application context rather than this fragment's context.
                showToast && success -> Toast.makeText(
                    NativeAndroidLayerApplication.instance.context,
                    NativeAndroidLayerApplication.instance.context.getString(R.string.verify_email_resent),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        registerCancellable(call)
    }

    companion object {
        /**
         * onStepReady reads these three argument keys back.
         */
        fun newInstance(maskedEmail: String?, autoResend: Boolean, isOnboarding: Boolean): AddEmailVerifyFragment {
            return AddEmailVerifyFragment().apply {
                arguments = Bundle().apply {
                    putString("maskedEmail", maskedEmail)
                    putBoolean("autoResend", autoResend)
                    putBoolean("onboarding", isOnboarding)
                }
            }
        }

        @JvmStatic
        fun showAbandonDialog(fragment: AddEmailVerifyFragment) {
            showConfirmationDialog(
                titleText = fragment.getString(R.string.login_logout_confirm_title),
                messageText = fragment.getString(R.string.login_logout_confirm_verify_body),
                positiveText = fragment.getString(R.string.login_logout_confirm_confirm),
                positiveAction = {
                    Logger.log(fragment.logTag, "Abandoning the verify step, logging back out")
                    AuthManager.logout(false)
                },
                negativeText = fragment.getString(R.string.no),
                modalNamespace = "verify_email_logout_confirm",
            )
        }
    }
}
