/*
 * Runs the first sign-up step: email, birthdate and the choice of OAuth provider. onStepReady
 * first checks a stored age-lockout time; if it is under a day old, it swaps the form for the
 * lockout view and wires nothing else. Otherwise each birthdate field re-runs validateBirthdate,
 * which sets hasBirthdate and isOldEnough and then calls updateContinueState. The button needs a
 * non-blank email and a parsed birthdate. Clicks go to AttemptContinueClickListener, and
 * RegisterLandingContinueCallback receives the result and clears isRequesting.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.AccountValidator
import com.lannetec.app.R
import databinding.NewLoginRegisterLandingBinding
import app.settings.UserSettings
import java.lang.reflect.Method
import java.util.Calendar
import java.util.Date

class RegisterLandingFragment : LoginStepFragment<NewLoginRegisterLandingBinding>() {
    private val inflateBinding: (LayoutInflater, ViewGroup?, Boolean) -> NewLoginRegisterLandingBinding

    init {
        // Resolves the binding's static inflate method by reflection
        val method: Method = NewLoginRegisterLandingBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        inflateBinding = { inflater, parent, attachToParent ->
            method.invoke(null, inflater, parent, attachToParent) as NewLoginRegisterLandingBinding
        }
    }

    private val stepName = "RegisterLanding"

    private var hasBirthdate = false

    /**
     * validateBirthdate sets this to true only when the parsed date falls before the same moment
     * thirteen years ago.
     */
    var isOldEnough = false

    var isRequesting = false

    override val pageName: String get() = stepName

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> NewLoginRegisterLandingBinding get() = inflateBinding

    override fun onStepReady() {
        val binding = core.binding ?: return

        binding.header.setOnBack {
            goBackOrShowLanding()
        }

        // Block registration while an age lockout from the last 24 hours is active
        if (System.currentTimeMillis() - (UserSettings.getValue(
                0L,
                "registerAgeLockoutAt"
            ) as Long) < 1 * 24 * 60 * 60 * 1000
        ) {
            // Block this registration attempt
            core.binding?.apply {
                // The window is 86,400,000 ms. The default of 0 when nothing is stored makes the
                // elapsed time huge, so the form shows. The back handler is wired before this
                // check, so a locked-out user can still leave.
                registerForm.setVisibility(View.GONE)
                ageLockout.setVisibility(View.VISIBLE)
            }
            return
        }

        binding.oauthOptions.onProviderClick = {
            launchOAuth(it)
        }

        binding.email.setOnTextChanged { _ ->
            updateContinueState()
        }

        binding.month.setOnTextChanged { _ ->
            validateBirthdate(this)
        }

        binding.day.setOnTextChanged { _ ->
            validateBirthdate(this)
        }

        binding.year.setOnTextChanged { _ ->
            validateBirthdate(this)
        }

        binding.continueButton.setOnClickListener(AttemptContinueClickListener(this))

        updateContinueState()
    }

    private fun validateBirthdate(fragment: RegisterLandingFragment) {
        core.binding?.let { binding ->
            isOldEnough = false
            hasBirthdate = false
            binding.year.setError(null)

            val month = binding.month.text
            val day = binding.day.text
            val year = binding.year.text

            // A year shorter than four digits counts as still being typed, so "199" leaves
            // hasBirthdate false and shows no error.
            if (month.isEmpty() || day.isEmpty() || year.length < 4) {
                // Not enough to check
                return@let
            }
            var parsed: Date

            try {
                val calendar: Calendar = Calendar.getInstance()
                // In non-lenient mode getTime throws on a date such as month 2, day 30 instead of
                // rolling it into March. The catch also covers non-numeric input, and both cases
                // leave hasBirthdate false.
                calendar.setLenient(false)
                // clear() zeroes the time fields, so the parsed date is midnight in the default
                // time zone.
                calendar.clear()
                calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day))
                parsed = calendar.getTime()
            } catch (e: Exception) {
                updateContinueState()
                return@validateBirthdate
            }
            // Successfully parsed, check if it's old enough
            hasBirthdate = true
            val cal = Calendar.getInstance()
            // The limit keeps the current time of day. A birthday exactly thirteen years ago today
            // parses to midnight, which is before now, so it passes.
            cal.add(Calendar.YEAR, -13) // Must be 13 years old to sign up
            val thirteenYearsAgo = cal.getTime()

            if (parsed.before(thirteenYearsAgo)) {
                // Old enough
                isOldEnough = true
                return@let
            }

            binding.year.setError(fragment.getString(R.string.vrc_u13_wordpress))
            return@let
        }
        updateContinueState()
    }

    fun updateContinueState() {
        val binding = core.binding ?: return

        // For example, an email of "  " trims to empty and keeps the button disabled.
        val shouldAllow = !isRequesting &&
                binding.email.text.trim().toString().isNotEmpty() && hasBirthdate

        binding.continueButton.setEnabled(shouldAllow)
    }

    /**
     * Resets the validator and clears the provider, button and back listeners set in onStepReady.
     */
    override fun onDestroyViewHook() {
        AccountValidator.reset()

        core.binding?.apply {
            oauthOptions.setOnProviderClick(null)
            continueButton.setOnClickListener(null)
            header.setOnBack(null)
        }
    }

    companion object
}
