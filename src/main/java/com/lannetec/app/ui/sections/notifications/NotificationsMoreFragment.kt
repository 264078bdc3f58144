/*
 * Builds a bottom-sheet menu of actions for one notification, read from the fragment arguments
 * "id", "type" and "displayName". onCreateView inflates the layout and looks up every required
 * view, throwing with the name of the first one that is absent. It then hides all four action
 * buttons and shows and wires only those that fit the ID prefix and type. Each click is handed to
 * a separate listener object built with this fragment and the notification ID. Dividers are then
 * shown only between visible buttons, and onDestroyView detaches the listeners, drops the binding
 * and cancels the queued network calls in pendingJobs.
 */
package com.lannetec.app.ui.sections.notifications

import androidx.viewbinding.ViewBindings
import app.ui.clicks3.ActionClickListener
import app.ui.clicks3.DismissAndLogClickListener
import app.ui.clicks3.FragmentClickListener
import app.ui.clicks3.NotificationDialogListener
import app.ui.clicks3.ProfileActionListener
import analytics.ModalTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.customViews.TransparentRoundedBottomSheetDialogFragment
import app.databinding.NotificationsMoreBinding
import app.files.Logger
import app.ui.clicks.DispatchingClickListener
import groups.GroupJoinRequestClickListener
import retrofit2.Call
import java.text.MessageFormat

/**
 * One instance shows options for a single notification; its content is fixed from the arguments
 * when the view is built and is not updated afterwards.
 */
class NotificationsMoreFragment : TransparentRoundedBottomSheetDialogFragment() {

    val TAG = "NotificationsMoreFragment"

    /**
     * Non-null only from a successful onCreateView until onDestroyView; the binding getter throws
     * NullPointerException outside that window, so nothing may touch binding after the view is
     * destroyed.
     */
    var _binding: NotificationsMoreBinding? = null
    private val binding get() = _binding!!
    /**
     * Retrofit calls held here are cancelled and the list emptied in onDestroyView; null entries
     * are skipped by the safe call there.
     */
    val pendingJobs = ArrayList<Call<*>?>()

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug(TAG, "onCreateView()")

