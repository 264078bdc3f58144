/*
 * Builds the user settings dialog, a full-screen DialogFragment. onCreateView looks up every
 * required view, wraps them in UserProfileSettingsBinding, and wires the theme and language
 * spinners, the boops and offline-invite toggles, the Discord link buttons, a service-status line
 * and the VRC+ button. User data arrives through UpgradeStatusStore.fetchUser callbacks, which
 * store currentUser and redraw parts of the view; service status comes from an enqueued StatusApi
 * call. The binding is the shared state: callbacks check it for null, and onDestroyView nulls it,
 * unregisters from StatusObserverRegistry and cancels the calls held in pendingRequests. onResume
 * refreshes the Discord buttons and starts the VRC+ loading cycle, which showVrcPlusLoading and
 * UpdateVrcPlusButtonCallback coordinate through vrcPlusBusy.
 */
package com.lannetec.app.fragments.users

import analytics.AnalyticsReporter
import analytics.AnalyticsTracker
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import api.StatusCallback
import api.UpgradeStatusStore
import badges.BadgeClickListener
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import core.ActivityProvider
import databinding.UserProfileSettingsBinding
import f3.n_2
import links.LinkClickListener
import listeners.IndexedClickListener
import models.User
import retrofit2.Call
import status.StatusApi
import util.AppLogger
import util.PreferenceStore
import util.ProductRepository
import util.SettingChangeListener
import util.StatusObserverRegistry
import y0.e_2
import java.text.MessageFormat
import java.util.ArrayList

