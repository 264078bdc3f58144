/*
 * Runs an account upgrade in a non-cancelable, full-screen dialog. On creation it either resumes
 * at step 2 from the "emailToken" and "displayName" arguments, or fetches the upgrade status: with
 * no email on file it shows email entry, otherwise it starts the upgrade at once. A successful
 * start polls the status on pollTimer until the upgrade shows as complete, then opens the
 * completion screen. Step 2 validates the display name and password asynchronously through
 * AccountValidator, and submit is enabled only while both have passed. Every network call goes
 * into upgradeRequests so that cleanUp, reached from view destruction, cancel and dismiss, can
 * cancel it.
 */
package com.lannetec.app.ui.sections.upgradeFlow

import androidx.fragment.app.DialogFragment
import retrofit2.Call
import navigation.Navigator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import account.UpgradeStatusFetcher
import app.api.ApiClients
import com.lannetec.app.R
import com.lannetec.app.api.data.accounts.AccountUpgrade
import com.lannetec.app.api.data.accounts.UpgradeStatus
import callbacks.CallbackAdapter
import app.auth.AccountValidator
import app.auth.CurrentUserHolder
import app.databinding.AccountUpgradeBinding
import app.files.Logger
import app.ui.clicks2.EndLinkClickListener
import listeners.CloseClickListener
import com.lannetec.app.ui.sections.signupFlow.AccountUpgradeCompleteFragment
import java.text.MessageFormat
import java.util.Timer
import java.util.TimerTask

class AccountUpgradeFragment : DialogFragment() {
    /**
     * Period of the completion poll; the first poll runs with no delay, so checks happen at 0 s,
     * 10 s, 20 s and so on.
     */
    val pollIntervalMs = 10_000L

    /**
     * Null before the view is created and after cleanUp, so the async callbacks that test it can
     * skip view work once the dialog is gone.
     */
    var binding: AccountUpgradeBinding? = null

    val logTag = "AccountUpgradeFragment"

    /**
     * Every Call started by this dialog is added here so that cleanUp can cancel whatever is still
     * in flight.
     */
    val upgradeRequests = mutableListOf<Call<*>?>()

    /**
     * Each of these three holds the last input its validator reported OK, and is reset to empty as
     * soon as the matching input changes.
     */
    var validDisplayName = ""
    var validEmail = ""
    var validPassword = ""
    /**
     * Set only by showStep2; displayName is also passed to the display-name validator as the
     * current name.
     */
    var emailToken = ""
    var displayName = ""

    /**
     * Read from the fetched status, mirrored into the checkbox and sent with the AccountUpgrade
     * request.
     */
    var subscribedToMarketingEmails = false

    /**
     * Email passed to startUpgradeProcess when the status reports that an email is already on
     * file.
     */
    val fallbackEmail = "use@same.email"

    /**
     * A cancelled java.util.Timer rejects later schedule calls, so after showStep2 or cleanUp no
     * polling can be started on it again.
     */
    val pollTimer = Timer()

