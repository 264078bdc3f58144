package paging

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lannetec.app.ui.sections.onboarding.WorldSuggestion

/**
 * The next button of an onboarding slide: moves the pager one page on, up to the last slide
 * (index 2). kind 0 is the only kind the slides use.
 */
class SuggestionClickListener(
    private val suggestion: WorldSuggestion,
    private val kind: Int,
    private val pager: ViewPager2?
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0 && suggestion.index < 2) {
            pager?.setCurrentItem(pager.currentItem + 1)
        }
    }
}
