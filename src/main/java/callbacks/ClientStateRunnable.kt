package callbacks

import android.app.Activity
import com.unity3d.player.UnityPlayerActivity

/**
 * UI-thread steps run when the client's state changes, chosen by kind. Kind 5 re-applies the
 * screen orientation for the client's current state (shown or hidden, rotation lock); its
 * activity is the Unity player activity.
 */
class ClientStateRunnable(private val kind: Int, private val activity: Activity) : Runnable {
    override fun run() {
        when (kind) {
            5 -> UnityPlayerActivity.applyOrientation(activity as UnityPlayerActivity)
        }
    }
}