    /**
     * cleanUp may run up to three times (here, onCancel and onDismiss); each of its steps copes
     * with being repeated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(logTag, "onDestroyView()")
        cleanUp()
    }

    /**
     * The Timer is stopped first so that no further poll can add calls after the list below has
     * been cleared.
     */
    fun cleanUp() {
        Logger.debug(logTag, "cleanUp()")

        pollTimer.cancel()
        pollTimer.purge()

        // The detached listeners include ones built with this fragment, so the views no longer
        // refer back to it; setting binding to null makes the later async callbacks that check it
        // return early.
        binding?.apply {
            cancelLink.setOnClickListener(null)
            submitButton.setOnClickListener(null)
            backButton.setOnClickListener(null)
            binding = null
        }

        // Entries may be null, hence the safe call; clearing the list lets a later cleanUp run do
        // nothing.
        upgradeRequests.forEach { it?.cancel() }
        upgradeRequests.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug(logTag, "onCreateView()")

        // Returns the existing root if cleanUp has not run yet, so the watchers and the status
        // request are not registered a second time.
        if (binding != null) {
            return binding!!.root
        }

        val view = inflater.inflate(R.layout.account_upgrade, container, false)

        val b = AccountUpgradeBinding.bind(view).also {
            binding = it
        }

        // A transparent colour lets only the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Back presses and outside touches no longer close the dialog, so it closes through its
        // own links or through dismiss().
        isCancelable = false

        b.backButton.setOnClickListener(EndLinkClickListener(8, this))

        // A missing context gives a null template, which becomes an empty message.
        val template = context?.getString(R.string.account_upgrade_message_template)

        // The {0} and {1} placeholders receive the numbers 1 and 2.
        b.messageText.text = MessageFormat.format(
            template ?: "",
            1,
            2
        )

        // With no current user, {0} is filled with an empty string.
        b.emailMessage.text = MessageFormat.format(
            context?.getString(R.string.account_upgrade_email_message) ?: "",
            CurrentUserHolder.currentUser?.obfuscatedEmail ?: ""
        )

        b.cancelLink.setOnClickListener(CloseClickListener(1))

        // Any change in either email field reruns checkEmails over both fields.
        b.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                checkEmails()
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        b.fallbackEmailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                checkEmails()
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        b.displayNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Watchers may still fire after cleanUp; without a binding there is nothing to
                // validate.
                val b = binding ?: return

                // Cleared before the async check, and submit refreshed, so a stale, previously
                // accepted name cannot keep submit enabled while the new input is pending or fails.
                validDisplayName = ""
                updateSubmitButton()

                // Captured so the callback stores the exact text that was checked; a later
                // keystroke clears validDisplayName and starts another check.
                val input = b.displayNameInput.text.toString()

                b.displayNameInput.error = null
                // The spinner stays visible until the validator reports back.
                b.displayNameProgress.visibility = View.VISIBLE

                AccountValidator.validateDisplayName({ check: AccountValidator.UsernameCheckState ->
                    val bb = binding ?: return@validateDisplayName

                    bb.displayNameProgress.visibility = View.GONE

                    when (check) {
                        AccountValidator.UsernameCheckState.ILLEGAL_CHARACTERS -> {
                            bb.displayNameInput.error = getString(R.string.username_check_illegal_characters)
                        }

                        // KEEP_CURRENT accepts the input but, unlike OK, leaves the error field
                        // untouched, which was already cleared when the check started.
                        AccountValidator.UsernameCheckState.KEEP_CURRENT -> {
                            validDisplayName = input
                            updateSubmitButton()
                        }

                        AccountValidator.UsernameCheckState.ALREADY_TAKEN -> {
                            bb.displayNameInput.error = getString(R.string.username_check_already_in_use_error)
                        }

                        AccountValidator.UsernameCheckState.TOO_SHORT -> {
                            bb.displayNameInput.error = getString(R.string.username_check_wrong_display_name_error)
                        }

                        AccountValidator.UsernameCheckState.OK -> {
                            bb.displayNameInput.error = null
                            validDisplayName = input
                            updateSubmitButton()
                        }
                        else -> {}
                    }
                }, input, displayName)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        // The spinner stays hidden until the first edit of the display name.
        b.displayNameProgress.visibility = View.GONE

        b.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                checkPasswords()
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        b.confirmPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                checkPasswords()
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        // Submit stays off until a validator callback turns it on.
        b.submitButton.isEnabled = false
        b.submitButton.setOnClickListener(FinalizeUpgradeClickListener(this))

        b.emailEntryLayout.visibility = View.GONE
        b.progressLayout.visibility = View.GONE

        // If the arguments hold both strings, the flow resumes at step 2 and skips the status fetch.
        val savedEmailToken = arguments?.getString("emailToken")
        val savedDisplayName = arguments?.getString("displayName")

        // Both strings are needed; if only one is present, the status fetch runs as on a fresh
        // start.
        if (savedEmailToken != null && savedDisplayName != null) {
            showStep2(savedEmailToken, savedDisplayName)
        }
        else
        {
            val call = UpgradeStatusFetcher.fetchUpgradeStatus({ upgradeStatus: UpgradeStatus? ->
                if (upgradeStatus == null) {
                    return@fetchUpgradeStatus
                }

                subscribedToMarketingEmails = upgradeStatus.subscribedToMarketingEmails
                val bb = binding!!
                bb.marketingCheckBox.isChecked = subscribedToMarketingEmails

                // Only the primary email field is shown here; checkEmails shows the fallback field
                // once the primary field holds any text.
                if (!upgradeStatus.hasEmail) {
                    Logger.debug(logTag, "No email address on file, asking user to enter one")

                    bb.emailEntryLayout.visibility = View.VISIBLE
                    bb.emailMessage.visibility = View.GONE
                    bb.loadingLayout.visibility = View.GONE
                    bb.emailInput.visibility = View.VISIBLE
                    bb.fallbackEmailInput.visibility = View.GONE

                    bb.submitButton.isEnabled = false
                    bb.submitButton.text = context?.getString(R.string.account_upgrade_proceed_button)
                }
                else
                {
                    // An email on file skips email entry and starts the upgrade directly with
                    // fallbackEmail.
                    startUpgradeProcess(fallbackEmail)
                }
            })

            upgradeRequests.add(call)
        }

        return b.root
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog's window exists by then; the layout then fills the
        // screen in both directions.
        dialog?.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * Submit needs both step-2 values: for example, name "ann" with an empty password gives false,
     * and the button turns on only once both are non-empty.
     */
    fun updateSubmitButton() {
        if (binding == null) {
            return
        }

        binding!!.submitButton.isEnabled = validDisplayName.isNotEmpty() && validPassword.isNotEmpty()
    }

    /**
     * Submit is turned off at once so that a stale OK cannot be submitted while the new check is
     * pending.
     */
    fun checkEmails() {
        val b = binding ?: return

        // Only a Good result for the new input enables submit again.
        validEmail = ""
        b.submitButton.isEnabled = false

        val emailLower = b.emailInput.text.toString().lowercase()
        val fallbackEmailLower = b.fallbackEmailInput.text.toString().lowercase()

        b.fallbackEmailInput.visibility = if (emailLower.isNotEmpty()) View.VISIBLE else View.GONE

        b.emailInput.error = null
        b.fallbackEmailInput.error = null

        AccountValidator.validateEmails({ state: AccountValidator.ContinueCheckState ->
            val bb = binding ?: return@validateEmails

            when (state) {
                AccountValidator.ContinueCheckState.ALREADY_TAKEN -> {
                    bb.emailInput.error = getString(R.string.registration_email_already_in_use)
                    bb.fallbackEmailInput.error = null
                }

                AccountValidator.ContinueCheckState.FALLBACK_TAKEN -> {
                    bb.emailInput.error = null
                    bb.fallbackEmailInput.error = getString(R.string.registration_fallback_email_already_in_use)
                }

                AccountValidator.ContinueCheckState.SAME_EMAILS -> {
                    bb.emailInput.error = getString(R.string.registration_emails_identical)
                    bb.fallbackEmailInput.error = null
                }

                AccountValidator.ContinueCheckState.OK -> {
                    bb.emailInput.error = null
                    bb.fallbackEmailInput.error = null
                    // In email entry the button depends only on this result, not on
                    // updateSubmitButton.
                    bb.submitButton.isEnabled = true

                    validEmail = emailLower
                }
                else -> {}
            }
        }, emailLower, fallbackEmailLower)
    }

    /**
     * validPassword is cleared here, but the button only refreshes when the validator callback
     * calls updateSubmitButton.
     */
    fun checkPasswords() {
        val b = binding ?: return

        validPassword = ""

        val password = b.passwordInput.text.toString()
        val confirmPassword = b.confirmPasswordInput.text.toString()

        // The confirm field appears only once a password has been typed.
        b.confirmPasswordInput.visibility = if (password.isNotEmpty()) View.VISIBLE else View.GONE

        b.passwordInput.error = null
        b.confirmPasswordInput.error = null

        AccountValidator.validatePasswords({
            when (it) {
                // TOO_SHORT and NO_MATCH mark both fields, while COMPROMISED marks only the first.
                AccountValidator.PasswordCheckState.TOO_SHORT -> {
                    binding!!.passwordInput.error = getString(R.string.registration_password_too_short)
                    binding!!.confirmPasswordInput.error = getString(R.string.registration_password_too_short)
                }

                AccountValidator.PasswordCheckState.COMPROMISED -> {
                    binding?.passwordInput?.error = getString(R.string.registration_password_invalid)
                }

                AccountValidator.PasswordCheckState.NO_MATCH -> {
                    binding!!.passwordInput.error = getString(R.string.registration_password_dont_match)
                    binding!!.confirmPasswordInput.error = getString(R.string.registration_password_dont_match)
                }

                AccountValidator.PasswordCheckState.OK -> {
                    validPassword = password
                }

                else -> {}
            }

            // Runs for every result, so any state other than OK leaves validPassword empty and
            // submit off; it returns early once the binding is gone.
            updateSubmitButton()
        }, password, confirmPassword)
    }

    /**
     * Leads to the same cleanUp as dismissal and view destruction.
     */
    override fun onCancel(dialog: DialogInterface) {
        Logger.debug(logTag, "onCancel()")
        cleanUp()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.debug(logTag, "onDismiss()")
        cleanUp()
    }

    /**
     * Shows the loading state, hides both email inputs and sends the upgrade request with the
     * given email and the marketing flag.
     */
    fun startUpgradeProcess(email: String) {
        Logger.debug(logTag, "Starting upgrade process")

        val b = binding!!

        b.emailEntryLayout.visibility = View.VISIBLE
        b.emailMessage.visibility = View.VISIBLE
        b.loadingLayout.visibility = View.VISIBLE
        b.emailInput.visibility = View.GONE
        b.fallbackEmailInput.visibility = View.GONE

        b.submitButton.isEnabled = false
        b.submitButton.text = context?.getString(R.string.account_upgrade_checking_status_button)

        val callback = object : (Boolean) -> Unit {
            // true starts the completion poll, false closes the dialog.
            override fun invoke(upgraded: Boolean) {
                if (upgraded) {
                    // Poll the status so an upgrade finished elsewhere also closes this dialog
                    pollTimer.schedule(object : TimerTask() {
                        override fun run() {
                            Logger.debug(logTag, "Checking if upgrade was completed somewhere else...")

                            val call = UpgradeStatusFetcher.fetchUpgradeStatus(object : (UpgradeStatus?) -> Unit {
                                override fun invoke(upgradeStatus: UpgradeStatus?) {
                                    if (upgradeStatus == null) {
                                        return
                                    }
                                    // Any other status leaves the poll running for the next tick.
                                    if (upgradeStatus.upgradeComplete) {
                                        Logger.debug(
                                            logTag,
                                            "Upgrade process completed somewhere else"
                                        )
                                        showCompleteScreen()
                                    }
                                }
                            })

                            // Each tick adds one more call, so the list grows by one every
                            // interval until cleanUp clears it.
                            upgradeRequests.add(call)
                        }
                    }, 0, pollIntervalMs)
                }
                else
                {
                    dismiss()
                }
            }
        }

        Logger.debug("AccountUpgrade", "Starting upgrade process")
        val call = ApiClients.accountApi.startAccountUpgrade(AccountUpgrade(email, subscribedToMarketingEmails))
        UpgradeStatusFetcher.registerCall(call)
        call.enqueue(CallbackAdapter(4, callback))

        upgradeRequests.add(call)
    }

    /**
     * Switches from email entry to the display-name and password step, which is completed through
     * the submit button.
     */
    fun showStep2(emailToken: String, displayName: String) {
        Logger.debug(logTag, "Showing step 2")

        val b = binding!!

        b.emailEntryLayout.visibility = View.GONE
        b.progressLayout.visibility = View.VISIBLE
        b.submitButton.isEnabled = false
        b.submitButton.text = context?.getString(R.string.account_upgrade_finish_button)

        // Ends any completion polling, since the flow has moved beyond waiting for the upgrade to
        // finish.
        pollTimer.cancel()
        pollTimer.purge()

        // Both are stored before setText, because setText fires the display-name watcher, which
        // passes this.displayName to the validator as the current name.
        this.emailToken = emailToken
        this.displayName = displayName
        b.displayNameInput.setText(displayName)
    }

    /**
     * Opens the completion screen, then calls dismiss().
     */
    fun showCompleteScreen() {
        Logger.debug(logTag, "Showing complete screen")

        // Navigates to the completion screen and then calls dismiss(), whose onDismiss runs
        // cleanUp.
        val fragment = AccountUpgradeCompleteFragment()
        Navigator.navigateTo(fragment, null, true)

        dismiss()
    }
}
