package tasks

import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lannetec.app.ui.sections.boop.BoopFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment

/**
 * UI steps posted to a view, chosen by kind; `target` must be the type its branch casts to.
 */
class ActionRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            // Settles the boop's emoji preview back to its normal size after the pop.
            7 -> (target as BoopFragment).binding?.emojiPreviewLayout?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(100L)?.start()
            10 -> {
                // Keeps the profile header below the status bar: its top margin follows the
                // window's top inset.
                val header = (target as UserProfileFragment).headerContainerView
                val topInset = ViewCompat.getRootWindowInsets(header)
                    ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
                val params = header.layoutParams as FrameLayout.LayoutParams
                params.topMargin = topInset
                header.layoutParams = params
            }
        }
    }
}
