package callbacks

import com.unity3d.player.UnityPlayerActivity

/**
 * UI-thread steps run when the client's state changes, chosen by kind. Kind 5 re-applies the
 * screen orientation for the client's current state (shown or hidden, rotation lock).
 */
class ClientStateRunnable(private val kind: Int, private val activity: UnityPlayerActivity) : Runnable {
    override fun run() {
        when (kind) {
            5 -> UnityPlayerActivity.applyOrientation(activity)
        }
    }
}
