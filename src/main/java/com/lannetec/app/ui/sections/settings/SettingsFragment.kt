/*
 * Shows the account settings dialog: it loads the current user, wires the controls to their
 * listeners, and fills the link buttons, toggles, language spinner, version and service status
 * from that user. binding is shared with the callback and action classes of this package, which
 * read it directly and must treat null as "view gone". Each Retrofit call started here is kept in
 * disposables and cancelled in onDestroyView. onResume locks the link buttons, refreshes the user
 * and redraws through updateUI, then starts the delayed vrcPlusButton check guarded by
 * vrcPlusUpdating.
 */
package com.lannetec.app.ui.sections.settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.api.HealthApiClient
import app.api.ApiClients as LanneTecApiClients
import app.auth.CurrentUserHolder
import app.auth.DiscordOAuth
import app.callbacks.ClickDispatcher
import app.cosmetics.UserManager
import app.databinding.SettingsFragmentBinding
import app.files.AppleLinkClickListener
import app.files.DiscordLinkClickListener
import app.files.Logger
import app.files.ToastUtils
import app.files.showConfirmationDialog
import app.iap.IAPManager
import app.localization.LocalizationManager
import app.network.ProviderTokenCallback
import callbacks.ResultCallback
import app.settings.UserSettings
import app.ui.clicks.ActionClickListener
import app.ui.clicks.MultiActionClickListener
import app.ui.clicks2.EndLinkClickListener
import app.ui.clicks3.DialogActionClickListener
import app.ui.google.GoogleLinkClickListener
import app.ui.steam.SteamLinkClickListener
import com.lannetec.app.R.color
import com.lannetec.app.R.string
import com.lannetec.app.api.data.health.VRCHealth
import com.lannetec.app.api.data.users.User
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import analytics.ModalTracker
import java.net.HttpURLConnection
import java.text.MessageFormat
import java.util.ArrayList
import retrofit2.Call

/**
 * As an IAPManager.PurchaseListener, it is registered once the user has loaded and removed in
 * onDestroyView; only subscription changes are acted on.
 */
class SettingsFragment : DialogFragment(), IAPManager.PurchaseListener {
    private val tag = "SettingsFragment"
    val logTag get() = tag
    /**
     * Non-null only from inflation in onCreateView until onDestroyView, so replies that arrive
     * later re-check it before touching views.
     */
    @JvmField var binding: SettingsFragmentBinding? = null
    /**
     * Spinner position of the active language, starting from findLanguageIndex of the current
     * language code; onItemSelected compares against it to tell a real change from a repeat.
     */
    private var selectedIndex = 0
    /**
     * Raised by disableVRCPlusButton and cleared by VrcPlusStatusCallback; while it is set,
     * further disable requests from onResume or onSubscriptionChanged are dropped instead of
     * stacking more delayed checks.
     */
    var vrcPlusUpdating = false
    /**
     * Calls to cancel in onDestroyView; null entries are skipped there.
     */
    @JvmField val disposables: MutableList<Call<*>?> = ArrayList()

    /**
     * linkDiscord and unlinkDiscord form an exclusive pair: exactly one is visible and enabled, chosen by isLinked.
     * Requires binding to be non-null.
     */
    private fun setDiscordLinked(isLinked: Boolean) {
        binding!!.linkDiscord.visibility = if (isLinked) View.GONE else View.VISIBLE
        binding!!.unlinkDiscord.visibility = if (isLinked) View.VISIBLE else View.GONE
        binding!!.linkDiscord.isEnabled = !isLinked
        binding!!.unlinkDiscord.isEnabled = isLinked
    }

    /**
     * With true and a live view, it disables the Google and Discord link buttons and the Discord
     * friends toggle, then refreshes the user and redraws in updateUI when the refresh returns;
     * updateUI re-enables the link buttons according to link state. With false, or with no view,
     * it redraws at once from the cached user.
     */
    fun lockButtonsUntilUserLoaded(lockUntilLoaded: Boolean) {
        if (lockUntilLoaded && binding != null) {
            binding!!.linkGoogle.isEnabled = false
            binding!!.unlinkGoogle.isEnabled = false
            binding!!.linkDiscord.isEnabled = false
            binding!!.unlinkDiscord.isEnabled = false
            binding!!.discordFriendsToggle.isClickable = false

            // The refresh is tracked so onDestroyView can cancel it; if the reply still arrives
            // after that, updateUI returns early because binding is null.
            val disposable: Call<*> = CurrentUserHolder.refreshUser { this.updateUI() }
            disposables.add(disposable)
        } else {
            updateUI()
        }
    }

