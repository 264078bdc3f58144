/*
 * Provider that creates a new TwoFactorAuthForm each time provide is called; the email fragment
 * wraps it with Lazies.of to obtain its form.
 */
package com.lannetec.app.ui.sections.loginFlow;

import functions.ValueProvider;

import runtime.LambdaBase;

final class EmailTwoFactorAuthFragment_twoFactorHelpers_2 extends LambdaBase implements ValueProvider {
    public static final EmailTwoFactorAuthFragment_twoFactorHelpers_2 instance = new EmailTwoFactorAuthFragment_twoFactorHelpers_2();

    public EmailTwoFactorAuthFragment_twoFactorHelpers_2() {
        super(0);
    }


    @Override
    public final Object provide() {
        return new TwoFactorAuthForm();
    }
}
