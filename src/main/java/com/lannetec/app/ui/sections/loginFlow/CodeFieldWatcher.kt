/*
 * Runs a row of one-character code fields for two-factor entry. Each field gets its own watcher.
 * Typing moves focus forward, and once the last field holds a character, the watcher joins all
 * fields into one code and sends it for checking. The first field also takes a whole pasted code
 * and spreads its characters over every field, setting the form's fullCodePasted flag so the
 * per-field focus moves are skipped during the refill. The result goes to the form's
 * onCodeAccepted, or on rejection to onCodeRejected followed by clearing the fields.
 */
package com.lannetec.app.ui.sections.loginFlow

import android.widget.Toast
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.InputMethodManager
import app.auth.AuthManager
import app.callbacks2.Analytics
import app.callbacks2.SystemServiceLocator
import app.files.Logger
import app.files.ToastUtils
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication

class CodeFieldWatcher(
    private val fieldIndex: Int,
    private val form: TwoFactorAuthForm,
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Field 0 handles paste. If its text is exactly as long as the field count (say 6 characters
     * for 6 fields), each character goes into its own field. Any other length except 1 empties
     * field 0 and every field after it.
     */
    override fun afterTextChanged(s: Editable?) {
        if (fieldIndex == 0) {
            if (s != null && s.length == form.codeFields.size) {
                // Set before the refill, so the appends below do not make each field's watcher
                // jump focus. Appending into the last field still triggers the submit branch
                // there.
                form.fullCodePasted = true
                form.codeFields[0].clearFocus()
                val chars = CharArray(s.length) { s[it] }.map { it.toString() }
                chars.indices.forEach { index ->
                    if (index < form.codeFields.size) {
                        form.codeFields[index].apply {
                            text.clear()
                            text.append(chars[index])
                        }
                    }
                }
            } else if (s == null || s.length != 1) {
                form.codeFields[0].text.clear()
                form.clearFieldsAfter(0)
            }
        }

        // Focus moves on only after a single character and only outside a paste. The last field
        // submits instead, whether it was filled by typing or by the paste loop.
        if (fieldIndex < form.codeFields.size - 1 &&
            s != null && s.length == 1 && !form.fullCodePasted
        ) {
            form.codeFields[fieldIndex + 1].requestFocus()
        } else if (fieldIndex == form.codeFields.size - 1 && s != null && s.length == 1) {
            // The field texts are joined in index order; fields holding 1,2,3,4,5,6 give the code
            // 123456.
            val code = form.codeFields.joinToString("") { it.text.toString() }
            Logger.info("TwoFactorAuthForm", "Submitting 2FA code")
            val imm = SystemServiceLocator.getService(
                Context.INPUT_METHOD_SERVICE,
                "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager",
            ) as InputMethodManager
            // Hides the soft keyboard for the window of the focused view, if one is focused.
            imm.hideSoftInputFromWindow(Analytics.currentFocusView()?.windowToken, 0)
            AuthManager.verifyCode(
                form.method, code, form.username, form.userId
            ) { result ->
                val success = result.verify?.success
                // A null verify block or a null success flag both count as a rejection.
                if (success != null && success) {
                    Logger.info("TwoFactorAuthForm", "2FA code accepted")
                    form.onCodeAccepted(result)
                } else {
                    val context = NativeAndroidLayerApplication.instance.mainActivity
                    ToastUtils.show(Toast.LENGTH_SHORT, context.getString(R.string.two_factor_that_was_the_wrong_code))
                    val message = result.errorMessage ?: NativeAndroidLayerApplication.instance.getString(
                        R.string.general_error_an_error_occured
                    )
                    Log.e("TwoFactorAuthForm", "2FA code rejected with message: $message")
                    form.onCodeRejected(message)
                    // Clearing also resets fullCodePasted and puts focus back on the first field
                    // for a new try.
                    form.clearFields()
                }
            }
        }
    }
}
