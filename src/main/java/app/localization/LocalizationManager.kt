/*
 * Picks the app language from a fixed table, stores it in UserSettings as "appLocale" and reports
 * it to the user API. When nothing is stored, getCurrentLanguageCode derives a code from the
 * system locale and starts storing it through setLanguageByIndex. That path runs through
 * updateApiLanguage, and only its callback writes the setting and raises localeApplied.
 * getCurrentLocale turns the stored resource-style code into a Locale.
 */
package app.localization

import android.util.Log
import app.auth.CurrentUserHolder
import app.cosmetics.UserManager
import app.files.Logger
import app.settings.UserSettings
import com.lannetec.app.api.data.users.User
import com.lannetec.app.api.data.users.UserUpdate
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import java.util.Locale

object LocalizationManager {
    /**
     * Set to true once a newly chosen code has been written to settings after the API reply;
     * nothing in this object resets it.
     */
    var localeApplied = false

    /**
     * One selectable language: name is shown to users, code is the Android resource form (a region
     * is written as "-r" plus country), apiCode is sent to the user API, and default marks the
     * fallback.
     */
    data class Language(
        val name: String,
        val code: String,
        val apiCode: String,
        val default: Boolean
    )

    /**
     * Exactly one entry, English, has default set; code and apiCode differ only for Portuguese and
     * the two Chinese entries, so "zh-rTW" is sent as "zh-HK".
     */
    val LANGUAGES: List<Language> = listOf(
        Language("Deutsch", "de", "de", default = false),
        Language("English", "en", "en", default = true),
        Language("Español", "es", "es", default = false),
        Language("Français", "fr", "fr", default = false),
        Language("עברית (Hebrew)", "he", "he", default = false),
        Language("Italiano", "it", "it", default = false),
        Language("日本語 (Japanese)", "ja", "ja", default = false),
        Language("한국어 (Korean)", "ko", "ko", default = false),
        Language("Polski", "pl", "pl", default = false),
        Language("Português", "pt", "pt-BR", default = false),
        Language("Русский (Russian)", "ru", "ru", default = false),
        Language("ไทย (Thai)", "th", "th", default = false),
        Language("Toki Pona", "tok", "tok", default = false),
        Language("Українська (Ukrainian)", "uk", "uk", default = false),
        Language("中文（简体）(Simplified Chinese)", "zh-rCN", "zh-CN", default = false),
        Language("中文（繁體）(Traditional Chinese)", "zh-rTW", "zh-HK", default = false)
    )

    fun getCurrentLanguageCode(): String {
        if (UserSettings.getAppLocale().isNullOrEmpty()) {
            Logger.info("LocalizationManager", "Getting system language code...")
            // Get the current system language
            val systemLanguage = Locale.getDefault().language
            // Check if the system language is supported
            val supportedLanguage = LANGUAGES.find {
                // Compared against the bare system language, or against the language with the
                // system country in resource form, such as "zh-rCN".
                it.code == systemLanguage || it.code == "$systemLanguage-r${Locale.getDefault().country}"
            }
            // For example, system locale zh_TW matches "zh-rTW" and de_AT matches "de" through the
            // bare language. An unlisted language such as nl falls to the default entry, or to
            // "en" if no entry is marked default.
            val currentLanguage = if (supportedLanguage != null) {
                Logger.info("LocalizationManager", "System language is supported: $supportedLanguage")
                supportedLanguage.code
            } else {
                Logger.info("LocalizationManager", "System language is not supported: $systemLanguage, using default language")
                LANGUAGES.find {
                    it.default
                }?.code ?: "en"
            }
            // Starts storing the derived code so later calls take the stored branch. Because the
            // callback is empty, the code is returned before the API replies, and with no
            // logged-in user the setting is not written.
            setLanguageByIndex(findLanguageIndex(currentLanguage)) {}
            return currentLanguage
        } else {
            return UserSettings.getAppLocale()!!
        }
    }

    fun getCurrentLocale(): Locale {
        val currentLanguage = getCurrentLanguageCode()
        // The code is split on the dash and the "r" prefix is dropped, so "zh-rCN" becomes
        // language zh with country CN; a plain code such as "tok" gives a language-only Locale.
        return if ("-" in currentLanguage) {
            val split = currentLanguage.split("-")
            Locale(split[0], split[1].removePrefix("r"))
        } else {
            Locale(currentLanguage)
        }
    }

    fun findLanguageIndex(code: String): Int {
        val index = LANGUAGES.indexOfFirst { it.code == code }
        // Returns -1 when the code is not in LANGUAGES; logging is the only other effect.
        if (index == -1) {
            Log.e(
                "LocalizationManager",
                "Current language code not found: $code",
                null
            )
            // Looks up the default language; the result is not used
            LANGUAGES.find {
                it.default
            }
        }
        return index
    }

    fun getSpokenLanguageName(code: String): String {
        NativeAndroidLayerApplication.ApplicationAccessor.getInstance()
        val config = MainActivity.config

        // Reads constants LANGUAGE, then SPOKEN_LANGUAGE_OPTIONS, keyed by code. A null config, or
        // any level that is missing or has the wrong type, falls through to returning the code
        // itself.
        if (config != null) {
            val language = config.constants["LANGUAGE"] as? Map<*, *>
            language?.let {
                val languageOptions = it["SPOKEN_LANGUAGE_OPTIONS"] as? Map<*, *>
                languageOptions?.let { options ->
                    val translatedName = options[code] as? String
                    if (translatedName != null) {
                        return translatedName
                    }
                }
            }
        }

        return code
    }

    fun setLanguageByIndex(index: Int, callback: () -> Unit) {
        // Indexes past the end are logged, and the callback still runs, so callers are not left
        // waiting.
        if (index >= LANGUAGES.size) {
            Log.e(
                "LocalizationManager",
                "Invalid language index: $index",
                null
            )
            callback()
            return
        }

        val language = LANGUAGES[index]

        if (UserSettings.getAppLocale() == language.code) {
            Logger.info("LocalizationManager", "Language is already set to ${language.code}")
            callback()
            return
        }
        Logger.info("LocalizationManager", "Setting language to ${language.code}")
        // The setting is written inside the API callback, so it changes only after UserManager
        // replies, whether that reply reports success or failure.
        updateApiLanguage(language.code) {
            val code = LANGUAGES[index].code
            if (code == null) {
                UserSettings.remove("appLocale", false)
            } else {
                UserSettings.putString("appLocale", code, true)
            }
            localeApplied = true
            callback()
        }
    }

    fun updateApiLanguage(androidLanguageCode: String, callback: () -> Unit) {
        // Maps the Android code to its API form, for example "pt" to "pt-BR", before the
        // UserUpdate is built.
        val language = LANGUAGES[findLanguageIndex(androidLanguageCode)]

        val currentUser = CurrentUserHolder.instance.currentUser?.id
        val userUpdate = UserUpdate(userLanguageCode = language.apiCode)

        // With no current user id, no request is made and the callback never runs, so callers
        // waiting on it get no signal.
        currentUser?.let {
            UserManager.instance.updateUser(userUpdate) { user: User? ->
                if (user != null) {
                    Logger.info("LocalizationManager", "Successfully updated user language on API to ${language.apiCode} (Android code:${language.code})")
                } else {
                    Log.e(
                        "LocalizationManager",
                        "Failed to update user language on API to ${language.apiCode} (Android code:${language.code})",
                        null
                    )
                }
                callback()
            }
        }
    }
}
