/*
 * Callback taking a ConnectionResult and a boolean degraded flag.
 */
package app.async;

import com.google.android.gms.common.ConnectionResult;

public interface OnResultListener {
    void onResult(ConnectionResult result, boolean degraded);
}
