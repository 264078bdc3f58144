/*
 * Running it switches the stored report fragment to the CATEGORY page through setPage. It does
 * nothing else and keeps no state besides the fragment.
 */
package com.lannetec.app.ui.sections.shared.reports;

public final class ReportShowCategoryRunnable implements Runnable {

    public final ReportFragment fragment;

    public ReportShowCategoryRunnable(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReportFragment reportFragment = this.fragment;
        reportFragment.setPage(ReportFragment.Page.CATEGORY);
    }
}
