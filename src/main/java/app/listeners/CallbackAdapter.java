/*
 * Adapts one stored target object to several callback interfaces. Each method casts the target to
 * the one type it works on, so an instance serves only the interface its target matches, and any
 * other call throws ClassCastException. Only attachCompleter reads type, and uses it to choose
 * among surface, camera and executor work. parseResponse turns a messaging reply bundle into a
 * token string or an IOException. The other methods forward a value or a call to the target.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.util.Log;

import androidx.camera.core.CameraControl;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import attribution.AppAttribution;

import callbacks.InvokeCallback;
import callbacks.ValueCallback;

import camera.CameraSessionHolder;
import camera.CameraState;
import camera.CompleterCaptureCallback;
import camera.PlaybackPositionSource;

import cameraconfig.ConfigHolder;

import camerainterop.CaptureOptionsController;

import cameracore.ConfigProvider;

import cameraoptions.Camera2Options;

import com.google.android.gms.tasks.Task;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.worldDetails.instances.WorldInstancesFragment;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Qualified;

import configuration.ApiClientOptions;
import configuration.ConfigurationProvider;

import core.AppHandle;

import functions.Mapper;

import futures.CaptureRequests;

import media.PlayerEvents;

import mediautil.ListenerRegistry;

import messaging.MessagingHelper;

import playback.Player;

import processing.SurfaceOutput;

import app.async.TaskRunner;

import app.auth.GoogleOneTapResultHandler;

import app.libraries.VersionInfoProvider;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Executor;

public final class CallbackAdapter implements SwipeRefreshLayout.f_2, ComponentFactory, CaptureRequests.CaptureListener, Mapper, ValueCallback, InvokeCallback, ListenerRegistry.Notifier {
    public final int type;
    public final Object target;

    public CallbackAdapter(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        // Every call overwrites provider on the single shared ConfigHolder instance, so the last
        // provider given wins for all readers, and that same holder is returned.
        ConfigProvider configProvider = (ConfigProvider) obj;
        ConfigHolder configHolder = ConfigHolder.INSTANCE;
        configHolder.provider = configProvider;
        AppAttribution.getAttributionContext((MainActivity) this.target);
        return configHolder;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Here the target must be a Qualified, which looks up the Executor passed last. The other
        // arguments come from the container by class.
        return new ConfigurationProvider(componentContainer.get(Context.class), componentContainer.get(AppHandle.class).getKey(), componentContainer.setOf(Qualified.of(ApiClientOptions.class)), componentContainer.getProvider(VersionInfoProvider.class), (Executor) componentContainer.getQualified((Qualified) this.target));
    }

    @Override
    public Object parseResponse(Task task) throws IOException {
        Object obj;
        MessagingHelper messagingHelper = (MessagingHelper) this.target;
        messagingHelper.getClass();
        // Keys are checked in a fixed order: registration_id, then unregistered, then error. For
        // example, a bundle holding only error "RST" throws INSTANCE_ID_RESET, and error "X"
        // throws IOException("X"). A bundle with none of the three logs a warning and throws
        // SERVICE_NOT_AVAILABLE, as does a null bundle.
        Bundle bundle = (Bundle) task.j();
        if (bundle != null) {
            String string = bundle.getString("registration_id");
            if (string != null) {
                obj = string;
            } else {
                String string2 = bundle.getString("unregistered");
                if (string2 != null) {
                    obj = string2;
                } else {
                    String string3 = bundle.getString("error");
                    if (!"RST".equals(string3)) {
                        if (string3 != null) {
                            throw new IOException(string3);
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    throw new IOException("INSTANCE_ID_RESET");
                }
            }
        } else {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        return obj;
    }

    @Override
    public void g() {
        WorldInstancesFragment worldInstancesFragment = (WorldInstancesFragment) this.target;
        // Throws if the target is null, so loadInstances never runs on a missing fragment.
        Intrinsics.checkNotNullParameter(worldInstancesFragment, "this$0");
        worldInstancesFragment.loadInstances();
    }

    @Override
    public Object attachCompleter(CaptureRequests.CaptureRequest2 captureRequest2) {
        // Each branch returns a fixed text label. Types 2, 7 and 8 pick a target kind, and any
        // other type treats the target as a CaptureOptionsController.
        switch (this.type) {
            // The completer is only stored on the SurfaceOutput; nothing in this branch completes
            // it.
            case 2:
                ((SurfaceOutput) this.target).closeCompleter = captureRequest2;
                return "SurfaceOutputImpl close future complete";
            case 7:
                PlaybackPositionSource playbackPositionSource = (PlaybackPositionSource) this.target;
                playbackPositionSource.getClass();
                // The work is queued on the source's executor as TaskRunner code 11, so the label
                // returns without waiting for that work.
                playbackPositionSource.executor.execute(new TaskRunner(playbackPositionSource, 11, captureRequest2));
                return "updateSessionConfigAsync";
            case 8:
                CameraSessionHolder.Session session = (CameraSessionHolder.Session) this.target;
                CameraState cameraState = session.control.state;
                // If the camera is inactive, the completer fails at once with
                // OperationCanceledException and no request is sent.
                if (!cameraState.active) {
                    captureRequest2.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                } else {
                    androidx.camera.core.impl.g_2.a_2 builder = new androidx.camera.core.impl.g_2.a_2();
                    builder.c = cameraState.templateType;
                    builder.f = true;
                    androidx.camera.core.impl.q_2 options = androidx.camera.core.impl.q_2.L();
                    // Puts value 1 under the AE precapture trigger key in a fresh option set. The
                    // callback added below receives captureRequest2, and exactly one request
                    // holding these options is submitted.
                    options.O(Camera2Options.keyOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1);
                    builder.c(new Camera2Options(androidx.camera.core.impl.r_2.K(options)));
                    builder.b(new CompleterCaptureCallback(captureRequest2));
                    cameraState.captureControl.submitRequests(Collections.singletonList(builder.d()));
                }
                // Marked as triggered on both paths, even when the camera was inactive and the
                // completer already failed.
                session.result.triggered = true;
                return "AePreCapture";
            default:
                CaptureOptionsController controller = (CaptureOptionsController) this.target;
                controller.getClass();
                // Same pattern as type 7, using TaskRunner code 12.
                controller.executor.execute(new TaskRunner(controller, 12, captureRequest2));
                return "clearCaptureRequestOptions";
        }
    }

    /**
     * Sends the player's isPlaying value, read at call time, to the given listener.
     */
    @Override
    public void invoke(Object obj) {
        ((PlayerEvents.Listener) obj).onIsPlayingChanged(((Player) this.target).isPlaying());
    }

    @Override
    public void onSuccess(Object obj) {
        GoogleOneTapResultHandler handler = (GoogleOneTapResultHandler) this.target;
        // Forwards the success value unchanged to the handler, after a null check on the handler.
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }
}
