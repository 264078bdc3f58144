/*
 * Robolectric tests for the design-system widgets: face pile, tag selector, tag list, selector
 * list and icon button. Each widget is built from an attribute set made in code, as if it were
 * inflated from XML. Views that lay out children are measured and laid out through layoutAt before
 * their child views are inspected. Children are read by position, so each expected order below is
 * part of the widgets' contract.
 */
package com.lannetec.vega.components

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lannetec.vega.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import selector.VegaSelectorItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VegaWidgetsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.lannetec.app.R.style.AppTheme)

    /**
     * Builds an AttributeSet from attribute-id and string pairs. Dimensions and flags are given as
     * text, such as "40px" or "true", and parsed by the widget as XML values would be.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    /**
     * The width is fixed exactly and the height is capped with AT_MOST, so the widget picks its
     * own height. Laying out at the measured size then gives children real left positions and
     * widths.
     */
    private fun View.layoutAt(width: Int, height: Int = 2000) {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /**
     * Counts only visible children, because those are what the assertions describe.
     */
    private fun VegaFacePile.shown() = (0 until childCount).map { getChildAt(it) }.filter { it.visibility == View.VISIBLE }

    @Test
    fun facePileShowsItsFacesAndTheOverflowCount() {
        // Ten users with at most four slots: three faces plus a badge for the other 10 - 3 = 7.
        val pile = VegaFacePile(context, attrs(R.attr.vegaFacePileAvatarSize to "40px", R.attr.vegaFacePileMaxVisible to "4",
            R.attr.vegaFacePileUsersInitial to "10"))
        pile.layoutAt(1000)
        // maxVisible 4 leaves three faces and a "+7" badge, each face 40px wide and 36px apart.
        val shown = pile.shown()
        assertEquals(4, shown.size)
        assertEquals("+7", (shown.last() as TextView).text.toString())
        // Lefts step by 36 while each face is 40 wide, so neighbouring faces overlap by 4px.
        assertEquals(listOf(0, 36, 72, 108), shown.map { it.left })
        assertEquals(40, shown[0].width)

        // Two users fit under the limit, so only two children are shown.
        pile.setUsers(2)
        pile.layoutAt(1000)
        assertEquals(2, pile.shown().size)
        // Too narrow for one face: one slot is still given, taken by the badge alone.
        pile.setUsers(5)
        pile.layoutAt(10)
        // With no face shown, the badge counts all five users.
        assertEquals(listOf("+5"), pile.shown().map { (it as TextView).text.toString() })
    }

    @Test
    fun tagSelectorSelectsUpToItsLimit() {
        val selector = VegaTagSelector(context, attrs(R.attr.tagMaxSelected to "2"))
        selector.tags = listOf("red", "green", "blue")
        var reachedMax = 0
        val reported = mutableListOf<Set<Int>>()
        selector.onMaxSelectedReached = { reachedMax++ }
        selector.onSelectionChanged = { reported += it }
        // The clicks go to blue (2), then red (0), then green (1). The third click is refused
        // because two tags are already selected, and it fires onMaxSelectedReached once.
        selector.getChildAt(2).performClick()
        selector.getChildAt(0).performClick()
        selector.getChildAt(1).performClick()
        // selectedTags follows the order of selection, not the tags' index order.
        assertEquals(listOf<CharSequence>("blue", "red"), selector.selectedTags)
        assertEquals(1, reachedMax)
        assertTrue(selector.getChildAt(0).isSelected && !selector.getChildAt(1).isSelected)
        // Clicking blue again deselects it. The refused click added nothing to the reported sets,
        // so three changes were reported.
        selector.getChildAt(2).performClick()
        assertEquals(setOf(0), selector.selectedIndices)
        assertEquals(listOf(setOf(2), setOf(2, 0), setOf(0)), reported)
        // Out-of-range and repeated indices are dropped; shrinking the tags drops what falls off.
        selector.setSelection(listOf(5, 2, 2, 1))
        assertEquals(setOf(2, 1), selector.selectedIndices)
        selector.tags = listOf("red", "green")
        assertEquals(setOf(1), selector.selectedIndices)
    }

    @Test
    fun tagSelectorDimsUnselectableTagsAtTheLimit() {
        // One tag at most, with dimming on at alpha 0.3.
        val selector = VegaTagSelector(context, attrs(R.attr.tagMaxSelected to "1", R.attr.tagDimUnselectableAtMax to "true",
            R.attr.tagUnselectableAlpha to "0.3"))
        selector.tags = listOf("a", "b")
        // Once "a" is selected, "b" cannot be chosen, so it is dimmed while the selected tag stays
        // at full alpha.
        selector.getChildAt(0).performClick()
        assertEquals(1f, selector.getChildAt(0).alpha)
        assertEquals(0.3f, selector.getChildAt(1).alpha)
        // Setting maxSelected to 0 brings the dimmed tag back to full alpha.
        selector.maxSelected = 0
        assertEquals(1f, selector.getChildAt(1).alpha)
    }

    @Test
    fun aPlainTagListRestylesItsTags() {
        val list = VegaTagList(context, null)
        list.tags = listOf("a")
        // With the background cleared by hand, applyTagStyles must restyle the existing child
        // views, not only new ones.
        list.getChildAt(0).background = null
        list.applyTagStyles()
        assertTrue(list.getChildAt(0).background != null)
    }

    @Test
    fun selectorListReportsTheChosenItemUnderItsCategory() {
        val list = VegaSelectorListView(context, attrs(R.attr.vegaSelectorGroupByCategory to "true"))
        val items = listOf(VegaSelectorItem("Home", "h"), VegaSelectorItem("Paris", "p", category = "Cities"),
            VegaSelectorItem("Oslo", "o", category = "Cities"))
        list.items = items
        var chosen: Pair<Int, VegaSelectorItem>? = null
        list.onItemSelected = { i, item -> chosen = i to item }
        list.layoutAt(600)
        // Category headers are bare TextViews, while item rows hold their title under
        // vega_selector_row_title.
        val texts = (0 until list.childCount).map { list.getChildAt(it) }.map {
            (it as? TextView ?: it.requireViewById(R.id.vega_selector_row_title)).text.toString()
        }
        // "Home" has no category and gets no header. The "Cities" header precedes both of its
        // items.
        assertEquals(listOf("Home", "Cities", "Paris", "Oslo"), texts)
        // Child 3 is the Oslo row. Because one header sits above it, the reported index is 2, an
        // index into items rather than into the rows.
        list.getChildAt(3).performClick()
        assertEquals(2 to items[2], chosen)
        // The click only reports; selecting is the caller's move, and a shorter list drops it.
        list.selectedIndex = 2
        assertEquals(items[2], list.selectedItem)
        // Two items remain, so the selected index 2 is out of range and resets to -1.
        list.items = items.take(2)
        assertEquals(-1, list.selectedIndex)
        assertTrue(list.adapter is RecyclerView.Adapter<*>)
    }

    @Test
    fun selectorListRowsShowTheIconsItsBinderGives() {
        val list = VegaSelectorListView(context, null)
        val bound = mutableListOf<CharSequence?>()
        list.iconBinder = { _, item -> bound += item.title }
        list.items = listOf(VegaSelectorItem("Home", "h"), VegaSelectorItem("Paris", "p"))
        list.layoutAt(600)
        // The binder runs once per bound row, in list order, with that row's item.
        assertEquals(listOf<CharSequence?>("Home", "Paris"), bound)
        assertEquals(View.VISIBLE, list.getChildAt(1).requireViewById<View>(R.id.vega_selector_row_icon).visibility)
    }

    @Test
    fun iconButtonStaysSquareAndCentersItsIcon() {
        val button = VegaIconButton(context, attrs(R.attr.vegaIconButtonSize to "60px", R.attr.vegaIconButtonIconSize to "20px"))
        // Both specs are UNSPECIFIED, so the 60px size attribute alone sets the 60x60 result.
        button.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        assertEquals(60, button.measuredWidth)
        assertEquals(60, button.measuredHeight)
        // (60 - 20) / 2 = 20 on each side centres the 20px icon.
        assertEquals(20, button.paddingLeft)
        button.setPadding(0, 0, 0, 0)
        // The padding set to zero is replaced by the centring padding again.
        assertEquals(20, button.paddingTop)
    }
}
