/*
 * Moves the report flow back one page when clicked, using the fragment's current page, reason key
 * and auto-select flag to pick the target. From WARNINGS or MESSAGE it goes to REASON. From
 * DESCRIPTION it goes to WARNINGS when the reason key is "warnings", and to REASON otherwise. Any
 * other page, CATEGORY included, is left as it is.
 */
package com.lannetec.app.ui.sections.shared.reports;

import android.view.View;

public final class ReportBackClickListener implements View.OnClickListener {

    public final ReportFragment fragment;

    public ReportBackClickListener(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReportFragment reportFragment = this.fragment;
        ReportFragment.Page page = reportFragment.currentPage;
        // Navigate one step back in the report flow
        switch (page) {
            case REASON:
                // When the reason was auto-selected, back stays on REASON instead of returning to
                // CATEGORY.
                if (!reportFragment.reasonAutoSelected) {
                    reportFragment.setPage(ReportFragment.Page.CATEGORY);
                    break;
                }
                break;
            case WARNINGS:
            case MESSAGE:
                reportFragment.setPage(ReportFragment.Page.REASON);
                break;
            case DESCRIPTION:
                // Calling equals on the literal means a null reasonKey does not throw and leads to
                // REASON.
                if (!"warnings".equals(reportFragment.reasonKey)) {
                    reportFragment.setPage(ReportFragment.Page.REASON);
                    break;
                } else {
                    reportFragment.setPage(ReportFragment.Page.WARNINGS);
                    break;
                }
            default:
                break;
        }
    }
}
