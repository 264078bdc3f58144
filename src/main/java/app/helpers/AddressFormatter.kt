package app.helpers

import java.util.Locale

/**
 * Formats an address string from component parts.
 *
 * A non-blank [city] takes precedence over [locality]. A two-letter [countryCode]
 * is shown as the country's display name when one is available.
 * Blank parts are skipped; returns null when nothing remains.
 */
fun formatAddress(
    street: String?,
    locality: String?,
    city: String?,
    countryCode: String?
): String? {
    val effectiveLocality = when {
        // City wins over locality whenever city is non-blank.
        !city.isNullOrBlank() -> city
        locality.isNullOrBlank() -> null
        else -> locality
    }

    val countryName = when {
        countryCode.isNullOrBlank() -> null
        // Two-letter codes are read as regions and named in the default locale; a blank name falls
        // back to the raw code.
        countryCode.length == 2 -> Locale.Builder().setRegion(countryCode).build().displayCountry
            .takeUnless { it.isBlank() } ?: countryCode
        else -> countryCode
    }

    return listOfNotNull(
        street?.takeUnless { it.isBlank() },
        effectiveLocality,
        countryName
    ).joinToString(", ").takeUnless { it.isBlank() }
}
