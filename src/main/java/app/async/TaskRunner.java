/*
 * Runnable that performs one of thirteen small jobs chosen by kind, 0 to 11 plus a default for
 * every other value, on a target and an argument cast to whatever that kind needs. The jobs cover
 * propagating worker cancellation, posting a mapped registry value, starting a Wi-Fi lock thread,
 * a flying particle animation, media playback and codec steps, sending a Sentry envelope to
 * Spotlight, writing a tags cache and completing capture requests. Kinds share nothing beyond the
 * three final fields set once by the constructor.
 */
package app.async;

import media.ActionRegistry;
import media.MediaUtil;
import media.Runnable_Task;
import media.ThreadHandler;
import media.WifiLockAcquirer;
import media.WifiLockHolder;

import mapping.Mapper;

import futures.FutureState;
import futures.SettableFuture;

import capture.CaptureRequests;

import app.callbacks2.DispatchRunnable;
import app.files.CreditBalanceAnimator;
import app.files.CreditBalanceAnimator.CreditBalanceAnimationListener;
import app.util.futures.FutureUtil;

import codec.CodecCallback;

import executors.ExecutorProvider;

import hls.PlaylistRequest;
import hls.PlaylistTask;

import random.RandomBase;

import playback.PlaybackPositionSource;
import playback.PlaybackPositionTask;

import completion.TaskCompletionTarget;

import focus.FocusOwner;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.graphics.Path;
import android.net.Uri;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView$a;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.offline.DownloadHelper;

import com.renderheads.AVPro.Video.Player_ExoPlayer$3;

