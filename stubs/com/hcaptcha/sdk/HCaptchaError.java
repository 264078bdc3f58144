// Stand-in for the hCaptcha SDK's error kinds (see HCaptcha.java).
package com.hcaptcha.sdk;

public enum HCaptchaError {
    NETWORK_ERROR, SESSION_TIMEOUT, CHALLENGE_CLOSED, ERROR
}
