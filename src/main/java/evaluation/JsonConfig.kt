/*
 * Provides one shared Json instance that tolerates unknown keys and loose syntax.
 */
package evaluation

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig {
    val json = Json {
        JsonConfigBuilder.configure(this)
    }

    object JsonConfigBuilder {
        fun configure(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            // coerceInputValues uses a property's default for a null or unknown enum input; with
            // explicitNulls off, null properties are not encoded.
            builder.coerceInputValues = true
            builder.explicitNulls = false
        }
    }
}
