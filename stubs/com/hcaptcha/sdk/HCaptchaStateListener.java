// Stand-in for the hCaptcha SDK's dialog-state listener (see HCaptcha.java): the Parcelable type
// its dialog keeps in its arguments under "hCaptchaDialogListener".
package com.hcaptcha.sdk;

import android.os.Parcelable;

public abstract class HCaptchaStateListener implements Parcelable {
}
