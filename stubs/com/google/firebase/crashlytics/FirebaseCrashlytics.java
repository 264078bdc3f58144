// Stand-in for the crash-reporting SDK's client (firebase-crashlytics, not in the build: it sends
// its reports to the vendor's servers, which no run may reach). Breadcrumbs go to the log under
// the tag "Crashlytics".
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("Crashlytics", message);
    }
}
