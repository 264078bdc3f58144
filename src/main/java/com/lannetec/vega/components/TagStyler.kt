package com.lannetec.vega.components

import android.widget.TextView

/** Applies a selector's tag styling to a tag view. */
class TagStyler(private val selector: VegaTagSelector) : (Int, TextView) -> Unit {
    /**
     * This reorders forEachTagView's (index, view) arguments into styleTag's (view, index).
     */
    override fun invoke(index: Int, tagView: TextView) {
        selector.styleTag(tagView, index)
    }
}
