/*
 * Sets the stored report fragment back to its CATEGORY page each time it runs. The fragment
 * reference is its only state, and no other page is reachable from it.
 */
package com.lannetec.app.ui.sections.shared.reports;

public final class ReportGoToCategoryRunnable implements Runnable {

    public final ReportFragment fragment;

    public ReportGoToCategoryRunnable(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReportFragment reportFragment = this.fragment;
        ReportFragment.Page page = ReportFragment.Page.CATEGORY;
        reportFragment.setPage(page);
    }
}
