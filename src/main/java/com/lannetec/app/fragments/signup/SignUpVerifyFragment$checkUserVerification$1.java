/*
 * Handles each polled user lookup for SignUpVerifyFragment and switches the screen to its verified
 * state. It acts only when the fragment still has a binding, the result is non-null and isVerified
 * is exactly TRUE. A null result, or a null or false flag, changes nothing, so polling simply
 * continues. On success it replaces two texts, hides the two views shown at creation, enables the
 * button and cancels the timer so no further lookups are made.
 */
package com.lannetec.app.fragments.signup;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.crypto.tink.internal.q_2;

import core.Unit;

import functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

import models.User;

final class SignUpVerifyFragment$checkUserVerification$1 extends Lambda implements Function1 {
    public final SignUpVerifyFragment fragment;

    public SignUpVerifyFragment$checkUserVerification$1(SignUpVerifyFragment signUpVerifyFragment) {
        super(1);
        this.fragment = signUpVerifyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        User user = (User) obj;
        SignUpVerifyFragment signUpVerifyFragment = this.fragment;
        if (signUpVerifyFragment.binding != null && user != null && Intrinsics.areEqual(user.isVerified(), Boolean.TRUE)) {
            q_2 verifyBinding = signUpVerifyFragment.binding;
            Intrinsics.checkNotNull(verifyBinding);
            Context context = signUpVerifyFragment.getContext();
            // Without a context the text becomes null, which a TextView shows as empty.
            String string = context != null ? context.getString(2131952440) : null;
            ((TextView) verifyBinding.g).setText(string);
            q_2 verifyBinding2 = signUpVerifyFragment.binding;
            Intrinsics.checkNotNull(verifyBinding2);
            Context context2 = signUpVerifyFragment.getContext();
            String string2 = context2 != null ? context2.getString(2131952439) : null;
            ((TextView) verifyBinding2.c).setText(string2);
            q_2 verifyBinding3 = signUpVerifyFragment.binding;
            Intrinsics.checkNotNull(verifyBinding3);
            ((TextView) verifyBinding3.d).setVisibility(8);
            q_2 verifyBinding4 = signUpVerifyFragment.binding;
            Intrinsics.checkNotNull(verifyBinding4);
            ((TextView) verifyBinding4.e).setVisibility(8);
            q_2 verifyBinding5 = signUpVerifyFragment.binding;
            Intrinsics.checkNotNull(verifyBinding5);
            ((AppCompatButton) verifyBinding5.f_2).setEnabled(true);
            // Ends polling so later ticks do not fetch the user again.
            signUpVerifyFragment.verificationTimer.cancel();
            signUpVerifyFragment.verificationTimer.purge();
        }
        return Unit.INSTANCE;
    }
}
