/*
 * Makes the final decision on showing the review prompt, using the API health status that
 * ReviewPromptManager fetched. Only an indicator of "none" lets it open ReviewPromptFragment on
 * the application context's support fragment manager. Even then, it does so only if no fragment
 * with that tag is already added. A null status, a null indicator or any other value only logs a
 * warning.
 */
package app.review

import android.util.Log
import app.files.Logger
import com.lannetec.app.api.data.health.VRCHealth
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.reviews.ReviewPromptFragment

internal object ReviewPromptHealthCheck : (VRCHealth?) -> Unit {
    override fun invoke(vRCHealth: VRCHealth?) {
        if (vRCHealth == null) {
            Log.w(ReviewPromptManager.TAG, "Unable to show review prompt because the API Health status is null", null)
            return
        }
        val status = vRCHealth.status
        if (status?.indicator == "none") {
            Logger.info(ReviewPromptManager.TAG, "All 'never prompt' conditions passed!")
            val fragmentManager = NativeAndroidLayerApplication.instance.context.supportFragmentManager
            val fragmentByTag = fragmentManager.findFragmentByTag("ReviewPromptFragment")
            // The tag lookup keeps a second dialog from stacking on one already shown, while a
            // tagged fragment that is no longer added does not block a new one.
            if (fragmentByTag == null || !fragmentByTag.isAdded) {
                Logger.info(ReviewPromptManager.TAG, "Showing review prompt")
                ReviewPromptFragment().show(fragmentManager, "ReviewPromptFragment")
                return
            }
            Log.e(ReviewPromptManager.TAG, "ReviewPromptFragment is already added", null)
            return
        }
        Log.w(ReviewPromptManager.TAG, "Unable to show review prompt because the API Health indicator is: " + vRCHealth.status?.indicator, null)
    }
}
