/*
 * Reports whether the device runs API 33 or a later preview build. On API 30 and up, the static
 * initialiser also forces the nested Extensions class to initialise. Extensions sets its version
 * to 0 and then runs four startup routines in a fixed order, once, on its first load.
 */
package app.bundle;

import startup.StartupHelper;

import device.CodenameChecker;
import device.Initializer;
import device.ReleaseChecker;

import android.os.Build;

import java.util.Locale;

public final class BuildVersions {

  public static final int defaultValue;

  static {
    defaultValue = 0;
    int sdk = Build.VERSION.SDK_INT;
    // Reading the field runs the initialisation of Extensions.
    if (sdk >= 30) {
      int version = Extensions.version;
    }
    if (sdk >= 30) {
      int version = Extensions.version;
    }
    if (sdk >= 30) {
      int version = Extensions.version;
    }
    if (sdk >= 30) {
      int version = Extensions.version;
    }
  }

  public static boolean isAtLeastT() {
    if (Build.VERSION.SDK_INT >= 33) {
      return true;
    }
    // On API 32, a preview build counts when its codename sorts at or after Tiramisu, ignoring
    // case in the ROOT locale; for example, codename "TIRAMISU" compares as 0 and returns true,
    // while "REL" marks a final release and is skipped.
    if (Build.VERSION.SDK_INT >= 32) {
      String prev = Build.VERSION.CODENAME;
      if (!"REL".equals(prev)) {
        Locale locale = Locale.ROOT;
        if (prev.toUpperCase(locale).compareTo("Tiramisu".toUpperCase(locale)) >= 0) {
          return true;
        }
      }
    }
    return false;
  }

  public static final class Extensions {
    public static final int version;

    static {
      version = 0;
      StartupHelper.run();
      CodenameChecker.check();
      Initializer.init();
      ReleaseChecker.check();
    }
  }

}
