/*
 * Shows a bottom drawer where the current user approves or denies one sign-in request. The
 * companion's show builds the drawer, stores the request id in its arguments and skips the call if
 * a drawer with the same tag already exists. Once the view exists, the drawer reads that id,
 * clears the matching notification and gives the id to the view model. Each state the view model
 * then emits redraws the drawer, and the buttons send the answer back through submitResponse.
 * Closing the drawer by any route cancels a pending call and moves the state to Finished.
 */
package com.lannetec.app.ui.sections.signInApproval

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.CurrentUserHolder
import com.lannetec.app.R
import com.lannetec.app.core.notifications.FCMService
import com.lannetec.app.databinding.FragmentDeviceAuthDrawerBinding
import com.lannetec.app.ui.baseClasses.AppBottomMenu
import app.helpers.formatAddress
import java.text.MessageFormat
import java.util.Locale

/**
 * A bottom drawer that asks the current user to approve or deny a sign-in
 * request, showing its location and platform.
 *
 * [show] guards against duplicates via [FragmentManager.findFragmentByTag]
 * before [AppBottomMenu.show].
 */
class SignInApprovalDrawerFragment :
    AppBottomMenu<FragmentDeviceAuthDrawerBinding>(TAG, true) {

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentDeviceAuthDrawerBinding
        get() = FragmentDeviceAuthDrawerBinding::inflate

    /**
     * The view model's store, extras and factory all come from owner, which is this fragment, so
     * the view model lasts as long as the drawer does.
     */
    private val viewModel: SignInApprovalViewModel by createViewModelLazy(
        SignInApprovalViewModel::class,
        storeProducer = { owner.viewModelStore },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    /**
     * Resolves to the fragment itself.
     */
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    override fun onViewCreatedHook() {
        // The id is read here, so show must set the arguments before the drawer is shown.
        val requestId = arguments?.getString(ARG_REQUEST_ID)
        // With a null or empty id, nothing can be loaded, so the drawer logs a warning and closes
        // before it touches the notification or the view model.
        if (requestId.isNullOrEmpty()) {
            Log.w(getScreenName(), "Sign-in approval drawer opened without a request id")
            dismissSafely()
            return
        }

        // Remove the notification belonging to this request.
        FCMService.NotificationHelper.cancelNotification(
            requireActivity(),
            requestId.hashCode()
        )

        // From here on, the view model's state decides everything the drawer shows.
        viewModel.onRequestProvided(requestId)

        // The observer is tied to the view's lifecycle, and the binding is null-checked, so no
        // redraw happens after the view is gone.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            core.binding?.apply {
                // The progress frame shows only while loading or sending, and the details
                // container shows only in Review. Answered, Failed and Finished hide both.
                frameLayout.visibility = if (state is SignInApprovalState.Loading
                    || state is SignInApprovalState.Responding
                ) View.VISIBLE else View.GONE
                container.visibility = if (state is SignInApprovalState.Review) View.VISIBLE else View.GONE

                // These are reset on every state and shown again only by the Review branch or
                // showMessage, so a deny button or an old message never carries over into a later
                // state.
                subtitleView.visibility = View.GONE
                secondButton.visibility = View.GONE

                when (state) {
                    is SignInApprovalState.Loading,
                    is SignInApprovalState.Responding -> {
                        labelView.text = getString(R.string.please_wait)
                        // Cancelling here dismisses the drawer, and onDismiss then cancels any
                        // call that is still running.
                        setActionButton(getString(R.string.general_cancel)) { dismissSafely() }
                    }

                    is SignInApprovalState.Review -> labelView.apply {
                        text = getString(R.string.auth_login_approve_title)
                        // When no user is signed in, an empty name is put into the message.
                        noteView.text = MessageFormat.format(
                            getString(R.string.auth_login_approve_message_format),
                            CurrentUserHolder.currentUser?.displayName ?: ""
                        )
                        // A missing geolocation shows the generic unknown text instead of an
                        // address.
                        valueView.text =
                            state.details.geolocation?.let {
                                formatAddress(it.city, it.region, it.regionCode, it.country)
                            } ?: getString(R.string.unknown)
                        // The platform is lowercased with the root locale before matching, so
                        // "StandaloneWindows" shows as "Windows". A value that matches no case,
                        // such as "Linux", is shown with its original casing.
                        titleView.text = when (state.details.platform?.lowercase(Locale.ROOT)) {
                            null, "" -> getString(R.string.unknown_platform)
                            "standalonewindows" -> "Windows"
                            "android" -> "Android"
                            "ios" -> "iOS"
                            else -> state.details.platform
                        }

                        setActionButton(getString(R.string.sign_in_approval_approve)) {
                            viewModel.submitResponse("approve")
                        }
                        secondButton.apply {
                            visibility = View.VISIBLE
                            text = getString(R.string.sign_in_approval_deny)
                            setOnClickListener {
                                viewModel.submitResponse("deny")
                            }
                        }
                    }

                    is SignInApprovalState.Answered -> if (state.approved) {
                        showMessage(
                            R.string.auth_login_approved_title,
                            getString(R.string.sign_in_approval_approved_body)
                        )
                    } else {
                        showMessage(
                            R.string.auth_login_denied_title,
                            getString(R.string.sign_in_approval_denied_body)
                        )
                    }

                    is SignInApprovalState.Failed -> when (state.reason) {
                        SignInApprovalState.Reason.EXPIRED -> showMessage(
                            R.string.auth_login_expired_title,
                            getString(R.string.sign_in_approval_expired_body)
                        )

                        // Every reason except expiry shows the same generic message. The detailed
                        // message goes only to the log.
                        SignInApprovalState.Reason.REJECTED, SignInApprovalState.Reason.NETWORK, SignInApprovalState.Reason.UNKNOWN -> {
                            Log.w(getScreenName(), "Sign-in approval failed: ${state.message}")
                            showMessage(
                                R.string.not_found,
                                getString(R.string.sign_in_approval_failed_body)
                            )
                        }
                    }

                    is SignInApprovalState.Finished -> dismissSafely()
                }
            }
        }
    }

    /**
     * Clears the click handlers set by setActionButton and the Review branch when the view is torn
     * down.
     */
    override fun onDestroyViewHook() {
        core.binding?.apply {
            firstButton.setOnClickListener(null)
            secondButton.setOnClickListener(null)
        }
    }

    /**
     * dismiss can throw if the fragment is already detached. That failure is logged and not passed
     * on.
     */
    private fun dismissSafely() {
        runCatching {
            dismiss()
        }.onFailure {
            Log.w(getScreenName(), "Dismissed a drawer that was already detached")
        }
    }

    /**
     * Each call replaces the previous listener, so only the latest action runs when the first
     * button is tapped.
     */
    private fun setActionButton(label: String, action: () -> Unit) {
        core.binding?.firstButton?.text = label
        core.binding?.firstButton?.setOnClickListener {
            action()
        }
    }

    /**
     * Reuses the drawer as a result screen: the title goes into the label, the body into the
     * now-visible subtitle, and the first button becomes Close.
     */
    private fun showMessage(titleRes: Int, message: String) {
        core.binding?.let { safe ->
            safe.labelView.text = getString(titleRes)
            safe.subtitleView.apply {
                visibility = View.VISIBLE
                this.text = message
            }
            setActionButton(getString(R.string.general_close)) {
                dismissSafely()
            }
        }
    }

    // When the drawer closes, cancel any pending request and mark the flow as finished.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The Finished check stops a loop: the Finished state calls dismissSafely, which ends up
        // back here and now finds the state already Finished. postValue delivers the new state
        // asynchronously.
        if (viewModel._state.value !is SignInApprovalState.Finished) {
            viewModel.activeCall?.cancel()
            viewModel.activeCall = null
            viewModel._state.postValue(SignInApprovalState.Finished)
        }
    }

    companion object {
        private const val TAG = "sign_in_approval_drawer"
        private const val ARG_REQUEST_ID = "requestId"

        /**
         * Only one drawer can exist per manager. A second request that arrives while one is
         * showing is dropped, not queued.
         */
        fun show(manager: FragmentManager, requestId: String) {
            // Don't show if already showing
            if (manager.findFragmentByTag(TAG) != null) return

            val drawer = SignInApprovalDrawerFragment()
            drawer.arguments = Bundle().apply {
                putString(ARG_REQUEST_ID, requestId)
            }
            drawer.show(manager, TAG)
        }
    }
}
