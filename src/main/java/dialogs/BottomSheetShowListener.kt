package dialogs

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lannetec.app.ui.sections.shared.reports.ReportFragment

/**
 * The report sheet opens fully expanded once its dialog shows; fragment is only held.
 */
class BottomSheetShowListener(private val dialog: BottomSheetDialog, @JvmField val fragment: ReportFragment) :
    DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
