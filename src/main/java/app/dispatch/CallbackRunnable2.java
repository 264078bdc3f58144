/*
 * Runs one of ten deferred actions chosen by kind, with first and second cast to the types that
 * action needs. Kinds 0 to 8 each have their own case, and any other value falls to the default.
 * The object only carries the pair and the selector, so the code that creates it must pair each
 * kind with matching argument types, or a cast in run throws ClassCastException on whatever thread
 * runs it. DispatchRunnable2 kind 8 posts kind 6 onto the main looper.
 */
package app.dispatch;

import U0.T_2;

import android.app.Application;
import android.media.metrics.PlaybackStateEvent;

import androidx.camera.core.ImageCaptureException;

import B.A_2;
import B.C_2;
import B.M_2;
import B.N_2;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.CheckoutProductBinding;

import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;

import z.Y_2;

public final class CallbackRunnable2 implements Runnable {

    /**
     * Arguments for the selected case, whose runtime types depend on kind; for kind 4, first is a
     * Boolean and second is the binding.
     */
    public final Object first;
    public final Object second;

    /**
     * Selects the case in run; any value other than 0 to 8 runs the default case.
     */
    public final int kind;

    /**
     * kind is the middle parameter, between the two arguments it governs.
     */
    public CallbackRunnable2(final Object first, final int kind, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                final A_2 captureBundle = (A_2) this.first;
                final C_2 captureCompleter = captureBundle.e;
                final Object second = this.second;
                D.o_2.a();
                // When the completer's g flag is already set, the call returns before any further
                // step, so a repeated or late call has no effect.
                if (captureCompleter.g) {
                    break;
                }
                // The message states the required order: the captured image must be delivered
                // before this final result, so c.b has to be done at this point.
                i3.e_2.k("onImageCaptured() must be called before onFinalResult()", captureCompleter.c.b.isDone());
                captureCompleter.a();
                D.o_2.a();
                final N_2 config2 = captureCompleter.a;
                // The failure held in second is handed to config's executor as an
                // ImageCaptureException inside an M_2 task, so it is delivered on that executor
                // rather than on this thread.
                config2.a().execute(new M_2(config2, (ImageCaptureException) second));
                break;
            }
            case 1: {
                final androidx.fragment.app.q_2 controller = (androidx.fragment.app.q_2) this.first;
                final Object second2 = this.second;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // The same object is removed from both b and c, the collections that
                // DispatchRunnable2 kind 2 checks before acting.
                controller.b.remove(second2);
                controller.c.remove(second2);
                break;
            }
            case 2: {
                final O.q_2 surfaceHolder = (O.q_2) this.first;
                final Y_2 h = surfaceHolder.h;
                if (h != null) {
                    // The comparison is by reference, so h and g are cleared only when the stored
                    // h is the exact instance passed in; a newer one set in the meantime is kept.
                    if (h == this.second) {
                        surfaceHolder.h = null;
                        surfaceHolder.g = null;
                    }
                }
                C.E_2 surfaceHandler = surfaceHolder.l;
                // l is released and nulled whether or not the h match above succeeded.
                if (surfaceHandler != null) {
                    surfaceHandler.a();
                    surfaceHolder.l = null;
                    break;
                }
                break;
            }
            case 3: {
                ((T_2) this.first).d.reportPlaybackStateEvent((PlaybackStateEvent) this.second);
                break;
            }
            case 4: {
                final CheckoutProductBinding checkoutProductBinding = (CheckoutProductBinding) this.second;
                Intrinsics.checkNotNullParameter(checkoutProductBinding, "$productBinding");
                // areEqual against TRUE treats a null flag as false, so only an explicit true
                // makes the badge visible (0 is View.VISIBLE); nothing here hides it.
                if (Intrinsics.areEqual((Boolean) this.first, Boolean.TRUE)) {
                    checkoutProductBinding.badgeView.setVisibility(0);
                    break;
                }
                break;
            }
            case 5: {
                final SystemEventsBreadcrumbsIntegration systemEventsBreadcrumbsIntegration = (SystemEventsBreadcrumbsIntegration) this.first;
                final SentryOptions options = (SentryOptions) this.second;
                // The check of e and the call run under the f lock, so they cannot interleave with
                // other code that synchronizes on f; the cast assumes options is a
                // SentryAndroidOptions.
                synchronized (systemEventsBreadcrumbsIntegration.f) {
                    if (!systemEventsBreadcrumbsIntegration.e) {
                        systemEventsBreadcrumbsIntegration.a((SentryAndroidOptions) options);
                    }
                }
                break;
            }
            case 6: {
                final io.sentry.android.core.performance.c_2 tracker = (io.sentry.android.core.performance.c_2) this.first;
                final Application application = (Application) this.second;
                // b is cleared, and a running h is closed and dropped, only while j is still null;
                // the callbacks in n are unregistered in every case.
                if (tracker.j == null) {
                    tracker.b = false;
                    final io.sentry.android.core.l_2 handle = tracker.h;
                    if (handle != null && handle.isRunning()) {
                        tracker.h.close();
                        tracker.h = null;
                    }
                }
                application.unregisterActivityLifecycleCallbacks(io.sentry.android.core.performance.c_2.n);
                break;
            }
            case 7: {
                ((androidx.media3.exoplayer.video.a_2.a_3) this.first).this$0.h.onVideoSizeChanged((K0.H_2) this.second);
                break;
            }
            case 8: {
                ((v7.i_2) this.first).c.onSuccess((String) this.second);
                break;
            }
            default: {
                final z.b_2 state = (z.b_2) this.first;
                // getClass serves as a null check: a null state throws NullPointerException before
                // it reaches e.
                state.getClass();
                ((C.J_2.a_2) this.second).e(state);
                break;
            }
        }
    }
}
