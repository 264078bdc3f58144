/*
 * Shows a short toast on the main activity using one fixed string resource, with the activity also
 * passed as the last argument.
 */
package app.auth

import android.widget.Toast
import app.callbacks2.SystemServiceLocator
import com.lannetec.app.core.NativeAndroidLayerApplication

fun showLoginError() {
    SystemServiceLocator.showToast(
        NativeAndroidLayerApplication.instance.mainActivity,
        2131952194,
        Toast.LENGTH_SHORT,
        NativeAndroidLayerApplication.instance.mainActivity
    )
}
