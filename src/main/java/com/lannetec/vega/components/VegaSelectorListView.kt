/*
 * Shows a vertical RecyclerView of selectable items, either flat or grouped under category
 * headers. Setting items or groupByCategory rebuilds a private display list of header and item
 * entries, and the inner adapter binds rows from it. Each item entry keeps its index into items,
 * so selectedIndex, the selection highlight and the click callback all refer to positions in items
 * and not to adapter positions. A tap only reports the item through onItemSelected and does not
 * itself change selectedIndex. Selection color and corner radius are resolved once in init from
 * XML attributes and theme.
 */
package com.lannetec.vega.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannetec.vega.R
import selector.VegaSelectorItem

/** A list of selectable items, optionally grouped under category headers. */
class VegaSelectorListView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    /** Controls whether items sharing a category are grouped under section headers. */
    var groupByCategory: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            rebuildDisplayList()
        }

    /** Items to display. */
    var items: List<VegaSelectorItem> = emptyList()
        set(value) {
            // A copy is stored, so later changes to the caller's list don't affect the display
            // list until items is set again.
            field = value.toList()
            // If the old selection no longer fits the new list, it is reset. For example,
            // selectedIndex 4 with 3 new items becomes -1.
            if (selectedIndex < 0 || selectedIndex >= field.size) {
                selectedIndex = -1
            }
            rebuildDisplayList()
        }

    /** Called when the user picks an item. */
    var onItemSelected: ((Int, VegaSelectorItem) -> Unit)? = null

    /** Callback for binding an item's icon. */
    var iconBinder: ((ImageView, VegaSelectorItem) -> Unit)? = null

    /** Currently selected item index, or -1 for no selection. */
    var selectedIndex: Int = -1
        set(value) {
            // Out-of-range values mean no selection: with 3 items, setting 5 or -7 stores -1.
            // Setting the current value again skips the redraw.
            val clamped = if (value in items.indices) value else -1
            if (field == clamped) return
            field = clamped
            selectorAdapter.notifyDataSetChanged()
        }

    /** The currently selected item, or null when nothing is selected. */
    val selectedItem: VegaSelectorItem?
        get() = items.getOrNull(selectedIndex)

    private val selectionColor: Int
    private val cornerRadius: Float

    private sealed class ListEntry {
        data class Header(val title: CharSequence) : ListEntry()
        data class Item(val index: Int) : ListEntry()
    }

    private var displayList: List<ListEntry> = emptyList()

    /**
     * Must be created before init, because assigning groupByCategory in init calls
     * rebuildDisplayList, which notifies this adapter.
     */
    private val selectorAdapter = SelectorAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        this.adapter = selectorAdapter

        val defaultAlpha = resources.getFloat(2131165991)
        val defaultRadius = resources.getDimension(2131166003)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.VegaSelectorListView, 0, 0)
        groupByCategory = ta.getBoolean(R.styleable.VegaSelectorListView_vegaSelectorGroupByCategory, false)
        cornerRadius = ta.getDimension(R.styleable.VegaSelectorListView_vegaSelectorCornerRadius, defaultRadius)

        // Resolve the theme color used as the base for the selected row background.
        val resolvedColor = run {
            val tv = TypedValue()
            context.theme.resolveAttribute(R.attr.vegaColorSelection, tv, true)
            if (tv.resourceId != 0) ContextCompat.getColor(context, tv.resourceId)
            else tv.data
        }

        // The alpha attribute is a fraction scaled to 0–255 and capped at 1: 0.5 gives 127 and 1.5
        // gives 255.
        selectionColor = ColorUtils.setAlphaComponent(
            ta.getColor(R.styleable.VegaSelectorListView_vegaSelectorSelectedColor, resolvedColor),
            (ta.getFloat(R.styleable.VegaSelectorListView_vegaSelectorSelectedAlpha, defaultAlpha).coerceAtMost(1f) * 255).toInt()
        )

        ta.recycle()
    }

    private fun rebuildDisplayList() {
        val result: List<ListEntry> = when {
            !groupByCategory ->
                items.indices.map { ListEntry.Item(it) }

            else -> {
                // With categories [null, A, null, B, A], entries come out as item 0, item 2,
                // header A, item 1, item 4, header B, item 3. groupBy keeps the order in which
                // each category first appears.
                buildList {
                    // Uncategorized items come first, without a header.
                    for (indexed in items.withIndex().filter { it.value.category == null }) {
                        add(ListEntry.Item(indexed.index))
                    }
                    // Categorized items follow, grouped by category in order of appearance.
                    val groups = items.withIndex()
                        .filter { it.value.category != null }
                        .groupBy { it.value.category!! }
                    for ((category, indexedItems) in groups) {
                        add(ListEntry.Header(category))
                        for (indexed in indexedItems) {
                            add(ListEntry.Item(indexed.index))
                        }
                    }
                }
            }
        }
        displayList = result
        selectorAdapter.notifyDataSetChanged()
    }

    private inner class SelectorAdapter : RecyclerView.Adapter<ViewHolder>() {

        /**
         * Headers and rows get separate view types, so a recycled holder always matches its entry
         * kind and the casts in onBindViewHolder hold.
         */
        override fun getItemViewType(position: Int): Int =
            if (displayList[position] is ListEntry.Header) VIEW_TYPE_HEADER else VIEW_TYPE_ROW

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == VIEW_TYPE_HEADER) {
                val view = inflater.inflate(2131558720, parent, false)
                HeaderViewHolder(view)
            } else {
                val view = inflater.inflate(2131558721, parent, false)
                RowViewHolder(view)
            }
        }

        override fun getItemCount(): Int = displayList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (val entry = displayList[position]) {
                is ListEntry.Header -> {
                    (holder as HeaderViewHolder).header.text = entry.title
                }

                is ListEntry.Item -> {
                    val row = holder as RowViewHolder
                    val idx = entry.index

                    val item = items.getOrNull(idx) ?: return

                    row.title.text = item.title
                    // The icon is hidden when no iconBinder is set, so rows without icons take no
                    // space for one.
                    row.icon.visibility = if (iconBinder != null) View.VISIBLE else View.GONE
                    iconBinder?.invoke(row.icon, item)

                    val isSelected = idx == selectedIndex
                    // Each selected row gets a new rounded drawable in the selection color.
                    // Unselected rows get a null background, which clears the highlight left on a
                    // recycled view.
                    val bg = if (isSelected) {
                        GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            this.cornerRadius = this@VegaSelectorListView.cornerRadius
                            setColor(this@VegaSelectorListView.selectionColor)
                        }
                    } else {
                        null
                    }
                    row.itemView.background = bg
                    // Setting isSelected lets state-based drawables and colors in the row layout
                    // react as well.
                    row.itemView.isSelected = isSelected
                    // The listener captures this bind's idx and item, and is replaced on each
                    // rebind.
                    row.itemView.setOnClickListener {
                        onItemSelected?.invoke(idx, item)
                    }
                }
            }
        }
    }

    private inner class RowViewHolder(view: View) : ViewHolder(view) {
        val icon: ImageView = view.requireViewById(R.id.vega_selector_row_icon)
        val title: TextView = view.requireViewById(R.id.vega_selector_row_title)
    }

    private class HeaderViewHolder(view: View) : ViewHolder(view) {
        /**
         * The header layout's root view must itself be a TextView, or this cast fails.
         */
        val header: TextView = view as TextView
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ROW = 1
    }
}
