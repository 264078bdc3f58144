/*
 * Lists earlier status descriptions as a bottom menu, with one tappable text row for each entry,
 * and passes the tapped entry to onStatusHistoryItemChosen. It reads the statusHistory and
 * statusDescription arguments that UserProfileChangeStatusFragment fills in before showing it.
 */
package com.lannetec.app.ui.sections.userProfile.status

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentUserProfileStatusHistoryBinding
import com.lannetec.app.ui.baseClasses.AppBottomMenu
import navigation.Navigator

class UserProfileStatusHistoryFragment(val onStatusHistoryItemChosen: (String) -> Unit) : AppBottomMenu<FragmentUserProfileStatusHistoryBinding>(screenTag = "status_history") {
    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> FragmentUserProfileStatusHistoryBinding = FragmentUserProfileStatusHistoryBinding::inflate

    override fun onViewBound() {
        val statusDescription = arguments?.let {
            it.getString("statusDescription")
        }
        val statusHistory = arguments?.let {
            it.getStringArrayList("statusHistory")
        }
        val fragment = Navigator.rootLayoutFragment
        // The context of the root layout fragment is used when one is available, and
        // requireContext is used otherwise.
        val context = fragment?.context ?: requireContext()
        statusHistory?.forEach { item ->
            val textView = TextView(context).apply {
                text = item.toString()
                // The entry equal to the current description is highlighted in the menuIcon
                // colour.
                if (item.toString() == statusDescription) {
                    setTextColor(context?.getColor(R.color.menuIcon)!!)
                }
                setPadding(16, 16, 16, 16)
                // A tap only reports the entry, and the menu stays open.
                setOnClickListener {
                    onStatusHistoryItemChosen(item)
                }
            }
            (core.binding?.root as ViewGroup).addView(textView)
        }
    }

    companion object
}
