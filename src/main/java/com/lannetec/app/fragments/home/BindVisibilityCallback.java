/*
 * Toggles a card's badge whenever the event reports a change in visibility. true shows it
 * (VISIBLE) and false removes it (GONE).
 */
package com.lannetec.app.fragments.home;

import databinding.EventItemSmallBinding;

import f6.v_2;

import s6.l_2;

import t6.j_2;

final class BindVisibilityCallback extends j_2 implements l_2 {
    public final EventItemSmallBinding binding;

    public BindVisibilityCallback(EventItemSmallBinding eventItemSmallBinding) {
        super(1);
        this.binding = eventItemSmallBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing means a null value would throw a NullPointerException.
        boolean visible = (Boolean) obj;
        this.binding.badge.setVisibility(visible ? 0 : 8);
        return v_2.a;
    }
}
