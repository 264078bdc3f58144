/*
 * Inflates the registration layout's binding under the app theme in Robolectric. It drives three
 * custom views: the password field's mask toggle, the username field's counter and length cap, and
 * the terms checkbox row with its HTML label. JUnit makes a new test instance per test method, so
 * each test starts from freshly inflated views.
 */
package com.lannetec.app.ui.sections.loginFlow.views

import android.app.Application
import android.text.method.PasswordTransformationMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.lannetec.app.R
import databinding.NewLoginRegisterAccountBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The login form's fields and checkboxes as the registration step lays them out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewsTest {
    /**
     * Inflated with no parent and not attached; the theme wrapper lets the custom views resolve
     * their themed attributes.
     */
    private val binding = NewLoginRegisterAccountBinding.inflate(
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), null, false
    )

    @Test
    fun passwordFieldIsMaskedUntilItsToggleIsTapped() {
        val input = binding.password.findViewById<EditText>(R.id.loginFieldInput)!!
        val toggle = binding.password.findViewById<ImageButton>(R.id.passwordToggle)!!
        assertEquals(View.VISIBLE, toggle.visibility)
        assertTrue(input.transformationMethod is PasswordTransformationMethod)
        // After one click, the field is expected to carry no transformation method at all, which
        // shows the text as typed.
        toggle.performClick()
        assertNull(input.transformationMethod)
        // The username field is plain text: no toggle.
        assertEquals(View.GONE, binding.username.findViewById<ImageButton>(R.id.passwordToggle)!!.visibility)
    }

    @Test
    fun usernameFieldCountsCharactersUpToItsLimit() {
        val counter = binding.username.findViewById<TextView>(R.id.counterText)!!
        val changes = mutableListOf<String>()
        // Registered before the text is set, so the list captures what the field reports after
        // capping.
        binding.username.setOnTextChanged { changes += it }
        assertEquals("0/15", counter.text.toString())
        // Twenty characters against a cap of 15: the field keeps the first 15, "a-very-long-use",
        // and the counter reads 15/15.
        binding.username.text = "a-very-long-username"
        assertEquals("a-very-long-use", binding.username.text)
        assertEquals("15/15", counter.text.toString())
        assertEquals("a-very-long-use", changes.last())
    }

    @Test
    fun tappingACheckboxRowTogglesItAndReportsTheChange() {
        val reported = mutableListOf<Boolean>()
        binding.tosCheckbox.setOnCheckedChange { reported += it }
        assertFalse(binding.tosCheckbox.isChecked)
        // The click goes to the whole row view. Two clicks report true and then false, so
        // unchecking is reported too.
        binding.tosCheckbox.performClick()
        assertTrue(binding.tosCheckbox.isChecked)
        binding.tosCheckbox.performClick()
        assertEquals(listOf(true, false), reported)
        binding.tosCheckbox.setHtmlText("I accept the <a href=\"https://login.example/legal\">Terms</a>")
        // Only the visible label is checked: the anchor's markup is gone and its text is kept.
        assertEquals("I accept the Terms", binding.tosCheckbox.findViewById<TextView>(R.id.labelText)!!.text.toString())
    }
}
