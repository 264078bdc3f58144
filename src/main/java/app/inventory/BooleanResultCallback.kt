package app.inventory

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * callback must be a (Boolean?) -> Unit when mode is 0 and a descriptor builder otherwise, or the cast throws
 * ClassCastException.
 */
@OptIn(InternalSerializationApi::class)
class BooleanResultCallback(private val mode: Int, private val callback: Any) : () -> Any {
    override fun invoke(): Any {
        // Mode 0 reports false; other modes run the builder for "kotlin.Unit"
        return when (mode) {
            0 -> {
                (callback as (Boolean?) -> Unit)(false)
            }
            else -> {
                buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, *emptyArray<SerialDescriptor>(), builder = callback as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder.() -> Unit)
            }
        }
    }
}
