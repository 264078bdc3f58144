/*
 * Implements CameraProviderBuilder.Factory by passing the context, CameraConfig and CameraParams
 * straight to a new CameraProvider, with no checks or caching, so each call yields a separate
 * instance.
 */
package app.camera.factory;

import app.callbacks2.CameraProviderBuilder;
import app.callbacks2.CameraConfig;

import android.content.Context;

import cameraimpl.CameraProvider;

import camerasetup.CameraParams;

public final class CameraProviderFactory implements CameraProviderBuilder.Factory {
    @Override // app.callbacks2.CameraProviderBuilder.Factory
    public final CameraProvider create(Context context, CameraConfig cameraConfig, CameraParams cameraParams) {
        return new CameraProvider(context, cameraConfig, cameraParams);
    }
}
