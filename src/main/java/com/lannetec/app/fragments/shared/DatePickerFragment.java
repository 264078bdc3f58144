/*
 * Shows a date picker dialog preset to a chosen date and passes the picked date to a callback that
 * callers can replace. Callers may set year, month and day before the dialog is built, and any of
 * them left null falls back to today's value. a0 builds the dialog with this fragment as its
 * listener, and onDateSet hands year, month and day to onDateSetCallback.
 */
package com.lannetec.app.fragments.shared;

import providers.ActivityProvider;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.icu.util.Calendar;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.lannetec.app.NativeAndroidLayerApplication;

import functions.Function3;

import runtime.Intrinsics;
import runtime.Lambda;

public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public Integer year;
    public Integer month;
    public Integer day;
    /**
     * Starts as a no-op, so a pick made before a caller installs its own callback does nothing.
     * Whatever is stored here is cast to Function3 and called with three Integer arguments.
     */
    public Lambda onDateSetCallback = DatePickerFragment$onDateSetCallback$1.INSTANCE;

    @Override
    public final Dialog a0() {
        // Fields 1, 2 and 5 are Calendar YEAR, MONTH and DAY_OF_MONTH. For example, with only day
        // set to 15, the dialog opens on the 15th of the current month and year. Month is
        // zero-based in both Calendar and DatePickerDialog, so stored months pass straight
        // through.
        Calendar calendar = Calendar.getInstance();
        Integer num = this.year;
        calendar.set(1, num != null ? num.intValue() : calendar.get(1));
        Integer num2 = this.month;
        calendar.set(2, num2 != null ? num2.intValue() : calendar.get(2));
        Integer num3 = this.day;
        calendar.set(5, num3 != null ? num3.intValue() : calendar.get(5));
        int i = calendar.get(1);
        int i2 = calendar.get(2);
        int i3 = calendar.get(5);
        NativeAndroidLayerApplication application = NativeAndroidLayerApplication.Companion;
        return new DatePickerDialog(ActivityProvider.getInstance().getMainActivity(), this, i, i2, i3);
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter("view", datePicker);
        ((Function3) this.onDateSetCallback).invoke(Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
    }
}
