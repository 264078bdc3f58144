/*
 * Builds a home-screen banner that offers an account upgrade. It is shown only when a user is
 * signed in, the experiment variant matches, and the fetched upgrade status allows it. The banner
 * is created hidden. The async status callback either reveals it or collapses its height, and in
 * the other cases it is collapsed at once. onDestroyView nulls the binding, which makes a late
 * callback do nothing.
 */
package com.lannetec.app.ui.sections.home.upgradeBanner

import account.UpgradeStatusFetcher
import analytics.AmplitudeWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.auth.CurrentUserHolder
import app.ui.callbacks.ActionClickListener
import com.lannetec.app.R
import com.lannetec.app.databinding.HeaderHolderBinding
import app.files.Logger
import app.init.PlatformHelper
import retrofit2.Call

class HomeAccountUpgradeBanner : Fragment() {
    private var binding: HeaderHolderBinding? = null
    private val tag = "HomeAccountUpgradeBanner"
    private val calls: ArrayList<Call<*>?> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug(tag, "onCreateView()")

        // Reuses the view when the binding was not cleared by onDestroyView.
        if (binding != null)
            return binding!!.root

        val rootView = inflater.inflate(R.layout.header_holder, container, false)

        binding = HeaderHolderBinding.bind(rootView)

        // Initially hide the banner
        binding!!.root.visibility = View.GONE

        // Without an experiment client the user counts as not in the experiment
        val isInUpgradeExperiment =
            AmplitudeWrapper.client?.variant("mobile-signup-2")?.value == "accountupgrade"

        val currentUser = CurrentUserHolder.currentUser

        // Both conditions must hold before the network check. For example, a signed-in user with
        // any other variant goes to the else branch.
        if (currentUser != null && isInUpgradeExperiment) {
            PlatformHelper.logMessage("Checking if user is eligible to upgrade: ", currentUser.id, tag)
            // The callback may arrive after onDestroyView. It then finds binding null and returns
            // without touching any view.
            UpgradeStatusFetcher.fetchUpgradeStatus { upgradeStatus ->
                val currentBinding = binding ?: return@fetchUpgradeStatus
                // A null status, a non-upgradable account or a finished upgrade all count as not
                // eligible. Only isUpgradable true with upgradeComplete false shows the banner.
                if (upgradeStatus == null || !upgradeStatus.isUpgradable || upgradeStatus.upgradeComplete) {
                    Logger.debug(tag, "User is not eligible to upgrade")

                    // Hide the banner
                    val params = currentBinding.root.layoutParams
                    // Setting the height to zero also collapses the layout space, on top of the
                    // GONE visibility set earlier.
                    params.height = 0
                    currentBinding.root.layoutParams = params
                } else {
                    Logger.debug(tag, "User is eligible to upgrade")

                    // Show the banner
                    currentBinding.root.visibility = View.VISIBLE
                }
            }
        } else {
            Logger.debug(tag, "User is not logged in or not in the experiment, skipping upgrade banner")

            // Hide banner if user is not logged in or not in the experiment
            val params = binding!!.root.layoutParams
            params.height = 0
            binding!!.root.layoutParams = params
        }

        // Add click handler
        val listener = ActionClickListener(1)
        // The listener is attached in every branch, including when the banner stays collapsed.
        binding!!.extraView.setOnClickListener(listener)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(tag, "onDestroyView()")

        if (binding != null)
            binding = null

        for (call in calls) {
            call?.cancel()
        }
        calls.clear()
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
