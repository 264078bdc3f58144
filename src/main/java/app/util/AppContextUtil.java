/*
 * Context helpers that keep the attribution tag, which exists from Android R (API 30), when moving
 * to another context. getAttributionContext returns the application context, re-tagged with the
 * caller's tag when the caller has one. findApplication starts from that context and walks the
 * ContextWrapper chain until it meets an Application, carrying each wrapper's tag onto its base
 * context.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public final class AppContextUtil {
    public static final Context getAttributionContext(Context context) {
        String attributionTag;
        Context applicationContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            attributionTag = null;
        } else {
            attributionTag = AttributionApi.getAttributionTag(context);
        }
        // Below R, or when the context has no tag, the plain application context is returned.
        return (attributionTag == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) ? applicationContext : AttributionApi.createAttributionContext(applicationContext, attributionTag);
    }

    public static final Application findApplication(Context context) {
        Context attributionContext = getAttributionContext(context);
        // Returns null if the chain reaches a context that is not a ContextWrapper before any
        // Application appears.
        while (attributionContext instanceof ContextWrapper) {
            if (attributionContext instanceof Application) {
                return (Application) attributionContext;
            }
            ContextWrapper contextWrapper = (ContextWrapper) attributionContext;
            attributionContext = contextWrapper.getBaseContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String attributionTag = AttributionApi.getAttributionTag(contextWrapper);
                if (attributionTag != null) {
                    attributionContext = AttributionApi.createAttributionContext(attributionContext, attributionTag);
                }
            }
        }
        return null;
    }

    /**
     * These calls exist only from API 30, so callers check the SDK level before using them.
     */
    public static final class AttributionApi {

        public static final Context createAttributionContext(Context context, String str) {
            return context.createAttributionContext(str);
        }

        public static final String getAttributionTag(Context context) {
            return context.getAttributionTag();
        }
    }
}