    /**
     * Redraws link buttons and toggles from CurrentUserHolder.currentUser and does nothing when no
     * user is cached or the view is gone. It also copies the user's invite and booping flags into
     * UserSettings and may start a Discord token check.
     */
    private fun updateUI() {
        val user = CurrentUserHolder.currentUser ?: return
        if (binding == null) {
            return
        }

        Logger.debug(tag, "Updating UI with user: " + user.id)

        // A null or empty googleId counts as unlinked: googleId "" shows an enabled linkGoogle and
        // hides unlinkGoogle, while "abc" does the reverse.
        val noGoogleLink: Boolean = (user.googleId == null || user.googleId!!.isEmpty())
        val googleLinked = !noGoogleLink
        binding!!.linkGoogle.visibility = if (noGoogleLink) View.VISIBLE else View.GONE
        binding!!.unlinkGoogle.visibility = if (noGoogleLink) View.GONE else View.VISIBLE
        binding!!.linkGoogle.isEnabled = noGoogleLink
        binding!!.unlinkGoogle.isEnabled = googleLinked

        // Discord uses the same null-or-empty rule but goes through setDiscordLinked, which the
        // token check below reuses to switch back to the link button.
        val noDiscordLink = user.discordId.isNullOrEmpty()
        val discordLinked = !noDiscordLink
        setDiscordLinked(discordLinked)

        // Steam follows the same rule; Apple buttons are not touched by this method.
        val noSteamLink: Boolean = (user.steamId == null || user.steamId!!.isEmpty())
        val steamLinked = !noSteamLink
        binding!!.linkSteam.visibility = if (noSteamLink) View.VISIBLE else View.GONE
        binding!!.unlinkSteam.visibility = if (noSteamLink) View.GONE else View.VISIBLE
        binding!!.linkSteam.isEnabled = noSteamLink
        binding!!.unlinkSteam.isEnabled = steamLinked

        // The token check runs only for a linked account that also has stored
        // DiscordOAuth.accessData.
        if (!noDiscordLink && DiscordOAuth.accessData != null) {
            val onTokenValid = { Logger.debug(tag, "Discord access token is valid") }
            // Only HTTP 403 counts as an invalid token; any other code, or null, is ignored. On
            // 403, the user is told to log in again and the Discord row falls back to the link
            // button.
            val onTokenInvalid = { errorCode: Int? ->
                if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    Logger.debug(tag, "Discord access token is invalid")
                    val mainActivity = NativeAndroidLayerApplication.getInstance().mainActivity
                    showConfirmationDialog(
                        mainActivity.getString(string.discord_discord_auth_failed),
                        mainActivity.getString(string.log_out_and_back_in_with_discord),
                        mainActivity.getString(string.general_ok)
                    )

                    // The reply can come after onDestroyView, and setDiscordLinked dereferences
                    // binding, so it runs only while a view exists.
                    if (binding != null) {
                        setDiscordLinked(false)
                    }
                }
            }
            // Only one access token check may run at a time
            if (DiscordOAuth.isCheckingToken) {
                Log.w("DiscordOAuth", "Already checking Discord access token, skipping duplicate check", null)
            } else {
                // The flag is raised before enqueueing, so another updateUI, for example from
                // onResume, skips its own check while this flag stays set.
                DiscordOAuth.isCheckingToken = true
                LanneTecApiClients.authApi.getProviderAccessToken("discord", "/v2")
                    .enqueue(ProviderTokenCallback(onTokenValid, onTokenInvalid))
            }
        }

