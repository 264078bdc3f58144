// Stand-in for the app-protection runtime's activity lifecycle hooks (native code not shipped
// here). They do nothing else.
package protection.hooks;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityHooks {
    private ActivityHooks() {}

    public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {}

    public static void onActivityDestroy(Activity activity) {}

    public static void onActivityPause(Activity activity) {}

    public static void onActivityResume(Activity activity) {}
}
