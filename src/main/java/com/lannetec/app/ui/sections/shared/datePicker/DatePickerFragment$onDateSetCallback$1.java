package com.lannetec.app.ui.sections.shared.datePicker;

import b7.v_2;

import o7.q_2;

import p7.j_2;

/**
 * Shared, stateless default. Replacements must keep the q_2 type, because onDateSet casts to it.
 */
final class DatePickerFragment$onDateSetCallback$1 extends j_2 implements q_2 {

    /**
     * Default callback used when the date is set; it ignores the selected date.
     */
    public static final DatePickerFragment$onDateSetCallback$1 INSTANCE = new DatePickerFragment$onDateSetCallback$1();

    public DatePickerFragment$onDateSetCallback$1() {
        super(3);
    }

    @Override
    public final Object h(Object year, Object month, Object dayOfMonth) {
        // Picking a date before a real callback is assigned has no effect.
        return v_2.a;
    }
}
