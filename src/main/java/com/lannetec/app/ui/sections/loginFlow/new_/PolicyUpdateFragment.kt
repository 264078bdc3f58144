/*
 * Shows the acceptance step for an updated privacy policy or terms of service, chosen by the
 * "type" argument. It sets the texts and a checkbox whose state gates the action button. While the
 * view exists, pressing back logs the user out instead of navigating. Results reach
 * AcceptPolicyResultHandler: a non-null user completes login, and null shows a toast and lets the
 * user submit again through updateSubmitEnabled.
 */
package com.lannetec.app.ui.sections.loginFlow.new_

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.auth.AuthManager
import app.callbacks2.SystemServiceLocator
import app.databinding.LoginCheckboxFooterBinding
import app.files.Logger
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication

class PolicyUpdateFragment : LoginStepFragment<LoginCheckboxFooterBinding>() {

    // Resolves the binding's static inflate method once and invokes it reflectively.
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoginCheckboxFooterBinding

    /**
     * getMethod throws during construction if the binding lacks a matching static inflate, so the
     * failure happens before any view exists.
     */
    init {
        val method = LoginCheckboxFooterBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType,
        )
        bindingInflater = { inflater, parent, attachToParent ->
            method.invoke(null, inflater, parent, attachToParent) as LoginCheckboxFooterBinding
        }
    }

    /**
     * Any type other than "privacy", including none, is reported as the terms page.
     */
    override val pageName: String
        get() = if (isPrivacyUpdate) "PrivacyUpdate" else "TosUpdate"

    /**
     * While true, updateSubmitEnabled keeps the action button disabled.
     */
    var submitting = false

    val isPrivacyUpdate: Boolean
        get() = arguments?.getString("type") == "privacy"


    override fun onStepReady() {
        val b = binding ?: return
        val privacy = isPrivacyUpdate

        val title = b.primaryText
        val description = b.secondaryText
        val checkbox = b.checkboxRow

        if (privacy) {
            description.text = getString(0x7f130265)
            title.text = getString(0x7f130264)
            checkbox.setHtmlText(getString(0x7f130274))
        } else {
            description.text = getString(0x7f130267)
            title.text = getString(0x7f130266)
            checkbox.setHtmlText(getString(0x7f130278))
        }

        // The button state is recomputed on every checkbox change and once more after setup, so
        // the button starts disabled until the box is checked.
        checkbox.setOnCheckedChange { updateSubmitEnabled() }
        b.actionButton.setOnClickListener(AcceptPolicyClickListener(this))

        updateSubmitEnabled()
    }

    /**
     * Does nothing once the binding is gone.
     */
    fun updateSubmitEnabled() {
        val b = binding ?: return
        b.actionButton.isEnabled = !submitting && b.checkboxRow.isChecked
    }

    override fun onViewCreatedHook() {
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // back logs out only while this step is shown.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onDestroyViewHook() {
        binding?.apply {
            checkboxRow.setOnCheckedChange(null)
            actionButton.setOnClickListener(null)
        }
    }

    /**
     * Created enabled, so it replaces the default back handling for as long as it is registered.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Logger.log(logTag, "Declined the updated policy, logging back out")
            AuthManager.logout(false)
        }
    }

    class AcceptPolicyResultHandler(
        private val fragment: PolicyUpdateFragment,
    ) : (User?) -> Unit {
        override fun invoke(user: User?) {
            if (user != null) {
                AuthManager.completeLogin(user, false)
                return
            }
            // A null user means acceptance failed; after the toast, submitting is cleared and the
            // button is re-evaluated so the user can retry.
            SystemServiceLocator.showToast(
                NativeAndroidLayerApplication.instance.mainActivity,
                0x7f13019c,
                Toast.LENGTH_SHORT,
                NativeAndroidLayerApplication.instance.mainActivity,
            )
            fragment.submitting = false
            fragment.updateSubmitEnabled()
        }
    }

    companion object
}