        // When a binding survives from an earlier call, the old root is returned as is, without
        // re-inflating, re-reading arguments, tracking the modal again or re-wiring listeners.
        if (_binding != null) {
            return binding.root
        }

        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // attaching here as well would give the view a parent twice.
        val view: View = inflater.inflate(R.layout.notifications_more, group, false)
        // missingId always holds the ID of the lookup being tried, so the exception at the end names the
        // first view that was missing.
        var missingId = R.id.notificationsMoreBlockUser
        // Each lookup runs only when the previous view was found. A view that exists but has
        // another class makes the cast throw ClassCastException instead of reaching the
        // missing-view message at the end.
        val blockUser = ViewBindings.findChildViewById<View>(view, R.id.notificationsMoreBlockUser) as TextView?
        if (blockUser != null) {
            missingId = R.id.notificationsMoreClose
            val buttonClose = ViewBindings.findChildViewById<View>(view, R.id.notificationsMoreClose) as ImageView?
            if (buttonClose != null) {
                missingId = R.id.notificationsMoreDividerAfterMute
                val dividerAfterMute = ViewBindings.findChildViewById<View>(view, missingId) as ImageView?
                if (dividerAfterMute != null) {
                    missingId = R.id.notificationsMoreDividerAfterReport
                    val dividerAfterReport = ViewBindings.findChildViewById<View>(view, missingId) as ImageView?
                    if (dividerAfterReport != null) {
                        missingId = R.id.notificationsMoreMuteUser
                        val muteUser = ViewBindings.findChildViewById<View>(view, R.id.notificationsMoreMuteUser) as TextView?
                        if (muteUser != null) {
                            missingId = R.id.notificationsMoreReportUser
                            val reportUser = ViewBindings.findChildViewById<View>(view, R.id.notificationsMoreReportUser) as TextView?
                            if (reportUser != null) {
                                missingId = R.id.notificationsMoreTitle
                                val title = ViewBindings.findChildViewById<View>(view, R.id.notificationsMoreTitle) as TextView?
                                if (title != null) {
                                    missingId = R.id.notificationsMoreUnsubscribeUser
                                    val unsubscribeUser = ViewBindings.findChildViewById<View>(view, R.id.notificationsMoreUnsubscribeUser) as TextView?
                                    if (unsubscribeUser != null) {
                                        // The root view must be a LinearLayout, otherwise this
                                        // cast throws ClassCastException.
                                        _binding = NotificationsMoreBinding(
                                            buttonClose,
                                            dividerAfterMute,
                                            dividerAfterReport,
                                            view as LinearLayout,
                                            blockUser,
                                            muteUser,
                                            reportUser,
                                            title,
                                            unsubscribeUser
                                        )
                                        // Label strings are read through the application context
                                        // taken from the app singleton, not through the fragment's
                                        // own context.
                                        val context = NativeAndroidLayerApplication.getInstance().getAppContext()
                                        val emptyValue = ""
                                        // Missing arguments or keys fall back to an empty string.
                                        // An empty ID matches neither prefix below, so the sheet
                                        // then offers no action buttons.
                                        val notificationId = this.arguments?.getString("id") ?: emptyValue
                                        val notificationType = this.arguments?.getString("type") ?: emptyValue
                                        var text: String? = this.arguments?.getString("displayName")
                                        // With no displayName argument, every label formatted
                                        // below puts an empty string where {0} stands in its
                                        // pattern.
                                        val notificationUserDisplayName = text ?: emptyValue
                                        // All four action buttons start hidden, and the branches
                                        // below switch on only the ones that apply. The divider
                                        // pass further down reads these visibilities, so every
                                        // branch must set them before it runs.
                                        val notificationsMoreBlockUser = binding.blockUser
                                        notificationsMoreBlockUser.visibility = View.GONE
                                        val notificationsMoreMuteUser = binding.muteUser
                                        notificationsMoreMuteUser.visibility = View.GONE
                                        val notificationsMoreReportUser = binding.reportUser
                                        notificationsMoreReportUser.visibility = View.GONE
                                        val notificationsMoreUnsubscribe = binding.unsubscribeUser
                                        notificationsMoreUnsubscribe.visibility = View.GONE
                                        // Recorded once per view build; the early return for a
                                        // surviving binding skips this line, so that path is not
                                        // tracked.
                                        ModalTracker.trackModal("notification_options")
                                        var button: TextView
                                        // User notifications, e.g. an ID of "usr_42": this branch
                                        // always shows mute, report and unsubscribe, and adds
                                        // block only when the type is exactly "friendRequest".
                                        if (notificationId.startsWith("usr_")) {
                                            if (notificationType == "friendRequest") {
                                                button = binding.blockUser
                                                // MessageFormat puts the display name in place of
                                                // {0}. Single quotes in the resource pattern act as
                                                // quoting, so a literal apostrophe in a translation
                                                // has to be written as two.
                                                text = MessageFormat.format(
                                                    context.getString(R.string.notification_user_display_name_block),
                                                    notificationUserDisplayName
                                                )
                                                button.setText(text)
                                                button = binding.blockUser
                                                button.setVisibility(View.VISIBLE)
                                                button = binding.blockUser
                                                val blockListener = NotificationDialogListener(this, 1, notificationId)
                                                button.setOnClickListener(blockListener)
                                            }
                                            button = binding.muteUser
                                            var patternId = R.string.general_mute_user_name
                                            text = MessageFormat.format(
                                                context.getString(patternId),
                                                notificationUserDisplayName
                                            )
                                            button.setText(text)
                                            button = binding.muteUser
                                            button.setVisibility(View.VISIBLE)
                                            button = binding.muteUser
                                            button.setOnClickListener(MuteUserClickListener(this, notificationId))
                                            // In this branch the report slot takes the
                                            // general_block_user_name label and is wired to
                                            // BlockUserClickListener.
                                            button = binding.reportUser
                                            patternId = R.string.general_block_user_name
                                            text = MessageFormat.format(
                                                context.getString(patternId),
                                                notificationUserDisplayName
                                            )
                                            button.setText(text)
                                            button = binding.reportUser
                                            button.setVisibility(View.VISIBLE)
                                            button = binding.reportUser
                                            button.setOnClickListener(BlockUserClickListener(this, notificationId))
                                            button = binding.unsubscribeUser
                                            patternId = R.string.general_unsubscribe_user_name
                                            text = MessageFormat.format(
                                                context.getString(patternId),
                                                notificationUserDisplayName
                                            )
                                            button.setText(text)
                                            button = binding.unsubscribeUser
                                            button.setVisibility(View.VISIBLE)
                                            button = binding.unsubscribeUser
                                            val unsubscribeListener = ActionClickListener(
                                                this,
                                                notificationId,
                                                notificationUserDisplayName,
                                                0
                                            )
                                            button.setOnClickListener(unsubscribeListener)
                                        } else if (notificationId.startsWith("grp_")) {
                                            // A join request offers only rejection, shown in the
                                            // report slot and handled by
                                            // GroupJoinRequestClickListener.
                                            if (notificationType == "group.joinRequest") {
                                                button = binding.reportUser
                                                text = context.getString(R.string.notification_group_join_reject)
                                                button.setText(text)
                                                button = binding.reportUser
                                                button.setVisibility(View.VISIBLE)
                                                button = binding.reportUser
                                                val rejectListener = GroupJoinRequestClickListener(
                                                    this,
                                                    1,
                                                    notificationId
                                                )
                                                button.setOnClickListener(rejectListener)
                                            } else if (notificationType == "group.invite") {
                                                button = binding.reportUser
                                                text = context.getString(R.string.notification_group_invite_reject)
                                                button.setText(text)
                                                button = binding.reportUser
                                                button.setVisibility(View.VISIBLE)
                                                button = binding.reportUser
                                                val rejectListener = ProfileActionListener(
                                                    this,
                                                    1,
                                                    notificationId
                                                )
                                                button.setOnClickListener(rejectListener)
                                            } else if (notificationType == "group.announcement") {
                                                button = binding.blockUser
                                                text = context.getString(R.string.notification_group_block)
                                                button.setText(text)
                                                button = binding.blockUser
                                                button.setVisibility(View.VISIBLE)
                                                button = binding.blockUser
                                                val blockListener = FragmentClickListener(
                                                    this,
                                                    1,
                                                    notificationId
                                                )
                                                button.setOnClickListener(blockListener)
                                                button = binding.unsubscribeUser
                                                val patternId = R.string.general_unsubscribe_user_name
                                                text = MessageFormat.format(
                                                    context.getString(patternId),
                                                    notificationUserDisplayName
                                                )
                                                button.setText(text)
                                                button = binding.unsubscribeUser
                                                button.setVisibility(View.VISIBLE)
                                                button = binding.unsubscribeUser
                                                val unsubscribeListener = DismissAndLogClickListener(
                                                    this,
                                                    notificationId,
                                                    notificationUserDisplayName
                                                )
                                                button.setOnClickListener(unsubscribeListener)
                                            }
                                        } else {
                                            // IDs with neither prefix, including the empty
                                            // fallback, leave only the title and the close button.
                                            // These lines restate the hidden state already set
                                            // above.
                                            binding.blockUser.visibility = View.GONE
                                            binding.muteUser.visibility = View.GONE
                                            binding.reportUser.visibility = View.GONE
                                            binding.unsubscribeUser.visibility = View.GONE
                                        }
                                        // Order matters here: allActionButtons[i] decides
                                        // allDividers[i] for i from 0 to 2, and the last entry,
                                        // the report button, has no divider of its own.
                                        val allActionButtons = arrayOf(
                                            notificationsMoreBlockUser,
                                            notificationsMoreMuteUser,
                                            notificationsMoreUnsubscribe,
                                            notificationsMoreReportUser
                                        )
                                        val allDividers = arrayOf(
                                            binding.dividerAfterBlock,
                                            binding.dividerAfterMute,
                                            binding.dividerAfterReport
                                        )
                                        // Every divider is reset to hidden first, so the pass
                                        // below only has to switch some of them on.
                                        for (element in 0..2) {
                                            allDividers[element].visibility = View.GONE
                                        }
                                        // A divider is shown after a visible button only when a later button is visible too
                                        for (index in 0..3) {
                                            // Worked case: for a "usr_" ID whose type is not
                                            // friendRequest, mute (1), unsubscribe (2) and report
                                            // (3) are visible, so allDividers[1] and
                                            // allDividers[2] show and allDividers[0] stays hidden.
                                            // For "group.announcement", block (0) and unsubscribe
                                            // (2) are visible, so only allDividers[0] shows.
                                            if (allActionButtons[index].visibility == View.VISIBLE) {
                                                // For index 3 this range is empty, so allDividers,
                                                // which has three entries, is never read at index 3.
                                                for (next in index + 1..3) {
                                                    if (allActionButtons[next].visibility == View.VISIBLE) {
                                                        allDividers[index].visibility = View.VISIBLE
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                        val closeListener = DispatchingClickListener(7, this)
                                        binding.buttonClose.setOnClickListener(closeListener)
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. getResourceName turns the
        // numeric ID into its package:type/entry name for the exception message.
        val missingName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + missingName)
    }

    /**
     * The listeners are detached so the destroyed views stop referencing the listener objects
     * built with this fragment. Setting _binding to null makes the next onCreateView inflate and
     * wire a fresh view instead of returning the old root.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        Logger.debug(TAG, "onDestroyView()")
        if (_binding != null) {
            binding.blockUser.setOnClickListener(null)
            binding.muteUser.setOnClickListener(null)
            binding.reportUser.setOnClickListener(null)
            binding.unsubscribeUser.setOnClickListener(null)
            binding.buttonClose.setOnClickListener(null)
            _binding = null
        }

        // Every queued request is cancelled when the view goes away. Clearing the list stops
        // cancelled calls from piling up across view rebuilds.
        pendingJobs.forEach { it?.cancel() }
        pendingJobs.clear()
    }


}
