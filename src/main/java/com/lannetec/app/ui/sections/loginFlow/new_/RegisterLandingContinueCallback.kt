/*
 * Handles the validator's continue check for the landing step. It first clears isRequesting and
 * refreshes the button, so the form is usable again whatever the outcome. Two states show a toast
 * from the given resource id. One state reads month, day and year from the form; if all three
 * parse as integers, it sets the current user's provider and replaces the step with a
 * RegisterAccountFragment that carries the email and birthdate as string arguments. Other states
 * do nothing further.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.os.Bundle
import android.widget.Toast
import app.auth.AccountValidator
import app.auth.CurrentUserHolder
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.callbacks2.SystemServiceLocator

class RegisterLandingContinueCallback(
    private val fragment: RegisterLandingFragment,
    private val email: String
) : Function1<AccountValidator.ContinueCheckState, Unit> {
    override fun invoke(state: AccountValidator.ContinueCheckState) {
        with(fragment) {
            isRequesting = false
            updateContinueState()

            // Branches on the state's ordinal, so reordering ContinueCheckState constants changes
            // the behaviour; an ordinal with no branch does nothing.
            when (state.ordinal) {
                1 -> {
                    SystemServiceLocator.showToast(
                        NativeAndroidLayerApplication.instance,
                        2131952863,
                        Toast.LENGTH_SHORT,
                        NativeAndroidLayerApplication.instance
                    )
                }
                3 -> {
                    SystemServiceLocator.showToast(
                        NativeAndroidLayerApplication.instance,
                        2131952845,
                        Toast.LENGTH_SHORT,
                        NativeAndroidLayerApplication.instance
                    )
                }
                // If any of the three fields is not a plain integer, such as an empty year,
                // nothing happens and the user stays on this step; the numbers are passed on
                // without range checks.
                4 -> {
                    core.binding?.let { binding ->
                        val rawMonth = binding.month.text.toIntOrNull()
                        if (rawMonth != null) {
                            val month = rawMonth
                            val rawDay = binding.day.text.toIntOrNull()
                            if (rawDay != null) {
                                val day = rawDay
                                val rawYear = binding.year.text.toIntOrNull()
                                if (rawYear != null) {
                                    CurrentUserHolder.setProvider("lannetec")
                                    val registerFragment = RegisterAccountFragment()
                                    val bundle = Bundle()
                                    bundle.putString("email", email)
                                    // The numbers are turned back into strings, so a typed "07"
                                    // arrives as "7".
                                    bundle.putString("year", rawYear.toString())
                                    bundle.putString("month", month.toString())
                                    bundle.putString("day", day.toString())
                                    registerFragment.arguments = bundle
                                    replaceStep(registerFragment, true)
                                    return@let
                                }
                            }
                        }
                        return@let
                    }
                }
            }
        }
    }
}
