// Stand-in for the app-protection runtime's receiver permission (native code not shipped here).
// It names no permission (null: registerReceiver then asks none); it does nothing else.
package app.security;

public final class PermissionProvider {
    private PermissionProvider() {}

    public static String permission() {
        return null;
    }
}
