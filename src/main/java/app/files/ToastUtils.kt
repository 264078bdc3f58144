package app.files

import android.widget.Toast
import com.lannetec.app.core.NativeAndroidLayerApplication

/**
 * Shows a toast with the given text over the app (duration is Toast.LENGTH_SHORT or
 * Toast.LENGTH_LONG).
 */
object ToastUtils {
    @JvmStatic
    fun show(duration: Int, message: CharSequence?) {
        Toast.makeText(NativeAndroidLayerApplication.instance, message, duration).show()
    }

    @JvmStatic
    fun showToast(duration: Int, message: CharSequence?) = show(duration, message)

    @JvmStatic
    fun showError(duration: Int, message: CharSequence?) = show(duration, message)

    @JvmStatic
    fun showLong(duration: Int, message: CharSequence?) = show(duration, message)
}
