/*
 * Collects an email address during the login flow, checks it locally, then validates it and
 * submits it to the account API for OTP verification. The submit button and keyboard done action
 * both lead to attemptAddEmail, which sets inProgress, hides the keyboard and runs
 * AccountValidator. Only an OK result sends the request, whose result is mapped to a move to
 * AddEmailVerifyFragment or to handleAddEmailError. The inProgress flag is shared state: it
 * disables the button and blocks a second submit until an error clears it. The back button and the
 * header back arrow both open a confirmation dialog that logs the user out.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.widget.Toast
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.lannetec.app.R
import account.UpgradeStatusFetcher
import app.api.ApiClients
import com.lannetec.app.api.data.accounts.AccountUpgrade
import app.auth.AccountValidator
import app.auth.AuthManager
import app.auth.CurrentUserHolder
import com.google.gson.JsonParser
import com.lannetec.app.api.data.shared.GenericResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.callbacks2.Analytics
import app.callbacks2.SystemServiceLocator
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.databinding.NewLoginAddEmailBinding
import app.files.Logger
import app.files.ToastUtils
import app.files.showConfirmationDialog
import java.util.regex.Pattern

class AddEmailFragment() : LoginStepFragment<NewLoginAddEmailBinding>() {
    override val pageName = "AddEmail"
    override val bindingInflater: (
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> NewLoginAddEmailBinding = NewLoginAddEmailBinding::inflate

    /**
     * Enabled from construction; it is registered against viewLifecycleOwner in onViewCreatedHook,
     * so it is removed with the view and swallows system back for as long as the view exists.
     */
    private val backCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmAbandon(this@AddEmailFragment)
            }
        }

    override fun onViewCreatedHook() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        binding?.loginField?.focusAndShowKeyboard()
    }

    /**
     * Cancels any validation still running and drops the click and back listeners so they no
     * longer hold this fragment once its view is gone.
     */
    override fun onDestroyViewHook() {
        AccountValidator.cancel()

        binding?.let {
            it.button.setOnClickListener(null)
            it.loginHeader.setOnBack(null)
        }
    }

    override fun onStepReady() {
        binding?.let { binding ->

            val emailInput = binding.loginField

            emailInput.setOnTextChanged { updateSubmitEnabled() }

            // The lambda's return value is the button's enabled state, so the done action reports
            // being handled only when a submit actually starts.
            emailInput.setOnDoneAction {
                val result = binding.button.isEnabled
                if (result) {
                    attemptAddEmail()
                }
                result
            }

            binding.button.setOnClickListener { attemptAddEmail() }

            binding.loginHeader.setOnBack { confirmAbandon(this) }

            updateSubmitEnabled()
        }
    }

    /**
     * Set to true when a submit starts and reset only in handleAddEmailError; after a successful
     * submit it stays true because the fragment is replaced.
     */
    private var inProgress = false

    fun updateSubmitEnabled() {
        binding?.let { binding ->
            val emailEntered = binding.loginField.text.trim()

            val enable = run {
                if (inProgress) return@run false

                val validated = Pattern.compile(
                    "^[\\w-+\\.]+@([\\w-]+\\.)+[\\w-]{2,}$",
                    Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                ).matcher(emailEntered).matches()

                validated
            }

            binding.button.isEnabled = enable
        }
    }

    /**
     * Returns early while a submit is running and also returns if the field text is null.
     */
    fun attemptAddEmail() {
        if (inProgress) {
            return
        }

        binding?.let { binding ->

            val email = binding.loginField.text?.trim()?.toString() ?: return

            Logger.debug(logTag, "attemptAddEmail()")

            inProgress = true

            val inputMethodManager = SystemServiceLocator.getService(
                "input_method",
                "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager"
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(Analytics.currentFocusView()?.windowToken, 0)

            // Runs after inProgress is set, so this disables the button for the whole request.
            updateSubmitEnabled()

            AccountValidator.validate({ state ->
                when (state) {
                    AccountValidator.ContinueCheckState.OK -> {
                        // The checkbox is read when validation reports OK, not when the user
                        // tapped submit; a missing binding counts as unchecked.
                        val isSaveIdPasswordChecked = this@AddEmailFragment.binding?.checkboxRow?.isChecked ?: false
                        Logger.debug("AccountUpgrade", "Adding email with otp verification")
                        val request = ApiClients.accountApi.addEmailWithOtp(
                            AccountUpgrade(email, isSaveIdPasswordChecked)
                        )
                        UpgradeStatusFetcher.trackRequest(request)
                        val onResult: (Boolean, String?, String?) -> Unit = { success, errorCode, errorMessage ->
                            if (success)
                            {
                                val obfuscatedEmailParts = email.first().toString() + "******@" + email.substringAfter("@")
                                val emailFragment = AddEmailVerifyFragment.newInstance(obfuscatedEmailParts, false, false)

                                // Clear the whole back stack before moving on to the verify step
                                parentFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)

                                replaceStep(emailFragment, false)
                            }
                            else if (errorCode == "ACCOUNT_PENDING_EMAIL")
                            {
                                // For an email that is already pending, the masked address comes
                                // from the current user rather than from the typed text, and it
                                // may be null.
                                val obfuscatedEmail = CurrentUserHolder.currentUser?.obfuscatedEmail
                                val emailFragment = AddEmailVerifyFragment.newInstance(obfuscatedEmail, true, isOnboarding = false)

                                // Clear the whole back stack before moving on to the verify step
                                parentFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)

                                replaceStep(emailFragment, false)
                            }
                            else if (errorCode == "EMAIL_ALREADY_EXISTS")
                            {
                                // A duplicate email reported by the server gives the same message
                                // as ALREADY_TAKEN from the validator.
                                handleAddEmailError(R.string.LoginFragment_add_email_invalid)
                            }
                            else
                            {
                                // Unknown codes, failed parses and network failures end here: the
                                // generic reset, plus the server or exception message as a toast
                                // when there is one.
                                handleAddEmailError(null)

                                errorMessage?.let { ToastUtils.show(Toast.LENGTH_SHORT, it) }
                            }
                        }
                        // The error body carries the reason code and message ({"error": {"code", "message"}}).
                        request.enqueue(object : Callback<GenericResponse> {
                            override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
                                // Only non-2xx responses are parsed. A missing or malformed body
                                // makes runCatching return null, so the code and message are both
                                // null and the generic error branch runs.
                                val error = if (response.isSuccessful) null else runCatching {
                                    JsonParser.parseString(response.errorBody()?.string()).asJsonObject.getAsJsonObject("error")
                                }.getOrNull()
                                onResult(response.isSuccessful, error?.get("code")?.asString, error?.get("message")?.asString)
                            }

                            // A transport failure passes no error code, so it always reaches the
                            // final else branch with the exception's message.
                            override fun onFailure(call: Call<GenericResponse>, t: Throwable) = onResult(false, null, t.message)
                        })
                        registerCancellable(request)

                        Unit
                    }
                    // ERROR from the validator is shown as too many attempts. Every state other
                    // than OK ends in handleAddEmailError, which re-enables input.
                    AccountValidator.ContinueCheckState.ERROR -> handleAddEmailError(R.string.LoginFragment_error_too_many_attempts)
                    AccountValidator.ContinueCheckState.ALREADY_TAKEN -> handleAddEmailError(R.string.LoginFragment_add_email_invalid)

                    else -> handleAddEmailError(null)
                }
            }, email, email)
        }
    }

    /**
     * With a null message it only resets the state: it clears inProgress and re-runs the enable
     * check so the user can submit again.
     */
    fun handleAddEmailError(@StringRes message: Int?) {
        message?.let {
            SystemServiceLocator.showToast(
                NativeAndroidLayerApplication.instance.appContext,
                it,
                0,
                NativeAndroidLayerApplication.instance.appContext
            )
        }

        inProgress = false

        updateSubmitEnabled()
    }

    companion object {
        /**
         * Shows the logout confirmation dialog. Only the positive action has an effect, calling
         * AuthManager.logout(false); cancelling leaves the user on this step.
         */
        fun confirmAbandon(fragment: AddEmailFragment) {
            // A local helper that resolves strings through the given fragment, so the dialog texts
            // come from that fragment's resources.
            fun getString(@StringRes stringRes: Int): String {
                return fragment.getString(stringRes)
            }

            fragment.apply {
                showConfirmationDialog(
                    titleText = getString(R.string.login_logout_confirm_title),
                    messageText = getString(R.string.login_logout_confirm_add_email_body),
                    positiveText = getString(R.string.login_logout_confirm_confirm),
                    positiveAction = {
                        Logger.debug(logTag, "Abandoning the add email step, logging back out")
                        AuthManager.logout(false)
                    },
                    negativeText = getString(R.string.ConfirmationDialog_default_cancel_button),
                    modalNamespace = "add_email_logout_confirm",
                )
            }
        }
    }
}
