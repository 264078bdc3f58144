/*
 * Default date callback for DatePickerFragment that ignores the picked date.
 */
package com.lannetec.app.fragments.shared;

import core.Unit;

import functions.Function3;

import runtime.Lambda;

final class DatePickerFragment$onDateSetCallback$1 extends Lambda implements Function3 {
    public static final DatePickerFragment$onDateSetCallback$1 INSTANCE = new DatePickerFragment$onDateSetCallback$1();

    public DatePickerFragment$onDateSetCallback$1() {
        super(3);
    }

    /**
     * Unboxes each argument as a Number, so a non-numeric argument throws ClassCastException. It
     * then discards the values and returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Number) obj).intValue();
        ((Number) obj2).intValue();
        ((Number) obj3).intValue();
        return Unit.INSTANCE;
    }
}
