/*
 * Reads and writes the app's user settings in one preferences store, opened once when the object
 * is first used. It tries encrypted preferences under an AES256-GCM master key, deletes and
 * recreates the file if the first open fails, and falls back to an in-memory store if that also
 * fails, in which case values last only for the session. Typed getters go through getValue, which
 * picks the read method from the type of the default, and setters go through putValue, which picks
 * the write method from the type of the value.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import analytics.AmplitudeWrapper
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.amplitude.core.events.Identify

object UserSettings {
    // Falls back to in-memory storage when the encrypted preferences cannot be opened.
    val prefs: SharedPreferences = try {
        val context = NativeAndroidLayerApplication.getInstance().applicationContext
        val builder = MasterKey.Builder(context)
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        val build = builder.build()
        try {
            createPreferences(context, build)
        } catch (e: Exception) {
            // Recreate the preferences file from scratch if it cannot be opened.
            context.deleteSharedPreferences("lannetec_native_android")
            // A second failure propagates to the outer catch; deleting the file has already
            // discarded every saved setting.
            createPreferences(context, build)
        }
    } catch (e: Exception) {
        Log.e("UserSettings", "EncryptedSharedPreferences unavailable, using in-memory preferences for this session", e)
        InMemoryPreferences()
    }

    /**
     * Both open attempts use this same file name and key schemes, so the file deleted above is the
     * one recreated.
     */
    fun createPreferences(
        context: Context,
        build: MasterKey
    ) =
        EncryptedSharedPreferences.create(
            context.applicationContext,
            "lannetec_native_android",
            build,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    fun getAppLocale(): String? {
        // A null default selects getString, so an unset locale yields null.
        val value = getValue(null as String?, "appLocale")
        if (value is String) {
            return value
        }
        return null
    }

    fun isBoopingEnabled(): Boolean {
        // A Boolean default routes the read to getBoolean, so the result is non-null and the cast
        // holds; an unset key means enabled.
        val value = getValue(java.lang.Boolean.TRUE, "boopingEnabled")
        return value as Boolean
    }

    fun isReceiveMobileInvitations(): Boolean {
        val value = getValue(java.lang.Boolean.TRUE, "receiveMobileInvitations")
        return value as Boolean
    }

    /**
     * Dispatch follows the default's type: null or String uses getString, then Boolean, Int, Long
     * and Float; e.g. getValue(0.0f, "x") calls getFloat, while a Double default such as 0.0 is
     * returned unchanged without reading prefs.
     */
    fun getValue(def: Any?, key: String): Any? {
        if ((def == null) || (def is String?)) {
            return prefs.getString(key, def as String?)
        } else if (def is Boolean) {
            return prefs.getBoolean(key, def)
        } else if (def is Int) {
            return prefs.getInt(key, def)
        } else if (def is Long) {
            return prefs.getLong(key, def)
        } else if (def is Float) {
            return prefs.getFloat(key, def)
        }
        return def
    }

    fun getTotalHoursSpent(): Float {
        // The Float default matters: a plain 0 would route through getInt and the cast to Float
        // would throw.
        val value = getValue(0.0f, "totalHoursSpentInClient")
        return value as Float
    }

    fun getTotalWorldsVisited(): Int {
        val value = getValue(0, "totalNumberOfWorldsVisited")
        return value as Int
    }

    /**
     * commit writes and waits for the result, apply returns at once; with InMemoryPreferences both
     * act the same.
     */
    fun remove(key: String, commit: Boolean) {
        val edit = prefs.edit()
        edit.remove(key)
        if (commit) {
            edit.commit()
        } else {
            edit.apply()
        }
    }

    fun setReturnToSettings(returnToSettings: Boolean) {
        (putValue("returnToSettings", returnToSettings, true))
    }

    /**
     * Values of other types, including null, stage nothing, yet the editor is still committed or
     * applied, so putValue(key, null, ...) leaves an existing key in place.
     */
    public fun putValue(
        key: String,
        value: Any?,
        commit: Boolean
    ) {
        val edit = prefs.edit()
        if (value is String) {
            edit.putString(key, value)
        } else if (value is Boolean) {
            edit.putBoolean(key, value)
        } else if (value is Int) {
            edit.putInt(key, value)
        } else if (value is Float) {
            edit.putFloat(key, value)
        } else if (value is Long) {
            edit.putLong(key, value)
        }
        if (commit) {
            edit.commit()
        } else {
            edit.apply()
        }
    }

    /**
     * These delegate unchanged to the methods above.
     */
    fun get(def: Any?, key: String) = getValue(def, key)

    fun getWorldsVisited() = getTotalWorldsVisited()

    fun getHoursInClient() = getTotalHoursSpent()

    fun totalWorldsVisited() = getTotalWorldsVisited()

    fun totalHoursInClient() = getTotalHoursSpent()

    fun setValue(key: String, value: Any?, commit: Boolean) = putValue(key, value, commit)

    /** The app language: the chosen locale, else the system language. */
    fun getLanguage(): String = getAppLocale() ?: java.util.Locale.getDefault().language

    /**
     * A null value writes nothing here; use remove to delete a key.
     */
    fun putString(key: String, value: String?, commit: Boolean) = putValue(key, value, commit)

    /**
     * Saves without waiting, then sends the setting as a user property through Identify only when
     * the Amplitude instance exists; otherwise it is stored locally only.
     */
    fun setReceiveMobileInvitations(receiveMobileInvitations: Boolean) {
        putValue("receiveMobileInvitations", receiveMobileInvitations, false)
        val baseManager = Identify()
        baseManager.set("setting_ReceiveMobileInvitations", receiveMobileInvitations)
        val requestContext = AmplitudeWrapper.amplitude
        if (requestContext != null) {
            requestContext.identify(baseManager)
        }
    }
}
