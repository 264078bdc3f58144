/*
 * Completes the given completer with null when b receives a capture result, then passes itself to
 * the camera's g.
 */
package app.preview;

import C.t_2;

public final class CaptureResultListener
extends C.h_2 {
    /**
     * Completed with null on each call to b.
     */
    public final U.b_2.a_2 completer;
    public final t_2 camera;

    public CaptureResultListener(U.b_2.a_2 completer, t_2 camera) {
        this.completer = completer;
        this.camera = camera;
    }

    @Override
    public final void b(C.p_2 result) {
        this.completer.a(null);
        this.camera.g(this);
    }
}
