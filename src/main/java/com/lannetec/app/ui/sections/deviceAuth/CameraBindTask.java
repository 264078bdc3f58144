/*
 * Binds the camera for device authorization once the camera provider future has a value. It sets
 * up a preview on the fragment's preview view and a frame analyzer that looks for QR codes. It
 * acts only if the fragment is still added and its current binding is the one captured when the
 * task was built. On success it stores the provider, the QR analyzer and the analysis use case on
 * the fragment. On a failure it clears what it stored and reports the camera unavailable through
 * the view model. The cameraStarting flag is cleared whether the task succeeds, fails or skips.
 */
package com.lannetec.app.ui.sections.deviceAuth;

import android.util.Log;
import android.util.Size;

import androidx.camera.core.CameraInfoUnavailableException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import app.databinding.CameraPreviewBinding;

import java.util.concurrent.ExecutorService;

public final class CameraBindTask implements Runnable {
    public final DeviceAuthFragment fragment;
    public final CameraPreviewBinding previewBinding;
    public final ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public final ExecutorService executor;

    public CameraBindTask(DeviceAuthFragment deviceAuthFragment, CameraPreviewBinding cameraPreviewBinding, ListenableFuture<ProcessCameraProvider> cameraProviderFuture, ExecutorService executorService) {
        this.fragment = deviceAuthFragment;
        this.previewBinding = cameraPreviewBinding;
        this.cameraProviderFuture = cameraProviderFuture;
        this.executor = executorService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DeviceAuthFragment deviceAuthFragment = this.fragment;
        CameraPreviewBinding cameraPreviewBinding = this.previewBinding;
        ExecutorService executorService = this.executor;
        // The view may have been replaced while the provider was coming; then nothing is bound.
        if (deviceAuthFragment.isAdded() && deviceAuthFragment.getCore().getBinding() == cameraPreviewBinding) {
            ProcessCameraProvider cameraProvider;
            try {
                // Any exception from get(), such as a failed future or an interruption, clears the
                // starting flag, is logged, and is reported as no camera.
                cameraProvider = cameraProviderFuture.get();
            } catch (Exception e2) {
                deviceAuthFragment.cameraStarting = false;
                String screenName = deviceAuthFragment.getScreenName();
                Log.e(screenName, "Failed to get camera provider: " + e2.getMessage(), null);
                deviceAuthFragment.getViewModel().reportCameraUnavailable(false);
                return;
            }
            // The provider is stored before binding and set back to null if binding fails below.
            deviceAuthFragment.scanSession = cameraProvider;
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(cameraPreviewBinding.previewView.getSurfaceProvider());
            // Decoded text goes to a QrCodeCallback tied to this fragment.
            QrCodeAnalyzer qrCodeAnalyzer = new QrCodeAnalyzer(new QrCodeCallback(deviceAuthFragment));
            deviceAuthFragment.qrAnalyzer = qrCodeAnalyzer;
            // Only the latest frame is kept, at 1280x720.
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setTargetResolution(new Size(1280, 720))
                    .build();
            // Frames are analyzed on the given executor, only while the analyzer is active, and
            // the decoded-text callback runs only for a non-null result.
            imageAnalysis.setAnalyzer(executorService, image -> {
                try {
                    if (qrCodeAnalyzer.getActive()) {
                        String text = qrCodeAnalyzer.analyze(image);
                        if (text != null) {
                            qrCodeAnalyzer.getOnDecoded().invoke(text);
                        }
                    }
                } finally {
                    // Closing in finally releases every frame, even when the analyzer is inactive
                    // or decoding throws. Under keep-only-latest, a frame left open would stop
                    // further frames from arriving.
                    image.close();
                }
            });
            // The analysis use case is kept on the fragment as its camera controller.
            deviceAuthFragment.cameraController = imageAnalysis;
            // The back camera when there is one, else the front camera.
            CameraSelector cameraSelector;
            try {
                cameraSelector = cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
                        ? CameraSelector.DEFAULT_BACK_CAMERA : CameraSelector.DEFAULT_FRONT_CAMERA;
            } catch (CameraInfoUnavailableException e) {
                // If camera info cannot be read, the front camera is used without further checks.
                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
            }
            try {
                // Unbinding everything first keeps an earlier session from holding the camera. The
                // new preview and analysis pair is tied to the view's lifecycle, so the camera
                // stops when the view is destroyed.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(deviceAuthFragment.getViewLifecycleOwner(), cameraSelector, preview, imageAnalysis);
            } catch (Exception e) {
                String screenName = deviceAuthFragment.getScreenName();
                Log.e(screenName, "Failed to bind camera: " + e.getMessage(), null);
                // Clears everything stored above, so the fragment keeps no half-bound session
                // before the failure is reported.
                deviceAuthFragment.scanSession = null;
                deviceAuthFragment.cameraController = null;
                deviceAuthFragment.qrAnalyzer = null;
                deviceAuthFragment.getViewModel().reportCameraUnavailable(false);
            }
            deviceAuthFragment.cameraStarting = false;
        } else {
            // The fragment is detached or its view was replaced, so only the starting flag is
            // reset.
            deviceAuthFragment.cameraStarting = false;
        }
    }
}
