/*
 * Callback that takes the AuthResult from the session fetch in the email two-factor flow and
 * applies it to AuthSession, passing false.
 */
package com.lannetec.app.ui.sections.loginFlow;

import auth.AuthSession;

import functional.VoidResult;

import functions.UnaryFunction;

import runtime.LambdaBase;

import model.AuthResult;

final class EmailTwoFactorAuthFragment_onCreateView_1_1 extends LambdaBase implements UnaryFunction {
    /**
     * One shared instance is passed to AuthSession.fetch by the email verify callback.
     */
    public static final EmailTwoFactorAuthFragment_onCreateView_1_1 instance = new EmailTwoFactorAuthFragment_onCreateView_1_1();

    public EmailTwoFactorAuthFragment_onCreateView_1_1() {
        super(1);
    }


    @Override
    public final Object invoke(Object object) {
        AuthResult authResult = (AuthResult) object;
        AuthSession.INSTANCE.apply(authResult, false);
        return VoidResult.INSTANCE;
    }
}
