/*
 * Runs one of several UI actions when a view is clicked, chosen by the integer kind given at
 * construction, with target cast to the type that kind expects. Most kinds forward to Navigator or
 * call one method on the target fragment or view. Kind 5 joins a suggested world through
 * ClientLauncher, kind 10 opens a share chooser for an event link, and kind 12 fetches an instance
 * before inviting. A target of the wrong type fails on the cast at click time. Any kind not
 * listed, including 3, opens a friend's profile.
 */
package app.ui.clicks2

import android.widget.Toast
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import tasks.ActivityRunnable
import app.api.ApiClients
import app.callbacks2.Analytics
import app.callbacks2.SystemServiceLocator
import app.clientlauncher.ClientLauncher
import app.emoji.InviteManager
import app.emoji.ShareInviteCallback
import app.files.Logger
import app.files.ToastRunnable
import app.files.ToastUtils
import navigation.Navigator
import callbacks.ResultCallback
import analytics.AmplitudeWrapper
import com.unity3d.player.UnityPlayerActivity
import com.lannetec.app.api.data.events.CalendarEntry
import com.lannetec.app.api.data.friends.Friend
import com.lannetec.app.api.data.groups.GroupInstanceFeedItem
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.boop.BoopFragment
import com.lannetec.app.ui.sections.deviceAuth.DeviceAuthFragment
import com.lannetec.app.ui.sections.events.EventFragment
import com.lannetec.app.ui.sections.events.EventTabListFragment
import com.lannetec.app.ui.sections.loginFlow.views.LoginOAuthOptionsView
import com.lannetec.app.ui.sections.onboarding.WorldSuggestionsSlideFragment
import com.lannetec.app.ui.sections.worldDetails.instances.InstanceCreationFragment
import zenbetra.InstanceHelper

/**
 * The caller must pair kind with a target of the matching runtime type; nothing here checks the
 * pairing before casting.
 */
