package app.bundle;

import android.os.LocaleList;

import localeutil.LanguageTags;

import java.util.Locale;

/**
 * Wraps a LocaleListStorage. hashCode and toString come from its LocaleList, and equals from the
 * storage's own equals.
 */
public final class LocaleListCompat {
    public final LocaleListStorage delegate;

    public static final class LocaleApi {
        /**
         * The en-XA and ar-XB pseudo-locales.
         */
        public static final Locale[] PSEUDO_LOCALES = {
                new Locale("en", "XA"),
                new Locale("ar", "XB")};

        public static Locale forLanguageTag(String languageTag) {
            return Locale.forLanguageTag(languageTag);
        }

        /**
         * Checks in order: exact equality, same language, pseudo-locales, then script or country.
         * The result can depend on argument order: a locale with no country and no derived script
         * matches the same language with any country, but not the reverse.
         */
        public static boolean isSameLocale(Locale locale, Locale other) {
            if (locale.equals(other)) {
                return true;
            }
            if (!locale.getLanguage().equals(other.getLanguage())) {
                return false;
            }

            // A pseudo-locale never matches a different locale.
            for (Locale pseudoLocale : PSEUDO_LOCALES) {
                // A pseudo-locale matches only through the exact equals check above.
                if (pseudoLocale.equals(locale)) {
                    return false;
                }
            }
            for (Locale pseudoLocale : PSEUDO_LOCALES) {
                if (pseudoLocale.equals(other)) {
                    return false;
                }
            }

            // If the derived tag is known, the locales match only when both tags are equal;
            // otherwise they match when the country is empty or the same.
            String parentForLocale = LanguageTags.getScript(
                    LanguageTags.maximize(LanguageTags.forLocale(locale)));
            if (!parentForLocale.isEmpty()) {
                String parentForOther = LanguageTags.getScript(
                        LanguageTags.maximize(LanguageTags.forLocale(other)));
                return parentForLocale.equals(parentForOther);
            } else if (!locale.getCountry().isEmpty()
                    && !locale.getCountry().equals(other.getCountry())) {
                return false;
            }
            return true;
        }

    }

    public static final class LocaleListApi {

        /**
         * Forwards to {@link LocaleList#getDefault()}.
         */
        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

        /**
         * Forwards to {@link LocaleList#getAdjustedDefault()}.
         */
        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        /**
         * Forwards to the constructor of {@link LocaleList}.
         */
        public static LocaleList create(Locale... localeList) {
            return new LocaleList(localeList);
        }
    }

    /**
     * Empty {@link LocaleListCompat}
     */
    public static final LocaleListCompat EMPTY;

    static {
        // Built from an empty locale array and shared by every empty result.
        LocaleList list = LocaleListApi.create();
        EMPTY = new LocaleListCompat(new LocaleListStorage(list));
    }

    /**
     * Create {@link LocaleListCompat} from BCP 47 compliant comma-separated tags.
     *
     * @param tags a string
     * @return empty list if tags is null or empty string; otherwise, return
     *         {@link LocaleListCompat} contains given locales.
     *
     * @see LocaleList
     */
    public static LocaleListCompat forLanguageTags(String tags) {
        // null and "" both return the shared EMPTY instance.
        if (tags == null || tags.isEmpty()) {
            return EMPTY;
        }
        // The limit of -1 keeps trailing empty strings, so "en,fr," gives three entries, the last
        // from an empty tag.
        String[] tagList = tags.split(",", -1);
        final int len = tagList.length;

        Locale[] localeArray = new Locale[len];
        for (int i = 0; i < len; i++) {
            // Locale.forLanguageTag does not throw on an ill-formed tag. It keeps the well-formed
            // subtags before the first bad one.
            localeArray[i] = LocaleApi.forLanguageTag(tagList[i]);
        }
        // The LocaleList constructor rejects repeated locales, so a string such as "en,en" throws
        // IllegalArgumentException.
        LocaleList list = LocaleListApi.create(localeArray);
        return new LocaleListCompat(new LocaleListStorage(list));
    }

    public LocaleListCompat(LocaleListStorage storage) {
        this.delegate = storage;
    }

    public int hashCode() {
        return delegate.localeList.hashCode();
    }

    public boolean equals(Object other) {
        return other instanceof LocaleListCompat
                && delegate.equals(((LocaleListCompat) other).delegate);
    }

    public String toString() {
        return delegate.localeList.toString();
    }

}
