/*
 * Supplies the descriptor a PolymorphicSerializer hands out, pairing a descriptor built under the
 * name kotlinx.serialization.Polymorphic with that serializer's baseClass.
 */
package app.serialization

import R4.CoroutineIntrinsics
import ba.Action
import ca.m_2
import app.emoji.DiscordAuthErrorHandler
import wa.Kinds
import wa.PolymorphicDescriptor
import wa.e_2

/** Builds the descriptor of [serializer] on first use. */
class DescriptorInitializer(@JvmField val serializer: PolymorphicSerializer<Any>) : m_2(0), Action {
    override operator fun invoke() : Any {
        // Each call creates a fresh PolymorphicDescriptor; only the serializer given to the
        // constructor varies between instances.
        return PolymorphicDescriptor(
            CoroutineIntrinsics.h(
                "kotlinx.serialization.Polymorphic",
                Kinds.Polymorphic.OPEN,
                arrayOf<e_2>(),
                DiscordAuthErrorHandler(2, serializer)
            ),
            serializer.baseClass)
    }
}
