// Stand-in for the app-protection SDK's native-library loader (the library is not shipped here).
// It loads nothing and does nothing else.
package app.bootstrap;

public final class NativeLoader {
    private NativeLoader() {}

    public static void init() {}
}
