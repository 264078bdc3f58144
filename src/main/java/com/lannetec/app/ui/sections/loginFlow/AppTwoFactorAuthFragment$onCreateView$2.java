/*
 * Error callback for the app two-factor form: it only checks that the error message is non-null,
 * so an error leads to no further action here.
 */
package com.lannetec.app.ui.sections.loginFlow;

import functional.VoidResult;

import functions.UnaryFunction;

import runtime.Checks;
import runtime.LambdaBase;

final class AppTwoFactorAuthFragment_onCreateView_2 extends LambdaBase implements UnaryFunction {
    public static final AppTwoFactorAuthFragment_onCreateView_2 instance = new AppTwoFactorAuthFragment_onCreateView_2();

    public AppTwoFactorAuthFragment_onCreateView_2() {
        super(1);
    }


    @Override
    public final Object invoke(Object object) {
        Checks.checkParameter("errorMsg", (String) object);
        return VoidResult.INSTANCE;
    }
}
