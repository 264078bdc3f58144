/*
 * Reads a typed Parcelable from a Bundle. Preview builds whose codename sorts at or after
 * UpsideDownCake use the class-checked Bundle getter. Every other build uses the untyped getter
 * followed by an instance check. BundleApi forwards straight to the typed Bundle getters.
 */
package app.bundle;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import androidx.core.os.BuildCompat;

import java.util.ArrayList;
import java.util.Locale;

public final class BundleCompat {

  public static final class BundleApi {

    public static <T> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
      return bundle.getParcelable(key, clazz);
    }

    public static <T> T[] getParcelableArray(Bundle bundle, String key, Class<T> clazz) {
      return bundle.getParcelableArray(key, clazz);
    }

    public static <T> ArrayList<T> getParcelableArrayList(Bundle bundle, String key, Class<? extends T> clazz) {
      return bundle.getParcelableArrayList(key, clazz);
    }

    public static <T> SparseArray<T> getSparseParcelableArray(Bundle bundle, String key, Class<? extends T> clazz) {
      return bundle.getSparseParcelableArray(key, clazz);
    }
  }

  public static <T> T getParcelable(Bundle bundle, String key, Class<T> clazz) {
    // Reading the field makes sure BuildCompat is initialised.
    int version = BuildCompat.R_EXTENSION_INT;
    // Only API 33 and up with a non-REL codename can take the typed path, so a released API 33
    // build falls through to the untyped lookup.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      String codename = Build.VERSION.CODENAME;
      if (!"REL".equals(codename)) {
        Locale locale = Locale.ROOT;
        if (codename.toUpperCase(locale).compareTo("UpsideDownCake".toUpperCase(locale)) >= 0) {
          return BundleApi.getParcelable(bundle, key, clazz);
        }
      }
    }
    Parcelable value = bundle.getParcelable(key);
    // A missing key, a null value or a value of another class yields null instead of a
    // ClassCastException.
    return clazz.isInstance(value) ? (T) value : null;
  }

}
