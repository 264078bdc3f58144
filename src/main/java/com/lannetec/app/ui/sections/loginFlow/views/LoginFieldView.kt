/*
 * A vertical labelled text field assembled from an inflated layout: a label, an EditText, a
 * character counter, a clear button and a password toggle, all configured once in init from
 * LoginFieldView styleable attributes. Text, error and done-action calls go straight to the inner
 * EditText. One TextWatcher, added only when the counter or the clear button is enabled, keeps
 * both in step with the text length. When the input type is a text password variation, the toggle
 * switches between masked and plain text without moving the cursor. Saved state bundles the view's
 * own state, the EditText's state and the visibility flag.
 */
package com.lannetec.app.ui.sections.loginFlow.views

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.LoginFieldBinding
import app.ui.listeners.EditorActionListener
import com.lannetec.app.R

class LoginFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LoginFieldBinding
    /**
     * False means the text is masked; only setPasswordVisible changes this flag.
     */
    private var isPasswordVisible = false

    val editText: EditText get() = binding.loginFieldInput

    /**
     * Setting the text fires every attached TextWatcher, so the counter and the clear button
     * update as well.
     */
    var text: String
        get() = binding.loginFieldInput.text.toString()
        set(value) { binding.loginFieldInput.setText(value) }

    /**
     * Uses the EditText's built-in error indicator; null clears it.
     */
    var error: CharSequence?
        get() = binding.loginFieldInput.error
        set(value) { binding.loginFieldInput.error = value }

    /**
     * Java callers see this method as showError.
     */
    @JvmName("showError")
    fun setError(value: CharSequence?) { error = value }

    /**
     * Each call adds another watcher, and earlier ones stay attached.
     */
    fun setOnTextChanged(listener: (String) -> Unit) = doOnTextChanged(listener)

    init {
        LayoutInflater.from(context).inflate(2131558724, this)

        val clearButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.clearButton)
            ?: throw missingViewException(R.id.clearButton)
        val counterText = ViewBindings.findChildViewById<TextView>(this, R.id.counterText)
            ?: throw missingViewException(R.id.counterText)
        val loginFieldInput = ViewBindings.findChildViewById<EditText>(this, R.id.loginFieldInput)
            ?: throw missingViewException(R.id.loginFieldInput)
        val loginFieldLabel = ViewBindings.findChildViewById<TextView>(this, R.id.loginFieldLabel)
            ?: throw missingViewException(R.id.loginFieldLabel)
        val passwordToggle = ViewBindings.findChildViewById<ImageButton>(this, R.id.passwordToggle)
            ?: throw missingViewException(R.id.passwordToggle)

        // Assigned once here, after all five children have been found.
        binding = LoginFieldBinding(this, clearButton, counterText, loginFieldInput, loginFieldLabel, passwordToggle)

        orientation = VERTICAL

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LoginFieldView)
        
        // Styleable index 5 holding the value 1 selects the small-label style.
        val isSmallLabel = attributes.getInt(5, 0) == 1
        // A value of 0 or less adds no length filter.
        val maxLength = attributes.getInt(6, 0)
        val hasCounter = attributes.getBoolean(8, false)
        val hasClear = attributes.getBoolean(7, false)
        val autofillHints = attributes.getString(0)
        // Defaults to plain text when the attribute is absent.
        val inputType = attributes.getInt(3, InputType.TYPE_CLASS_TEXT)
        
        loginFieldLabel.text = attributes.getString(4)
        loginFieldInput.hint = attributes.getString(1)
        loginFieldInput.inputType = inputType
        loginFieldInput.imeOptions = attributes.getInt(2, 0)
        
        // Every attribute is copied into a local or applied before recycling, because the array
        // must not be read afterwards.
        attributes.recycle()

        if (isSmallLabel) {
            // textSize is given in scaled pixels, here 9.5.
            loginFieldLabel.setTextColor(context.getColor(2131099827))
            loginFieldLabel.textSize = 9.5f
        }

        if (autofillHints != null) {
            loginFieldInput.setAutofillHints(autofillHints)
        }
        if (maxLength > 0) {
            // This replaces any existing filters. With maxLength 20, a 21st typed character is
            // dropped.
            loginFieldInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        if (hasCounter) {
            counterText.visibility = View.VISIBLE
            // Sets the starting count; after that, the watcher below keeps it current.
            counterText.text = "0/$maxLength"
        }
        if (hasClear) {
            clearButton.setOnClickListener {
                // Setting empty text fires the watcher, which then hides the clear button.
                loginFieldInput.setText("")
            }
        }
        // A single watcher serves both features and checks each flag on every change.
        if (hasCounter || hasClear) {
            loginFieldInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s?.length ?: 0
                    if (hasCounter) counterText.text = "$length/$maxLength"
                    // The clear button is shown only while there is text, e.g. length 3 makes it
                    // visible and length 0 hides it.
                    if (hasClear) clearButton.visibility = if (length > 0) View.VISIBLE else View.GONE
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
        }

        // Masking isolates the variation bits. TYPE_CLASS_TEXT plus the password variation gives
        // 0x81, and masking with 0xff0 leaves 0x80, so the toggle appears. The visible-password
        // and web-password variations do not match.
        if (inputType and InputType.TYPE_MASK_VARIATION == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            passwordToggle.visibility = View.VISIBLE
            passwordToggle.setOnClickListener {
                togglePasswordVisible()
            }
        }
    }

    // Mirrors the message thrown by generated view bindings when a child view is absent.
    private fun missingViewException(id: Int): NullPointerException {
        val resourceName = resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The listener receives the whole current text after each change, with null reported as an
     * empty string.
     */
    fun doOnTextChanged(listener: (String) -> Unit) {
        binding.loginFieldInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    /**
     * If the input-method service cannot be obtained, the field still gets focus but no keyboard
     * is requested.
     */
    fun focusAndShowKeyboard() {
        binding.loginFieldInput.requestFocus()
        val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
        imm?.showSoftInput(binding.loginFieldInput, InputMethodManager.SHOW_IMPLICIT)
    }

    fun togglePasswordVisible() {
        setPasswordVisible(!isPasswordVisible)
    }

    /**
     * The selection is read before the transformation is swapped and applied again afterwards, so
     * the cursor stays in place.
     */
    private fun setPasswordVisible(visible: Boolean) {
        isPasswordVisible = visible
        val input = binding.loginFieldInput
        val start = input.selectionStart
        val end = input.selectionEnd

        // A null transformation shows plain text; the password transformation masks it.
        input.transformationMethod =
            if (visible) null else PasswordTransformationMethod.getInstance()

        // selectionStart is -1 when there is no selection, and then nothing is applied again.
        if (start >= 0) {
            input.setSelection(start, end)
        }

        binding.passwordToggle.setImageResource(
            if (visible) 2131231344 else 2131231343
        )
    }

    /**
     * Children are kept from saving under their own IDs; the EditText's state is stored explicitly
     * under "input" instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("super", super.onSaveInstanceState())
        bundle.putParcelable("input", binding.loginFieldInput.onSaveInstanceState())
        bundle.putBoolean("passwordVisible", isPasswordVisible)
        return bundle
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Non-Bundle state is passed to the superclass unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.getParcelable("super"))
        val input = state.getParcelable<Parcelable>("input")
        if (input != null) binding.loginFieldInput.onRestoreInstanceState(input)
        // Only a saved true is applied, because a saved false matches the masked state the field
        // starts in.
        if (state.getBoolean("passwordVisible")) setPasswordVisible(true)
    }

    /**
     * The block's Boolean result is handed to EditorActionListener, which becomes the EditText's
     * editor-action listener.
     */
    fun setOnDoneAction(block: () -> Boolean) {
        binding.loginFieldInput.setOnEditorActionListener(EditorActionListener(block))
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
