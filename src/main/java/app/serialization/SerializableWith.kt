package app.serialization

import kotlin.reflect.KClass

/**
 * Names the [Codec] class used for the annotated class.
 *
 * @param with provides the [Codec] class.
 */
@Target(AnnotationTarget.CLASS)
public annotation class SerializableWith(
    val with: KClass<out Codec<*>> = Codec::class
)
