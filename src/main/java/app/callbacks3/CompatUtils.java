/*
 * Two small helpers: one builds package-info flags with no bits set, the other reads the
 * "suggestion" entry of a Bundle through the class-typed getSerializable overload.
 */
package app.callbacks3;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lannetec.app.ui.sections.onboarding.WorldSuggestion;

import java.io.Serializable;

public final class CompatUtils {
    public static PackageManager.PackageInfoFlags emptyPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static Serializable getWorldSuggestion(Bundle bundle) {
        return bundle.getSerializable("suggestion", WorldSuggestion.class);
    }
}
