package app.files

import android.util.Log

/**
 * The app's logger: every call writes one line to android.util.Log under the caller's tag.
 * log/debug/d go out at DEBUG, info/i/logInfo at INFO, warn/w/warning/logWarning at WARN,
 * error/e/logError at ERROR (with the throwable's stack trace when one is given).
 */
object Logger {
    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun d(tag: String?, message: String?) = debug(tag, message)

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun i(tag: String?, message: String?) = info(tag, message)

    @JvmStatic
    fun logInfo(tag: String?, message: String?) = info(tag, message)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String?, message: String?, throwable: Throwable? = null) {
        Log.w(tag, message.toString(), throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, message: String?, throwable: Throwable? = null) = warn(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun warning(tag: String?, message: String?, throwable: Throwable? = null) = warn(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun logWarning(tag: String?, message: String?, throwable: Throwable? = null) = warn(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message.toString(), throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String?, throwable: Throwable? = null) = error(tag, message, throwable)

    /**
     * Logs prefix + detail as an error under tag. name is the label the message was checked
     * under (the message is never null here: a null detail prints as "null").
     */
    @JvmStatic
    fun logError(prefix: String?, detail: String?, name: String?, tag: String?, throwable: Throwable?) {
        error(tag, prefix + detail, throwable)
    }
}
