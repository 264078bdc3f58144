package app.ui.feedback

import android.widget.CompoundButton
import com.lannetec.app.ui.sections.reviews.ReviewFormFragment

/**
 * The review form's suggestion reason: checking or unchecking it refreshes whether submit is enabled.
 */
class SuggestionOptionCheckListener(@JvmField val fragment: ReviewFormFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) = fragment.updateSubmitState()
}
