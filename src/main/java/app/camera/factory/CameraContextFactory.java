/*
 * Builds a fresh CameraContext from the given Android Context on each call to a.
 */
package app.camera.factory;

import android.content.Context;

import androidx.camera.core.impl.y_2;

import cameraimpl.CameraContext;

public final class CameraContextFactory implements y_2.c_2 {
    @Override // androidx.camera.core.impl.y_2.c_2
    public final CameraContext a(Context context) {
        return new CameraContext(context);
    }
}
