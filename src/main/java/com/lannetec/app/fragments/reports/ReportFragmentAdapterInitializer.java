/*
 * Supplies ReportFragment's option adapter lazily: the shared INSTANCE is handed to the fragment's
 * Lazy, and invoke builds one ReportFragmentOptionAdapter over a new empty list on the first
 * getAdapter call.
 */
package com.lannetec.app.fragments.reports;

import java.util.ArrayList;

import com.lannetec.app.ui.sections.shared.reports.ReportFragmentOptionAdapter;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class ReportFragmentAdapterInitializer extends Lambda implements Function0 {
    public static final ReportFragmentAdapterInitializer INSTANCE = new ReportFragmentAdapterInitializer();

    public ReportFragmentAdapterInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ReportFragmentOptionAdapter(new ArrayList(), false);
    }
}
