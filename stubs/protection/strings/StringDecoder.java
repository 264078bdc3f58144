// Stand-in for the app-protection runtime's hidden-string lookup. The real one reads a native
// table that is not shipped here; this one returns the key unchanged (no table, no decoding).
package protection.strings;

public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(String key) {
        return key;
    }
}
