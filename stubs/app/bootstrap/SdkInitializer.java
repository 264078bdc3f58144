// Stand-in for the app-protection SDK's start-up hook (native code not shipped here). It does
// nothing else.
package app.bootstrap;

import android.app.Application;

public final class SdkInitializer {
    private SdkInitializer() {}

    public static void init(Application application) {}
}
