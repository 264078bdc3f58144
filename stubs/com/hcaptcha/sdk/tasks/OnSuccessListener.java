// Stand-in for the hCaptcha SDK's success listener (see ../HCaptcha.java).
package com.hcaptcha.sdk.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