import io.sentry.SentryEnvelope;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SpotlightIntegration;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameter order is target, kind, argument.
     */
    public TaskRunner(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WorkerRunner worker = (WorkerRunner) this.target;
                SettableFuture future = (SettableFuture) this.argument;
                // If the worker's future is already cancelled, the given future is cancelled with
                // interruption allowed; otherwise nothing happens.
                if (worker.future.state instanceof FutureState.CancelledState) {
                    future.cancel(true);
                    return;
                }
                return;
            case 1:
                ActionRegistry registry = (ActionRegistry) this.target;
                Object previous = registry.value;
                Object result = ((Mapper) this.argument).apply(previous);
                // The new value is stored before anything is posted, so a later mapping starts
                // from it even when no dispatch follows.
                registry.value = result;
                DispatchRunnable dispatch = new DispatchRunnable(registry, 2, result);
                ThreadHandler handler = registry.handler;
                // The dispatch is posted only while the handler's looper thread is alive;
                // otherwise the value changes without notice.
                if (handler.getLooper().getThread().isAlive()) {
                    handler.post(dispatch);
                    return;
                }
                return;
            case 2:
                WifiLockHolder holder = (WifiLockHolder) this.target;
                WifiLockHolder.WifiLockState state = holder.state;
                AtomicBoolean held = (AtomicBoolean) this.argument;
                // The thread is started only if the shared flag is still true when this runs.
                if (held.get()) {
                    new Thread(new WifiLockAcquirer(state, 0, held), "ExoPlayer:WifiLockManager").start();
                    return;
                }
                return;
            case 3:
                ((PreviewView$a) this.target).this$0.k.d((FocusOwner) this.argument);
                return;
            case 4:
                CreditBalanceAnimator animator = (CreditBalanceAnimator) this.target;
                Object obj = this.argument;
                FrameLayout container = (FrameLayout) obj;
                // The particle view uses whatever Activity activityLiveData holds when this runs.
                ImageView view = new ImageView((Activity) animator.activityLiveData.getValue());
                view.setImageDrawable(animator.drawable);
                view.setId(View.generateViewId());
                container.addView(view, new FrameLayout.LayoutParams(animator.width, animator.height));
                // Start jitter: the axis named by ParticleAxis gets no offset, the other gets
                // r*2*spread - spread for a random r from nextFloat2; r = 0.75 with spread 40
                // gives 0.75*80 - 40 = 20.
                float f_x = animator.axis == CreditBalanceAnimator.ParticleAxis.X ? 0.0F : RandomBase.defaultInstance.nextFloat2() * animator.spread * 2 - animator.spread;
                float f_y = animator.axis == CreditBalanceAnimator.ParticleAxis.Y ? 0.0F : RandomBase.defaultInstance.nextFloat2() * animator.spread * 2 - animator.spread;
                float outX = animator.startX + f_x;
                float outY = animator.startY + f_y;
                // End jitter uses range on both axes with no axis check; r = 0.25 with range 10
                // gives 0.25*20 - 10 = -5.
                float f_inX = RandomBase.defaultInstance.nextFloat2() * animator.range * 2 - animator.range;
                float f_inY = RandomBase.defaultInstance.nextFloat2() * animator.range * 2 - animator.range;
                float inX = animator.targetX + f_inX;
                float inY = animator.targetY + f_inY;
                view.setX(outX);
                view.setY(outY);
                // The control point sits near the midpoint of start and end, shifted by r*curve -
                // curve/2; with outX 0, inX 100, curve 40 and r 0.25 it is 10 + 50 - 20 = 40.
                float cpX = RandomBase.defaultInstance.nextFloat2() * animator.curve + (outX + inX) / 2 - animator.curve / 2;
                float cpY = RandomBase.defaultInstance.nextFloat2() * animator.curve + (outY + inY) / 2 - animator.curve / 2;
                Path path = new Path();
                path.moveTo(outX, outY);
                path.quadTo(cpX, cpY, inX, inY);
                // Moves the view along the quadratic curve through both X and Y; only this
                // animator carries the listener.
                ObjectAnimator anim_x_y = ObjectAnimator.ofFloat(view, View.X, View.Y, path);
                anim_x_y.setDuration((long) animator.duration);
                anim_x_y.setInterpolator(new AccelerateInterpolator());
                anim_x_y.addListener(new CreditBalanceAnimationListener(animator, container, view));
                ObjectAnimator anim_scale = null;
                // Scaling runs only for a non-empty keyframe array; SCALE_X and SCALE_Y each get
                // their own copy of the same keyframes, so width and height scale together.
                if (animator.keyframes != null && animator.keyframes.length != 0) {
                    PropertyValuesHolder holder1 = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Arrays.copyOf(animator.keyframes, animator.keyframes.length));
                    Property property = View.SCALE_Y;
                    Keyframe[] scaleKeyframes = animator.keyframes;
                    PropertyValuesHolder holder2 = PropertyValuesHolder.ofKeyframe(property, Arrays.copyOf(scaleKeyframes, scaleKeyframes.length));
                    anim_scale = ObjectAnimator.ofPropertyValuesHolder(view, holder1, holder2);
                    anim_scale.setDuration((long) animator.duration);
                    anim_scale.setInterpolator(new AccelerateInterpolator());
                }
                float rotate_from = 0.0F;
                // Without spin the rotation starts at 0; either way each cycle turns a full 360
                // degrees.
                if (animator.spin) {
                    rotate_from = RandomBase.defaultInstance.nextFloat2() * 360.0F;
                }
                ObjectAnimator anim_rot = ObjectAnimator.ofFloat(view, View.ROTATION, new float[]{rotate_from, rotate_from + 360.0F});
                anim_rot.setDuration((long) animator.spinDuration);
                // A repeat count of -1 is ValueAnimator.INFINITE, so the spin repeats for as long
                // as the animator runs, each turn taking spinDuration.
                anim_rot.setRepeatCount(-1);
                anim_rot.setInterpolator(new LinearInterpolator());
                // The animators are started only after all of them are configured.
                anim_x_y.start();
                if (anim_scale != null) {
                    anim_scale.start();
                }
                anim_rot.start();
                return;
            case 5:
                androidx.media3.exoplayer.audio.b_2.a_2 listener = (androidx.media3.exoplayer.audio.b_2.a_2) this.target;
                String tag = MediaUtil.TAG;
                listener.b.b((AudioSink.a_2) this.argument);
                return;
            case 6:
                PlaylistTask task = (PlaylistTask) this.target;
                PlaylistRequest request = (PlaylistRequest) this.argument;
                HashMap hashMap = task.callback.this$0.b.d;
                Uri uri = request.playlistUrl;
                // Only a playlist URL with an entry in the map is passed on, with true as the
                // flag.
                androidx.media3.exoplayer.hls.playlist.a_2.c_2 renditionReport = (androidx.media3.exoplayer.hls.playlist.a_2.c_2) hashMap.get(uri);
                if (renditionReport != null) {
                    androidx.media3.exoplayer.hls.playlist.a_2.c_2.b(renditionReport, uri, true);
                    return;
                }
                return;
            case 7:
                androidx.media3.exoplayer.mediacodec.a_2 holder3 = (androidx.media3.exoplayer.mediacodec.a_2) this.target;
                // holder3.c.c() runs before the lock is taken; the flush and the task then run
                // back to back while holding lock.monitor, so other code synchronized on that
                // monitor cannot run between them.
                holder3.c.c();
                CodecCallback lock = holder3.b;
                Runnable_Task task3 = (Runnable_Task) this.argument;
                synchronized (lock.monitor) {
                    lock.flush();
                    task3.run();
                }
                return;
            case 8:
                // The helper is passed on with false as the second argument.
                DownloadHelper helper = (DownloadHelper) this.target;
                ((Player_ExoPlayer$3) this.argument).onPrepared(helper, false);
                return;
            case 9:
                SentryEnvelope envelope = (SentryEnvelope) this.argument;
                SpotlightIntegration integration = (SpotlightIntegration) this.target;
                try {
                    String spotlightConnectionUrl;
                    HttpURLConnection connection;
                    SentryOptions options = integration.a;
                    // Missing options throw here and end in the outer catch, logged as a
                    // connection error.
                    if (options == null) {
                        throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
                    }
                    // A configured Spotlight URL wins; otherwise a library flag picks one of two
                    // fixed local addresses.
                    if (options.getSpotlightConnectionUrl() != null) {
                        spotlightConnectionUrl = integration.a.getSpotlightConnectionUrl();
                    } else if (io.sentry.util.g_2.a) {
                        spotlightConnectionUrl = "http://10.0.2.2:8969/stream";
                    } else {
                        spotlightConnectionUrl = "http://localhost:8969/stream";
                    }
                    connection = SpotlightIntegration.e(spotlightConnectionUrl);
                    // The envelope is gzip-compressed; resources close in reverse order, so the
                    // gzip stream finishes its data before the connection stream closes.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream outputStream2 = new GZIPOutputStream(outputStream)) {
                        integration.a.getSerializer().serialize(envelope, outputStream2);
                    } catch (Throwable e7) {
                        // Serialization errors are logged, not rethrown, and the finally block
                        // still reads the response code.
                        integration.b.log(SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", e7);
                    } finally {
                        // The inner finally hands the connection to SpotlightIntegration.a even if
                        // reading the response code throws; such an exception then reaches the
                        // outer catch.
                        try {
                            integration.b.log(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", new Object[]{Integer.valueOf(connection.getResponseCode())});
                        } finally {
                            SpotlightIntegration.a(connection);
                        }
                    }
                } catch (Exception e19) {
                    integration.b.log(SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", e19);
                }
                return;
            // The map goes to the cache object together with the file name tags.json.
            case 10:
                ((io.sentry.cache.g_2) this.target).j((Map) this.argument, "tags.json");
                return;
            case 11:
                PlaybackPositionSource source = (PlaybackPositionSource) this.target;
                // The position is read when this runs, not when the runner was built, and the
                // resulting future is propagated to the request on a direct executor.
                FutureUtil.propagate(true, CaptureRequests.toFuture(new PlaybackPositionTask(source, source.currentPosition())), (CaptureRequests.CaptureRequest2) this.argument, ExecutorProvider.directExecutor());
                return;
            // Every unlisted kind binds the completion target to the request.
            default:
                ((TaskCompletionTarget) this.target).bind((CaptureRequests.CaptureRequest2) this.argument);
                return;
        }
    }
}
