package ui

import android.view.View
import com.lannetec.app.MainActivity
import com.lannetec.mobile.playstore.R

/**
 * UI-thread steps run on the main activity, chosen by kind. Kind 5 brings the native screens back
 * over the client when it hands control back.
 */
class ActivityUpdateRunnable(private val kind: Int, private val activity: MainActivity) : Runnable {
    override fun run() {
        when (kind) {
            5 -> activity.findViewById<View>(R.id.root)!!.visibility = View.VISIBLE
        }
    }
}
