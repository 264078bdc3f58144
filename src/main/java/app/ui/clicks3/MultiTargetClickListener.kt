package app.ui.clicks3

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lannetec.app.ui.sections.onboarding.WorldSuggestion

/**
 * The back button of an onboarding slide: moves the pager one page back, down to the first slide.
 * kind 1 is the only kind the slides use.
 */
class MultiTargetClickListener(
    private val suggestion: WorldSuggestion,
    private val kind: Int,
    private val pager: ViewPager2?
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1 && suggestion.index > 0) {
            pager?.setCurrentItem(pager.currentItem - 1)
        }
    }
}
