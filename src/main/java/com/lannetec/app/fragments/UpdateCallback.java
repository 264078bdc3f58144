/*
 * Stateless, shared default for TosPrivacyFragment.updateCallback. Its invoke method returns Unit and
 * has no other effect.
 */
package com.lannetec.app.fragments;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class UpdateCallback extends Lambda implements Function0 {
    public static final UpdateCallback instance = new UpdateCallback();

    public UpdateCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
