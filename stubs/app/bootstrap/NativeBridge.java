// Stand-in for the app-protection SDK's native bridge (the native library is not shipped here).
// Its calls do nothing else: no parameters are parsed or kept.
package app.bootstrap;

public final class NativeBridge {
    private NativeBridge() {}

    public static void beginParse() {}

    public static void submitParams(String[] keys, String[] values, int count) {}

    public static String[] parseNative(String key, boolean lowercase, String[] keys, String[] values, int count) {
        return new String[0];
    }
}
