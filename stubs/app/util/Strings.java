// Stand-in for the app-protection runtime's hidden-string lookup. The real one reads a native
// table that is not shipped here; this one returns the key unchanged (no table, no decoding).
package app.util;

public final class Strings {
    private Strings() {}

    public static String fetch(String key) {
        return key;
    }
}