class UserProfileSettingsFragment : DialogFragment(), SettingChangeListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that can land after the
     * view is gone must check it before touching views.
     */
    var binding: UserProfileSettingsBinding? = null
    /**
     * Spinner position of the current theme: 0 system, 1 light, 2 dark, matching the order of the
     * themes array built in onCreateView.
     */
    var selectedThemeIndex: Int = 0
    /**
     * Position in ProductRepository.languages of the language in use; new selections are compared
     * against it, so picking the same entry again does nothing.
     */
    var selectedLanguageIndex: Int = 0
    /**
     * Last user returned by fetchUser; refreshDiscordLinkState reads its linked account id, and a
     * null user is shown as not linked.
     */
    var currentUser: User? = null
    /**
     * Drives boopsIcon visibility; starts true, is overwritten by the first user fetch and is then
     * flipped by ToggleBoopsCallback.
     */
    var boopsEnabled: Boolean = true
    /**
     * True while a VRC+ refresh is scheduled, so showVrcPlusLoading posts no second one;
     * UpdateVrcPlusButtonCallback sets it back to false.
     */
    var vrcPlusBusy = false
    val logTag = "UserProfileSettingsFragment"
    /**
     * Calls that onDestroyView cancels so their callbacks stop before the view is gone; entries
     * may be null.
     */
    val pendingRequests = ArrayList<Call<*>?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLogger.log(logTag, "UserProfileSettingsFragment():onCreateView()")

        // Recomputed even when the cached binding is returned below, so the theme listener's guard
        // compares against the current preference.
        selectedThemeIndex = themeIndexFromPreference()

        // A binding that survived without onDestroyView is reused as is, and the listeners and
        // requests below are not set up a second time.
        if (binding != null) {
            return binding!!.root
        }

        val view = inflater.inflate(R.layout.user_profile_settings, container, false)
        // Each lookup throws through missingView if its id is absent; results that are not kept
        // only confirm that the layout contains those views.
        ViewBindings.findChildViewById<TextView>(view, R.id.language_title) ?: view.missingView(R.id.language_title)
        val languageSpinner = ViewBindings.findChildViewById<AppCompatSpinner>(view, R.id.language_spinner) ?: view.missingView(R.id.language_spinner)
        ViewBindings.findChildViewById<TextView>(view, R.id.theme_title) ?: view.missingView(R.id.theme_title)
        val themeSpinner = ViewBindings.findChildViewById<AppCompatSpinner>(view, R.id.theme_spinner) ?: view.missingView(R.id.theme_spinner)
        val helpButton = ViewBindings.findChildViewById<ImageView>(view, R.id.help_button) ?: view.missingView(R.id.help_button)
        ViewBindings.findChildViewById<ImageView>(view, R.id.boops_image) ?: view.missingView(R.id.boops_image)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.boops_container) ?: view.missingView(R.id.boops_container)
        ViewBindings.findChildViewById<TextView>(view, R.id.boops_label) ?: view.missingView(R.id.boops_label)
        val boopsIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.boops_icon) ?: view.missingView(R.id.boops_icon)
        val boopsLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.boops_layout) ?: view.missingView(R.id.boops_layout)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.display_section) ?: view.missingView(R.id.display_section)
        ViewBindings.findChildViewById<TextView>(view, R.id.display_section_title) ?: view.missingView(R.id.display_section_title)
        ViewBindings.findChildViewById<TextView>(view, R.id.display_section_subtitle) ?: view.missingView(R.id.display_section_subtitle)
        val linkDiscordButton = ViewBindings.findChildViewById<TextView>(view, R.id.link_discord_button) ?: view.missingView(R.id.link_discord_button)
        val unlinkDiscordButton = ViewBindings.findChildViewById<TextView>(view, R.id.unlink_discord_button) ?: view.missingView(R.id.unlink_discord_button)
        ViewBindings.findChildViewById<ImageView>(view, R.id.offline_invites_image) ?: view.missingView(R.id.offline_invites_image)
        val offlineIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.offline_icon) ?: view.missingView(R.id.offline_icon)
        val manageButton = ViewBindings.findChildViewById<TextView>(view, R.id.manage_button) ?: view.missingView(R.id.manage_button)
        val vrcPlusButton = ViewBindings.findChildViewById<TextView>(view, R.id.vrc_plus_button) ?: view.missingView(R.id.vrc_plus_button)
        val offlineInvitesLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.offline_invites_layout) ?: view.missingView(R.id.offline_invites_layout)
        val resetButton = ViewBindings.findChildViewById<TextView>(view, R.id.reset_button) ?: view.missingView(R.id.reset_button)
        val boopsToggleButton = ViewBindings.findChildViewById<TextView>(view, R.id.boops_toggle_button) ?: view.missingView(R.id.boops_toggle_button)
        val vrcPlusStatusText = ViewBindings.findChildViewById<TextView>(view, R.id.vrcplus_status_text) ?: view.missingView(R.id.vrcplus_status_text)
        val vrcPlusLearnMoreText = ViewBindings.findChildViewById<TextView>(view, R.id.vrcplus_learn_more_text) ?: view.missingView(R.id.vrcplus_learn_more_text)
        val accountInfoText = ViewBindings.findChildViewById<TextView>(view, R.id.account_info_text) ?: view.missingView(R.id.account_info_text)
        // The cast requires the layout root to be a NestedScrollView, otherwise it throws
        // ClassCastException.
        binding = UserProfileSettingsBinding(view as NestedScrollView, languageSpinner, themeSpinner, helpButton, boopsIcon, boopsLayout, linkDiscordButton, unlinkDiscordButton, offlineIcon, manageButton, vrcPlusButton, offlineInvitesLayout, resetButton, boopsToggleButton, vrcPlusStatusText, vrcPlusLearnMoreText, accountInfoText)
        // Does nothing when the fragment is not shown as a dialog, because dialog is then null.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Strings and adapters below use the activity ActivityProvider reports, not the fragment's
        // own context.
        val activity = ActivityProvider.instance().currentActivity()

        binding!!.helpButton.setOnClickListener(IndexedClickListener(this, 0))

        // This order must match themeIndexFromPreference and the position-to-mode mapping in the
        // listener.
        val themes = arrayOf(
            activity.getString(R.string.system_theme_title),
            activity.getString(R.string.light_theme_title),
            activity.getString(R.string.dark_theme_title)
        )
        val themeAdapter: ArrayAdapter<String> = ArrayAdapter(
            activity, android.R.layout.simple_spinner_item, themes
        )
        themeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.themeSpinner.adapter = themeAdapter
        selectedThemeIndex = themeIndexFromPreference()
        binding!!.themeSpinner.setSelection(selectedThemeIndex)
        binding!!.themeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // A spinner reports its initial selection once it is laid out; because
                // selectedThemeIndex already equals that position, this return keeps the first
                // callback from rewriting the preference and restarting the app.
                if (position == selectedThemeIndex) {
                    return
                }

                selectedThemeIndex = position

                // Example: choosing position 2 stores MODE_NIGHT_YES, and any position outside 0
                // to 2 falls back to following the system.
                val mode = when (position) {
                    0 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    1 -> AppCompatDelegate.MODE_NIGHT_NO
                    2 -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }

                PreferenceStore.put("appTheme", mode, false)

                // The analytics label comes from the mode read back from PreferenceStore, so
                // choosing position 1 yields light.
                val themePref = when (PreferenceStore.getThemeMode()) {
                    AppCompatDelegate.MODE_NIGHT_YES -> "dark"
                    AppCompatDelegate.MODE_NIGHT_NO -> "light"
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> "system"
                    else -> "system"
                }
                val data = n_2(24)
                data.D(1, themePref, "setting_AppTheme")
                val client = AnalyticsReporter.client
                // The analytics event is skipped when no reporter client exists.
                if (client != null) {
                    e_2.f(client, data)
                }

                (this@UserProfileSettingsFragment.activity as MainActivity).restartApp(true)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Language spinner
        val languages = ArrayList<String>(ProductRepository.languages.map { it.label })
        val languageAdapter: ArrayAdapter<String> = ArrayAdapter(
            activity, android.R.layout.simple_spinner_item, languages
        )
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding!!.languageSpinner.adapter = languageAdapter
        // Looked up in the same list the adapter shows, so setSelection points at the current
        // language.
        selectedLanguageIndex = ProductRepository.indexOf(ProductRepository.currentLanguage())
        binding!!.languageSpinner.setSelection(selectedLanguageIndex)
        binding!!.languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Same guard as the theme spinner: the initial callback matches
                // selectedLanguageIndex and is ignored.
                if (position != selectedLanguageIndex) {
                    selectedLanguageIndex = position
                    // Restarts only when selectLanguage reports true.
                    if (ProductRepository.selectLanguage(position)) {
                        ActivityProvider.instance().currentActivity().restartApp(false)
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding!!.manageButton.setOnClickListener(IndexedClickListener(this, 1))
        // Boops toggling stays off until the first user fetch returns and attaches its click
        // listener.
        binding!!.boopsLayout.isClickable = false

        // A null user or a missing allowsBoops value counts as boops enabled, and the fetched user
        // also becomes currentUser.
        val userRequest = UpgradeStatusStore.fetchUser(
            MainActivity.currentUser?.userId()!!
        ) { user ->
            boopsEnabled = user?.allowsBoops() ?: true
            currentUser = user
            val b = binding ?: return@fetchUser
            b.boopsIcon.visibility =
                if (boopsEnabled) View.VISIBLE else View.GONE
            b.boopsLayout.setOnClickListener(FragmentClickListener(this, 1))
            b.boopsLayout.isClickable = true
        }
        pendingRequests.add(userRequest)
        // Register as a settings listener
        StatusObserverRegistry.listeners.add(this)
        // On a fresh view currentUser is still null, so this pass shows the link button and hides
        // unlink until the fetch started from onResume replaces it.
        refreshDiscordLinkState()
        // Discord link button label
        val linkDiscordLabel = MessageFormat.format(
            activity.getString(R.string.link_discord_button),
            activity.getString(R.string.app_product_name)
        )
        binding!!.linkDiscordButton.text = linkDiscordLabel
        binding!!.linkDiscordButton.setOnClickListener(LinkClickListener(activity, 5))

        val unlinkDiscordText__ = MessageFormat.format(
            activity.getString(R.string.unlink_discord_button),
            activity.getString(R.string.app_product_name)
        )
        val unlinkDiscordMessageText = MessageFormat.format(
            activity.getString(R.string.unlink_discord_dialog),
            activity.getString(R.string.app_product_name)
        )
        binding!!.unlinkDiscordButton.text = unlinkDiscordText__
        // The listener receives the unlink label, the unlink dialog message and this fragment.
        binding!!.unlinkDiscordButton.setOnClickListener(
            DiscordLinkDialogListener(
                activity,
                unlinkDiscordText__,
                unlinkDiscordMessageText,
                this
            )
        )

        // A separate fetch for offline invites: a missing flag counts as enabled, and the icon
        // follows the value read back from PreferenceStore after it is stored.
        val pendingRequest = UpgradeStatusStore.fetchUser(
            MainActivity.currentUser?.userId()!!
        ) { user ->
            if (user != null) {
                // The response can arrive after onDestroyView has nulled the binding, in which
                // case nothing is updated.
                binding?.let { safeBinding ->
                    PreferenceStore.setOfflineInvitesEnabled(user.offlineInvitesEnabled() ?: true)
                    safeBinding.offlineIcon.visibility =
                        if (PreferenceStore.isOfflineInvitesEnabled()) View.VISIBLE else View.GONE
                    safeBinding.offlineInvitesLayout.setOnClickListener(
                        FragmentClickListener(
                            this,
                            2
                        )
                    )
                }
            }
        }
        // Tracked so onDestroyView cancels it.
        pendingRequests.add(pendingRequest)
        binding!!.resetButton.setOnClickListener(IndexedClickListener(this, 2))
        binding!!.boopsToggleButton.setOnClickListener(
            FragmentClickListener(
                this,
                0
            )
        )

        binding!!.accountInfoText.text = AnalyticsTracker.accountInfo(activity)
        // Both status lines stay hidden until a non-null status arrives.
        binding!!.vrcPlusStatusText.visibility = View.GONE
        binding!!.vrcPlusLearnMoreText.visibility = View.GONE
        StatusApi.service.getStatus().enqueue(
            StatusCallback(
                4
            ) { status ->
                if (status == null) return@StatusCallback
                val b = binding ?: return@StatusCallback
                val state = status.status()
                // A missing status or indicator counts as none, which shows the operational text.
                val indicator = state?.indicator() ?: "none"
                // Example: minor maps to the degraded-performance text, and any value not listed
                // maps to the unknown text.
                val statusDescription = when (indicator) {
                    "critical" -> activity.getString(R.string.service_status_major_outage)
                    "major" -> activity.getString(R.string.service_status_partial_outage)
                    "minor" -> activity.getString(R.string.service_status_degraded_performance)
                    "none" -> activity.getString(R.string.service_status_operational)
                    else -> activity.getString(R.string.service_status_unknown)
                }
                b.vrcPlusStatusText.visibility = View.VISIBLE
                b.vrcPlusStatusText.text =
                    MessageFormat.format(activity.getString(R.string.service_status_format), statusDescription)
                // The underlined status-page link appears for every indicator other than none,
                // unknown values included.
                if (indicator != "none") {
                    b.vrcPlusLearnMoreText.visibility = View.VISIBLE
                    b.vrcPlusLearnMoreText.text = activity.getString(R.string.service_status_visit_status_page)
                    b.vrcPlusLearnMoreText.paint.isUnderlineText = true
                    b.vrcPlusLearnMoreText.setTextColor(activity.getColor(R.color.selectableText))
                    b.vrcPlusLearnMoreText.setOnClickListener(
                        BadgeClickListener(
                            status,
                            4,
                            this
                        )
                    )
                }
            }
        )

        AnalyticsTracker.trackScreen("user_settings")

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(logTag, "UserProfileSettingsFragment():onDestroyView()")
        // Unregistering first means no setting or visibility event reaches a fragment without
        // views.
        StatusObserverRegistry.listeners.remove(this)
        // Clearing these listeners drops their references to this fragment before the binding is
        // released.
        binding?.let { safeBinding ->
            safeBinding.themeSpinner.onItemSelectedListener = null
            safeBinding.manageButton.setOnClickListener(null)
            safeBinding.vrcPlusButton.setOnClickListener(null)
            safeBinding.offlineInvitesLayout.setOnClickListener(null)
            safeBinding.boopsToggleButton.setOnClickListener(null)
            safeBinding.helpButton.setOnClickListener(null)
            safeBinding.accountInfoText.setOnClickListener(null)

            // Callbacks that run later see null and skip their view updates.
            binding = null
        }
        // Cancels fetches still in flight, and the list is cleared so a recreated view starts
        // empty.
        pendingRequests.forEach { d -> d?.cancel() }
        pendingRequests.clear()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log(logTag, "UserProfileSettingsFragment():onResume()")
        // Runs on every resume so the Discord buttons and the VRC+ button reflect changes made
        // while the fragment was paused.
        updateDiscordButtons()
        showVrcPlusLoading()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // The dialog's window exists by onStart; MATCH_PARENT on both axes makes the dialog
            // fill the screen.
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    // ------------------------------------------------------------------
    // SettingChangeListener implementation
    // ------------------------------------------------------------------

    override fun onSettingChanged(key: Int, value: Boolean) {}

    /**
     * Requires a live binding. The fetch result replaces currentUser, even with null, and
     * refreshDiscordLinkState then enables only the button that matches the link state; the call
     * is tracked for cancellation.
     */
    fun updateDiscordButtons() {
        // Disable both buttons while waiting for the current-user data
        binding!!.linkDiscordButton.isEnabled = false
        binding!!.unlinkDiscordButton.isEnabled = false
        val pendingRequest = UpgradeStatusStore.fetchUser(
            MainActivity.currentUser?.userId()!!
        ) { user ->
            currentUser = user
            refreshDiscordLinkState()
        }
        pendingRequests.add(pendingRequest)
    }

    /**
     * Shows exactly one of the two Discord buttons, treating a null or empty linked account id as
     * unlinked, and returns early once the view is destroyed.
     */
    fun refreshDiscordLinkState() {
        if (binding == null) return
        val linkedAccountId = currentUser?.linkedAccountId()
        val isDiscordLinked = !linkedAccountId.isNullOrEmpty()
        val isDiscordUnlinked = !isDiscordLinked
        binding!!.linkDiscordButton.visibility = if (isDiscordUnlinked) View.VISIBLE else View.GONE
        binding!!.unlinkDiscordButton.visibility = if (isDiscordLinked) View.VISIBLE else View.GONE
        binding!!.linkDiscordButton.isEnabled = isDiscordUnlinked
        binding!!.unlinkDiscordButton.isEnabled = isDiscordLinked
    }

    /**
     * Restarts the VRC+ refresh when the fragment becomes visible; becoming hidden does nothing.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            showVrcPlusLoading()
        }
    }

    // Maps the stored night mode to the theme spinner position
    private fun themeIndexFromPreference(): Int {
        // MODE_NIGHT_FOLLOW_SYSTEM and any other stored value map to position 0.
        return when (PreferenceStore.getThemeMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> 1
            AppCompatDelegate.MODE_NIGHT_YES -> 2
            else -> 0
        }
    }

    // ------------------------------------------------------------------
    // VRC+ section helpers
    // ------------------------------------------------------------------

    fun showVrcPlusLoading() {
        // vrcPlusBusy stays true until UpdateVrcPlusButtonCallback clears it, so calls from
        // onResume and onVisibilityChanged in quick succession schedule only one refresh.
        if (vrcPlusBusy) {
            return
        }

        vrcPlusBusy = true

        // While loading, the button shows the subscribe label at 25% alpha and cannot be tapped.
        binding?.let { b ->
            AppLogger.log(logTag, "Disabling VRC+ button")
            b.vrcPlusButton.visibility = View.VISIBLE
            b.vrcPlusButton.text = ActivityProvider.instance().currentActivity()
                .getString(R.string.subscribe_button)
            b.vrcPlusButton.isEnabled = false
            b.vrcPlusButton.isClickable = false
            b.vrcPlusButton.alpha = 0.25f
        }

        // RefreshRunnable runs on the main thread after 1000 ms and is posted even when the
        // binding is already gone.
        Handler(Looper.getMainLooper()).postDelayed(RefreshRunnable(this), 1000)
    }

    /**
     * Static so Java callers and the callback classes can restore the VRC+ button; it does nothing
     * when the view is destroyed.
     */
    companion object {
        @JvmStatic
        fun enableVrcPlusButton(fragment: UserProfileSettingsFragment, text: String) {
            if (fragment.binding != null) {
                AppLogger.log(fragment.logTag, "Enabling VRC+ button")
                fragment.binding!!.vrcPlusButton.visibility = View.VISIBLE
                fragment.binding!!.vrcPlusButton.text = text
                fragment.binding!!.vrcPlusButton.isEnabled = true
                fragment.binding!!.vrcPlusButton.isClickable = true
                // Full alpha undoes the 0.25 set in showVrcPlusLoading.
                fragment.binding!!.vrcPlusButton.alpha = 1.0f
            }
        }
    }
}

/**
 * Its Nothing return type lets the elvis lookups in onCreateView yield non-null views; the
 * exception message carries the resource name of the missing id.
 */
private fun View.missingView(id: Int): Nothing {
    val resourceName = resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
