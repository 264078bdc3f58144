/*
 * Shows a system date picker dialog prefilled from the optional year, month and dayOfMonth fields,
 * and hands the date the user confirms to a replaceable callback. onCreateDialog starts from the
 * current date and overrides each field that is set. It builds the dialog on the main activity
 * obtained from the application singleton, with this fragment as the listener, so onDateSet runs
 * on confirmation. Until a caller assigns onDateSetCallback, the shared no-op instance ignores the
 * result.
 */
package com.lannetec.app.ui.sections.shared.datePicker;


import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.icu.util.Calendar;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.MainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Each null field keeps today's value. Month uses the zero-based Calendar convention, so 0 is
     * January.
     */
    public Integer year;
    public Integer month;
    public Integer dayOfMonth;

    public Lambda onDateSetCallback = IgnoreDateSetCallback.INSTANCE;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();

        Integer year = this.year;
        calendar.set(Calendar.YEAR, year != null ? year.intValue() : calendar.get(Calendar.YEAR));
        Integer month = this.month;
        calendar.set(Calendar.MONTH, month != null ? month.intValue() : calendar.get(Calendar.MONTH));
        Integer dayOfMonth = this.dayOfMonth;
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth != null ? dayOfMonth.intValue() : calendar.get(Calendar.DAY_OF_MONTH));

        // Reading the fields back after setting them lets the lenient calendar normalize
        // out-of-range input. For example, day 31 in a 30-day month rolls over to the 1st of the
        // next month.
        int selectedYear = calendar.get(Calendar.YEAR);
        int selectedMonth = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The dialog takes the main activity as its context rather than the fragment's own host.
        NativeAndroidLayerApplication application = NativeAndroidLayerApplication.instance;
        MainActivity activity = application.getMainActivity();
        return new DatePickerDialog(activity, this, selectedYear, selectedMonth, day);
    }

    /**
     * The picked date is forwarded unchanged, with month still zero-based. The cast requires any
     * replacement callback to also implement Function3.
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        ((Function3) onDateSetCallback).invoke(year, month, dayOfMonth);
    }

    /**
     * Shared, stateless default. Replacements must keep the Function3 type, because onDateSet casts to it.
     */
    static final class IgnoreDateSetCallback extends Lambda implements Function3 {

        /**
         * Default callback used when the date is set; it ignores the selected date.
         */
        public static final IgnoreDateSetCallback INSTANCE = new IgnoreDateSetCallback();

        public IgnoreDateSetCallback() {
            // Arity 3 matches the three date values that onDateSet passes.
            super(3);
        }

        @Override
        public final Object invoke(Object year, Object month, Object dayOfMonth) {
            return Unit.INSTANCE;
        }
    }
}
