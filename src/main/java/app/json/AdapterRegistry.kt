/*
 * Holds five properties that all refer to the same JsonAdapterFactory object, plus two lookup
 * methods that return null for any type or class name.
 */
package app.json

import app.serialization.Codec
import app.serialization.TypeToken

class AdapterRegistry {
    val objectFactory = JsonAdapterFactory
    val numberFactory = objectFactory
    val stringFactory = numberFactory
    val dateFactory = stringFactory
    val arrayFactory = dateFactory

    // Lookups always come back empty.
    fun <T> getAdapter(type: TypeToken<T>, adapters: List<Codec<*>>): Codec<T>? {
        return null
    }

    fun <T> getPolymorphicAdapter(baseClass: TypeToken<in T>, className: String?): Codec<out T>? {
        return null
    }
}
