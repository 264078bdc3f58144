/*
 * A single adapter class implements many unrelated callback interfaces and forwards each one to
 * the object it holds, casting that object to the type that callback needs. An instance works only
 * through the interface that matches its target's real type; any other callback fails with a
 * ClassCastException. Most methods are short hand-offs to a player bridge, Sentry scope, friends
 * list fragment, event fragment, camera builder, crop activity or messaging instance. The
 * exception is sendTransportRequest, which performs a full gzip JSON POST for the CCT transport
 * backend and turns the outcome into a status code, an optional redirect URL and a next-request
 * delay.
 */
package app.callbacks3;

import actions.ActionRegistry;
import analytics.MessageLogger;
import capture.CapturePipeline;
import capture.CaptureResult;
import cct.CctTransportBackend;
import cct.CctTransportBackend.TransportRequest;
import cct.CctTransportBackend.TransportResponse;
import dispatch.Callback;
import futures.CaptureRequests;
import jsonencoding.EncoderConfig;
import jsonencoding.EncoderOptions;
import jsonencoding.JsonDataEncoder;
import logging.TransportLog;
import messaging.MessagingResult;
import player.ProgressBridge;
import player.ProgressEvent;
import result.ScopeRequestCallback;
import tasks.ErrorCallback;
import tasks.ValueCallback;
import transportmodel.EventPayload;
import transportmodel.JsonReader;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lannetec.app.ui.sections.events.EventFragment;
import com.lannetec.app.ui.sections.friends.FriendsListFragment;

