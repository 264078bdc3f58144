/*
 * Binds report options into RecyclerView rows, either as single-choice rows with a radio mark and
 * dividers or as check-box rows that show a checkmark for options found in selectedOptions.
 * onCreateViewHolder inflates the row layout, checks that each required child view exists and
 * wraps those views in a ReportOptionBinding. onBindViewHolder then sets the text and visibilities
 * from checkboxMode and the current selection. checkboxMode is shared state: creating a holder
 * resets it from multipleChoice, so a value written through multiSelect holds only until the next
 * holder is created. Clicks go to a ReportOptionClickListener that is given the adapter, the
 * option and the holder.
 */
package com.lannetec.app.ui.sections.shared.reports

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReportOptionBinding
import androidx.viewbinding.ViewBindings

class ReportFragmentOptionAdapter(
    val options: ArrayList<ReportFragment.ReportOption>,
    val multipleChoice: Boolean = false
) : RecyclerView.Adapter<ReportFragmentOptionAdapter.ReportOptionViewHolder>() {
    
    /**
     * Rows are matched against this list with contains, so ReportOption equality decides which
     * rows show a checkmark.
     */
    @JvmField
    val selectedOptions = ArrayList<ReportFragment.ReportOption>()
    /**
     * When true, rows render in check-box form; onCreateViewHolder overwrites it with
     * multipleChoice.
     */
    @JvmField
    var checkboxMode = false
    @JvmField
    var fragment: ReportFragment? = null

    /** The names the report sheet uses for the rows, the chosen rows, the check-box mode and itself. */
    val items get() = options
    val selectedIds get() = selectedOptions
    /**
     * Reads and writes checkboxMode directly, so rows already bound change only when they are
     * rebound.
     */
    var multiSelect: Boolean
        get() = checkboxMode
        set(value) { checkboxMode = value }
    var listener: ReportFragment?
        get() = fragment
        set(value) { fragment = value }

    override fun getItemCount() = options.size

    /**
     * Every visibility is set on each bind, because a recycled holder keeps whatever its previous
     * option left.
     */
    override fun onBindViewHolder(holder: ReportOptionViewHolder, position: Int) {
        val option = options[position]
        with(holder.binding) {
            titleText.text = option.displayText
            
            // Show or hide components based on checkbox/radio mode
            checkboxContainer.visibility = if (checkboxMode) View.VISIBLE else View.GONE
            radioButton.visibility = if (checkboxMode) View.GONE else View.VISIBLE
            divider.visibility = if (checkboxMode) View.GONE else View.VISIBLE
            
            // Hide divider for the last item
            if (checkboxMode || holder.absoluteAdapterPosition == options.size - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
            
            // Always hide arrow
            arrow.visibility = View.GONE

            // Show the checkmark only for chosen rows in checkbox mode
            checkbox.visibility =
                if (checkboxMode && selectedOptions.contains(option)) View.VISIBLE else View.GONE

            // A new listener is made on each bind, so a recycled row acts on its current option
            // and not an earlier one.
            root.setOnClickListener(ReportOptionClickListener(this@ReportFragmentOptionAdapter, option, holder))
        }
    }

    /**
     * The row is inflated without attaching it, and the parent is used only for layout parameters;
     * children are then looked up in a fixed order.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558547, parent, false)

        // Looks up each required child view, remembering the id of the one that is missing
        var missingId = 2131362053
        val checkboxContainer = ViewBindings.findChildViewById(view, 2131362053) as ConstraintLayout?
        if (checkboxContainer != null) {
            // missingId moves ahead before each lookup, so whichever lookup returns null, it holds
            // that view's id for the error below.
            missingId = 2131363086
            // This child is checked for presence only and is not passed to the binding.
            if ((ViewBindings.findChildViewById(view, 2131363086) as ImageView?) != null) {
                missingId = 2131363087
                val arrow = ViewBindings.findChildViewById(view, 2131363087) as ImageView?
                if (arrow != null) {
                    missingId = 2131363089
                    val radioButton = ViewBindings.findChildViewById(view, 2131363089) as ImageView?
                    if (radioButton != null) {
                        missingId = 2131363090
                        val divider = ViewBindings.findChildViewById(view, 2131363090) as ImageView?
                        if (divider != null) {
                            missingId = 2131363091
                            val titleText = ViewBindings.findChildViewById(view, 2131363091) as TextView?
                            if (titleText != null) {
                                // The root must be a ConstraintLayout, otherwise the cast throws
                                // ClassCastException.
                                val binding = ReportOptionBinding(
                                    view as ConstraintLayout,
                                    checkboxContainer,
                                    arrow,
                                    radioButton,
                                    divider,
                                    titleText
                                )

                                // Set checkbox mode based on multipleChoice flag
                                checkboxMode = multipleChoice

                                return ReportOptionViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into its resource name
        // for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    class ReportOptionViewHolder(@JvmField val binding: ReportOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE_OPTION = 0
        }
    }
}
