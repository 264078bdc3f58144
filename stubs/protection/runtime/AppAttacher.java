// Stand-in for the app-protection runtime's application hook (native code not shipped here).
// It does nothing else.
package protection.runtime;

import android.app.Application;

public final class AppAttacher {
    private AppAttacher() {}

    public static void attach(Application application) {}
}
