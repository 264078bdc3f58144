/*
 * A full-screen, non-cancelable dialog asks the user to link a sign-in provider account to an
 * existing account, using the fragment arguments "provider", "token" and an optional
 * "displayName". onCreateView checks the arguments, fills in the texts and wires the buttons.
 * startLink calls AuthManager.linkProvider, and its callback goes to handleStepUpResponse or
 * handleLinkResponse. The step-up path shows either a password prompt that carries a ticket or a
 * six-field two-factor form that is built once and cleared on later visits. A successful link
 * marks the provider as linked, then refreshes or logs in the user and dismisses. onDestroyView
 * clears the shared binding and pendingRequests.
 */
package app.linkaccount

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import app.R
import app.auth.AuthManager
import app.auth.CurrentUserHolder
import app.databinding.LinkAccountBinding
import app.files.FormCallback
import app.files.Logger
import app.files.ToastUtils
import app.ui.clicks2.EndLinkClickListener
import retrofit2.Call
import app.ui.clicks.ActionClickListener2
import app.ui.clicks.MixedActionClickListener
import app.ui.clicks3.NotificationClickListener2
import app.ui.clicks3.SimpleActionListener
import com.lannetec.app.api.data.auth.StepUpRequirements
import com.lannetec.app.api.data.auth.discord.DiscordAccessData
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.loginFlow.TwoFactorAuthForm
import java.text.MessageFormat

class LinkAccountFragment : DialogFragment() {

    val logTag = "LinkAccountFragment"
    /**
     * Each call held here is cancelled and the list is emptied in onDestroyView.
     */
    val pendingRequests = mutableListOf<retrofit2.Call<*>?>()
    /**
     * Null before the first onCreateView and after onDestroyView; the startLink callback checks it
     * to skip work once the view is gone.
     */
    var binding: LinkAccountBinding? = null

    var token: String? = null
    var provider: String? = null

    /**
     * Lazy, so the form is only built the first time the two-factor step is reached; later
     * step-ups reuse the same instance.
     */
    val twoFactorAuthFormLazy = lazy { TwoFactorAuthForm() }

    /**
     * Holds the most recent step-up answer, read again when the two-factor form is set up.
     */
    var stepUpRequirements: StepUpRequirements? = null

    /**
     * Makes sure initializeForm runs once per fragment instance; on later step-ups the existing
     * fields are cleared instead.
     */
    var formInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.info(logTag, "LinkAccountFragment onCreateView")

        // If the binding is still set, the existing root is returned rather than inflating a
        // second layout.
        binding?.let { return it.root }

        val view = inflater.inflate(R.layout.link_account, container, false)

        binding = LinkAccountBinding.bind(view)

        // Back presses and outside touches do not close the dialog; only the explicit dismiss
        // calls in this class do.
        isCancelable = false

        // A transparent window background lets the layout draw its own visuals instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val displayName = arguments?.getString("displayName")
        provider = arguments?.getString("provider")
        if (provider == null) {
            Logger.error(
                logTag,
                "No provider (e.g. discord) provided to LinkAccountFragment"
            )
            // dismiss is asynchronous, so a view must still be returned; the freshly inflated root
            // is used.
            dismiss()
            return binding!!.root
        }
        token = arguments?.getString("token")
        if (token == null) {
            Logger.error(
                logTag,
                "No token provided to LinkAccountFragment"
            )
            dismiss()
            return binding!!.root
        }

        val activityContext = NativeAndroidLayerApplication.instance.mainActivity
        // Matches the provider in lowercase but falls back to the raw argument; "STEAM" becomes
        // "Steam", while an unknown "Twitch" is shown exactly as passed.
        val providerName = when (provider!!.lowercase()) {
            "google" -> "Google"
            "apple" -> activityContext.getString(R.string.authentication_linknode_apple)
            "steam" -> "Steam"
            "discord" -> activityContext.getString(R.string.authentication_linknode_discord)
            else -> provider
        }

