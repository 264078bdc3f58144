// Stand-in for the app-protection SDK's biometric probe helper (part of its native-called runtime,
// not shipped here). It asks the platform's BiometricManager and returns its answer.
package app.biometric;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

public final class BiometricChecker {

    public int canAuthenticate(int authenticators, Context context) {
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        return manager == null ? BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE : manager.canAuthenticate(authenticators);
    }
}
