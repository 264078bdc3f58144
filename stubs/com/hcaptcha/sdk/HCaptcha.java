// Stand-in for the hCaptcha client (com.hcaptcha.sdk.HCaptcha, published only on JitPack, which
// is not served here). The application holds one per main activity; reset() clears a challenge in
// progress.
package com.hcaptcha.sdk;

import android.app.Activity;

public class HCaptcha {
    public final Activity activity;

    protected HCaptcha(Activity activity) {
        this.activity = activity;
    }

    public static HCaptcha getClient(Activity activity) {
        return new HCaptcha(activity);
    }

    public HCaptcha reset() {
        return this;
    }
}
