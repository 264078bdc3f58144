/*
 * Runs one of nine deferred actions on a single target chosen by kind: cases 0 to 7 each cast
 * target to a specific type, and any other kind treats it as a LinkedHashSet of Registration. The
 * cast happens only inside run(), so a kind paired with the wrong target fails with a
 * ClassCastException when run. No argument is carried; each action reads all it needs from target.
 */
package app.dispatch;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import app.playback.PlaybackPositionSource;
import app.playback.Registration;

import kotlin.jvm.internal.Intrinsics;

import com.discord.org.webrtc.EglBase14Impl;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renderheads.AVPro.Video.Manager;
import com.renderheads.AVPro.Video.Player_Base;
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment;

import io.sentry.android.core.AppLifecycleIntegration;

import java.util.LinkedHashSet;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CaptureRequestManager manager = (CaptureRequestManager) target;
                // activeRequest is cleared before processNextRequest is called, so that call runs
                // with no active request recorded.
                manager.activeRequest = null;
                manager.processNextRequest();
                return;
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                // h() runs only when f.a() returns true; otherwise the runnable does nothing.
                if (firebaseMessaging.f.a()) {
                    firebaseMessaging.h();
                    return;
                }
                return;
            case 2:
                androidx.media3.exoplayer.audio.f_2 audioSink = (androidx.media3.exoplayer.audio.f_2) target;
                // Acts only once a0 has reached 300000 and then resets it to 0, so the next call
                // to n.e() needs a0 to climb back to 300000; at 299999 nothing happens.
                if (audioSink.a0 >= 300000) {
                    audioSink.n.e();
                    audioSink.a0 = 0L;
                    return;
                }
                return;
            case 3:
                EglBase14Impl.EglConnection.b((EglBase14Impl.EglConnection) target);
                return;
            case 4:
                Manager.a((Player_Base) target);
                return;
            case 5:
                ((AppLifecycleIntegration) target).e();
                return;
            case 6:
                E0.f_2 roundedBottomSheetDialogFragment = (RoundedBottomSheetDialogFragment) target;
                Intrinsics.checkNotNullParameter(roundedBottomSheetDialogFragment, "this$0");
                // Both steps read q0_3 again and stop quietly at the first null dialog, window or
                // decor view; the flag is cleared before focus is dropped.
                Dialog dialog = roundedBottomSheetDialogFragment.q0_3;
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.clearFlags(8);
                    }
                }
                Dialog dialog2 = roundedBottomSheetDialogFragment.q0_3;
                if (dialog2 != null) {
                    Window window2 = dialog2.getWindow();
                    if (window2 != null) {
                        View decorView = window2.getDecorView();
                        if (decorView != null) {
                            decorView.clearFocus();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                ((PlaybackPositionSource) target).refresh();
                return;
            default:
                LinkedHashSet<Registration> registrations = (LinkedHashSet<Registration>) target;
                // LinkedHashSet iterates in insertion order, so registrations are removed from
                // their own registries in the order they were added.
                for (Registration registration : registrations) {
                    registration.registry().unregister(registration);
                }
                return;
        }
    }
}
