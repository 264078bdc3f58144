package httputil

/** Timings shared by the web clients. */
object HttpUtil {
    /** Connect, read and write timeout of the API client, in seconds (OkHttp's own default). */
    fun defaultTimeout(): Long = 10
}
