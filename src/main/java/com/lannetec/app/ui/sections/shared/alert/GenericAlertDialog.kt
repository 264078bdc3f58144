/*
 * Shows a generic alert built from its fragment arguments: a title, a message, a positive action
 * and an optional negative action, each with its own text color. The binding inflater is resolved
 * once by reflection in init and handed to AppDialog through bindingInflater. onViewBound then
 * fills the views from the arguments.
 */
package com.lannetec.app.ui.sections.shared.alert

import app.ui.clicks.ActionClickListener2
import app.ui.clicks.MixedActionClickListener
import analytics.ModalTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.files.NegativeActionAdapter
import app.files.PositiveActionAdapter
import com.lannetec.app.databinding.AlertDialogBinding
import com.lannetec.app.ui.baseClasses.AppDialog

class GenericAlertDialog : AppDialog<AlertDialogBinding>() {
    companion object {
        /**
         * Held in the companion, so one value is shared by every instance and outlives any single
         * dialog.
         */
        var callback: PositiveActionAdapter? = null
        var secondaryCallback: NegativeActionAdapter? = null
    }

    private val viewBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AlertDialogBinding

    init {
        // The binding's static inflate method is looked up by name
        val method = AlertDialogBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // inflate is static, so it is invoked with a null receiver, and the result is cast to the
        // binding type.
        viewBindingInflater = { layoutInflater, parent, attachToParent ->
            method.invoke(null, layoutInflater, parent, attachToParent) as AlertDialogBinding
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AlertDialogBinding
        get() = viewBindingInflater

    override fun onViewBound() {
        // Without arguments the views keep their layout defaults. Missing strings become empty
        // text, and missing colors fall back to the same default color resource.
        val arguments = arguments ?: return
        val title = arguments.getString("title") ?: ""
        val message = arguments.getString("message") ?: ""
        val positiveText = arguments.getString("positiveText") ?: ""
        val positiveColor = arguments.getInt("positiveColor", 2131100496)
        val negativeText = arguments.getString("negativeText")
        val negativeColor = arguments.getInt("negativeColor", 2131100496)
        val showTopDivider = arguments.getBoolean("showTopDivider", false)
        val modalName = arguments.getString("modalName")

        core.binding?.secondaryText?.text = title
        core.binding?.primaryText?.text = message
        core.binding?.avatarImage?.visibility = if (showTopDivider) View.VISIBLE else View.GONE
        core.binding?.statusText?.text = positiveText
        core.binding?.statusText?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                positiveColor
            )
        )
        core.binding?.statusText?.setOnClickListener(ActionClickListener2(3, this))

        // A null or empty negativeText hides both timeText and badgeImage, leaving only the
        // positive action.
        if (negativeText?.isNotEmpty() == true)
        {
            core.binding?.timeText?.text = negativeText
            core.binding?.timeText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    negativeColor
                )
            )

            core.binding?.timeText?.setOnClickListener(
                MixedActionClickListener(5, this)
            )
        }
        else
        {
            core.binding?.timeText?.visibility = View.GONE
            core.binding?.badgeImage?.visibility = View.GONE
        }

        // The modal is tracked only when a modalName argument was given.
        modalName?.run { ModalTracker.trackModal(this) }
    }
}
