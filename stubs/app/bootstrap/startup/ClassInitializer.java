// Stand-in for the app-protection SDK's class-load hook (native code not shipped here). It does
// nothing else.
package app.bootstrap.startup;

public final class ClassInitializer {
    private ClassInitializer() {}

    public static void initialize() {}
}
