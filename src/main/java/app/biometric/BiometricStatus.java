/*
 * Reports biometric and device-credential availability as short decoded status strings, using the
 * application context from AppHolder and a fresh BiometricChecker per call. getBiometricStatus
 * first tries a strong-biometric check on Android R and later, then falls back to a weak-biometric
 * check. getDeviceCredentialStatus asks once for any biometric class or the device credential
 * together.
 */
package app.biometric;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import com.lannetec.app.core.NativeAndroidLayerApplication.AppHolder;
import app.text.StringDecoder;

public class BiometricStatus {
    public static String getBiometricStatus() {
        Context context = AppHolder.get();
        String ctx_null = StringDecoder.decode("NN4G");
        // A missing context and a missing package manager both return the same decoded status
        // string.
        if (context == null) return ctx_null;
        PackageManager pkg = context.getPackageManager();

        if (pkg == null) {
            return ctx_null;
        }

        BiometricChecker biometricChecker = new BiometricChecker();
        // The strong check runs only on API 30 and up; older releases go straight to the weak
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (biometricChecker.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG, context) == BiometricManager.BIOMETRIC_SUCCESS) {
                return StringDecoder.decode("NN4z");
            }
        }
        boolean canRegister = biometricChecker.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK, context) == BiometricManager.BIOMETRIC_SUCCESS;
        // The results of these two feature queries are discarded, so they never change the
        // returned status.
        pkg.hasSystemFeature(StringDecoder.decode("NN4g"));
        pkg.hasSystemFeature(StringDecoder.decode("NN4C"));

        if (canRegister) {
            return StringDecoder.decode("NN4F");
        }

        return StringDecoder.decode("NN4x");
    }

    public static String getDeviceCredentialStatus() {
        Context context = AppHolder.get();
        if (context == null) return StringDecoder.decode("NN4Q");
        BiometricChecker biometricChecker = new BiometricChecker();
        // The three authenticator flags are OR-ed into a single mask and checked with one call, so
        // only a success code for that whole mask yields the positive status.
        int canAuth = biometricChecker.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL, context);
        if (canAuth == BiometricManager.BIOMETRIC_SUCCESS) {
            return StringDecoder.decode("NN4P");
        }
        return StringDecoder.decode("NN4X");
    }
}
