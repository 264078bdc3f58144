/*
 * Defers one of several unrelated actions until run() is called, choosing it by the integer kind
 * and applying it to target with argument as its input. Both fields are held as Object and cast
 * only inside run(), so a kind paired with objects of the wrong types fails with a
 * ClassCastException when run, not when built. Kinds 0 to 9 each have a fixed case; every other
 * value treats target as a Runnable and argument as the TaskRunner.GuardedTask told of any
 * Exception it throws.
 */
package app.dispatch;

import U0.T_2;

import android.media.AudioDeviceInfo;
import android.media.metrics.TrackChangeEvent;
import android.view.Choreographer;

import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.offline.DownloadHelper;

import app.events.ListenerRegistry;
import app.listeners.ValueListener;
import app.tasks.TaskRunner;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.signInApproval.SignInApprovalDrawerFragment;

import io.sentry.SentryLevel;
import io.sentry.protocol.Contexts;

import java.io.IOException;
import java.util.List;

public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the case in run(); any value other than 0 to 9, negatives included, reaches the
     * default case.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable2(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((CaptureRequestManager) target).trackedRequests.remove((CaptureCompleter) argument);
                break;
            case 1:
                List list = (List) target;
                // These checks throw with the named parameter before any listener runs, so a null
                // list or registry notifies nobody.
                Intrinsics.checkNotNullParameter(list, "$listenersList");
                ListenerRegistry registry = (ListenerRegistry) argument;
                Intrinsics.checkNotNullParameter(registry, "this$0");
                // registry.currentValue is read again for each listener, so if one listener
                // changes it, the listeners after it receive the new value.
                for (ValueListener listener : (List<ValueListener>) list) {
                    listener.onValue(registry.currentValue);
                }
                return;
            case 2:
                ((T_2) target).d.reportTrackChangeEvent((TrackChangeEvent) argument);
                break;
            case 3:
                androidx.media3.exoplayer.audio.b_2.a_2 eventDispatcher = (androidx.media3.exoplayer.audio.b_2.a_2) target;
                eventDispatcher.getClass();
                String info = M0.L_2.a_5;
                eventDispatcher.b.f((T0.e_2) argument);
                break;
            case 4:
                AudioTrackAudioOutput.b_2 outputCallback = (AudioTrackAudioOutput.b_2) target;
                if (outputCallback.d != null) {
                    V0.c_2 capabilitiesReceiver = ((androidx.media3.exoplayer.audio.c_2.b_2) outputCallback.b).this$0.i;
                    if (capabilitiesReceiver != null) {
                        AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) argument;
                        // Reporting the same device twice does nothing on the second call, because
                        // equals matches the stored i; only a different device is stored and
                        // triggers the recompute below.
                        if (!audioDeviceInfo.equals(capabilitiesReceiver.i)) {
                            capabilitiesReceiver.i = audioDeviceInfo;
                            K0.d_2 attributes = capabilitiesReceiver.j;
                            List<Integer> deviceList = capabilitiesReceiver.a();
                            // i is replaced before the device list is read, and the value built
                            // from a, the stored j, the new device and that list is handed to b.
                            capabilitiesReceiver.b(V0.b_2.b(capabilitiesReceiver.a, attributes, audioDeviceInfo, deviceList));
                        }
                    }
                }
                break;
            case 5:
                MainActivity mainActivity = (MainActivity) target;
                SignInApprovalDrawerFragment.Companion companion = SignInApprovalDrawerFragment.INSTANCE;
                E0.x_2 fragmentManager = mainActivity.i();
                // The check throws if i() returned null, before the drawer is shown.
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
                String twoFactorType = (String) argument;
                companion.getClass();
                // The argument string is passed through unchanged as the two-factor type to show.
                SignInApprovalDrawerFragment.Companion.show(fragmentManager, twoFactorType);
                break;
            case 6:
                DownloadHelper downloadHelper = (DownloadHelper) target;
                DownloadHelper.a_2 callback = downloadHelper.j;
                // getClass() throws a NullPointerException when j is null, so a missing callback
                // fails here instead of the IOException being dropped.
                callback.getClass();
                callback.onPrepareError(downloadHelper, (IOException) argument);
                break;
            case 7:
                io.sentry.android.core.internal.util.n_2 frameMetricsCollector = (io.sentry.android.core.internal.util.n_2) target;
                frameMetricsCollector.getClass();
                // Choreographer.getInstance() throws when the current thread has no Looper; the
                // catch logs at ERROR through argument and leaves j as it was.
                try {
                    frameMetricsCollector.j = Choreographer.getInstance();
                } catch (Throwable th) {
                    ((io.sentry.android.core.f_2) argument).b(SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", th);
                }
                break;
            case 8:
                ((io.sentry.cache.g_2) target).j((Contexts) argument, "contexts.json");
                break;
            case 9:
                ((M0.i_2) target).accept(argument);
                break;
            default:
                // Any Exception is reported to the guarded task's owner and then rethrown, so the
                // caller still sees the failure; an Error passes through unreported.
                Runnable runnable = (Runnable) target;
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((TaskRunner.GuardedTask) argument).this$0.reportError(e);
                    throw e;
                }
        }
    }
}
