package com.lannetec.app.ui.sections.userProfile.note

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentUserProfileNoteBinding
import com.lannetec.app.ui.baseClasses.AppDialog

class UserProfileNoteFragment : AppDialog<FragmentUserProfileNoteBinding>
(
    screenTag = "UserProfileNoteFragment"
)
{
    // Inflates the binding through its static inflate method, looked up reflectively
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileNoteBinding =
        FragmentUserProfileNoteBinding::inflate

    override fun onViewBound()
    {
        // Get note from args
        val note = arguments?.getString("note") ?: ""

        // A missing note and an empty note both choose the add title.
        val notEmpty = note.isNotEmpty()
        core.binding?.title?.setText(getString(if (notEmpty) R.string.tt_note_edit else R.string.tt_note_add))
        core.binding?.input?.setText(note)
        core.binding?.input?.filters = arrayOf(InputFilter.LengthFilter(200))
        core.binding?.cancel?.setOnClickListener { dismiss() }
        core.binding?.save?.setOnClickListener {
            // Hands the edited note to the profile's bio section, then closes.
            parentFragmentManager.setFragmentResult("userProfileNote", Bundle().apply {
                putString("note", core.binding?.input?.text?.toString() ?: "")
            })
            dismiss()
        }
    }

    override fun onStartHook()
    {
        // Move the cursor to the end of the input
        core.binding?.input?.post {
            // Posted so the selection is set on a later pass, after the text given in onViewBound;
            // falls back to 0 when the binding or text is gone.
            core.binding?.input?.setSelection(core.binding?.input?.text?.length ?: 0)
        }
    }

    companion object
}
