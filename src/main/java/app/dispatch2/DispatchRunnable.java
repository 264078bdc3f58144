/*
 * Runs one of thirteen unrelated actions chosen by kind, casting the single target object to the
 * type that branch expects. Kinds 0 to 11 are listed explicitly, and every other value reaches the
 * default branch. Branches touch fragment state, lifecycle dispatch, video buffers, background
 * executors and a lock-guarded counter, and none shares state with another.
 */
package app.dispatch2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.discord.org.webrtc.EglRenderer;
import com.discord.org.webrtc.SurfaceTextureHelper;
import com.discord.org.webrtc.VideoFrame;
import com.discord.org.webrtc.YuvConverter;

import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.AppLifecycleIntegration;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import s.t_2$c_2$a;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The caller must pair each kind with a target of the matching type; a mismatch surfaces only
     * inside run() as a ClassCastException.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Fragment fragment = (Fragment) this.target;
                ViewLifecycleOwner viewLifecycleOwner = fragment.X;
                Bundle bundle = fragment.d;
                viewLifecycleOwner.f.b(bundle);
                // Clearing the saved bundle after it is passed on means the same state is handed
                // over only once.
                fragment.d = null;
                break;
            case 1:
                K.s_2 dispatcher = (K.s_2) this.target;
                // The dispatcher's work is not run on the calling thread; it is wrapped in a new
                // task and submitted to the executor returned by u6.b_2.z().
                u6.b_2.z().execute(new D2.d_2(3, dispatcher));
                break;
            case 2:
                ((C.E_2) this.target).a();
                break;
            case 3:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                int i = processLifecycleOwner.b;
                androidx.lifecycle.o_2 registry = processLifecycleOwner.f;
                // ON_PAUSE is sent only when counter b is zero, and ON_STOP only when counter a is
                // zero and the pause flag c is set, either now or by an earlier run.
                if (i == 0) {
                    processLifecycleOwner.c = true;
                    registry.f(androidx.lifecycle.j_2.a_2.ON_PAUSE);
                }
                if (processLifecycleOwner.a == 0 && processLifecycleOwner.c) {
                    registry.f(androidx.lifecycle.j_2.a_2.ON_STOP);
                    processLifecycleOwner.d = true;
                }
                break;
            case 4:
                EglRenderer.a((EglRenderer) this.target);
                break;
            case 5:
                ((VideoFrame.I420Buffer) this.target).release();
                break;
            case 6:
                SurfaceTextureHelper.g((SurfaceTextureHelper) this.target);
                break;
            case 7:
                YuvConverter.a((ByteBuffer) this.target);
                break;
            case 8:
                // Each run builds a new executor with zero core threads and zero keep-alive, so
                // its single worker ends as soon as the one queued task finishes.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new C.G_2(6, (Context) this.target));
                break;
            case 9:
                e1.f_2 decoderLock = (e1.f_2) this.target;
                // Under lock a, unless m is set, l is decremented: from 1 it reaches 0 and a()
                // runs; from 0 it reaches -1 and an IllegalStateException is stored in n rather
                // than thrown. The inner synchronized block reuses the same monitor, which Java
                // locks allow re-entering.
                synchronized (decoderLock.a) {
                    if (!decoderLock.m) {
                        decoderLock.l--;
                        long j = decoderLock.l;
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (decoderLock.a) {
                                    decoderLock.n = illegalStateException;
                                }
                            } else {
                                decoderLock.a();
                            }
                        }
                    }
                }
                break;
            case 10:
                Sentry.a((SentryOptions) this.target);
                break;
            case 11:
                ((AppLifecycleIntegration) this.target).a();
                break;
            // Handles kind 12 and any value outside 0 to 11.
            default:
                ((t_2$c_2$a) this.target).c();
                break;
        }
    }
}
