/*
 * A second kind-dispatched Runnable, this one carrying both a target and an argument. run() casts
 * both to the types its kind expects and performs one action; several actions hand results back
 * through other small runnables or futures. Kind 0 processes a capture packet and reports success
 * or failure on the main-thread executor. Kind 1 reacts to camera state changes by starting or
 * cancelling a stream-resolution future chain, and kind 2 probes connectivity with an HTTP HEAD
 * request. The remaining kinds do shorter work on the pair, and any kind outside 0 to 11 delivers
 * a Surface result to a consumer.
 */
package app.dispatch

import android.app.Activity
import android.net.Uri
import android.util.Log
import android.view.Surface
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.media3.exoplayer.ExoPlaybackException
import cameracore.CameraStatus
import cameracore.DeferredRunnable
import cameracore.PostedRunnable
import cameracore.StateObservable
import cameraimpl.CameraSessionHost
import com.discord.org.webrtc.EglRenderer
import com.lannetec.app.MainActivity
import common.PlayerLog
import concurrent.FutureAdapter
import consumers.ResultConsumer
import functions.Callback
import futures.AsyncFunctionAdapter
import futures.FutureChain
import futures.Futures
import io.sentry.SentryOptions
import io.sentry.android.core.TempSensorBreadcrumbsIntegration
import java.net.HttpURLConnection
import java.net.URL
import app.files.Logger
import model.StreamCallback
import player.DecoderStats
import player.PlayerMessage
import preview.StreamResolver
import serial.SerialExecutor
import app.dispatch.ActionRunnable
import surface.SurfaceResult
import util.CoreUtils
import workmanager.TransformFunction

