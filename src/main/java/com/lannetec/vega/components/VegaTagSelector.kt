/*
 * Turns the tag list into a selectable group: a click on a tag toggles its position in an ordered
 * set, and an optional cap blocks further additions. Each change restyles the tags and reports the
 * current positions through onSelectionChanged. Selection is stored by position, not by label. It
 * is saved in a Bundle that wraps the parent's state, and it is pruned when the tag list shrinks.
 */
package com.lannetec.vega.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.lannetec.vega.R

open class VegaTagSelector(
    context: Context,
    attrs: AttributeSet?
) : VegaTagList(context, attrs, 0) {

    /**
     * Insertion-ordered set of selected positions; the order decides which entries survive when
     * the cap is lowered.
     */
    private val selection = mutableSetOf<Int>()

    // Backing values, so the XML attributes can be applied without running the setters.
    private var maxSelectedValue: Int = 0
    private var selectedColorValue: Int = 0
    private var dimUnselectableAtMaxValue: Boolean = false
    private var dimmedAlphaValue: Float = 0.5f

    var maxSelected: Int
        get() = maxSelectedValue
        set(value) {
            // Negative values become 0, which means no cap. Lowering the cap keeps the
            // earliest-added positions: {4, 1, 7} with a new cap of 2 becomes {4, 1} and fires
            // onSelectionChanged.
            maxSelectedValue = value.coerceAtLeast(0)
            if (maxSelectedValue != 0 && selection.size > maxSelectedValue) {
                val trimmed = selection.toList().take(maxSelectedValue)
                selection.clear()
                selection.addAll(trimmed)
                onSelectionChanged?.invoke(selectedIndices)
            }
            applyTagStyles()
        }

    var selectedColor: Int
        get() = selectedColorValue
        set(value) {
            selectedColorValue = value
            applyTagStyles()
        }

    var dimUnselectableAtMax: Boolean
        get() = dimUnselectableAtMaxValue
        set(value) {
            dimUnselectableAtMaxValue = value
            applyTagStyles()
        }

    var dimmedAlpha: Float
        get() = dimmedAlphaValue
        set(value) {
            dimmedAlphaValue = value.coerceAtMost(1f)
            applyTagStyles()
        }

    /**
     * Fixed at construction and used for the outline of every tag, selected or not.
     */
    private val strokeWidth: Int

    var onSelectionChanged: ((Set<Int>) -> Unit)? = null
    /**
     * Fires instead of a change when a click would add a tag past the cap; the selection stays as
     * it was.
     */
    var onMaxSelectedReached: (() -> Unit)? = null

    init {
        val defaultStroke = resources.getDimensionPixelSize(R.dimen.vega_tag_selected_stroke_width)
        val defaultAlpha = resources.getFloat(R.dimen.vega_tag_dimmed_alpha)
        // XML values go straight into the backing fields, with vegaPrimary from the theme as the
        // fallback selected colour.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.VegaTagSelector, 0, 0)
        maxSelectedValue = attributes.getInt(R.styleable.VegaTagSelector_tagMaxSelected, 0)
        selectedColorValue = attributes.getColor(R.styleable.VegaTagSelector_tagSelectedColor, resolveThemeColor(R.attr.vegaPrimary))
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.VegaTagSelector_tagStrokeWidth, defaultStroke)
        dimUnselectableAtMaxValue = attributes.getBoolean(R.styleable.VegaTagSelector_tagDimUnselectableAtMax, false)
        dimmedAlphaValue = attributes.getFloat(R.styleable.VegaTagSelector_tagUnselectableAlpha, defaultAlpha).coerceAtMost(1f)
        attributes.recycle()
    }

    /**
     * Never true when the cap is 0; with a cap of 3 it becomes true once three tags are selected.
     */
    val isMaxReached: Boolean
        get() = maxSelected != 0 && selection.size >= maxSelected

    val selectedIndices: Set<Int>
        get() = selection.toSet()

    /**
     * Maps positions to labels in selection order, skipping positions that have no tag.
     */
    val selectedTags: List<CharSequence>
        get() = selection.mapNotNull { tags.getOrNull(it) }

    final override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(KEY_STATE_SUPER_STATE, super.onSaveInstanceState())
        bundle.putIntArray(KEY_STATE_SELECTION, selection.toIntArray())
        return bundle
    }

    final override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that isn't a Bundle goes to the parent unchanged, and the selection is left
        // alone.
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }
        // Restored positions are taken as saved, with no range or cap check and no
        // onSelectionChanged call.
        selection.clear()
        state.getIntArray(KEY_STATE_SELECTION)?.forEach(selection::add)
        applyTagStyles()
        super.onRestoreInstanceState(state.getParcelable(KEY_STATE_SUPER_STATE))
    }

    final fun setSelection(indices: Collection<Int>) {
        // Drops out-of-range and repeated positions, then keeps the first maxSelected in input
        // order. With five tags and a cap of 2, [3, 9, 3, 1, 0] becomes {3, 1}.
        val next = indices
            .asSequence()
            .filter { it >= 0 && it < tags.size }
            .distinct()
            .let { if (maxSelected != 0) it.take(maxSelected) else it }
            .toCollection(LinkedHashSet())

        // Set equality ignores order, so the same positions in a new order count as no change.
        if (next == selection) return

        selection.clear()
        selection.addAll(next)
        applyTagStyles()
        onSelectionChanged?.invoke(selectedIndices)
    }

    final override fun styleTag(view: TextView, index: Int) {
        super.styleTag(view, index)

        val selected = index in selection
        (view.background as? GradientDrawable)?.setStroke(strokeWidth, if (selected) selectedColor else Color.TRANSPARENT)
        view.setTextColor(if (selected) selectedColor else resolveThemeColor(R.attr.vegaOnSurface))
        // Only unselected tags are dimmed, and only while the cap is reached.
        view.alpha = if (dimUnselectableAtMax && !selected && isMaxReached) dimmedAlpha else 1f
        view.isSelected = selected
    }

    final override fun bindTag(view: TextView, index: Int) {
        view.isClickable = true
        view.isFocusable = true
        view.setOnClickListener {
            val wasSelected = index in selection
            // Adding at the cap is refused, but removing is always allowed.
            if (!wasSelected && isMaxReached) {
                onMaxSelectedReached?.invoke()
            } else {
                if (wasSelected) selection.remove(index) else selection.add(index)
                applyTagStyles()
                onSelectionChanged?.invoke(selectedIndices)
            }
        }
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                info.isChecked = index in selection
            }
        })
    }

    final override fun onTagsChanged(tags: List<CharSequence>) {
        // Positions are kept by index: after a reorder, a kept position points at whatever tag now
        // sits there. The listener fires only if some position was dropped.
        val keep = selection.filterTo(mutableListOf()) { it in tags.indices }
        if (keep.size != selection.size) {
            selection.clear()
            selection.addAll(keep)
            onSelectionChanged?.invoke(selectedIndices)
        }
    }

    companion object {
        private const val KEY_STATE_SUPER_STATE = "superState"
        private const val KEY_STATE_SELECTION = "selection"
    }
}
