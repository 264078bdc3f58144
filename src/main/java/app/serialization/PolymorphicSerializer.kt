/*
 * Serializer for values of an open base class, whose descriptor comes from a DescriptorInitializer
 * kept in descriptorHolder.
 */
package app.serialization

import D.ByteStreams
import O9.LazyMode
import O9.ValueHolder
import P9.u_2
import ia.TypeToken
import wa.e_2
import ya.SerializerBase

class PolymorphicSerializer<T>(override val baseClass: TypeToken<T>) : SerializerBase<T>() {
    @JvmField
    val emptyHolder : u_2 = u_2.a

    @JvmField
    val descriptorHolder: Any = ByteStreams.l(
        LazyMode.PUBLICATION,
        DescriptorInitializer(this as PolymorphicSerializer<Any>)
    )

    /**
     * Casts the holder to ValueHolder on every call and returns its value cast to e_2.
     */
    override fun getDescriptor(): e_2 = (descriptorHolder as ValueHolder<*>).value as e_2

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