class ViewClickListener(
    val kind: Int,
    val target: Any?,
) : View.OnClickListener {
    override fun onClick(button: View) {
        when (kind) {
            1 -> (target as InstanceCreationFragment).dismiss()
            2 -> Navigator.openGroup((target as GroupInstanceFeedItem).groupId)
            // The provider callback is optional; if none is set, the safe call skips it and the
            // click does nothing.
            4 -> (target as LoginOAuthOptionsView).onProviderClick?.invoke(LoginOAuthOptionsView.Provider.META)
            5 -> {
                val suggestionsFragment = target as WorldSuggestionsSlideFragment
                // Joining needs both the client enabled and a chosen world. Otherwise the else
                // branch shows a toast and still closes the suggestions slide.
                if (UnityPlayerActivity.clientEnabled && suggestionsFragment.world != null) {
                    // Only when the client is already ready are the keyboard hidden and
                    // ActivityRunnable kind 6 posted to the UI thread. When it is not ready, these
                    // steps are skipped, but tracking and launching below still run.
                    if (UnityPlayerActivity.clientReady) {
                        (
                            SystemServiceLocator.getSystemService(
                                "input_method",
                                "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager",
                            ) as InputMethodManager
                        ).hideSoftInputFromWindow(
                            Analytics.currentFocusView()?.windowToken,
                            0,
                        )
                        var mainActivity = NativeAndroidLayerApplication.getInstance().getMainActivity()
                        mainActivity.runOnUiThread(ActivityRunnable(6, mainActivity))
                    }
                    // Records the pick as not skipped, with the world id and the suggestion index
                    // as text; for example, index 2 is sent as "2".
                    AmplitudeWrapper.trackEvent(
                        44,
                        mapOf(
                            AmplitudeWrapper.EventProperty.HASSKIPPEDONBOARDING to "false",
                            AmplitudeWrapper.EventProperty.SELECTEDWORLDID to suggestionsFragment.world!!.id,
                            AmplitudeWrapper.EventProperty.OPTIONINDEX to suggestionsFragment.suggestionIndex.toString(),
                        ),
                    )
                    // The slide is dismissed before the launch begins, so it closes whichever
                    // launch mode is taken.
                    suggestionsFragment.dismissWorldSuggestionsFragment()
                    val publicInstanceToJoin = suggestionsFragment.world!!.getPublicInstanceToJoin()
                    // Both branches pass the same location, name and id. They differ only in the
                    // first argument: 4 for a new instance and 2 for an existing one.
                    if (publicInstanceToJoin.isNewInstance) {
                        val clientLauncher = ClientLauncher.instance
                        val location = publicInstanceToJoin.location
                        val name = suggestionsFragment.world!!.name
                        val id = suggestionsFragment.world!!.id
                        ClientLauncher.launchClientWithDefaults(4, location, name, id)
                    } else {
                        val clientLauncher = ClientLauncher.instance
                        val location = publicInstanceToJoin.location
                        val name = suggestionsFragment.world!!.name
                        val id = suggestionsFragment.world!!.id
                        ClientLauncher.launchClientWithDefaults(2, location, name, id)
                    }
                } else {
                    val mainActivity = NativeAndroidLayerApplication.getInstance().getMainActivity()
                    // 2131952027 is a string resource id
                    NativeAndroidLayerApplication.getInstance().getMainActivity()
                        .runOnUiThread(ToastRunnable(mainActivity, 2131952027, 0))
                    // On the toast path no tracking or launch happens; only the slide is closed.
                    suggestionsFragment.dismissWorldSuggestionsFragment()
                }
            }
            6 -> {
                val entry = target as CalendarEntry
                // Event details are looked up by both the owner id and the entry id.
                Navigator.openEventDetails(entry.ownerId, entry.id)
            }
            // Only the world id is passed on; the rest of the World object is not used.
            7 -> Navigator.openWorld((target as World).id)
            8 -> (target as BoopFragment).showEmojiPicker()
            9 -> (target as DeviceAuthFragment).handleBackPress()
            10 -> {
                val eventFragment = target as EventFragment
                Logger.log(eventFragment.logTag, "Share event tapped")
                val mainActivity = NativeAndroidLayerApplication.getInstance().getMainActivity()
                // Group id, event id and title are checked in that order. The first one that is
                // null or empty shows the generic error as a long toast and ends the click, so
                // nothing is tracked or shared.
                val groupId = eventFragment.groupId
                // 2131951933 is the string resource id of the generic error message
                if (groupId == null || groupId.length == 0) {
                    val errorMessage = mainActivity.getString(2131951933)
                    ToastUtils.show(Toast.LENGTH_LONG, errorMessage)
                } else {
                    val eventId = eventFragment.eventId
                    if (eventId == null || eventId.length == 0) {
                        val errorMessage = mainActivity.getString(2131951933)
                        ToastUtils.show(Toast.LENGTH_LONG, errorMessage)
                    } else {
                        val eventTitle = eventFragment.eventTitle
                        if (eventTitle == null || eventTitle.length == 0) {
                            val errorMessage = mainActivity.getString(2131951933)
                            ToastUtils.show(Toast.LENGTH_LONG, errorMessage)
                        } else {
                            // Tracking is reached only once all three values are present, and it
                            // runs before the chooser opens.
                            AmplitudeWrapper.trackEvent(
                                75,
                                mapOf(
                                    AmplitudeWrapper.EventProperty.EVENTID to eventFragment.eventId,
                                    AmplitudeWrapper.EventProperty.EVENTCATEGORY to eventFragment.eventCategory,
                                ),
                            )
                            // The link embeds both ids; for example, group g1 and event e9 give a
                            // path ending in /group/g1/calendar/e9.
                            val plainText =
                                "https://social.example/home/group/${eventFragment.groupId}/calendar/${eventFragment.eventId}"
                            // A plain-text SEND intent carries the link. The event title fills the
                            // title and subject extras and also heads the chooser.
                            val intent = Intent()
                            intent.action = "android.intent.action.SEND"
                            intent.putExtra("android.intent.extra.TEXT", plainText)
                            intent.putExtra("android.intent.extra.TITLE", eventFragment.eventTitle)
                            intent.putExtra("android.intent.extra.SUBJECT", eventFragment.eventTitle)
                            intent.type = "text/plain"
                            // The chooser is started from the fragment, so the user picks the
                            // target app.
                            eventFragment.startActivity(Intent.createChooser(intent, eventFragment.eventTitle))
                        }
                    }
                }
            }
            11 -> {
                val adminTabFragment = target as EventTabListFragment
                // The prefix decrement stores the lowered week before updateWeekDays reads it. For
                // example, 2 becomes 1 and week 1 is shown.
                adminTabFragment.updateWeekDays(--adminTabFragment.weekOffset)
            }
            12 -> {
                // The cast is nullable here, so a null target leads to the error log below instead
                // of a cast failure.
                val instanceInfo = target as InstanceHelper.InstanceInfo?
                val location = instanceInfo?.location
                // A null or empty location sends no request and only logs an error.
                if (location != null && location.length != 0) {
                    // Queues the lookup for this location. The result goes to ResultCallback,
                    // which wraps a ShareInviteCallback given the same location.
                    ApiClients.instancesApi.getInstanceById(location)
                        .enqueue(ResultCallback(ShareInviteCallback(location)))
                } else {
                    Log.e(InviteManager.TAG, "Cannot invite to empty location", null)
                }
            }
            else -> Navigator.openUserProfile(2, (target as Friend).id)
        }
    }
}
