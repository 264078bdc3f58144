/*
 * Every kind takes the single branch, which treats target as a ReportFragment and, on focus loss,
 * closes the keyboard using the window token of the fragment's binding root.
 */
package listeners

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.sections.shared.reports.ReportFragment

/**
 * Hides the soft keyboard once a ReportFragment field loses focus (any kind).
 */
public class FocusListener(@JvmField public val kind: Int, @JvmField public val target: Any) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            else -> {
                val fragment = target as ReportFragment
                if (!hasFocus) {
                    // The cast throws if the fragment has no activity or is hosted by another
                    // activity type.
                    val imm = fragment.activity as MainActivity
                    val d = imm.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val binding = fragment.core.binding

                    // A null binding yields a null window token, which is passed straight to
                    // hideSoftInputFromWindow.
                    val rootLayout: View? = binding?.root
                    val windowToken: IBinder? = rootLayout?.windowToken
                    d.hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
    }
}
