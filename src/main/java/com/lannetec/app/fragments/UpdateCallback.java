/*
 * Stateless, shared default for TosPrivacyFragment.updateCallback. Its b method returns v_2.a and
 * has no other effect.
 */
package com.lannetec.app.fragments;

import f6.v_2;

import s6.a_2;

import t6.j_2;

final class UpdateCallback extends j_2 implements a_2 {
    public static final UpdateCallback instance = new UpdateCallback();

    public UpdateCallback() {
        super(0);
    }

    @Override
    public final Object b() {
        return v_2.a;
    }
}
