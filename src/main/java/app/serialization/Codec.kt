package app.serialization

import Aa.q_2
import wa.e_2
import za.g_2

/**
 * Writes values of type [T] to an encoder and reads them back from a decoder.
 *
 * @param T type of the object being serialized.
 */
public interface Codec<T> {
    /**
     * Descriptor of the serialized form.
     */
    public fun getDescriptor(): e_2

    /**
     * Loads and returns object of type [T] from the given decoder.
     */
    public fun deserialize(decoder: g_2): T

    /**
     * Saves the given [value] to the given [encoder].
     */
    public fun serialize(encoder: q_2, value: T)
}
