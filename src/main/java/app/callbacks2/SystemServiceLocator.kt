package app.callbacks2

import android.content.Context
import android.widget.Toast
import com.lannetec.app.core.NativeAndroidLayerApplication

/**
 * Small shared helpers: system services and toasts from the app, and two-part messages.
 */
object SystemServiceLocator {
    /**
     * The system service named (Context.INPUT_METHOD_SERVICE, ...); when there is none, throws
     * NullPointerException with nullMessage.
     */
    @JvmStatic
    fun getService(name: String, nullMessage: String): Any =
        NativeAndroidLayerApplication.instance.getSystemService(name) ?: throw NullPointerException(nullMessage)

    @JvmStatic
    fun get(name: String, nullMessage: String): Any = getService(name, nullMessage)

    @JvmStatic
    fun getSystemService(name: String, nullMessage: String): Any = getService(name, nullMessage)

    /**
     * Shows the string resId as a toast of the given duration in context. owner is the object the
     * toast is shown for (the same activity at every call).
     */
    @JvmStatic
    fun showToast(context: Context, resId: Int, duration: Int, owner: Any?) {
        Toast.makeText(context, resId, duration).show()
    }

    @JvmStatic
    fun buildMessage(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun format(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    /** Appends value then suffix to builder and returns the whole text. */
    @JvmStatic
    fun appendField(builder: StringBuilder, value: Int, suffix: String): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }
}
