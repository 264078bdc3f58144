/*
 * Collects the details an OAuth sign-up still needs (display name, birthday, an input shown when
 * isEmailRequired, and two agreement checkboxes) and finalizes the account through the auth API.
 * Which inputs appear and are required depends on the requestedFields of the OAuthSetup in the
 * fragment arguments, plus the provider name. Every input change ends in updateSubmitButton, which
 * combines the isSubmitting, isDisplayNameValid and isBirthdayValid flags with the field and
 * checkbox states. createAccount is reached from AttemptCreateAccountCallback and either hands off
 * to email verification or completes login.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AmplitudeWrapper
import androidx.fragment.app.FragmentManager
import app.api.ApiClients
import app.auth.AccountCreationCallback
import app.auth.AccountValidator
import app.auth.AuthManager
import app.auth.CurrentUserHolder
import com.lannetec.app.R
import com.lannetec.app.api.data.auth.FinalizeOAuthAccount
import com.lannetec.app.api.data.auth.OAuthSetup
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import databinding.NewLoginOauthDetailsBinding
import app.files.Logger
import app.callbacks2.SystemServiceLocator
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale

class RegisterOAuthDetailsFragment : LoginStepFragment<NewLoginOauthDetailsBinding>() {

   companion object {
      private const val SCREEN_TAG = "RegisterOAuthDetails"

   }

   // The binding is inflated reflectively through its static inflate method
   override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> NewLoginOauthDetailsBinding =
      NewLoginOauthDetailsBinding::class.java.getMethod(
         "inflate",
         LayoutInflater::class.java,
         ViewGroup::class.java,
         Boolean::class.javaPrimitiveType
      ).let { method ->
         { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
            method.invoke(null, inflater, parent, attachToParent) as NewLoginOauthDetailsBinding
         }
      }
   override val pageName: String = SCREEN_TAG

   /**
    * Only cleared in this class, by handleCreateError and by a failed finalize callback; while it
    * is true the submit button stays disabled.
    */
   var isSubmitting = false
   /**
    * Holds the latest display-name check result; it is only consulted when displayname is
    * requested.
    */
   var isDisplayNameValid = false
   /**
    * True only after validateBirthday has parsed a real date that falls before the 13-year cutoff.
    */
   var isBirthdayValid = false

   override fun onStepReady() {
      AmplitudeWrapper.trackEvent(
         34,
         mapOf(AmplitudeWrapper.EventProperty.ACCOUNTTYPE to arguments?.getString("oAuthProvider"))
      )

      val binding = this.binding ?: return

      binding.newsletterRow.setHtmlText(getString(R.string.login_register_tos_agreement))
      binding.termsRow.setHtmlText(getString(R.string.login_register_privacy_agreement))

      // Visibility follows the lowercased requestedFields; the password field follows
      // isEmailRequired, which also shows it for Steam when email is not listed.
      binding.confirmField.visibility = if (requestedFields.contains("displayname")) View.VISIBLE else View.GONE
      binding.passwordField.visibility = if (isEmailRequired()) View.VISIBLE else View.GONE
      binding.contentLayout.visibility = if (requestedFields.contains("birthday")) View.VISIBLE else View.GONE

      // Each edit re-runs the display-name check. The result callback re-reads the binding and
      // tolerates it being null, records validity, and shows an error for ILLEGAL_CHARACTERS,
      // ALREADY_TAKEN or TOO_LONG while clearing it for OK and any other state.
      binding.confirmField.setOnTextChanged {
         this@RegisterOAuthDetailsFragment.binding?.let {
            val currentText = it.confirmField.text

            if (currentText != null) {
               AccountValidator.checkDisplayName({ state ->
                  isDisplayNameValid = (state == AccountValidator.UsernameCheckState.OK)

                  this@RegisterOAuthDetailsFragment.binding?.let {
                     val text: String? = when (state) {
                        AccountValidator.UsernameCheckState.ILLEGAL_CHARACTERS -> getString(R.string.frontdoor_username_illegal_characters)
                        AccountValidator.UsernameCheckState.ALREADY_TAKEN      -> getString(R.string.frontdoor_username_taken)
                        AccountValidator.UsernameCheckState.OK                 -> null
                        AccountValidator.UsernameCheckState.TOO_LONG           -> getString(R.string.frontdoor_username_too_long)
                        else                                                   -> null
                     }

                     it.confirmField.setError(text)
                  }

                  updateSubmitButton()
               }, currentText, null)
            }

            // Also runs when the text is null; then no check is started and isDisplayNameValid
            // keeps its previous value.
            updateSubmitButton()
         }
      }

      binding.passwordField.setOnTextChanged {
         updateSubmitButton()
      }

      // The three date inputs are emailField as the month, usernameField as the day and extraField
      // as the year, as read in validateBirthday and createAccount.
      binding.emailField.setOnTextChanged {
         validateBirthday()
      }

      binding.usernameField.setOnTextChanged {
         validateBirthday()
      }

      binding.extraField.setOnTextChanged {
         validateBirthday()
      }

      binding.newsletterRow.setOnCheckedChange {
         updateSubmitButton()
      }

      binding.termsRow.setOnCheckedChange {
         updateSubmitButton()
      }

      binding.submitButton.setOnClickListener(CreateAccountClickListener(this@RegisterOAuthDetailsFragment))

      binding.headerView.setOnBack {
         goBackOrShowLanding()
      }

      // Pre-fills the display name with the name reserved in the OAuth setup, only when that field
      // is requested and the name is non-empty.
      val username = oAuthSetup?.reservedName?.displayName
      if (requestedFields.contains("displayname") && !username.isNullOrEmpty()) {
         binding.confirmField.text = username
      }

      // Sets the initial button state before any input arrives.
      updateSubmitButton()
   }

   /**
    * Validity and the year-field error are reset first, so every early return leaves the birthday
    * invalid and error-free.
    */
   fun validateBirthday() {
      val binding = this.binding ?: return

      isBirthdayValid = false
      binding.extraField.error = null

      val month = binding.emailField.text
      val day = binding.usernameField.text
      val year = binding.extraField.text

      // Waits for a four-digit year: month 5, day 4, year 199 counts as still typing and shows no
      // error.
      if (month.isEmpty() || day.isEmpty() || year.length < 4) {
         updateSubmitButton()
         return
      }

      val birthday: Date = try {
         val cal = Calendar.getInstance()
         // Non-lenient mode makes cal.time throw on impossible dates such as month 13 or 31 April
         // instead of rolling them over, and toInt throws on non-digits; both cases land in the
         // catch with the birthday still invalid.
         cal.isLenient = false
         cal.clear()
         cal[MONTH] = month.toInt() - 1
         cal[DAY_OF_MONTH] = day.toInt()
         cal[YEAR] = year.toInt()
         cal.time
      } catch (ignored: Exception) {
         updateSubmitButton()
         return
      }

      // The cutoff keeps the current time of day, while the parsed birthday is midnight, so
      // someone turning 13 today is strictly before it and passes.
      val maxAge = Calendar.getInstance()
      maxAge.add(YEAR, -13)

      if (birthday.before(maxAge.time)) {
         isBirthdayValid = true
      } else {
         binding.extraField.error = getString(R.string.frontdoor_birthday_old_error)
      }

      updateSubmitButton()
   }

   /**
    * Builds the finalize request from the form and sends it; the email comes from the caller
    * rather than from a field read here.
    */
   fun createAccount(email: String?) {
      val binding = this.binding ?: return

      val oAuth: String? = arguments?.getString("oAuthProvider")
      val oAuthContinuation: String? = oAuthSetup?.continueToken

      // A missing provider or continuation token aborts through handleCreateError with no message,
      // which still re-enables the button.
      if (oAuth == null || oAuthContinuation == null) {
         Log.e(logTag, "Missing required arguments!")
         handleCreateError(null)
         return
      }

      val vrcConfig = MainActivity.config
      if (vrcConfig == null) {
         Log.e(logTag, "vrcConfig is null!")
         handleCreateError(R.string.frontdoor_error_register)
         return
      }

      // The display name is sent only when it is requested; otherwise it is null.
      val displayName: String? = binding.confirmField.text.takeIf { requestedFields.contains("displayname") }

      // Something like 1992-05-04 based off the date input above
      val birthday: String? = if (requestedFields.contains("birthday")) {
         // The date fields are parsed again here; any blank or non-numeric part makes the whole
         // birthday null instead of failing.
         val year = binding.extraField.text.toIntOrNull()
         val month = binding.emailField.text.toIntOrNull()
         val day = binding.usernameField.text.toIntOrNull()

         if (year != null && month != null && day != null) {
            "%04d-%02d-%02d".format(Locale.US, year, month, day)
         } else {
            null
         }
      } else {
         null
      }

      // The accepted TOS and privacy versions are the ones in the config at submit time.
      val tosVersion = vrcConfig.currentTOSVersion
      val privacyVersion = vrcConfig.currentPrivacyVersion

      val newsletter = !binding.consentRow.isChecked
      val tos = binding.consentRow.isChecked

      // emailVerificationMethod is "code" only when an email is supplied, which matches the verify
      // step opened on success.
      val entity =
         FinalizeOAuthAccount(
            displayName,
            email,
            birthday = birthday,
            acceptedTOSVersion = tosVersion,
            acceptedPrivacyVersion = privacyVersion,
            unsubscribe = newsletter,
            subscribe = tos,
            emailVerificationMethod = if (email != null) "code" else null
         )

      // On success with a user id, an email leads to storing the user, popping the whole back
      // stack and replacing this step with email verification; without an email, login completes
      // directly. Any other outcome clears isSubmitting without a message.
      val callback = AccountCreationCallback({ success: Boolean, user: User? ->
         if (success && user?.id != null) {
            if (email != null) {
               CurrentUserHolder.storeUser(user)
               parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
               val maskedEmail = email.first() + "******@" + email.substringAfter("@")
               replaceStep(AddEmailVerifyFragment.newInstance(maskedEmail, false, true), false)
            } else {
               AuthManager.completeLogin(user, true)
            }
         } else {
            isSubmitting = false
            updateSubmitButton()
         }
      }, oAuth)
      Logger.info("AuthManager", "Finalizing $oAuth account creation...")
      AmplitudeWrapper.trackEvent(31)
      // The login type is derived from the provider name. The call is tracked, then enqueued with
      // the callback, then registered so it can be cancelled with the fragment.
      val c = ApiClients.authApi.finalizeProvider(oAuth, CurrentUserHolder.loginType(oAuth), oAuthContinuation, entity)
      CurrentUserHolder.trackCall(c)
      c.enqueue(callback)
      registerCancellable(c)
   }

   /**
    * Shared failure path: it shows a toast only when a resource id is given, then always clears
    * isSubmitting and re-evaluates the button.
    */
   fun handleCreateError(errorResId: Int?) {
      if (errorResId != null) {
         SystemServiceLocator.showToast(
            NativeAndroidLayerApplication.instance.appContext,
            errorResId,
            0,
            NativeAndroidLayerApplication.instance.appContext
         )
      }

      isSubmitting = false
      updateSubmitButton()
   }

   /**
    * A Steam provider requires the field even when the setup does not request email.
    */
   fun isEmailRequired(): Boolean {
      return requestedFields.contains("email") || arguments?.getString("oAuthProvider") == "steam"
   }

   /**
    * Recomputed from the arguments on every access. Lowercasing makes the "displayname",
    * "birthday" and "email" checks case-insensitive, so "DisplayName" matches. A missing setup or
    * list gives an empty list, so no optional field is shown or required.
    */
   val requestedFields: List<String>
      get() {
         val arrayOfRequestedFields: Iterable<String>? = oAuthSetup?.requestedFields

         return (arrayOfRequestedFields ?: emptyList()).map { it.lowercase() }
      }

   /**
    * The safe cast gives null when the argument is absent or is not an OAuthSetup.
    */
   val oAuthSetup: OAuthSetup?
      get() = arguments?.getSerializable("oAuthSetupObject") as? OAuthSetup

   /**
    * Enabled only when not submitting, each requested field is valid, the email-required input is
    * non-blank after trimming, and both agreement rows are checked. For example, with
    * requestedFields of just birthday, display-name validity is ignored but isBirthdayValid must
    * be true.
    */
   fun updateSubmitButton() {
      val binding = this.binding ?: return

      binding.submitButton.isEnabled =
         !isSubmitting
               && (!requestedFields.contains("displayname") || isDisplayNameValid)
               && (!requestedFields.contains("birthday") || isBirthdayValid)
               && (!isEmailRequired() || binding.passwordField.text.trim().isNotEmpty())
               && binding.newsletterRow.isChecked
               && binding.termsRow.isChecked
   }

   /**
    * Resets the shared validator and detaches the checkbox, submit and back listeners from the
    * view being torn down.
    */
   override fun onDestroyViewHook() {
      AccountValidator.reset()

      binding?.let {
         it.newsletterRow.onCheckedChange = null
         it.termsRow.onCheckedChange = null
         it.submitButton.setOnClickListener(null)
         it.headerView.setOnBack(null)
      }
   }
}
