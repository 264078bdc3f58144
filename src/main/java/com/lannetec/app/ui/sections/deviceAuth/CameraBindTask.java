package com.lannetec.app.ui.sections.deviceAuth;

import app.util.futures.TransformingFuture;
import app.util.futures.TaggedCallback;

import cameraprovider.CameraProvider;

import diagnostics.LogMessages;

import android.util.Log;
import android.util.Size;

import androidx.camera.core.impl.c_2;
import androidx.camera.core.impl.l_2;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.r_2;
import androidx.camera.core.impl.s_2;

import camera.Preview;
import camera.ImageAnalysis;
import camera.CameraSelector;
import camera.AnalyzerHolder;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.CameraPreviewBinding;

import java.util.concurrent.ExecutorService;

/**
 * Binds a camera preview and QR analysis once the camera provider future completes.
 */
public final class CameraBindTask implements Runnable {
    public final DeviceAuthFragment fragment;
    public final CameraPreviewBinding previewBinding;
    public final TransformingFuture cameraProviderFuture;
    public final ExecutorService executor;

    public CameraBindTask(DeviceAuthFragment deviceAuthFragment, CameraPreviewBinding cameraPreviewBinding, TransformingFuture transformingFuture, ExecutorService executorService) {
        this.fragment = deviceAuthFragment;
        this.previewBinding = cameraPreviewBinding;
        this.cameraProviderFuture = transformingFuture;
        this.executor = executorService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DeviceAuthFragment deviceAuthFragment = this.fragment;
        CameraPreviewBinding cameraPreviewBinding = this.previewBinding;
        TransformingFuture transformingFuture = this.cameraProviderFuture;
        ExecutorService executorService = this.executor;
        Intrinsics.checkNotNullParameter(deviceAuthFragment, "this$0");
        Intrinsics.checkNotNullParameter(cameraPreviewBinding, "$b");
        Intrinsics.checkNotNullParameter(executorService, "$executor");
        // Skips binding if the fragment is inactive, or if its preview binding was replaced after
        // this task was scheduled. cameraStarting is cleared on every path.
        if (deviceAuthFragment.isActive() && deviceAuthFragment.getCore().previewBinding == cameraPreviewBinding) {
            CameraProvider cameraProvider;
            try {
                // get() blocks until the future completes. On failure, starting and scanning are
                // both cleared and nothing is bound.
                cameraProvider = (CameraProvider) transformingFuture.get();
            } catch (Exception e2) {
                deviceAuthFragment.cameraStarting = false;
                String screenName = deviceAuthFragment.screenName;
                Log.e(screenName, LogMessages.format("Failed to get camera provider: ", e2.getMessage(), screenName, "tag", "message"), null);
                deviceAuthFragment.getViewModel().setScanning(false);
                return;
            }
            // Set before binding so that the failure path below can clear it.
            deviceAuthFragment.scanSession = cameraProvider;
            Preview.Builder previewBuilder = new Preview.Builder();
            s_2 previewConfig = new s_2(r_2.K(previewBuilder.options));
            o_2.v(previewConfig);
            Preview preview = new Preview(previewConfig);
            preview.executor = Preview.DEFAULT_EXECUTOR;
            preview.setSurfaceProvider(cameraPreviewBinding.previewView.getSurfaceProvider());
            QrCodeAnalyzer qrCodeAnalyzer = new QrCodeAnalyzer(new DeviceAuthFragment$bindCamera$1$qrAnalyzer$1(deviceAuthFragment));
            deviceAuthFragment.qrAnalyzer = qrCodeAnalyzer;
            ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
            c_2 firstOption = l_2.F;
            Integer firstValue = 0;
            builder.options.O(firstOption, firstValue);
            // Analysis frames are requested at 1280×720.
            Size size = new Size(1280, 720);
            c_2 sizeOption = o_2.o;
            builder.options.O(sizeOption, size);
            l_2 analysisConfig = new l_2(r_2.K(builder.options));
            o_2.v(analysisConfig);
            ImageAnalysis imageAnalysis = new ImageAnalysis(analysisConfig);
            // The analyzer and executor are swapped under both locks. notifyActive runs only when
            // no analyzer was set before, so replacing an analyzer does not notify again.
            synchronized (imageAnalysis.analysisLock) {
                AnalyzerHolder analyzerHolder = imageAnalysis.analyzerHolder;
                TaggedCallback callback = new TaggedCallback(11, qrCodeAnalyzer);
                synchronized (analyzerHolder.lock) {
                    analyzerHolder.analyzer = callback;
                    analyzerHolder.executor = executorService;
                }
                if (imageAnalysis.currentAnalyzer == null) {
                    imageAnalysis.notifyActive();
                }
                imageAnalysis.currentAnalyzer = qrCodeAnalyzer;
            }
            deviceAuthFragment.cameraController = imageAnalysis;
            // Fall back to the other camera when the preferred one is unavailable
            CameraSelector cameraSelector = CameraSelector.PREFERRED_CAMERA;
            try {
                // Only IllegalArgumentException triggers the fallback; any other exception leaves
                // run.
                cameraSelector.select(cameraProvider.cameraRuntime.repository.getCameras());
            } catch (IllegalArgumentException e) {
                cameraSelector = CameraSelector.FALLBACK_CAMERA;
            }
            Intrinsics.checkNotNullExpressionValue(cameraSelector, "if (provider.hasCamera(C\u2026RONT_CAMERA\n            }");
            try {
                // Unbinding first stops earlier use cases from staying bound alongside the new
                // ones.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(deviceAuthFragment.getLifecycleOwner(), cameraSelector, preview, deviceAuthFragment.cameraController);
            } catch (Exception e) {
                String screenName = deviceAuthFragment.screenName;
                Log.e(screenName, LogMessages.format("Failed to bind camera: ", e.getMessage(), screenName, "tag", "message"), null);
                // On bind failure, the references set above are cleared, so no half-built session
                // stays on the fragment.
                deviceAuthFragment.scanSession = null;
                deviceAuthFragment.cameraController = null;
                deviceAuthFragment.qrAnalyzer = null;
                deviceAuthFragment.getViewModel().setScanning(false);
            }
            deviceAuthFragment.cameraStarting = false;
        } else {
            deviceAuthFragment.cameraStarting = false;
        }
    }
}