class TaskRunnable(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val processor = target as CaptureProcessor
                val packet = argument as CaptureProcessor.Packet
                // The request is read before the try so that every failure path can still report
                // against it.
                val request = packet.getRequest()
                try {
                    packet.getRequest()
                    val image = processor.process(packet)
                    // Success and every failure are posted to the main-thread executor, so the
                    // request sees its outcome there, whichever thread did the processing.
                    CoreUtils.mainThreadExecutor().execute(ResultRunnable(request, 0, image))
                } catch (e: ImageCaptureException) {
                    CoreUtils.mainThreadExecutor().execute(FailureRunnable(request, 0, e))
                } catch (e: OutOfMemoryError) {
                    // OutOfMemoryError is an Error rather than an Exception, so it needs its own
                    // catch. It and RuntimeException are both wrapped, so FailureRunnable always
                    // receives an ImageCaptureException.
                    val failure = ImageCaptureException("Processing failed due to low memory.", e)
                    CoreUtils.mainThreadExecutor().execute(FailureRunnable(request, 0, failure))
                } catch (e: RuntimeException) {
                    val failure = ImageCaptureException("Processing failed.", e)
                    CoreUtils.mainThreadExecutor().execute(FailureRunnable(request, 0, failure))
                }
            }
            1 -> {
                val observer = target as StateObservable.Observer
                // Results that arrive after the observer is deactivated are dropped without
                // touching the stream observer.
                if (observer.active.get()) {
                    val result = argument as StateObservable.Result
                    val idle = PreviewView.f_2.IDLE
                    val streamObserver = observer.observer
                    val state = result.state
                    // Any closing or released state resets the observer to IDLE. If a chain was
                    // started (f is true), it is cancelled without interruption, and both the flag
                    // and the stored future are cleared.
                    if (state == CameraStatus.State.CLOSING || state == CameraStatus.State.CLOSED || state == CameraStatus.State.RELEASING || state == CameraStatus.State.RELEASED) {
                        streamObserver.a(idle)
                        if (streamObserver.f) {
                            streamObserver.f = false
                            val future = streamObserver.e
                            if (future != null) {
                                future.cancel(false)
                                streamObserver.e = null
                            }
                        }
                    } else if ((state == CameraStatus.State.OPENING || state == CameraStatus.State.OPEN || state == CameraStatus.State.PENDING_OPEN) && !streamObserver.f) {
                        // Opening states start a chain only when none is active, so repeated OPEN
                        // or PENDING_OPEN updates do not start duplicates.
                        streamObserver.a(idle)
                        val arrayList = ArrayList<Any>()
                        val cameraInfo = streamObserver.a
                        // Three stages are linked with transformAsync: the StreamResolver future,
                        // then TransformFunction, then MapFunction through an
                        // AsyncFunctionAdapter. All three use the direct executor from CoreUtils.
                        val chain = FutureChain.from(FutureAdapter.getFuture(StreamResolver(streamObserver, cameraInfo, arrayList)))
                        val transform = TransformFunction(2, streamObserver)
                        val executor = CoreUtils.directExecutor()
                        val chained = Futures.transformAsync(chain, transform, executor)
                        val mapFunction = MapFunction(3, streamObserver)
                        val mapExecutor = CoreUtils.directExecutor()
                        val resultChain = Futures.transformAsync(chained, AsyncFunctionAdapter(0, mapFunction), mapExecutor)
                        // The future is stored so the closing branch can cancel it. StreamCallback
                        // gets the same arrayList that StreamResolver was given, so both see what
                        // the resolver adds.
                        streamObserver.e = resultChain
                        val callback = StreamCallback(streamObserver, arrayList, cameraInfo)
                        val listenerExecutor = CoreUtils.directExecutor()
                        resultChain.addListener(Futures.CallbackListener(resultChain, callback), listenerExecutor)
                        streamObserver.f = true
                    }
                }
            }
            2 -> {
                val mainActivity: Activity = target as MainActivity
                val callback = argument as Callback
                try {
                    // This is a blocking network call, so this kind has to run off the Android
                    // main thread; outcomes return to the UI thread through runOnUiThread.
                    val openConnection = URL("https://www.service.example").openConnection()
                    val httpURLConnection = openConnection as HttpURLConnection
                    // HEAD fetches only the status line and headers. The two 5000 ms timeouts
                    // bound connect and read separately, so a dead network fails within about 10
                    // seconds.
                    httpURLConnection.requestMethod = "HEAD"
                    httpURLConnection.connectTimeout = 5000
                    httpURLConnection.readTimeout = 5000
                    val responseCode = httpURLConnection.responseCode
                    // Only 200 counts as online. Any other status, e.g. 301 or 503, takes the
                    // offline runnable, and exceptions such as timeouts take a third runnable, so
                    // each outcome reaches the callback differently.
                    if (responseCode == 200) {
                        Logger.debug("NetworkMonitor", "Device is online")
                        mainActivity.runOnUiThread(ActionRunnable(1, callback))
                    } else {
                        val message = "Device is offline, or service.example is unreachable: $responseCode"
                        Log.w("NetworkMonitor", message, null)
                        mainActivity.runOnUiThread(DeferredRunnable(2, callback))
                    }
                } catch (e: Exception) {
                    Log.e("NetworkMonitor", "Device is offline, or service.example is unreachable", e)
                    mainActivity.runOnUiThread(PostedRunnable(1, callback))
                }
            }
            3 -> {
                val message = argument as PlayerMessage
                try {
                    synchronized(message) {
                    }
                    try {
                        // markAsProcessed(true) sits in finally, so the message is marked
                        // processed even when handleMessage throws.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    // An ExoPlaybackException from the handler is logged and rethrown unchecked,
                    // so it propagates out of run() to the executing thread.
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            4 -> {
                val dispatcher = target as androidx.media3.exoplayer.audio.b_2.a_2
                val counters = argument as DecoderStats
                dispatcher.b.m(counters)
            }
            5 -> {
                val playlistBundle = target as androidx.media3.exoplayer.hls.playlist.a_2.b_2
                val uri = argument as Uri
                // j is cleared before b runs with the uri, so b sees it false.
                playlistBundle.j = false
                playlistBundle.b(uri)
            }
            6 -> {
                val runnable = argument as Runnable
                // The argument runnable is passed to EglRenderer.c together with the renderer.
                EglRenderer.c(target as EglRenderer, runnable)
            }
            7 -> {
                val runnable = argument as Runnable
                val task = target as SerialExecutor.Task
                try {
                    // scheduleNext sits in finally, so the serial queue keeps moving when a task
                    // throws; the exception still propagates after the next task is scheduled.
                    runnable.run()
                } finally {
                    task.scheduleNext()
                }
            }
            8 -> {
                val integration = target as TempSensorBreadcrumbsIntegration
                val options = argument as SentryOptions
                // The read of e and the call to a happen under one lock on f, so code that holds
                // the same lock cannot change e between them.
                synchronized(integration.f) {
                    if (!integration.e) {
                        integration.a(options)
                    }
                }
            }
            9 -> {
                val cache = target as io.sentry.cache.g_2
                val breadcrumbs = argument as Collection<*>
                // Writes the breadcrumb collection to the breadcrumbs.json entry through j.
                cache.j(breadcrumbs, "breadcrumbs.json")
            }
            10 -> {
                val dispatcher = target as androidx.media3.exoplayer.video.g_2.a_2
                val counters = argument as DecoderStats
                dispatcher.b.onVideoCodecParametersChanged(counters)
            }
            11 -> {
                val host = target as CameraSessionHost
                val config = host.currentConfig
                val completer = argument as FutureAdapter.Completer
                // A null config completes the future with false. Otherwise the answer is whether
                // the registry holds the key that describe builds from the config.
                if (config == null) {
                    completer.set(false)
                } else {
                    val key = CameraSessionHost.describe(config)
                    val registered = host.streamRegistry.isRegistered(key)
                    completer.set(registered)
                }
            }
            else -> {
                // Default branch for any kind outside 0 to 11: the Surface is wrapped in a
                // SurfaceResult with code 4 and handed to the consumer.
                val surface = argument as Surface
                val result = SurfaceResult(4, surface)
                val consumer = target as ResultConsumer
                consumer.accept(result)
            }
        }
    }
}
