/*
 * When run, sets the stored report fragment's page to CATEGORY. It holds no other state, so
 * running it again just repeats the same setPage call.
 */
package com.lannetec.app.ui.sections.shared.reports;

public final class ReportCategoryNavRunnable implements Runnable {

    public final ReportFragment fragment;

    public ReportCategoryNavRunnable(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReportFragment reportFragment = this.fragment;
        ReportFragment.Page page = ReportFragment.Page.CATEGORY;
        reportFragment.setPage(page);
    }
}
