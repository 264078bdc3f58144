/*
 * Callback passed to the app two-factor form's configure call that receives a Verification,
 * requires it to be non-null, and then calls AuthSession.fetch with the shared nested callback,
 * which applies the fetched AuthResult.
 */
package com.lannetec.app.ui.sections.loginFlow;

import auth.AuthSession;
import auth.Verification;

import functional.VoidResult;

import functions.UnaryFunction;

import runtime.Checks;
import runtime.LambdaBase;

final class AppTwoFactorAuthFragment_onCreateView_1 extends LambdaBase implements UnaryFunction {
    public static final AppTwoFactorAuthFragment_onCreateView_1 instance = new AppTwoFactorAuthFragment_onCreateView_1();

    public AppTwoFactorAuthFragment_onCreateView_1() {
        super(1);
    }


    @Override
    public final Object invoke(Object object) {
        Checks.checkParameter("verify", (Verification) object);
        AuthSession.INSTANCE.fetch(AppTwoFactorAuthFragment_onCreateView_1_1.instance);
        return VoidResult.INSTANCE;
    }
}