        // Show Discord friend opt-out if user has linked their Discord account
        val showDiscordFriendsOptOut: Boolean =
            user.discordId?.isNotEmpty() == true && user.hasAcceptedDiscordSocialSDKPerms == true
        Logger.debug(tag, "showDiscordFriendsOptOut: $showDiscordFriendsOptOut")
        // The friends toggle needs a non-empty discordId and hasAcceptedDiscordSocialSDKPerms
        // exactly true; a null permission flag hides it.
        binding!!.discordFriendsToggle.visibility = if (showDiscordFriendsOptOut) View.VISIBLE else View.GONE
        // discordFriendsOn shows unless hasDiscordFriendsOptOut is exactly true, so a null opt-out
        // reads as opted in.
        binding!!.discordFriendsOn.visibility =
            if (user.hasDiscordFriendsOptOut == false || user.hasDiscordFriendsOptOut == null) View.VISIBLE else View.GONE

        // Show mobile invites option if the user receives mobile invitations
        UserSettings.setReceiveMobileInvitations(user.receiveMobileInvitations == true)
        // A null receiveMobileInvitations is stored as false, and the indicator reads the stored
        // value back.
        binding!!.offlineInvitesOn.visibility =
            if (UserSettings.isReceiveMobileInvitations()) View.VISIBLE else View.GONE

