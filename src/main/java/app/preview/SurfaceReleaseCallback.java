/*
 * Callback run when a surface request reports its result. It logs that the surface can be released
 * and calls a() on the stored E_2 when one was given.
 */
package app.preview;

import C.E_2;

import z.M_2;
import z.Y_2;

public final class SurfaceReleaseCallback
implements p0.a_2 {
    public final E_2 releasable;

    public SurfaceReleaseCallback(E_2 releasable) {
        this.releasable = releasable;
    }

    @Override
    public final void accept(Object object) {
        Y_2.c_2 result = (Y_2.c_2) object;
        M_2.a("SurfaceViewImpl", "Safe to release surface.");
        E_2 listener = this.releasable;
        // A null E_2 is allowed, and then only the log line runs.
        if (listener != null) {
            listener.a();
        }
    }
}
