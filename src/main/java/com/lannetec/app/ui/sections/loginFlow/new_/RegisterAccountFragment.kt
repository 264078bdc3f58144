/*
 * Runs the sign-up credentials step. It watches the username, both password fields and two
 * agreement checkboxes, and enables the continue button only when every check passes. Username and
 * password checks go through AccountValidator callbacks, which write error text into the fields
 * and re-run updateContinueState. attemptCreateAccount sets isRequesting, hides the keyboard and
 * starts a captcha check whose success and failure listeners are given this fragment. The button
 * stays disabled until isRequesting is set back to false, which RegisterAccountResultCallback does
 * on failure; onDestroyViewHook resets the validator and captcha and detaches the checkbox, button
 * and back listeners.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import analytics.AmplitudeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import app.auth.AccountValidator
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import databinding.NewLoginRegisterAccountBinding
import app.ui.clicks.DialogClickListener
import android.content.Context
import app.listeners.RegisterListener
import android.view.inputmethod.InputMethodManager
import app.files.Logger
import java.lang.reflect.Method

class RegisterAccountFragment : LoginStepFragment<NewLoginRegisterAccountBinding>() {
    /**
     * Holds a lambda that calls the binding's static inflate through a reflected Method;
     * bindingInflater hands it to the base class.
     */
    private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> NewLoginRegisterAccountBinding

    init {
        // Resolves the binding's static inflate method by reflection
        val method: Method = NewLoginRegisterAccountBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // Method.invoke wraps anything thrown by inflate in InvocationTargetException, and the
        // cast fails if another type comes back.
        inflateBinding = { inflater, parent, attachToParent ->
            method.invoke(null, inflater, parent, attachToParent) as NewLoginRegisterAccountBinding
        }
    }

    private val stepName = "RegisterAccount"

    /**
     * Only the username check callback sets this, and only a state of OK makes it true, so the
     * button starts out disabled.
     */
    private var isUsernameValid = false

    /**
     * Public so the result callbacks can clear it; while it is true, updateContinueState keeps the
     * button disabled and attemptCreateAccount returns at once.
     */
    var isRequesting = false

    override val pageName: String get() = stepName

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> NewLoginRegisterAccountBinding get() = inflateBinding

    override fun onStepReady() {
        AmplitudeWrapper.trackEvent(34, mapOf(AmplitudeWrapper.EventProperty.ACCOUNTTYPE to "lannetec"))
        val binding = core.binding ?: return

        binding.tosCheckbox.setHtmlText(getString(R.string.login_register_tos_agreement))
        binding.privacyCheckbox.setHtmlText(getString(R.string.login_register_privacy_agreement))

        // Each edit passes the current username to the validator; the callback sets
        // isUsernameValid and the field error, then re-evaluates the button.
        binding.username.setOnTextChanged { _ ->
            core.binding?.username?.text?.let { username ->
                AccountValidator.checkUsername({ state ->
                    isUsernameValid = state == AccountValidator.UsernameCheckState.OK
                    core.binding?.username?.setError(
                        when (state.ordinal) {
                            1 -> getString(R.string.vrc_reg_1_playername_checking)
                            3 -> getString(R.string.vrc_reg_1_playername_length)
                            4 -> getString(R.string.vrc_reg_1_playername_chars)
                            else -> null
                        }
                    )
                    updateContinueState()
                }, username, null)
            }

            // Runs even when the text is null and no check starts, so the button still tracks the
            // other fields.
            updateContinueState()
        }

        binding.password.setOnTextChanged { _ ->
            checkPasswords(this)
            updateContinueState()
        }

        binding.passwordConfirm.setOnTextChanged { _ ->
            checkPasswords(this)
            updateContinueState()
        }

        binding.tosCheckbox.onCheckedChange = { _ ->
            updateContinueState()
        }

        binding.privacyCheckbox.onCheckedChange = { _ ->
            updateContinueState()
        }

        binding.continueButton.setOnClickListener(DialogClickListener(4, this))

        binding.header.setOnBack {
            goBack()
        }
    }

    /** Runs the captcha check, then RegisterSuccessCallback creates the account. */
    fun attemptCreateAccount() {
        // Taps are ignored while an attempt runs.
        if (isRequesting) return
        Logger.log(logTag, "attemptCreateAccount()")
        // Set before the keyboard is hidden and the state refreshed, so the button disables at
        // once and a second tap stops at the guard above.
        isRequesting = true
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        updateContinueState()
        // The captcha client lives on the application object and is shared, so it is reset here
        // before verifying and again in onDestroyViewHook.
        NativeAndroidLayerApplication.hCaptcha.reset()
            .addOnSuccessListener(RegisterSuccessCallback(this))
            .addOnFailureListener(RegisterListener(this))
            .verifyWithHCaptcha()
    }

    fun updateContinueState() {
        val binding = core.binding ?: return

        val password = binding.password.text
        val confirm = binding.passwordConfirm.text

        // The first failing check disables the button. For example, a valid username, a password
        // of "abcdefgh" (8 chars) that matches the confirm field, both boxes checked and no
        // request running gives true, while "abcdefg" (7 chars) gives false.
        val shouldAllow = when {
            isRequesting -> false
            !isUsernameValid -> false
            password.length < 8 -> false
            password != confirm -> false
            !binding.tosCheckbox.isChecked -> false
            !binding.privacyCheckbox.isChecked -> false
            else -> true
        }

        binding.continueButton.isEnabled = shouldAllow
    }

    /**
     * The validator's callback sets the password error from the state's ordinal and sets the
     * confirm error only for NO_MATCH, so each field shows its own problem.
     */
    private fun checkPasswords(fragment: RegisterAccountFragment) {
        val binding = fragment.core.binding ?: return
        AccountValidator.checkPasswords(
            { state ->
                fragment.core.binding?.let {
                    it.password.setError(
                        when (state.ordinal) {
                            2 -> fragment.getString(R.string.vrc_reg_1_password_length)
                            3 -> fragment.getString(R.string.vrc_reg_1_password_chars)
                            else -> null
                        }
                    )
                    it.passwordConfirm.setError(
                        when (state) {
                            AccountValidator.PasswordCheckState.NO_MATCH -> fragment.getString(R.string.vrc_reg_1_password_verify)
                            else -> null
                        }
                    )
                }
            }, binding.password.text, binding.passwordConfirm.text
        )
    }

    /**
     * Clears the checkbox, button and back listeners set in onStepReady so they no longer point at
     * this fragment once the view is gone.
     */
    override fun onDestroyViewHook() {
        AccountValidator.reset()
        NativeAndroidLayerApplication.hCaptcha.reset()

        core.binding?.apply {
            tosCheckbox.onCheckedChange = null
            privacyCheckbox.onCheckedChange = null
            continueButton.setOnClickListener(null)
            header.setOnBack(null)
        }
    }

    companion object
}
