// Stand-in for the app-protection runtime's static loader (native code that is not shipped here).
// It loads nothing and does nothing else.
package protection.runtime;

public final class Bootstrap {
    private Bootstrap() {}

    public static void load() {}
}
