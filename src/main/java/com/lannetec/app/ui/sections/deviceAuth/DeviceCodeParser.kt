package com.lannetec.app.ui.sections.deviceAuth

import android.net.Uri
import java.util.Locale

/**
 * Pulls the 8-character device code out of a scanned QR URL.
 */
object DeviceCodeParser {

    /** Device codes are 8 uppercase alphanumeric characters. */
    private val CODE_PATTERN = Regex("^[A-Z0-9]{8}$")

    /**
     * Returns the uppercased code if [scanned] parses to a device URL of the
     * service with a valid code, or `null` for anything else.
     */
    fun extractDeviceCode(scanned: String): String? {
        // Surrounding whitespace is trimmed first. A parse exception turns into null instead of
        // being thrown.
        val uri = scanned.trim()
            .runCatching { Uri.parse(toString()) }
            .getOrNull() ?: return null

        val host = uri.host?.lowercase(Locale.ROOT) ?: return null
        // The dot in the suffix check matters: "evilservice.example" is rejected, while
        // "a.service.example" is accepted.
        val isServiceHost = host == "service.example" || host.endsWith(".service.example")
        if (!isServiceHost) return null

        if (uri.path?.contains("/device") != true) return null

        // Strip dashes/spaces and uppercase.
        val rawCode = runCatching { uri.getQueryParameter("code") }
            .getOrNull()
            .orEmpty()
            .replace("-", "")
            .replace(" ", "")
            .uppercase(Locale.ROOT)

        // For example, "ab12-cd34" becomes "AB12CD34" and matches. A missing code gives an empty
        // string, which fails the check and returns null.
        return rawCode.takeIf { CODE_PATTERN.matches(it) }
    }
}
