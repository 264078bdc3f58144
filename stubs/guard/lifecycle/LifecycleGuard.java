// Stand-in for the app-protection runtime's activity lifecycle hooks (native code not shipped
// here). They do nothing else.
package guard.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public final class LifecycleGuard {
    private LifecycleGuard() {}

    public static void onCreate(Activity activity, Bundle savedInstanceState) {}

    public static void onPause(Activity activity) {}

    public static void onResume(Activity activity) {}
}
