/*
 * Shows one confirmation dialog on the main activity. Texts, colours and flags go into a Bundle
 * for a GenericAlertDialog, while the positive and negative actions are set on that dialog class's
 * shared callback and secondaryCallback fields. The fragment tag confirmation_dialog is both the
 * lookup that blocks a second dialog and the tag the new dialog is shown under.
 */
@file:JvmName("ConfirmationDialogKt")

package app.files

import android.os.Bundle
import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog

fun showConfirmationDialog(titleText: String?, messageText: String?, positiveText: String?, positiveColor: Int = R.color.dark_primary_red, positiveAction: () -> Unit = {}, negativeText: String? = null, negativeColor: Int = R.color.dark_primary_red, negativeAction: () -> Unit = {}, modalNamespace: String? = null)
{
    Logger.log("DialogManager", "showConfirmationDialog(title=$titleText,message=$messageText,positiveText=$positiveText,negativeText=$negativeText)")
    val supportFragmentManager = NativeAndroidLayerApplication.instance.mainActivity.supportFragmentManager
    // Only one confirmation dialog is shown at a time
    if (supportFragmentManager.findFragmentByTag("confirmation_dialog") != null)
    {
        Logger.warn("DialogManager", "A confirmation dialog is already being shown. Skipping showing a new one.")
        return
    }
    val positiveAdapter = PositiveActionAdapter(positiveAction)
    val negativeAdapter = NegativeActionAdapter(negativeAction)
    val dialog = GenericAlertDialog()
    val bundle = Bundle()
    bundle.putString("title", titleText)
    bundle.putString("message", messageText)
    bundle.putString("positiveText", positiveText)
    bundle.putInt("positiveColor", positiveColor)
    // The actions are wrapped in adapters and stored on the class rather than in the Bundle, so
    // each call replaces whatever callbacks an earlier dialog left there.
    GenericAlertDialog.callback = positiveAdapter
    bundle.putString("negativeText", negativeText)
    bundle.putInt("negativeColor", negativeColor)
    GenericAlertDialog.secondaryCallback = negativeAdapter
    bundle.putBoolean("showTopDivider", true)
    if (modalNamespace != null)
    {
        bundle.putString("modalName", modalNamespace)
    }
    dialog.arguments = bundle
    dialog.show(supportFragmentManager, "confirmation_dialog")
}
