/*
 * Once a report dialog is shown, attaches an ActionClickListener bound to the owning
 * ReportFragment to the dialog's submit button. The dialog and fragment are fixed at construction
 * and read only in onShow.
 */
package app.reports;

import app.ui.clicks2.ActionClickListener;

import android.content.DialogInterface;
import android.view.View;

import ca.l_2;

import com.google.android.material.bottomsheet.b_2;
import com.lannetec.app.R;
import com.lannetec.app.ui.sections.shared.reports.ReportFragment;

import f.p_2;

public final class ReportDialogShowListener implements DialogInterface.OnShowListener {

    public final b_2 dialog;
    public final ReportFragment fragment;

    public ReportDialogShowListener(b_2 b2, ReportFragment reportFragment) {
        this.dialog = b2;
        this.fragment = reportFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        ReportFragment.Companion companion = ReportFragment.companion;
        p_2 shownDialog = this.dialog;
        ReportFragment reportFragment = this.fragment;
        l_2.e(reportFragment, "this$0");
        // The button lookup happens in onShow; if the view is not found, the dialog is left
        // without a submit click handler.
        View findViewById = shownDialog.findViewById(R.id.dialogReportButtonSubmit);
        if (findViewById != null) {
            findViewById.setOnClickListener(new ActionClickListener(4, reportFragment));
        }
    }
}
