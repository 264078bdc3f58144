/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores an integer kind
 * and an untyped target. run() casts the target to the type that kind expects and performs one
 * short action on it. Callers must pair each kind with a matching target, because a mismatch only
 * fails, with ClassCastException, when the runnable executes. Kinds 0 through 13 have their own
 * branches, and every other value falls through to the note-dialog focus branch; nothing is kept
 * between runs beyond the two constructor fields.
 */
package app.dispatch

import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.ImageCaptureException
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import cameraimpl.ProcessingSession
import com.google.android.material.sidesheet.SideSheetBehavior
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import com.lannetec.app.ui.baseClasses.AppDialog
import com.lannetec.app.ui.sections.loading.LoadingFragment
import com.lannetec.app.ui.sections.root.navigation.TopNavFragment
import com.lannetec.app.ui.sections.userProfile.note.UserProfileNoteFragment
import app.databinding.UserProfileNoteBinding
import io.sentry.Sentry
import io.sentry.SentryOptions
import app.files.Logger
import player.PlayerImpl
import prefs.ColorPickerPreferences
import security.hooks.ContextHooks
import session.ValueRunnable
import util.CoreUtils

class CallbackRunnable(
    val kind: Int,
    val target: Any?
) : Runnable {
    /**
     * Always builds a kind 0 runnable whose target is the given request.
     */
    constructor(request: CaptureCallbackRequest, e: ImageCaptureException) : this(0, request)

    override fun run() {
        when (kind) {
            0 -> {
                val request = target as CaptureCallbackRequest
                // verifyThread runs before markComplete, so if it throws, the request is never
                // marked complete.
                request.verifyThread()
                request.markComplete()
            }
            1 -> {
                val bar = target as BrightnessSlideBar
                // Right-most selector offset, e.g. a 300 px bar with a 40 px selector gives 260.
                // It serves both as the default saved position and as the position used when no
                // preference name is set.
                val maxPosition = bar.width - bar.j.width
                if (bar.preferenceName != null) {
                    val context = bar.context
                    // The preferences singleton is created lazily on first use, with this bar's
                    // context.
                    if (ColorPickerPreferences.instance == null) {
                        ColorPickerPreferences.instance = ColorPickerPreferences(context)
                    }
                    val manager = ColorPickerPreferences.instance
                    val preferenceName = bar.preferenceName
                    // The key is the preference name plus a fixed suffix, and a missing entry
                    // falls back to maxPosition. Half of selectorSize is added before the value
                    // reaches g, e.g. a saved 100 with a 20 px selector passes 110.
                    val position = manager.preferences.getInt(preferenceName + "_SLIDER_BRIGHTNESS", maxPosition)
                    bar.g(bar.selectorSize / 2 + position)
                } else {
                    bar.j.x = maxPosition.toFloat()
                }
            }
            2 -> {
                val settleRunnable = target as SideSheetBehavior<*>.c_2
                // The flag b is cleared on every run. a is called again only while the drag helper
                // reports more settling; otherwise s is called, and only when behavior.h equals 2.
                settleRunnable.b = false
                val behavior = settleRunnable.`this$0`
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleRunnable.a(settleRunnable.a)
                } else if (behavior.h == 2) {
                    behavior.s(settleRunnable.a)
                }
            }
            3 -> {
                val loadingFragment = target as LoadingFragment
                loadingFragment.onStartDelayElapsed()
            }
            4 -> {
                val player = target as PlayerImpl
                var sessionId = androidx.media3.common.audio.f_2.a(player.context).generateAudioSessionId()
                // -1 is replaced with 0 before comparing, so neither the stored state nor the
                // renderers ever receive -1.
                if (sessionId == -1) {
                    sessionId = 0
                }
                val stateHandler = player.audioSessionIdState
                val looper = Looper.myLooper()
                val currentState: Any?
                if (looper == stateHandler.listenerHandler.getLooper()) {
                    currentState = stateHandler.listenerState
                } else {
                    CoreUtils.checkState(looper == stateHandler.ownerHandler.getLooper())
                    currentState = stateHandler.ownerState
                }
                // Work happens only when the id differs from the current value. The owner state is
                // updated first, and the listener side receives a ValueRunnable carrying the same
                // id.
                if ((currentState as Int) != sessionId) {
                    stateHandler.ownerState = sessionId
                    val update = ValueRunnable(stateHandler, 1, sessionId)
                    val handler = stateHandler.listenerHandler
                    // Posting is skipped when the listener looper's thread is no longer alive,
                    // since that thread could never run the update.
                    if (handler.getLooper().thread.isAlive) {
                        handler.post(update)
                    }
                    // Both renderer messages carry the new session id and are sent even when the
                    // listener post was skipped.
                    player.sendRendererMessage(1, 10, sessionId)
                    player.sendRendererMessage(2, 10, sessionId)
                }
            }
            5 -> {
                val topNavFragment = target as TopNavFragment
                Logger.debug(topNavFragment.logTag, "Hiding tooltip after 10000 ms")
                val binding = topNavFragment.binding
                if (binding != null) {
                    // 8 is View.GONE. A null binding leaves nothing to hide.
                    binding.tooltip.setVisibility(8)
                }
            }
            6 -> {
                (target as androidx.activity.e_2).invalidateMenu()
            }
            7 -> {
                val receiverHolder = target as androidx.media3.common.audio.a_2
                ContextHooks.unregisterReceiver(receiverHolder.a, receiverHolder.b)
            }
            8 -> {
                Sentry.d(target as SentryOptions)
            }
            9 -> {
                val aggregator = (target as io.sentry.android.core.b_2).a.a
                val activities = aggregator.c
                // Walks backwards so that removeAt(index) does not shift the entries still to be
                // visited.
                for (index in activities.size - 1 downTo 0) {
                    val activityRef = activities[index]
                    val activity = activityRef.get()
                    // Only entries whose reference still yields an activity are detached and
                    // removed; cleared references stay in the list.
                    if (activityRef.get() != null) {
                        activity!!.window.removeOnFrameMetricsAvailableListener(aggregator.d)
                        activities.removeAt(index)
                    }
                }
            }
            10 -> {
                (target as SsMediaSource).A()
            }
            11 -> {
                (target as androidx.media3.exoplayer.source.k_2).B()
            }
            12 -> {
                (target as androidx.media3.exoplayer.video.a_2.a_3).`this$0`.h.a()
            }
            13 -> {
                ProcessingSession.closeSession(target as ProcessingSession)
            }
            else -> {
                // Default branch: any kind outside 0 to 13 lands here, so its target must be a
                // UserProfileNoteFragment.
                val dialog: AppDialog = target as UserProfileNoteFragment
                val binding = dialog.bindingHolder().binding as UserProfileNoteBinding?
                if (binding != null) {
                    val noteInput = binding.noteInput
                    if (noteInput != null) {
                        noteInput.requestFocus()
                    }
                }
                // The binding is read again. If it is null, view stays null and the !! below
                // throws NullPointerException instead of showing the keyboard.
                val currentBinding = dialog.bindingHolder().binding as UserProfileNoteBinding?
                var view: View? = null
                if (currentBinding != null) {
                    view = currentBinding.noteInput
                }
                val element = view!!
                val context = dialog.screenContext()
                element.requestFocus()
                // input_method is the InputMethodManager service name, and flag 1 is
                // SHOW_IMPLICIT. Focus is requested first because showSoftInput acts on the view
                // that holds focus.
                val systemService = context.getSystemService("input_method")
                (systemService as InputMethodManager).showSoftInput(element, 1)
            }
        }
    }
}
