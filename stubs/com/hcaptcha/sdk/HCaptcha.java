// Stand-in for the hCaptcha Android SDK (com.hcaptcha.sdk.HCaptcha), whose artifact no registry
// here serves and whose challenge needs the hCaptcha service: verification answers at once with a
// token made on this device, which the stand-in web API accepts like any other.
package com.hcaptcha.sdk;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class HCaptcha {
    private final FragmentActivity activity;
    private HCaptchaConfig config;
    private final List<OnSuccessListener<HCaptchaTokenResponse>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    private HCaptcha(FragmentActivity activity) {
        this.activity = activity;
    }

    public static HCaptcha getClient(FragmentActivity activity) {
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
    public void reset() {
        successListeners.clear();
        failureListeners.clear();
    }
}
