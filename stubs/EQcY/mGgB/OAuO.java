// Stand-in for the app-protection runtime's hidden-string lookup (obfuscated class name kept as
// the importers name it). The real one reads a native table that is not shipped here; this one
// returns the key unchanged (no table, no decoding).
package EQcY.mGgB;

public final class OAuO {
    private OAuO() {}

    public static String ilnc(String key) {
        return key;
    }
}
