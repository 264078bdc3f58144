package callbacks

import android.os.Bundle
import android.view.View
import com.lannetec.app.MainActivity

/**
 * Retry buttons chosen by kind. Kind 0: the start screen's try-again button loads the start-up data
 * again with the saved state the activity was created with.
 */
class RetryClickListener(@JvmField val activity: MainActivity, @JvmField val savedInstanceState: Bundle?, @JvmField val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.loadStartupData(savedInstanceState)
        }
    }
}
