/*
 * Receives the year, zero-based month and day picked in the date picker and stores them as strings
 * on the fragment. It writes the date into the birthday input in the device's date format and
 * decides isOldEnough. No text watcher is attached to the birthday input, so the validateForm call
 * at the end is what updates the button after a pick.
 */
package com.lannetec.app.fragments.signup;

import android.text.format.DateFormat;
import android.widget.EditText;

import core.ActivityProvider;

import databinding.LoadingBinding;

import f6.v_2;

import java.util.Calendar;
import java.util.Date;

import s6.q_2;

import t6.j_2;

final class SignUpFragment$showDatePicker$1 extends j_2 implements q_2 {
    public final SignUpFragment fragment;

    public SignUpFragment$showDatePicker$1(SignUpFragment fragment) {
        super(3);
        this.fragment = fragment;
    }

    @Override
    public final Object e(Object o, Object o1, Object o2) {
        int year = ((Number) o).intValue();
        int month = ((Number) o1).intValue();
        int dayOfMonth = ((Number) o2).intValue();
        SignUpFragment fragment = this.fragment;
        fragment.birthYear = String.valueOf(year);
        // The month arrives zero-based and is stored one-based: 0 is stored as "1", which
        // showDatePicker later turns back into 0.
        fragment.birthMonth = String.valueOf(month + 1);
        fragment.birthDay = String.valueOf(dayOfMonth);
        Calendar calendar = Calendar.getInstance();
        // Field codes 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The instance keeps the
        // current time of day, and the age comparison includes that time.
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, dayOfMonth);
        Date dateSelected = calendar.getTime();

        LoadingBinding binding = fragment.binding;
        // DateFormat.getDateFormat uses the device's short date format, so the text shown varies
        // with the user's settings.
        String formattedDate = DateFormat.getDateFormat(ActivityProvider.getApplication()).format(dateSelected);
        ((EditText) binding.birthdayInput).setText(formattedDate);

        // Users must be at least 13 years old
        Date now = new Date();
        Calendar thirteenYearsAgo = Calendar.getInstance();
        thirteenYearsAgo.setTime(now);
        // The picked date must be strictly before the moment thirteen years back from now. A date
        // one day after that day fails, gets an error on the input and sets isOldEnough to false.
        thirteenYearsAgo.add(1, -13);
        if (dateSelected.before(thirteenYearsAgo.getTime())) {
            ((EditText) fragment.binding.birthdayInput).setError(null);
            fragment.isOldEnough = true;
        } else {
            ((EditText) fragment.binding.birthdayInput)
                    .setError(fragment.getString(2131952443));

            fragment.isOldEnough = false;
        }
        fragment.validateForm();
        return v_2.a;
    }

}