        // Show or hide booping based on user preference
        val isBoopingDisabled: Boolean = user.isBoopingEnabled == false
        // Booping counts as off only when isBoopingEnabled is exactly false; null is stored and
        // shown as enabled.
        UserSettings.putValue("boopingEnabled", !isBoopingDisabled, false)
        binding!!.boopsOn.visibility = if (isBoopingDisabled) View.GONE else View.VISIBLE
    }

    /**
     * Puts p in a disabled, faded state (alpha 0.25) and schedules VrcPlusStatusLoader 1000 ms
     * later on the main thread. Calls made while vrcPlusUpdating is set are ignored.
     */
    fun disableVRCPlusButton() {
        // Don't show/hide VRC Plus button if we are already in the process of updating
        if (vrcPlusUpdating) return
        // The flag is raised even without a view, and the delayed loader is still scheduled in
        // that case.
        vrcPlusUpdating = true

        if (binding != null) {
            Logger.debug(tag, "Disabling VRC+ button")
            binding!!.vrcPlusButton.visibility = View.VISIBLE
            binding!!.vrcPlusButton.text = NativeAndroidLayerApplication
                .getInstance().mainActivity
                .getString(string.settings_subscribe_to_vrc_plus)
            binding!!.vrcPlusButton.isEnabled = false
            binding!!.vrcPlusButton.isClickable = false
            binding!!.vrcPlusButton.alpha = 0.25f
        }

        // The runnable holds this fragment and runs on the main looper after 1000 ms, whether or
        // not the view still exists then.
        Handler(Looper.getMainLooper()).postDelayed(VrcPlusStatusLoader(this), 1000)
    }

    /**
     * Refuses to open without a current user id, returns an existing binding as it is, and
     * otherwise inflates and starts loadUser. The callback of loadUser does all listener wiring
     * and the first drawing, so the returned root appears before its controls are set up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.debug(tag, "onCreateView()")

        // A missing user and a null id both become "", which takes the toast-and-dismiss path.
        val userId = (if (CurrentUserHolder.currentUser != null) CurrentUserHolder.currentUser!!.id else "") ?: ""
        if (userId.isEmpty()) {
            Logger.warn(tag, "User ID is null or empty")
            ToastUtils.show(Toast.LENGTH_SHORT, getString(string.general_failed_to_get_current_user))
            dismiss()
            return binding?.getRoot()
        }

        // A binding that still exists already has its listeners, so it is returned without
        // inflating or wiring again.
        if (binding != null) {
            return binding!!.getRoot()
        }
        binding = SettingsFragmentBinding.inflate(inflater, container, false)
        // Clears the dialog window's own background so only the layout's drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        ModalTracker.trackModal("user_settings")
        // The callback ignores a null user and a destroyed view; the id passed after it is found
        // the same way as userId above.
        val disposable = UserManager.instance
            .loadUser({ user: User? ->
                if (user == null || binding == null) {
                    return@loadUser
                }

                val mainActivity = NativeAndroidLayerApplication.getInstance().mainActivity

                binding!!.close.setOnClickListener(EndLinkClickListener(6, this))

                // Spinner positions follow LocalizationManager.LANGUAGES order, so a position can be
                // passed straight to setLanguageByIndex.
                val languageNames = LocalizationManager.LANGUAGES.map { it.name }
                val languageAdapter: ArrayAdapter<String> = ArrayAdapter(
                    mainActivity,
                    android.R.layout.simple_spinner_item,
                    languageNames
                )
                languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding!!.languageSpinner.adapter = languageAdapter

                // The selection is set before the listener is attached, and the listener ignores
                // the matching position, so opening the dialog does not restart the app.
                selectedIndex =
                    LocalizationManager.findLanguageIndex(LocalizationManager.getCurrentLanguageCode())
                binding!!.languageSpinner.setSelection(selectedIndex)
                binding!!.languageSpinner.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // The spinner also reports the position it already shows; only a
                            // different position counts as a choice.
                            if (position == selectedIndex) return

                            selectedIndex = position

                            // A new language takes effect through a restart: the completion block
                            // starts MainActivity as a new task that clears the old one, stores
                            // setReturnToSettings(true), and then exits the process.
                            LocalizationManager.setLanguageByIndex(position) {
                                Logger.debug("AppManager", "Restarting app")
                                val context: Context = NativeAndroidLayerApplication.getInstance()
                                val intent = Intent(context, MainActivity::class.java)

                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                UserSettings.setReturnToSettings(true)
                                NativeAndroidLayerApplication.getInstance().mainActivity.startActivity(intent)
                                // exit(0) ends the process at once, so the flag and the activity
                                // start must come before it.
                                Runtime.getRuntime().exit(0)
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {
                        }
                    }

                binding!!.notifications.setOnClickListener(ActionClickListener(5, this))

                // Listen to IAP callbacks
                IAPManager.addListener(this)

                // Both patterns are filled with each provider name through MessageFormat;
                // Discord's name comes from a string resource, while Google, Apple and Steam are
                // passed as literals.
                val linkFormat = mainActivity.getString(string.link_your_partner_account)
                val unlinkFormat = mainActivity.getString(string.unlink_your_partner_account)
                // linkedTip is handed only to the unlink listeners, together with unlinkFormat.
                val linkedTip = mainActivity.getString(string.are_you_sure_you_want_to_unlink)

                binding!!.linkGoogle.text =
                    MessageFormat.format(
                        linkFormat,
                        "Google"
                    )
                binding!!.linkGoogle.setOnClickListener(GoogleLinkClickListener())

                binding!!.unlinkGoogle.text =
                    MessageFormat.format(
                        unlinkFormat,
                        "Google"
                    )
                binding!!.unlinkGoogle.setOnClickListener(GoogleUnlinkClickListener(mainActivity, this, unlinkFormat, linkedTip))

                binding!!.linkDiscord.text =
                    MessageFormat.format(
                        linkFormat,
                        mainActivity.getString(string.account_discord)
                    )
                binding!!.linkDiscord.setOnClickListener(
                    DiscordLinkClickListener(
                        mainActivity,
                        1
                    )
                )

                binding!!.unlinkDiscord.text =
                    MessageFormat.format(
                        unlinkFormat,
                        mainActivity.getString(string.account_discord)
                    )
                binding!!.unlinkDiscord.setOnClickListener(
                    DiscordUnlinkClickListener(mainActivity, this, unlinkFormat, linkedTip)
                )

                binding!!.linkApple.text =
                    MessageFormat.format(
                        linkFormat,
                        "Apple"
                    )
                binding!!.linkApple.setOnClickListener(
                    AppleLinkClickListener(mainActivity, 1)
                )

                binding!!.unlinkApple.text =
                    MessageFormat.format(
                        unlinkFormat,
                        "Apple"
                    )
                binding!!.unlinkApple.setOnClickListener(
                    AppleUnlinkClickListener(mainActivity, this, unlinkFormat, linkedTip)
                )

                binding!!.linkSteam.text =
                    MessageFormat.format(
                        linkFormat,
                        "Steam"
                    )
                binding!!.linkSteam.setOnClickListener(SteamLinkClickListener())

                binding!!.unlinkSteam.text =
                    MessageFormat.format(
                        unlinkFormat,
                        "Steam"
                    )
                binding!!.unlinkSteam.setOnClickListener(
                    SteamUnlinkClickListener(mainActivity, this, unlinkFormat, linkedTip)
                )

                // updateUI runs once every link listener exists; the block below then redraws the
                // Discord friends, invites and booping rows from the same user and attaches their
                // listeners.
                updateUI()

                // Show Discord friend opt-in button if user has Discord linked and has accepted Discord Social SDK permissions
                val currentUser = CurrentUserHolder.currentUser
                // If the cache is empty at this point, the dialog closes with the link listeners
                // already attached.
                if (currentUser == null) {
                    Log.e(tag, "Current user is null!")
                    ToastUtils.show(Toast.LENGTH_SHORT, getString(string.general_failed_to_get_current_user))
                    dismiss()
                    return@loadUser
                }

                val showDiscordFriendsOptIn: Boolean =
                    (currentUser.discordId?.isNotEmpty() == true)
                            && currentUser.hasAcceptedDiscordSocialSDKPerms == true
                binding!!.discordFriendsToggle.setVisibility(if (showDiscordFriendsOptIn) View.VISIBLE else View.GONE)
                binding!!.discordFriendsOn.setVisibility(
                    if (currentUser.hasDiscordFriendsOptOut == false || currentUser.hasDiscordFriendsOptOut == null) View.VISIBLE else View.GONE
                )
                binding!!.discordFriendsToggle.setOnClickListener(
                    DiscordFriendsOptInClickListener(this)
                )

                // Show mobile invites option if the user receives mobile invitations
                val mobileInvitesEnabled: Boolean =
                    currentUser.receiveMobileInvitations == true
                // The same null-as-false rule as in updateUI; the stored value drives the
                // indicator.
                UserSettings.setReceiveMobileInvitations(mobileInvitesEnabled)
                binding!!.offlineInvitesOn.setVisibility(if (UserSettings.isReceiveMobileInvitations()) View.VISIBLE else View.GONE)
                binding!!.offlineInvitesToggle.setOnClickListener(OfflineInvitesClickListener(this))

                // Show or hide booping based on user preference
                val isBoopingDisabled: Boolean =
                    currentUser.isBoopingEnabled == false
                // The same rule as in updateUI: only an explicit false turns booping off.
                UserSettings.putValue("boopingEnabled", !isBoopingDisabled, false)
                binding!!.boopsOn.setVisibility(if (isBoopingDisabled) View.GONE else View.VISIBLE)
                binding!!.boopsToggle.setOnClickListener(BoopsClickListener(this))
                // BoopsToggleCallback also restores clickability on boopsToggle after each toggle reply.
                binding!!.boopsToggle.isClickable = true
                binding!!.deviceLogin.setOnClickListener(ClickDispatcher(6, this))
                binding!!.licenses.setOnClickListener(MultiActionClickListener(7, this))
                binding!!.logOut.setOnClickListener(LogoutClickListener(this))

                // Show app version
                val packageManager = mainActivity.packageManager
                val packageName: String = mainActivity.packageName
                // version stays "" if the package lookup throws, so the field shows blank; a null
                // versionName becomes the text "null" through toString().
                var version = ""
                try {
                    val packageInfo = packageManager.getPackageInfo(packageName, 0)
                    version = packageInfo.versionName.toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                binding!!.version.text = version

                // statusInfo and statusLink stay hidden until a health reply arrives. A null reply keeps them
                // hidden.
                binding!!.statusInfo.visibility = View.GONE
                binding!!.statusLink.visibility = View.GONE

                // Get current status
                HealthApiClient.api.getStatus().enqueue(ResultCallback { health: VRCHealth? ->
                    if (health != null && binding != null) {
                        // A missing indicator is treated as "none". For example, "major" picks
                        // health_status_major, while an unlisted value such as "maintenance" picks
                        // health_status_fallback.
                        val indicatorStr =
                            if (health.status?.indicator != null) health.status?.indicator else "none"

                        val indicator =
                            when (indicatorStr) {
                                "minor" -> mainActivity.getString(string.health_status_minor)
                                "major" -> mainActivity.getString(string.health_status_major)
                                "critical" -> mainActivity.getString(string.health_status_critical)
                                "none" -> mainActivity.getString(string.health_status_none)
                                else -> mainActivity.getString(string.health_status_fallback)
                            }

                        // statusInfo is shown for any non-null health reply, including "none".
                        binding!!.statusInfo.visibility = View.VISIBLE
                        binding!!.statusInfo.text =
                            MessageFormat.format(
                                mainActivity.getString(string.status_info),
                                indicator
                            )
                        // statusLink gets link styling and a click handler only when the status is not
                        // "none".
                        if (indicatorStr != "none") {
                            binding!!.statusLink.visibility = View.VISIBLE
                            binding!!.statusLink.text = mainActivity.getString(string.status_link)
                            binding!!.statusLink.paint.isUnderlineText = true
                            binding!!.statusLink.setTextColor(
                                mainActivity.getColor(color.clickable_text_blue)
                            )
                            // The click listener receives the whole health reply.
                            binding!!.statusLink.setOnClickListener(
                                DialogActionClickListener(
                                    health,
                                    2,
                                    this@SettingsFragment
                                )
                            )
                        }
                    }
                })
            }, (if (CurrentUserHolder.currentUser != null) CurrentUserHolder.currentUser!!.id else "") ?: "")

        // Tracked so onDestroyView cancels the user load if the dialog closes before the user
        // arrives.
        disposables.add(disposable)
        return binding!!.getRoot()
    }

    /**
     * Stops IAP callbacks, detaches listeners from the views listed, and drops binding so pending
     * replies see null. Then it cancels every tracked call and empties the list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(tag, "onDestroyView()")
        IAPManager.listeners.remove(this)

        if (binding != null) {
            binding!!.notifications.setOnClickListener(null)
            binding!!.vrcPlusButton.setOnClickListener(null)
            binding!!.offlineInvitesToggle.setOnClickListener(null)
            binding!!.logOut.setOnClickListener(null)
            binding!!.deviceLogin.setOnClickListener(null)
            binding!!.close.setOnClickListener(null)
            binding!!.version.setOnClickListener(null)
            binding = null
        }

        // Dispose of all API calls
        for (d in disposables) {
            d?.cancel()
        }
        disposables.clear()
    }

    /**
     * Each resume reloads the user with the link buttons locked and restarts the vrcPlusButton
     * check, unless a check is already pending.
     */
    override fun onResume() {
        super.onResume()
        Logger.debug(tag, "onResume()")
        // Lock buttons until the user is reloaded
        lockButtonsUntilUserLoaded(true)
        disableVRCPlusButton()
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window fill the screen once the dialog exists; a fragment shown without
        // a dialog skips this.
        dialog?.let { it.window!!.setLayout(MATCH_PARENT, MATCH_PARENT) }
    }

    companion object {
        /**
         * Reverses the faded state from disableVRCPlusButton with the given label; it does nothing
         * without a view and leaves the click listener to the caller.
         */
        @JvmStatic
        fun showVRCPlusButton(fragment: SettingsFragment, text: String) {
            if (fragment.binding == null) return
            Logger.debug(fragment.tag, "Enabling VRC+ button")
            fragment.binding!!.vrcPlusButton.visibility = View.VISIBLE
            fragment.binding!!.vrcPlusButton.text = text
            fragment.binding!!.vrcPlusButton.isEnabled = true
            fragment.binding!!.vrcPlusButton.isClickable = true
            fragment.binding!!.vrcPlusButton.alpha = 1f
        }

        /**
         * Only logs and shows a long toast, so it needs no view.
         */
        @JvmStatic
        fun showSubscribedElsewhereToast(fragment: SettingsFragment) {
            Logger.debug(fragment.tag, "User has an active subscription somewhere else")

            ToastUtils.show(
                Toast.LENGTH_LONG,
                NativeAndroidLayerApplication.getInstance().mainActivity.getString(string.plus_no_action_available)
            )
        }
    }

    /**
     * Only a change to true starts a re-check, and disableVRCPlusButton drops it if a check is
     * already pending.
     */
    override fun onSubscriptionChanged(status: Boolean) {
        if (status) {
            disableVRCPlusButton()
        }
    }

    /**
     * Token purchases need no change in this dialog.
     */
    override fun onTokenPurchase(itemId: Int, consumable: Boolean) {}
}
