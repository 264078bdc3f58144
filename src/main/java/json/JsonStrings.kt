package json

import org.json.JSONObject

/**
 * Runs [block] with the string under [key] when the object holds one (not JSON null).
 */
fun JSONObject.withString(key: String, block: (String?) -> Unit) {
    if (has(key) && !isNull(key)) {
        block(optString(key))
    }
}
