package com.lannetec.app.ui.sections.shared.datePicker;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

/**
 * Shared, stateless default. Replacements must keep the Function3 type, because onDateSet casts to it.
 */
final class DatePickerFragment$onDateSetCallback$1 extends Lambda implements Function3 {

    /**
     * Default callback used when the date is set; it ignores the selected date.
     */
    public static final DatePickerFragment$onDateSetCallback$1 INSTANCE = new DatePickerFragment$onDateSetCallback$1();

    public DatePickerFragment$onDateSetCallback$1() {
        super(3);
    }

    @Override
    public final Object invoke(Object year, Object month, Object dayOfMonth) {
        // Picking a date before a real callback is assigned has no effect.
        return Unit.INSTANCE;
    }
}
