/*
 * Subclass of N_2 that keeps the preview transform object passed to its constructor.
 */
package app.preview;

import android.graphics.PointF;

import z.N_2;

public final class PreviewStreamState
extends N_2 {
    public final androidx.camera.view.b_2 transformInfo;

    static {
        new PointF(2.0f, 2.0f);
    }

    public PreviewStreamState(androidx.camera.view.b_2 transformInfo) {
        this.transformInfo = transformInfo;
    }
}
