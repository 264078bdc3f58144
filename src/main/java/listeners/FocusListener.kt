package listeners

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.shared.reports.ReportFragment
import app.databinding.SearchFormBinding

/**
 * Kind 0 tracks AlertDialogs focus. Any other kind hides the soft keyboard once a ReportFragment
 * field loses focus.
 */
public class FocusListener(@JvmField public val kind: Int, @JvmField public val target: Any) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val dialogs = target as AlertDialogs
                dialogs.focused = hasFocus
                dialogs.refresh()
                // refresh has already seen the new focus value; losing focus then also collapses
                // the dialog and clears keyboardShown.
                if (!hasFocus) {
                    dialogs.setExpanded(false)
                    dialogs.keyboardShown = false
                }
            }

            else -> {
                val fragment = target as ReportFragment
                if (!hasFocus) {
                    val imm = fragment.activity as MainActivity
                    val d = imm.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val binding = fragment.core.binding as SearchFormBinding?

                    val rootLayout: View? = binding?.rootLayout
                    val windowToken: IBinder? = rootLayout?.windowToken
                    d.hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
    }
}
