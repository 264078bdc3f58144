/*
 * Static helpers for platform naming, linear value mapping, app string lookup, string
 * concatenation and logging. String resources come from the application singleton's context, and
 * the tag arguments double as labels for Kotlin null checks.
 */
package app.init;

import app.files.Logger;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.core.NativeAndroidLayerApplication;

public final class PlatformHelper {

    public static String getPlatformName(int i) {
        // Codes 1 through 8 map to fixed names; any other code reaches throw null, which raises a
        // NullPointerException.
        switch (i) {
            case 1:
                return "standalonewindows";
            case 2:
                return "nativemobile";
            case 3:
                return "android";
            case 4:
                return "ios";
            case 5:
                return "web";
            case 6:
                return "unknown";
            case 7:
                return "offline";
            case 8:
                return "";
            default:
                throw null;
        }
    }

    /**
     * Shifts by offset, scales, then adds base: lerp(5, 1, 2, 10) gives (5-1)*2+10 = 18.
     */
    public static float lerp(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    public static String getStringResource(int id, String tag) {
        String string = NativeAndroidLayerApplication.Companion.getInstance().getContext().getString(id);
        // A null resource string fails here, with tag as the expression text in the exception
        // message.
        Intrinsics.checkNotNullExpressionValue(string, tag);
        return string;
    }

    public static String concatInt(String prefix, int n) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(n);
        return sb.toString();
    }

    public static String concatThree(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the builder unfinished, so the caller still owns it and may keep appending.
     */
    public static StringBuilder concatFive(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    public static void logMessage(String left, String right, String tag) {
        StringBuilder sb = new StringBuilder(left);
        sb.append(right);
        Logger.log(tag, sb.toString());
    }

    public static void logError(String left, String right, String msg, String tag, Throwable t) {
        StringBuilder sb = new StringBuilder(left);
        sb.append(right);
        String message = sb.toString();
        // The msg argument only labels this null check; the logged text is left followed by right.
        Intrinsics.checkNotNullExpressionValue(message, msg);
        Log.e(tag, message, t);
    }
}
