// Stand-in for the hCaptcha client (com.hcaptcha.sdk.HCaptcha, published only on JitPack, which
// is not served here, and whose challenge needs the hCaptcha service). The application holds one
// per main activity; verification answers at once with a token made on this device, which the
// stand-in web API accepts like any other; reset() clears a challenge in progress.
package com.hcaptcha.sdk;

import android.os.Handler;
import android.os.Looper;

import android.app.Activity;

import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HCaptcha {
    public final Activity activity;
    private HCaptchaConfig config;
    private final List<OnSuccessListener<HCaptchaTokenResponse>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    protected HCaptcha(Activity activity) {
        this.activity = activity;
    }

    public static HCaptcha getClient(Activity activity) {
        return new HCaptcha(activity);
    }

    public HCaptcha setup(HCaptchaConfig config) {
        this.config = config;
        return this;
    }

    public HCaptcha addOnSuccessListener(OnSuccessListener<HCaptchaTokenResponse> listener) {
        successListeners.add(listener);
        return this;
    }

    public HCaptcha addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    /** Runs the check; the listeners hear the outcome on the main thread. */
    public HCaptcha verifyWithHCaptcha() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                HCaptchaException error = new HCaptchaException(HCaptchaError.CHALLENGE_CLOSED);
                for (OnFailureListener listener : new ArrayList<>(failureListeners)) listener.onFailure(error);
            } else {
                HCaptchaTokenResponse response = new HCaptchaTokenResponse("standin-" + UUID.randomUUID());
                for (OnSuccessListener<HCaptchaTokenResponse> listener : new ArrayList<>(successListeners)) listener.onSuccess(response);
            }
            successListeners.clear();
            failureListeners.clear();
        });
        return this;
    }

    /** Forgets the listeners of a check that is no longer wanted. */
    public HCaptcha reset() {
        successListeners.clear();
        failureListeners.clear();
        return this;
    }
}
