/*
 * Handles a tap on one option row of the report flow, working on the adapter's shared
 * selectedOptions list and its checkboxMode flag. In checkbox mode a tap toggles the option in
 * that list, shows or hides the row's checkmark and reports the new count to the fragment.
 * Otherwise the list is cut down to the tapped option, and the fragment's current page decides
 * what follows. A category or reason id is looked up through ReportManager and stored on the
 * fragment before the next page is set, while on WARNINGS the selected ids are copied into the
 * fragment's warnings list.
 */
package com.lannetec.app.ui.sections.shared.reports;

import kotlin.collections.CollectionsKt;

import app.moderation.ReportManager;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReportOptionClickListener implements View.OnClickListener {

    public final ReportFragmentOptionAdapter adapter;

    public final ReportFragment.ReportOption option;

    public final ReportFragmentOptionAdapter.ReportOptionViewHolder viewHolder;

    public ReportOptionClickListener(ReportFragmentOptionAdapter reportFragmentOptionAdapter, ReportFragment.ReportOption reportOption, ReportFragmentOptionAdapter.ReportOptionViewHolder reportOptionViewHolder) {
        this.adapter = reportFragmentOptionAdapter;
        this.option = reportOption;
        this.viewHolder = reportOptionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String iD;
        int viewTypeOption = ReportFragmentOptionAdapter.ReportOptionViewHolder.VIEW_TYPE_OPTION;
        ReportFragmentOptionAdapter reportFragmentOptionAdapter = this.adapter;
        ReportFragment.ReportOption reportOption = this.option;
        ReportFragmentOptionAdapter.ReportOptionViewHolder reportOptionViewHolder = this.viewHolder;
        boolean checkboxMode = reportFragmentOptionAdapter.checkboxMode;
        // This is the adapter's list itself, so every add, remove and clear below changes the
        // adapter's state.
        ArrayList<ReportFragment.ReportOption> selectedOptions = reportFragmentOptionAdapter.selectedOptions;
        // In checkbox mode options are toggled; otherwise a single choice advances the report flow
        if (checkboxMode) {
            // A second tap on a selected option deselects it. GONE hides the checkmark and
            // VISIBLE shows it.
            if (selectedOptions.contains(reportOption)) {
                selectedOptions.remove(reportOption);
                reportOptionViewHolder.binding.checkbox.setVisibility(View.GONE);
                ReportFragment reportFragment = reportFragmentOptionAdapter.fragment;
                // With no fragment attached the selection still changes but no count is reported;
                // deselecting one of three selected options reports 2.
                if (reportFragment != null) {
                    reportFragment.onSelectionCountChanged(selectedOptions.size());
                    return;
                }
                return;
            }
            selectedOptions.add(reportOption);
            reportOptionViewHolder.binding.checkbox.setVisibility(View.VISIBLE);
            ReportFragment reportFragment = reportFragmentOptionAdapter.fragment;
            // Selecting the first option when none were selected reports a count of 1.
            if (reportFragment != null) {
                reportFragment.onSelectionCountChanged(selectedOptions.size());
                return;
            }
            return;
        }
        // Clearing first leaves exactly one selected option in single-choice mode, so firstOrNull
        // below always returns the tapped option.
        selectedOptions.clear();
        selectedOptions.add(reportOption);
        ReportFragment reportFragment = reportFragmentOptionAdapter.fragment;
        if (reportFragment != null) {
            switch (reportFragment.currentPage) {
                case CATEGORY:
                    ReportFragment.ReportOption categoryOption = CollectionsKt.firstOrNull(selectedOptions);
                    // The id is null when there is no option or its id is null; together with the
                    // empty check, the page only moves for a non-empty id.
                    if (categoryOption == null || (iD = categoryOption.getId()) == null) {
                        iD = null;
                    }
                    if (iD != null && iD.length() != 0) {
                        // The category and its key are stored before setPage, so both are already
                        // set when the page changes.
                        reportFragment.selectedCategory = ReportManager.INSTANCE.getReportCategory(iD);
                        reportFragment.categoryKey = iD;
                        reportFragment.setPage(ReportFragment.Page.REASON);
                        break;
                    }
                    break;
                case REASON:
                    ReportFragment.ReportOption reasonOption = CollectionsKt.firstOrNull(selectedOptions);
                    if (reasonOption == null || (iD = reasonOption.getId()) == null) {
                        iD = null;
                    }
                    if (iD != null && iD.length() != 0) {
                        reportFragment.selectedReason = ReportManager.INSTANCE.getReportReason(iD);
                        reportFragment.reasonKey = iD;
                        if (iD.equals("warnings")) {
                            reportFragment.setPage(ReportFragment.Page.WARNINGS);
                            break;
                        } else if (iD.equals("none") || iD.equals("copyright")) {
                            reportFragment.setPage(ReportFragment.Page.MESSAGE);
                            break;
                        } else {
                            reportFragment.setPage(ReportFragment.Page.DESCRIPTION);
                            break;
                        }
                    }
                // A missing or empty reason id falls through to here and leaves the page
                // unchanged, as does any page without its own case.
                default:
                    break;
                case WARNINGS:
                    Iterable iterable = selectedOptions;
                    // The list is pre-sized to the selection's size, with 10 used only when no
                    // size is available, and the ids are mapped in selection order.
                    ArrayList<String> selectedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        selectedIds.add(((ReportFragment.ReportOption) it.next()).getId());
                    }
                    // The ids are copied into a new list, so later changes to selectedOptions do
                    // not alter fragment.warnings; this case leaves the page where it is.
                    ArrayList<String> warnings = new ArrayList<>();
                    CollectionsKt.toCollection(selectedIds, warnings);
                    reportFragment.warnings = warnings;
                    break;
            }
        }
    }
}
