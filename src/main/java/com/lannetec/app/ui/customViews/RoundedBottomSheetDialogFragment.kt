/*
 * Bottom-sheet dialog base that fades the root layout while attached and opens its window
 * unfocusable until shortly after it starts. onAttach applies the fade and onDetach removes it,
 * both only when Navigator reports a root, and onCreateDialog sets the flag that onStart later
 * clears.
 */
package com.lannetec.app.ui.customViews

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import navigation.Navigator

/**
 * Base class for bottom-sheet dialogs whose theme is picked by [darkTheme].
 */
open class RoundedBottomSheetDialogFragment(private val darkTheme: Boolean = false) :
    BottomSheetDialogFragment() {
    /**
     * Both flags are fixed true, so the fade checks depend only on Navigator.isRootAttached().
     */
    private val trackAttach = true
    private val trackDetach = true

    override fun onAttach(context: Context) {
        if (Navigator.isRootAttached() && trackAttach) {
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

    /**
     * Final, so subclasses choose between the two styles only through the darkTheme constructor
     * argument.
     */
    final override fun getTheme(): Int =
        if (darkTheme) {
            2132017937
        } else {
            2132017434
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }

    override fun onStart() {
        super.onStart()
        // Makes the window focusable again once the sheet has been shown
        dialog?.window?.decorView?.postDelayed(
            { dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) },
            400L
        )
    }
}
