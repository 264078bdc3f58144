/*
 * Holds the state of a two-factor code form: the login method, the user identity, the ordered code
 * fields, the paste flag, and the accept and reject callbacks that CodeFieldWatcher reads and
 * calls.
 */
package com.lannetec.app.ui.sections.loginFlow

import android.widget.EditText
import app.auth.CurrentUserHolder
import app.files.Logger

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class TwoFactorAuthForm {
    var method: CurrentUserHolder.LoginType = CurrentUserHolder.LoginType.APP
    var username: String? = null
    var userId: String? = null
    var codeFields: Array<EditText> = arrayOf()
    /**
     * Set by the first field's watcher during a paste; only clearFields resets it.
     */
    var fullCodePasted = false
    var onCodeAccepted: (CurrentUserHolder.AuthState) -> Unit = {}
    var onCodeRejected: (String) -> Unit = {}

    /** Sets the form up for [method] and makes each code field hand on to the next (CodeFieldWatcher). */
    fun initializeForm(
        method: CurrentUserHolder.LoginType,
        codeFields: Array<EditText>,
        userId: String?,
        username: String?,
        onCodeAccepted: (CurrentUserHolder.AuthState) -> Unit,
        onCodeRejected: (String) -> Unit,
    ) {
        this.method = method
        this.codeFields = codeFields
        this.userId = userId
        this.username = username
        this.onCodeAccepted = onCodeAccepted
        this.onCodeRejected = onCodeRejected
        // Watchers are added, not replaced, so repeat calls on the same fields stack them.
        codeFields.forEachIndexed { index, field -> field.addTextChangedListener(CodeFieldWatcher(index, this)) }
    }

    fun clearFields() {
        Logger.info("TwoFactorAuthForm", "Clearing all 2FA code fields")
        codeFields.forEach {
            it.setText("")
        }
        // Expects at least one field.
        codeFields[0].requestFocus()
        fullCodePasted = false
    }
    fun clearFieldsAfter(index: Int) {
        // Negative indices, indices past the end and the last index do nothing. With 6 fields,
        // index 0 clears fields 1 to 5.
        if (index < 0 || index >= codeFields.size - 1) return
        for (i in index + 1 until codeFields.size) {
            codeFields[i].text.clear()
        }
    }
}
