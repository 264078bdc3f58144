/*
 * Bundles the per-request state of one capture with its CaptureCompleter and a future. tag is the
 * use-case provider's hash code as text, and stageIds holds one 0 per stage the provider lists.
 * ResultConsumer later compares an image's value under tag with the first entry of stageIds.
 */
package app.dispatch;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CaptureBundle {
    public final int id;
    public final int rotationDegrees;
    public final Rect cropRect;
    public final Matrix sensorToBuffer;
    public final CaptureCompleter imageProcessor;
    public final String tag;
    public final ArrayList stageIds;
    public final U.b_2.d_2 completer;

    /**
     * Mind the order: i becomes rotationDegrees and i2 becomes id.
     */
    public CaptureBundle(C.A_2 useCaseProvider, z.G_2.f_2 options, Rect rect, int i, int i2, Matrix matrix, CaptureCompleter captureCompleter, U.b_2.d_2 future) {
        this.id = i2;
        this.rotationDegrees = i;
        this.cropRect = rect;
        this.sensorToBuffer = matrix;
        this.imageProcessor = captureCompleter;
        this.tag = String.valueOf(useCaseProvider.hashCode());
        this.stageIds = new ArrayList();
        List<androidx.camera.core.impl.h_2> stages = useCaseProvider.a();
        Objects.requireNonNull(stages);
        for (androidx.camera.core.impl.h_2 stage : stages) {
            stage.getClass();
            this.stageIds.add(Integer.valueOf(0));
        }
        this.completer = future;
    }
}
