/*
 * Handles the login step where the user types a recovery code and submits it. Each text change
 * cleans the field and enables submit once the code is at least 8 characters and no check is
 * running. On submit, the fragment sets isVerifying, disables the button and calls
 * AuthManager.verifyCode with the OTP login type. RecoveryCodeVerifyHandler receives the result
 * and clears isVerifying again, so the fragment and its handler share that flag.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.view.LayoutInflater
import android.view.ViewGroup
import app.auth.AuthManager
import app.auth.CurrentUserHolder
import com.lannetec.app.databinding.NewLoginRecoveryCodeBinding

class LoginRecoveryCodeFragment : LoginStepFragment<NewLoginRecoveryCodeBinding>() {
    // Inflates the binding through its static inflate method, looked up by reflection
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> NewLoginRecoveryCodeBinding = run {
        val inflateMethod = NewLoginRecoveryCodeBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType,
        )
        val inflate: (LayoutInflater, ViewGroup?, Boolean) -> NewLoginRecoveryCodeBinding =
            { inflater, parent, attachToParent ->
                inflateMethod.invoke(null, inflater, parent, attachToParent) as NewLoginRecoveryCodeBinding
            }
        inflate
    }
    override val pageName = "LoginRecoveryCode"
    /**
     * Set true on submit and cleared by RecoveryCodeVerifyHandler. While it is true, the text
     * listener keeps submit disabled. It is public so the handler can reset it.
     */
    var isVerifying = false

    override fun onViewCreatedHook() {
        binding?.fieldView?.focusAndShowKeyboard()
    }

    override fun onDestroyViewHook() {
        // Clears the listeners set in onStepReady, whose lambdas capture this binding and
        // fragment.
        binding?.submitButton?.setOnClickListener(null)
        binding?.headerView?.setOnBack(null)
    }

    override fun onStepReady() {
        val binding = binding ?: return
        // Lowercases the text, keeps only letters, digits and '-', and keeps at most 10
        // characters. For example, "AB 12-cd!34xyz" becomes "ab12-cd34xyz" and is cut to
        // "ab12-cd34x". The hyphen counts toward the 8-character minimum.
        binding.fieldView.setOnTextChanged { raw ->
            val filtered = raw.lowercase()
                .filter { it.isLetterOrDigit() || it == '-' }
                .take(10)
            // Writes the text back only when filtering changed it. Filtering already-clean text
            // leaves it unchanged, so a second pass stops here.
            if (filtered != raw) binding.fieldView.text = filtered
            binding.submitButton.isEnabled = filtered.length >= 8 && !isVerifying
        }

        binding.submitButton.setOnClickListener {
            val code = binding.fieldView.text.trim()
            // Checks the 8-character minimum again, because the button state is set only by the
            // text listener.
            if (code.length < 8) return@setOnClickListener
            isVerifying = true
            binding.submitButton.isEnabled = false

            // The two nulls are passed as they stand. The result goes to
            // RecoveryCodeVerifyHandler, which re-enables the UI on failure.
            AuthManager.verifyCode(
                CurrentUserHolder.LoginType.OTP,
                code,
                null,
                null,
                RecoveryCodeVerifyHandler(this),
            )
        }
        binding.headerView.setOnBack { goBack() }
    }

    companion object
}
