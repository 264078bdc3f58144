package listeners

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Close buttons chosen by kind. Kind 1: the dialog that holds the tapped view closes.
 */
class CloseClickListener(@JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> FragmentManager.findFragment<DialogFragment>(view).dismiss()
        }
    }
}
