/*
 * Runnable with three jobs chosen by kind. Kind 0 hands a new surface request to the SurfaceView
 * callback. Kind 1 delivers an async HTTP call's outcome to its callback. Any other kind calls
 * EglRenderer.h with a latch and a frame listener.
 */
package app.preview;

import C.E_2;

import Sa.z_2;

import android.util.Size;

import com.discord.org.webrtc.EglRenderer;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import z.M_2;
import z.Y_2;

public final class SurfaceRunnable
implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object input;
    public final Object extra;

    public SurfaceRunnable(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.owner = object;
        this.input = object2;
        this.extra = object3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SurfaceViewImpl.SurfaceRequestCallback callback = ((SurfaceViewImpl) this.owner).surfaceRequestCallback;
                // Any previous request is cancelled before the new one is looked at, so at most
                // one request is pending.
                callback.cancelPreviousRequest();
                boolean invalidatePending = callback.invalidatePending;
                Y_2 request = (Y_2) this.input;
                // With an invalidation pending, the new request is not stored: the flag is
                // cleared, c() is called and request.g is completed with null.
                if (invalidatePending) {
                    callback.invalidatePending = false;
                    request.c();
                    request.g.a(null);
                } else {
                    callback.surfaceRequest = request;
                    callback.releaseListener = (E_2) this.extra;
                    Size resolution = request.b;
                    callback.targetSize = resolution;
                    // surfaceProvided is reset so tryToComplete can provide a surface for this new
                    // request.
                    callback.surfaceProvided = false;
                    if (!callback.tryToComplete()) {
                        M_2.a("SurfaceViewImpl", "Wait for new Surface creation.");
                        // If completion fails, the holder is resized to the requested resolution
                        // so a matching surface gets created; 1280x720 gives setFixedSize(1280,
                        // 720).
                        callback.this$0.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                    }
                }
                return;
            }
            case 1: {
                Sa.k_2.a_2 asyncCall = ((Sa.k_2.a_2.a) this.owner).this$0;
                boolean canceled = asyncCall.b.d();
                Sa.f_2 responseCallback = (Sa.f_2) this.input;
                // A canceled call reports IOException("Canceled") through i instead of delivering
                // the response in extra through o.
                if (canceled) {
                    responseCallback.i(asyncCall, new IOException("Canceled"));
                } else {
                    responseCallback.o(asyncCall, (z_2) this.extra);
                }
                return;
            }
            default: {
                CountDownLatch latch = (CountDownLatch) this.input;
                EglRenderer.h((EglRenderer) this.owner, latch, (EglRenderer.FrameListener) this.extra);
                return;
            }
        }
    }
}
