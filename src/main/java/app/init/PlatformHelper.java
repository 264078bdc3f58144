package app.init;

import app.libraries.LibraryVersionComponents;

import app.files.Logger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import runtime.Intrinsics;

import com.google.firebase.datatransport.TransportRegistrar;
import com.lannetec.app.core.NativeAndroidLayerApplication;

import io.sentry.SentryOptions;
import io.sentry.util.d_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import extractors.ExtractorFactories;
import extractors.FileExtractor;

import components.ComponentLookup;
import components.InstanceFactory;

public final class PlatformHelper implements d_2.a_2, ExtractorFactories.ExtensionLoading.ConstructorProvider, LibraryVersionComponents.ContextVersionNameProvider, InstanceFactory {

    /**
     * Codes 1 to 8 map to names, with 8 giving an empty string; any other code throws
     * NullPointerException through throw null.
     */
    public static String getPlatformName(int i) {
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
     * Example: value 5, offset 1, scale 2, base 10 gives (5 - 1) * 2 + 10 = 18.
     */
    public static float lerp(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    public static String getStringResource(int id, String tag) {
        String string = NativeAndroidLayerApplication.Companion.getInstance().getContext().getString(id);
        Intrinsics.d(string, tag);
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
     * Returns the builder rather than a String, so callers can keep appending.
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
        Intrinsics.e(message, msg);
        Log.e(tag, message, t);
    }

    @Override
    public Constructor getFlacExtractorConstructor() {
        // Returns null when FlacLibrary reports it is unavailable. Any reflection failure,
        // including a missing class, is rethrown unchecked.
        try {
            Constructor constructor = null;
            Class<?> clazz = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
            Method method = clazz.getMethod("isAvailable");
            Object invoke = method.invoke(null);

            if (Boolean.TRUE.equals(invoke)) {
                Class<? extends FileExtractor> clazz2 = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(FileExtractor.class);
                // Only a FlacExtractor constructor taking a single int is accepted.
                constructor = clazz2.getConstructor(int.class);
            }
            return constructor;
        } catch (Throwable e) {
            // Writing throw here tells the compiler this path never returns normally.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object create(ComponentLookup container) {
        return TransportRegistrar.b(container);
    }

    @Override
    public String getVersionName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Gives minSdkVersion as text, or an empty string when there is no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public Object d() {
        return SentryOptions.a();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates unchanged
        // without a ClassCastException.
        throw (T) thrown;
    }
}
