package app.ui.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** Runs [onDone] for the keyboard's Done action; it tells whether the action was handled. */
class EditorActionListener(private val onDone: () -> Boolean) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        actionId == EditorInfo.IME_ACTION_DONE && onDone()
}
