package app.listeners

import android.util.Log
import com.hcaptcha.sdk.HCaptchaException
import com.hcaptcha.sdk.tasks.OnFailureListener
import com.lannetec.app.ui.sections.loginFlow.new_.RegisterAccountFragment

/**
 * The create-account step's captcha check failed: it is logged and the step takes taps again.
 */
class RegisterListener(private val fragment: RegisterAccountFragment) : OnFailureListener {
    override fun onFailure(e: HCaptchaException) {
        Log.e(fragment.logTag, "Captcha check failed: ${e.message}", null)
        fragment.isRequesting = false
        fragment.updateContinueState()
    }
}
