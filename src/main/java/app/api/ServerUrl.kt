package app.api

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * The base URL [url] of a web service, or, when the system property `lannetec.server` is set
 * (e.g. "http://127.0.0.1:8080"), the same path on that server: a run or test points every
 * client at a local server with it.
 */
fun serverUrl(url: String): String {
    val server = System.getProperty("lannetec.server") ?: return url
    return server.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/', "")
}

/** Runs the callbacks on the main thread, as Retrofit does by itself on a device. */
val mainThreadExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }
