package compat

import android.os.Bundle
import com.lannetec.app.ui.sections.onboarding.WorldSuggestion

/**
 * Reads the slide's "suggestion" argument through the typed getSerializable of API 33 and up.
 */
fun Bundle.getWorldSuggestion(): WorldSuggestion? =
    getSerializable("suggestion", WorldSuggestion::class.java)
