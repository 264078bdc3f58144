/*
 * Bottom-sheet dialog base with a fixed theme that fades the root layout while attached, when
 * Navigator reports a root attached. Every override is final, so subclasses cannot change the fade
 * or the theme.
 */
package com.lannetec.app.ui.customViews

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import navigation.Navigator

/**
 * [BottomSheetDialogFragment] with a fixed dialog theme.
 */
open class TransparentRoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private val darkTheme = true
    private val trackDetach = true

    final override fun onAttach(context: Context) {
        if (Navigator.isRootAttached() && darkTheme) {
            Navigator.rootLayoutFragment?.applyFadeState()
        }
        super.onAttach(context)
    }

    final override fun onDetach() {
        if (Navigator.isRootAttached() && trackDetach) {
            Navigator.rootLayoutFragment?.applyFadeState(false)
        }
        super.onDetach()
    }

    final override fun getTheme(): Int = 2132017937

    /**
     * The dialog is built directly with the same style id getTheme returns, instead of through
     * super.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), 2132017937)
}
