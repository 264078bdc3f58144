package com.lannetec.app.fragments.reports

import java.util.ArrayList
import com.lannetec.app.ui.sections.shared.reports.ReportFragment

interface ReportOptionChosenListener {
    /**
     * Indicates that a report option has been selected
     *
     * @param index - 0-based index of the selected option within the given array of options
     */
    fun onReportOptionIndexChosen(index: Int)

    /**
     * Receives the loaded option list; entries may be null, so check each before use.
     */
    fun onReportOptionsLoaded(options: ArrayList<ReportFragment.ReportOption?>)
}
