/*
 * Dialog for editing a favorite world list's title and visibility, or clearing the list.
 * onViewBound reads the list's values from arguments, fills the title input and visibility radio
 * group from them and wires the buttons to listener classes that receive this fragment.
 * currentTitle and currentVisibility keep the values from opening. updateSaveButton compares the
 * live inputs against them, so save is enabled only when something differs.
 */
package com.lannetec.app.ui.sections.userProfile.worlds

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ActionClickListener
import app.ui.clicks.FavoriteWorldEditCheckedListener
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentFavoriteWorldListEditBinding
import com.lannetec.app.ui.baseClasses.AppDialog

internal class FavoriteWorldListEditFragment :
    AppDialog<FragmentFavoriteWorldListEditBinding>(screenTag = "world_favorite_edit_fragment") {

    /**
     * Read by PromptForClearListAction as the group name passed to deleteFavoriteGroup.
     */
    lateinit var listName: String

    /**
     * Title when the dialog opened. It is the baseline for hasTitleChanged.
     */
    lateinit var currentTitle: String

    /**
     * Visibility when the dialog opened, for example "friends" or "public". It is the baseline for
     * hasVisibilityChanged.
     */
    lateinit var currentVisibility: String

    /**
     * Shows vrcPlusIcon and makes the clear action send "vrcPlusWorld" instead of "world" as the
     * group type.
     */
    var isVRCPlusList: Boolean = false

    // Resolves the binding's static inflate method reflectively by its name.
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFavoriteWorldListEditBinding =
        FragmentFavoriteWorldListEditBinding::inflate

    override fun onViewBound() {
        arguments?.let {
            // Missing keys become "", so the emptiness check below catches them.
            listName = it.getString("name") ?: ""
            currentTitle = it.getString("title") ?: ""
            currentVisibility = it.getString("visibility") ?: ""
            isVRCPlusList = it.getBoolean("isVRCPlusList")
        }

        // An empty name, title or visibility, including one missing from arguments, logs an error
        // and dismisses the dialog.
        if (listName.isEmpty() || currentTitle.isEmpty() || currentVisibility.isEmpty()) {
            Log.e(getScreenName(), "A required argument is null!", null)
            dismiss()
        }

        core.binding?.cancelButton?.let {
            it.bindClickListener(ActionClickListener(0, this))
        }

        core.binding?.titleLabel?.let {
            it.text = currentTitle
        }

        core.binding?.vrcPlusIcon?.let {
            it.visibility = if (isVRCPlusList) View.VISIBLE else View.GONE
        }

        core.binding?.titleInput?.let {
            // The text is set before the watcher is added, so this initial fill does not call
            // updateSaveButton.
            it.setText(currentTitle)
            it.addTextChangedListener(
                object: TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    // Each edit re-evaluates whether save should be enabled.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateSaveButton()
                    override fun afterTextChanged(s: Editable?) = Unit
                }
            )
        }

        core.binding?.visibilityGroup?.let {
            // Any value other than "friends" or "public" selects the private button.
            val visibilityId = when (currentVisibility) {
                "friends" -> R.id.friends_only
                "public" -> R.id.public_world_list
                else -> R.id.private_world_list
            }
            // Checking before the listener is attached below keeps this initial selection from
            // reaching FavoriteWorldEditCheckedListener.
            it.check(visibilityId)
        }
        core.binding?.visibilityGroup?.setOnCheckedChangeListener(FavoriteWorldEditCheckedListener(this))

        core.binding?.clearButton?.let {
            it.bindClickListener(ClearWorldListClickListener(this))
        }

        // Sets the starting state. If the opening values round-trip, save starts disabled at 0.25
        // alpha. A visibility such as "hidden" maps to the private button, reads back as "private"
        // and differs, so save starts enabled.
        updateSaveButton()
        core.binding?.saveButton?.let {
            it.bindClickListener(SaveWorldListChangesClickListener(this))
        }
        // Back presses and outside taps no longer close the dialog, so only the buttons and
        // callbacks dismiss it.
        isCancelable = false
    }

    fun updateSaveButton() {
        core.binding?.saveButton?.let {
            // Dimming shows the disabled state, since isEnabled alone does not change the look.
            it.alpha = if (hasTitleChanged() || hasVisibilityChanged()) 1.0f else 0.25f
            it.isEnabled = hasTitleChanged() || hasVisibilityChanged()
        }
    }

    fun hasTitleChanged(): Boolean {
        // A blank or whitespace-only title counts as unchanged, so it cannot enable save. The text
        // is not trimmed, so "List " differs from "List".
        return core.binding?.titleInput?.text.toString().let { newTitle ->
            (newTitle != currentTitle && newTitle.isNotBlank())
        }
    }

    fun selectedVisibility(): String {
        // Maps the checked button back to its string. No selection or a missing binding gives
        // "private".
        return core.binding?.visibilityGroup?.checkedRadioButtonId.let {
            when (it) {
                R.id.friends_only -> {
                    "friends"
                }
                R.id.public_world_list -> {
                    "public"
                }
                else -> {
                    "private"
                }
            }
        }
    }

    fun hasVisibilityChanged(): Boolean = selectedVisibility() != currentVisibility

    companion object
}
