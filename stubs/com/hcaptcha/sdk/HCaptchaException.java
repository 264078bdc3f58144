// Stand-in for the hCaptcha SDK's failure (see HCaptcha.java).
package com.hcaptcha.sdk;

public final class HCaptchaException extends Exception {
    private final HCaptchaError error;

    public HCaptchaException(HCaptchaError error) {
        super(error.name());
        this.error = error;
    }

    public HCaptchaError getHCaptchaError() {
        return error;
    }
}
