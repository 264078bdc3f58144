// Stand-in for the app-protection runtime's hidden-string lookup. The real one reads a native
// table that is not shipped here; this one returns the key unchanged (no table, no decoding).
package protection.strings;

public final class StringDecryptor {
    private StringDecryptor() {}

    public static String decrypt(String key) {
        return key;
    }
}
