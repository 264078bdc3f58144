/*
 * Implements CameraBuilder.Factory by constructing a CameraInstance from the context, the untyped
 * object and the set it receives.
 */
package app.camera.factory;

import app.callbacks2.CameraBuilder;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.Set;

import cameraimpl.CameraInstance;

public final class CameraCreator implements CameraBuilder.Factory {
    @Override // app.callbacks2.CameraBuilder.Factory
    public final CameraInstance create(Context context, Object obj, Set set) {
        try {
            return new CameraInstance(context, obj, set);
        } catch (CameraUnavailableException e) {
            throw new InitializationException(e);
        }
    }
}