import io.sentry.B1_2;
import io.sentry.IScope;
import io.sentry.PropagationContext;
import io.sentry.Scope;
import io.sentry.ScopeCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ForwardingCallback implements ScopeRequestCallback, ValueCallback, ErrorCallback, ActionRegistry.ActionListener, ScopeCallback, Scope.IWithPropagationContext, CaptureRequests.CaptureListener, SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The target is not type-checked when it is stored; each callback casts it at the moment it is
     * invoked.
     */
    public final Object target;

    public ForwardingCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onAction(Object key, Object value) {
        // The value must be a non-null Integer, or the unboxing throws; the same id goes into both
        // messages and the event.
        Integer id = (Integer) value;
        int intValue = id;
        ProgressBridge bridge = (ProgressBridge) this.target;
        bridge.checkThread();
        bridge.sendMessage(1, 10, id);
        bridge.sendMessage(2, 10, id);
        ProgressEvent event = new ProgressEvent(intValue);
        bridge.listeners.sendEvent(21, event);
    }

    @Override
    public final void accept(PropagationContext propagationContext) {
        // The incoming context is ignored, and the target scope always receives a freshly created
        // PropagationContext.
        PropagationContext newContext = new PropagationContext();
        ((IScope) this.target).setPropagationContext(newContext);
    }

    /**
     * Builds and sends one POST, encodes the request body as gzip-compressed JSON, and maps the
     * result to a TransportResponse: 500 when the host can't be reached, 400 when encoding or
     * writing fails, the server's code plus a Location URL for redirects, the bare code for other
     * non-200 replies, and on 200 the delay parsed from the body.
     */
    public final TransportResponse sendTransportRequest(TransportRequest request) throws IOException {
        CctTransportBackend backend = (CctTransportBackend) this.target;
        String tag = "TRuntime.".concat("CctTransportBackend");
        // A priority of 4 is Log.INFO, so the URL is logged only when INFO logging is enabled for
        // this tag.
        boolean loggable = Log.isLoggable(tag, 4);
        URL url = request.url;
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend instance.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically so that 301, 302 and 307 can be returned to the
        // caller together with their target URL.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // getOutputStream opens the connection, so an unreachable host surfaces here as
        // ConnectException or UnknownHostException.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            EncoderConfig encoderConfig = backend.encoderConfig;
            EventPayload body = request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            EncoderOptions options = (EncoderOptions) encoderConfig.options;
            JsonDataEncoder encoder = new JsonDataEncoder(writer, options.objectEncoders, options.valueEncoders,
                    options.fallbackEncoder, options.ignoreNullValues);
            encoder.encode(body);
            encoder.close();
            // The BufferedWriter is not one of the try-with-resources streams, so it must be
            // flushed before the gzip stream closes; otherwise buffered JSON would be lost.
            encoder.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new TransportResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new TransportResponse(400, null, 0L);
        }

        int responseCode = connection.getResponseCode();
        Integer statusCode = responseCode;
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", statusCode));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));

        // For a redirect, the Location header becomes the response URL and the delay is 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return new TransportResponse(responseCode, new URL(location), 0L);
        }
        if (responseCode != 200) {
            return new TransportResponse(responseCode, null, 0L);
        }

        // The response body may be gzip-compressed depending on the server's Content-Encoding header
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            // Only nextRequestMillis is kept from the parsed body; for example, a 200 reply whose
            // body yields 60000 returns (200, null, 60000).
            long nextRequestMillis = JsonReader.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
            return new TransportResponse(responseCode, null, nextRequestMillis);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Four fixed positions map to four string resources; the text is looked up through the
        // fragment's context.
        Fragment fragment = (FriendsListFragment) this.target;
        String title = null;
        switch (position) {
            default:
                // Any position outside 0 to 3 throws an IllegalArgumentException.
                throw new IllegalArgumentException("Invalid Friends List View Pager Position");
            case 3: {
                Context context = fragment.getContext();
                if (context != null) {
                    title = context.getString(2131952893);
                }
                break;
            }
            case 2: {
                Context context = fragment.getContext();
                if (context != null) {
                    title = context.getString(2131952896);
                }
                break;
            }
            case 1: {
                Context context = fragment.getContext();
                if (context != null) {
                    title = context.getString(2131952897);
                }
                break;
            }
            case 0: {
                Context context = fragment.getContext();
                if (context != null) {
                    title = context.getString(2131952887);
                }
                break;
            }
        }

        // When the fragment has no context, the title stays null and null is passed on.
        tab.a(title);
    }

    /**
     * Swipe-to-refresh is delegated to the event fragment's loadEvent with false.
     */
    @Override
    public final void onRefresh() {
        ((EventFragment) this.target).loadEvent(false);
    }

    /**
     * Wraps the completer in a CaptureResult, gives it to the builder target and returns a fixed
     * string tag.
     */
    @Override
    public final Object attachCompleter(CaptureRequests.CaptureRequest2 completer) {
        CaptureResult captureResult = new CaptureResult(completer);
        ((androidx.camera.core.impl.g_2.a_2) this.target).b(captureResult);
        return "submitStillCapture";
    }

    /**
     * The exception's text goes into the log message; no throwable is passed to Log.e, so no stack
     * trace is logged.
     */
    @Override
    public void onError(Exception exception) {
        String message = "Failed to check for update: " + exception;
        Log.e("AppUpdates", message, null);
    }

    /**
     * The result must be a non-null Boolean. On failure, or on success when the stored Uri is
     * null, activity.o() runs.
     */
    @Override
    public final void onActivityResult(Object result) {
        Boolean success = (Boolean) result;
        CropImageActivity activity = (CropImageActivity) this.target;
        if (success) {
            Uri uri = activity.l;
            if (uri == null) {
                activity.o();
            } else {
                // The stored Uri is copied into activity.h and loaded asynchronously into the crop
                // view only if that view exists.
                activity.h = uri;
                CropImageView cropImageView = activity.j;
                if (cropImageView != null) {
                    cropImageView.setImageUriAsync(uri);
                }
            }
        } else {
            activity.o();
        }
    }

    /**
     * A null result is ignored; otherwise the payload is logged before messaging.f() is called.
     */
    @Override
    public void onSuccess(Object value) {
        MessagingResult messagingResult = (MessagingResult) value;
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        if (messagingResult != null) {
            MessageLogger.logReceived(messagingResult.payload);
            messaging.f();
        }
    }

    /**
     * Wraps the owner, the constant 3 and the scope in a Callback and hands it to the scope's
     * withTransaction.
     */
    @Override
    public final void run(IScope scope) {
        B1_2 owner = (B1_2) this.target;
        Callback callback = new Callback(owner, 3, scope);
        scope.withTransaction(callback);
    }

    /**
     * Only the builder is kept as the target.
     */
    public ForwardingCallback(CapturePipeline.Stage stage, androidx.camera.core.impl.g_2.a_2 builder) {
        this.target = builder;
    }
}
