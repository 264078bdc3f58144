/*
 * Receives the Boolean result of loading an event icon and ignores it. One shared instance is
 * reused because the callback holds no state.
 */
package com.lannetec.app.fragments.home;

import f6.v_2;

import s6.l_2;

import t6.j_2;

final class EventIconLoadedCallback extends j_2 implements l_2 {
    public static final EventIconLoadedCallback INSTANCE = new EventIconLoadedCallback();

    public EventIconLoadedCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return v_2.a;
    }
}
