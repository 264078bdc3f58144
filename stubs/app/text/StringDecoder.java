// Stand-in for the app-protection SDK's string decoder (src/main/java/app/text/StringDecoder.java,
// left out of the build): that one reads its strings from a native byte block
// (app.bootstrap.NativeBridge) that is not shipped here. This one returns the key unchanged
// (no table, no decoding).
package app.text;

public class StringDecoder {
    private StringDecoder() {}

    public static String decode(String key) {
        return key;
    }
}
