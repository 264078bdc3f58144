package app.ui.listeners

import android.widget.CompoundButton
import com.lannetec.app.ui.sections.reviews.ReviewFormFragment

/**
 * Form check boxes chosen by kind. Kind 1: the review form's bug reason refreshes whether submit is
 * enabled.
 */
class OptionCheckListenerWithKind(@JvmField val kind: Int, @JvmField val fragment: ReviewFormFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (kind) {
            1 -> fragment.updateSubmitState()
        }
    }
}