        // MessageFormat puts providerName into the string's {0} argument; single quotes in these
        // strings are treated as quoting by MessageFormat.
        binding!!.title.text =
            MessageFormat.format(
                activityContext.getString(R.string.authentication_linknode_link_your_partner_account),
                providerName
            )
        binding!!.subtitlePrefix.text =
            MessageFormat.format(
                activityContext.getString(R.string.authentication_linknode_current_account_already_exists),
                providerName
            )
        // The prefix and the display name are shown or hidden together, and only when displayName
        // is non-empty.
        binding!!.subtitlePrefix.visibility =
            if (displayName.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding!!.subtitleDisplayname.text = displayName
        binding!!.subtitleDisplayname.visibility =
            if (displayName.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding!!.summary.text =
            MessageFormat.format(
                activityContext.getString(R.string.authentication_linknode_want_to_link_your_account),
                providerName
            )

        binding!!.btnSoundabove.setOnClickListener(ActionClickListener2(5, this))
        binding!!.btnSoundbelow.setOnClickListener(MixedActionClickListener(6, this))
        binding!!.message.let {
            val message = getString(R.string.login_forgot_password)
            Logger.info("TextViewHelpers", "Setting HTML text in TextView: ${it.id}")
            // Legacy-mode HTML parsing plus LinkMovementMethod makes anchor tags in the string
            // clickable.
            it.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        Logger.info(logTag, "Showing initial prompt")
        // Initial state: only the main layout is visible and btnZoom acts as the cancel button.
        binding?.apply {
            mainLayout.visibility = View.VISIBLE
            promptLayout.visibility = View.GONE
            twofactorLayout.visibility = View.GONE
            btnZoom.text = context?.getString(R.string.cancel)
            btnZoom.setOnClickListener(EndLinkClickListener(9, this@LinkAccountFragment))
            enableButtons()
        }

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Make this fragment full-screen
        dialog?.window?.apply {
            decorView.visibility = View.INVISIBLE
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Anchoring at the top-start corner makes the MATCH_PARENT window fill the screen from
            // its origin.
            setGravity(Gravity.START or Gravity.TOP)
        }

        // Show the window again once it has been laid out
        dialog?.window?.decorView?.post {
            dialog?.window?.apply {
                decorView.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.info(logTag, "LinkAccountFragment onDestroyView")
        // Unbind the binding object
        binding?.let {
            // Nulling the binding is what the linkProvider callback checks to ignore late
            // responses.
            binding = null
        }

        // Cancel and clear any pending requests
        pendingRequests.forEach { it?.cancel() }
        // The list is cleared after cancelling so it keeps no references to dead calls.
        pendingRequests.clear()
    }

    /** Asks the server to link the provider account; it answers with the step-up it needs first. */
    fun startLink() {
        // Local copies of the mutable fields; if either is missing, the method quietly does
        // nothing.
        val provider = provider ?: return
        val token = token ?: return
        Logger.info(logTag, "Linking $provider to the existing account")
        // Buttons stay disabled while the request is in flight; showPasswordPrompt and the
        // two-factor path enable them again, and the other outcomes dismiss the dialog.
        disableButtons()
        AuthManager.linkProvider(null, provider, token) { response ->
            if (binding == null) return@linkProvider
            // A null response goes to handleStepUpResponse, where it falls into the error branch
            // that shows a toast and dismisses.
            if (response == null || response is StepUpRequirements) handleStepUpResponse(response) else handleLinkResponse(response)
        }
    }

    fun disableButtons() {
        binding?.apply {
            btnSoundbelow.isEnabled = false
            btnZoom.isEnabled = false
            btnSoundabove.isEnabled = false
        }
    }

    fun enableButtons() {
        binding?.apply {
            btnSoundbelow.isEnabled = true
            btnZoom.isEnabled = true
            btnSoundabove.isEnabled = true
        }
    }

    /**
     * The step-up ticket is passed to the listener bound to btnZoom, which now acts as the link
     * button; codeInput is cleared on every visit.
     */
    fun showPasswordPrompt(stepupToken: String) {
        Logger.info(logTag, "Showing password prompt")
        binding?.apply {
            codeInput.setText("")
            mainLayout.visibility = View.GONE
            promptLayout.visibility = View.VISIBLE
            twofactorLayout.visibility = View.GONE
            btnZoom.visibility = View.VISIBLE
            btnZoom.text = context?.getString(R.string.account_unlink_node_link)
            btnZoom.setOnClickListener(
                NotificationClickListener2(this@LinkAccountFragment, 3, stepupToken)
            )

            enableButtons()
        }
    }

    fun handleStepUpResponse(response: Any?) {
        if (response is StepUpRequirements) {
            Logger.info(
                logTag,
                "Step-up requirements received: requiresTwoFactorAuth=${response.requiresTwoFactorAuth}, scope=${response.scope}"
            )
            stepUpRequirements = response

            // Ask for a 2FA code only when one is required and no ticket came with the response
            if (stepUpRequirements?.requiresTwoFactorAuth.isNullOrEmpty() || !stepUpRequirements?.ticket.isNullOrEmpty()) {
                Logger.info(logTag, "No 2FA required, using provided ticket")
                val ticket = stepUpRequirements?.ticket ?: ""
                showPasswordPrompt(ticket)
                return
            }

            Logger.info(logTag, "2FA required")
            Logger.info(logTag, "Showing 2FA prompt")
            // The elvis return stops here when the view has already been destroyed.
            binding?.apply {
                mainLayout.visibility = View.GONE
                promptLayout.visibility = View.GONE
                twofactorLayout.visibility = View.VISIBLE
            } ?: return

            val validMethods = listOf("emailOtp", "totp")
            // When both methods are listed, TOTP wins: ["emailOtp","totp"] gives STEP_UP_APP. A
            // list with neither gives APP and leaves the title and text unchanged.
            val isTotp = stepUpRequirements?.requiresTwoFactorAuth?.any { it in validMethods && it == "totp" } == true
            val isEmailOtp = stepUpRequirements?.requiresTwoFactorAuth?.any { it in validMethods && it == "emailOtp" } == true
            val method = when {
                isTotp -> CurrentUserHolder.LoginType.STEP_UP_APP
                isEmailOtp -> CurrentUserHolder.LoginType.STEP_UP_EMAIL
                else -> CurrentUserHolder.LoginType.APP
            }

            if (isTotp) {
                binding!!.twoFactorText.text =
                    context?.getString(R.string.account_twofactor_prompt_totp_message_confirmlink)
                binding!!.twoFactorTitle.text =
                    context?.getString(R.string.account_twofactor_prompt_totp_title_confirmlink)
            } else if (isEmailOtp) {
                binding!!.twoFactorText.text =
                    context?.getString(R.string.account_twofactor_prompt_emailotp_message_confirmlink)
                binding!!.twoFactorTitle.text =
                    context?.getString(R.string.account_twofactor_prompt_emailotp_title_confirmlink)
            }

            // btnZoom is hidden during two-factor entry; completion is reported through the form's
            // callbacks instead.
            binding!!.btnZoom.visibility = View.GONE
            binding!!.btnZoom.setOnClickListener(SimpleActionListener(1))

            if (!formInitialized) {
                binding!!.let {  binding ->
                    val codeFields = arrayOf(
                        binding.code1,
                        binding.code2,
                        binding.code3,
                        binding.code4,
                        binding.code5,
                        binding.code6
                    )
                    // The step-up token and scope are passed as the form's user id and username
                    // arguments.
                    val userId = stepUpRequirements?.stepUpToken
                    val username = stepUpRequirements?.scope

                    twoFactorAuthFormLazy.value.initializeForm(
                        method,
                        codeFields,
                        userId,
                        username,
                        StepUpTicketHandler(this),
                        FormCallback(2, this)
                    )
                }
                formInitialized = true
            } else {
                twoFactorAuthFormLazy.value.clearFields()
            }

            // Focuses the first code field and asks the input method to show the keyboard
            // implicitly.
            twoFactorAuthFormLazy.value.apply {
                codeFields[0].requestFocus()
                val imm = NativeAndroidLayerApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(codeFields[0], InputMethodManager.SHOW_IMPLICIT)
            }

            enableButtons()
        } else {
            // This branch covers both null and any response that is not a StepUpRequirements.
            Log.e(logTag, "Error during step-up authentication: $response")
            val appContext = NativeAndroidLayerApplication.instance.mainActivity
            Toast.makeText(appContext, appContext.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
            dismiss()
        }
    }

    fun handleLinkResponse(response: Any?) {
        if (response == null) {
            Log.e(logTag, "Linking response is null")
            val appContext = NativeAndroidLayerApplication.instance.mainActivity
            Toast.makeText(appContext, appContext.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
            dismiss()
            return
        }

        Logger.info(logTag, "Successfully linked $provider to existing account!")
        // The provider is marked as linked before any user refresh or login starts.
        AuthManager.setLinked(provider, true)
        ToastUtils.show(
            Toast.LENGTH_SHORT,
            MessageFormat.format(context?.getString(R.string.authentication_linknode_link_success), provider)
        )

        if (CurrentUserHolder.currentUser != null) {
            Logger.info(logTag, "User is already logged in")
            // refreshUser is started without waiting; the dialog is still dismissed at the end of
            // this method.
            CurrentUserHolder.refreshUser(LinkReloadHandler(this))
        } else {
            // When nobody is logged in, the user is taken from the response: a User is used
            // directly, and DiscordAccessData gives its nested user.
            val userData: User? = when (response) {
                is User -> response
                is DiscordAccessData -> response.user
                else -> {
                    Logger.error(
                        logTag,
                        "Unhandled response type: ${response::class.java.simpleName}"
                    )
                    val appContext = NativeAndroidLayerApplication.instance.mainActivity
                    Toast.makeText(appContext, appContext.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
                    // Yields null so the login branch below is skipped.
                    null
                }
            }

            if (userData != null) {
                Logger.info(logTag, "User (${userData.displayName}) can be logged in now")
                val imm = NativeAndroidLayerApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The token comes from whatever view is focused in the main activity; it is null
                // if nothing has focus.
                val currentFocus = NativeAndroidLayerApplication.instance.mainActivity.currentFocus?.windowToken
                imm.hideSoftInputFromWindow(currentFocus, 0)
                AuthManager.completeLogin(userData, false)
            } else {
                Logger.error(logTag, "Unable to log in user after linking")
                val appContext = NativeAndroidLayerApplication.instance.mainActivity
                Toast.makeText(appContext, appContext.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
            }
        }

        // Reached on every non-null response, whichever branch ran above.
        dismiss()
    }
}
