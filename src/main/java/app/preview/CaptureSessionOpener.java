/*
 * Adapter whose three untyped fields are cast differently by each callback it implements. accept
 * forwards an upstream-discarded media event to a listener. apply opens a camera capture session
 * from a list of resolved surfaces while holding the session's lock, and returns a failed future
 * when the session state rules this out. b copies new preview transformation info into the
 * PreviewView's transform and picks the implementation mode flag. c binds a Sentry transaction to
 * the scope only when the scope has none yet.
 */
package app.preview;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.u_2;
import androidx.camera.view.PreviewView;

import io.sentry.J_2;
import io.sentry.Scope;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import m1.o_2;

import s.M_2;
import s.g0_2;
import s.i0_2;
import s.j0_2;
import s.l0_2;
import s.m0_2;
import s.x_2;

import z.Y_2;

public final class CaptureSessionOpener
implements Y_2.e_2,
Scope.c_2,
M0.i_2,
F.a_2 {
    public final Object owner;
    public final Object config;
    public final Object target;

    public CaptureSessionOpener(Object object, Object object2, Object object3) {
        this.owner = object;
        this.config = object2;
        this.target = object3;
    }

    @Override
    public void accept(Object object) {
        androidx.media3.exoplayer.source.i_2 listener = (androidx.media3.exoplayer.source.i_2) object;
        // owner supplies the window index; config and target become the load event data passed
        // straight through.
        int windowIndex = ((androidx.media3.exoplayer.source.i_2.a_2) this.owner).a;
        o_2 mediaLoadData = (o_2) this.target;
        listener.onUpstreamDiscarded(windowIndex, (androidx.media3.exoplayer.source.h_2.b_2) this.config, mediaLoadData);
    }

    @Override
    public f6.b_2 apply(Object object) {
        CaptureRequest request = null;
        M_2 session = (M_2) this.owner;
        u_2 sessionConfig = (u_2) this.config;
        CameraDevice device = (CameraDevice) this.target;
        // object is the list of resolved Surfaces, in the same order as session.k.
        List surfaces = (List) object;
        // All reads and writes of the session's maps and state below happen under session.a, so a
        // concurrent state change cannot interleave with the open.
        synchronized (session.a) {
            int ordinal = session.l.ordinal();
            // Ordinal 0 or 1 skips to the IllegalStateException at the end. So does 4, through the
            // inner check. 2 opens the session, and every other ordinal gets a
            // CancellationException.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    // Map each deferrable surface to its resolved surface
                    session.j.clear();
                    // The i-th resolved surface pairs with the i-th entry of session.k; a surfaces
                    // list longer than session.k makes get(i) throw.
                    for (int i = 0; i < surfaces.size(); i++) {
                        session.j.put((DeferrableSurface) session.k.get(i), (Surface) surfaces.get(i));
                    }
                    session.l = M_2.c_2.OPENING;
                    z.M_2.a("CaptureSession", "Opening capture session.");
                    M_2.d_2 sessionStateCallback = session.d;
                    List<CameraCaptureSession.StateCallback> configCallbacks = sessionConfig.c;
                    // One combined callback feeds each state change both to the session's own
                    // callback and to the callbacks from the session config.
                    List stateCallbacks = Arrays.asList(new g0_2.a_2[]{sessionStateCallback, new m0_2.a_2(configCallbacks)});
                    m0_2 combinedCallback = new m0_2(stateCallbacks);
                    Object staticOption = r.a_2.F;
                    androidx.camera.core.impl.i_2 implConfig = sessionConfig.f.b;
                    y.e_2 options = new r.a_2(implConfig);
                    r.c_2 defaultEvents = r.c_2.b();
                    // When the config has no value under r.a_2.K, the default from r.c_2.b() is
                    // used, and the chosen value is kept in session.i.
                    r.c_2 events = implConfig.e(r.a_2.K, defaultEvents);
                    session.i = events;
                    events.getClass();
                    HashSet eventSet = events.a;
                    // Iterates over an unmodifiable snapshot of the event set, not the live
                    // HashSet.
                    List eventList = Collections.unmodifiableList(new ArrayList<>(eventSet));
                    ArrayList copiedEvents = new ArrayList<>();
                    for (r.b_2 event : (List<r.b_2>) eventList) {
                        copiedEvents.add(event);
                    }
                    ArrayList extraConfigs = new ArrayList<>();
                    for (r.b_2 event : (ArrayList<r.b_2>) copiedEvents) {
                        // Each event is only null-checked; a null entry throws
                        // NullPointerException here.
                        event.getClass();
                    }
                    androidx.camera.core.impl.g_2 repeatingConfig = sessionConfig.f;
                    // The builder starts from the repeating config, and each config in
                    // extraConfigs then adds its options through c.
                    androidx.camera.core.impl.g_2.a_2 configBuilder = new androidx.camera.core.impl.g_2.a_2(repeatingConfig);
                    for (androidx.camera.core.impl.g_2 extraConfig : (ArrayList<androidx.camera.core.impl.g_2>) extraConfigs) {
                        configBuilder.c(extraConfig.b);
                    }
                    ArrayList outputConfigs = new ArrayList<>();
                    androidx.camera.core.impl.c_2 cameraIdOption = r.a_2.M;
                    // A missing camera id option yields null, which is passed on to every output
                    // configuration built below.
                    String cameraId = options.E.e(cameraIdOption, null);
                    for (u_2.e_2 outputConfig : (ArrayList<u_2.e_2>) sessionConfig.a) {
                        u.f_2 outputConfiguration = session.j(outputConfig, session.j, cameraId);
                        // The stored long from session.o is applied only when that map has an
                        // entry under this output's e() key; other outputs are left unchanged.
                        if (session.o.containsKey(outputConfig.e())) {
                            long longValue = (Long) session.o.get(outputConfig.e());
                            outputConfiguration.a.a(longValue);
                        }
                        outputConfigs.add(outputConfiguration);
                    }
                    ArrayList uniqueOutputConfigs = M_2.k(outputConfigs);
                    i0_2 sessionOpener = session.e.a;
                    // The combined callback is stored on the opener before the wrapper is created,
                    // so the wrapper reaches it through sessionOpener.
                    sessionOpener.e = combinedCallback;
                    j0_2 callbackWrapper = new j0_2(sessionOpener);
                    E.f_2 executor = sessionOpener.c;
                    u.k_2 sessionConfiguration = new u.k_2(uniqueOutputConfigs, executor, callbackWrapper);
                    // An input configuration is attached only when the repeating config's c equals
                    // 5 and sessionConfig.g is set.
                    if (sessionConfig.f.c == 5) {
                        InputConfiguration inputConfig = sessionConfig.g;
                        if (inputConfig != null) {
                            u.e_2 inputConfiguration;
                            if (inputConfig == null) {
                                inputConfiguration = null;
                            } else if (Build.VERSION.SDK_INT >= 31) {
                                u.e_2.b_2 newApiImpl = new u.e_2.b_2(inputConfig);
                                inputConfiguration = new u.e_2(newApiImpl);
                            } else {
                                u.e_2.a_2 legacyImpl = new u.e_2.a_2(inputConfig);
                                inputConfiguration = new u.e_2(legacyImpl);
                            }
                            u.k_2.a_2 configurationImpl = sessionConfiguration.a;
                            configurationImpl.getClass();
                            InputConfiguration unwrapped = inputConfiguration.a.a;
                            configurationImpl.a.setInputConfiguration(unwrapped);
                        }
                    }
                    try {
                        // The merged config's c is the request template. Its options are then
                        // copied onto the builder by x_2.a.
                        androidx.camera.core.impl.g_2 captureConfig = configBuilder.d();
                        // With a null device, no request is built and the session gets no session
                        // parameters.
                        if (device != null) {
                            CaptureRequest.Builder builder = device.createCaptureRequest(captureConfig.c);
                            x_2.a(builder, captureConfig.b);
                            request = builder.build();
                        }
                        if (request != null) {
                            sessionConfiguration.a.a.setSessionParameters(request);
                        }
                    }
                    catch (CameraAccessException cameraAccessException) {
                        return new F.j_2.a_2<>(cameraAccessException);
                    }
                    l0_2 opener = session.e;
                    List<DeferrableSurface> deferrableSurfaces = session.k;
                    // The actual open is handed to opener.a.d with the device, the configuration
                    // and the deferrable surfaces, and its result becomes this method's result.
                    return opener.a.d(device, sessionConfiguration, deferrableSurfaces);
                }
                if (ordinal != 4) {
                    String message = "openCaptureSession() not execute in state: " + session.l;
                    CancellationException exception = new CancellationException(message);
                    return new F.j_2.a_2<>(exception);
                }
            }
            String message = "openCaptureSession() should not be possible in state: " + session.l;
            IllegalStateException exception = new IllegalStateException(message);
            return new F.j_2.a_2<>(exception);
        }
    }

    @Override
    public void b(z.i_2 info) {
        PreviewView.a surfaceProvider = (PreviewView.a) this.owner;
        surfaceProvider.getClass();
        z.M_2.a("PreviewView", "Preview transformation info updated. " + info);
        boolean frontFacing;
        // frontFacing is true only when the config's m().d() returns 0.
        if (((C.u_2) this.config).m().d() == 0) {
            frontFacing = true;
        } else {
            frontFacing = false;
        }
        PreviewView previewView = surfaceProvider.this$0;
        Size resolution = ((Y_2) this.target).b;
        androidx.camera.view.b_2 transform = previewView.c;
        transform.getClass();
        z.M_2.a("PreviewTransform", "Transformation info set: " + info + " " + resolution + " " + frontFacing);
        transform.b = info.a;
        transform.c = info.b;
        // The rotation is stored in transform.e and kept in a local for the mode decision below.
        int rotation = transform.e = info.c;
        transform.a = resolution;
        transform.f = frontFacing;
        transform.g = info.d;
        transform.d = info.e;
        // A rotation of -1 always sets d to true. Any other rotation sets d to true only when the
        // current implementation is a SurfaceViewImpl; for a null implementation d is false.
        if (rotation != -1) {
            PreviewViewImpl implementation = previewView.b;
            if (implementation == null || !(implementation instanceof SurfaceViewImpl)) {
                previewView.d = false;
            } else {
                previewView.d = true;
            }
        } else {
            previewView.d = true;
        }
        // Runs only after the transform fields and d are set, so a() sees the new values.
        previewView.a();
    }

    @Override
    public void c(io.sentry.P_2 current) {
        io.sentry.P_2 transaction = (io.sentry.P_2) this.target;
        io.sentry.android.core.internal.gestures.c_2 tracker = (io.sentry.android.core.internal.gestures.c_2) this.owner;
        // A transaction is bound only to an empty scope; one already present is kept and the skip
        // is logged at debug level.
        if (current == null) {
            tracker.getClass();
            ((J_2) this.config).setTransaction(transaction);
            return;
        }
        tracker.c.getLogger().c(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.a());
    }
}
