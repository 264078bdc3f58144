// Stand-in for the app-protection runtime's broadcast bridge (native code not shipped here).
// toAction returns the key unchanged (no decoding); prepare and dispatch do nothing else: no
// extras are parsed or kept.
package app.broadcast;

public final class BroadcastHelper {
    private BroadcastHelper() {}

    public static String toAction(String key) {
        return key;
    }

    public static void prepare() {}

    public static void dispatch(String[] keys, String[] values, int count) {}
}
