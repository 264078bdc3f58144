/*
 * Acts on the result of step-up authorization before an account link. A failed verify or an empty
 * or null cookie shows a generic error toast and re-enables the fragment's buttons. Otherwise the
 * cookie becomes the code for the link call. That call uses the shared link callback when one is
 * set, or else links and reloads with a new LinkResultCallback.
 */
package app.linkaccount

import android.util.Log
import app.auth.CurrentUserHolder
import app.auth.AuthManager
import app.callbacks2.LinkResultCallback
import app.files.Logger
import app.callbacks2.SystemServiceLocator
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication

class StepUpResultLinkHandler(val fragment: LinkAccountFragment) : (CurrentUserHolder.AuthState) -> Unit {
    override fun invoke(result: CurrentUserHolder.AuthState) {
        // A null verify counts as failure, because null is not equal to true.
        if (result.verify?.success != true || result.cookie.isNullOrEmpty()) {
            Log.e(fragment.logTag, "Step up authorization failed, showing error", null)

            SystemServiceLocator.showToast(NativeAndroidLayerApplication.instance.mainActivity, R.string.error_generic_message, 1, NativeAndroidLayerApplication.instance.mainActivity)
            fragment.enableButtons()
            return
        }

        Logger.logInfo(fragment.logTag, "Step up authorization successful, linking account")

        val code = result.cookie!!

        Logger.logInfo(fragment.logTag, "Linking account with "+fragment.provider)

        // If provider, token or binding is null, nothing further happens and the buttons are left
        // as they were.
        if (fragment.provider != null && fragment.token != null && fragment.binding != null) {
            fragment.disableButtons()

            if(CurrentUserHolder.linkAccountCallback != null) {
                AuthManager.linkProvider(code, fragment.provider!!, fragment.token!!, CurrentUserHolder.linkAccountCallback!!)
            } else {
                AuthManager.linkAccountAndReload(fragment.provider!!, fragment.token!!, code, LinkResultCallback(1, fragment))
            }
        }
    }
}
