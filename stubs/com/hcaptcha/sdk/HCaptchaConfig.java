// Stand-in for the hCaptcha SDK's configuration (see HCaptcha.java): the site key only.
package com.hcaptcha.sdk;

/**
 * Site key only; the SDK's config also holds theme and locale.
 */
public final class HCaptchaConfig {
    private final String siteKey;

    private HCaptchaConfig(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String siteKey;

        public Builder siteKey(String siteKey) {
            this.siteKey = siteKey;
            return this;
        }

        public HCaptchaConfig build() {
            return new HCaptchaConfig(siteKey);
        }
    }
}
