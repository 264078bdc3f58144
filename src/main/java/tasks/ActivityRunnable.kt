package tasks

import android.view.View
import android.widget.FrameLayout
import com.lannetec.app.MainActivity
import com.lannetec.mobile.playstore.R

/**
 * UI-thread steps run on the main activity, chosen by kind. Kind 6 switches the screen to the
 * client: the player's view is put into its container and shown, and the native screens are
 * hidden.
 */
class ActivityRunnable(private val kind: Int, private val activity: MainActivity) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val container = activity.findViewById<FrameLayout>(R.id.unity_container)!!
                activity.attachUnityView(container)
                container.visibility = View.VISIBLE
                activity.findViewById<View>(R.id.root)!!.visibility = View.GONE
            }
        }
    }
}
