// Stand-in for the app-protection runtime's broadcast settings (native code not shipped here).
// It names no permission (null: registerReceiver then asks none); it does nothing else.
package app.broadcast;

public final class AppState {
    private AppState() {}

    public static String get_broadcastpermission() {
        return null;
    }
}
