/*
 * Groups unrelated static helpers: array-range comparison and printing, polymorphic JSON decoding
 * driven by a class discriminator field, primitive-to-boxed class mapping, texture-matrix rotation
 * and flipping, a synchronous coroutine start, and collection of flag orderings. The object itself
 * also acts as an ObjectConstructor that yields TreeMaps and as a FileEncoder that writes
 * ByteBuffers to files. None of the helpers keep state between calls.
 */
package app.media2

import android.net.Uri
import android.opengl.Matrix
import android.util.Log
import android.view.View
import androidx.lifecycle.n_2
import androidx.media3.exoplayer.video.g_2
import app.serialization.Codec
import app.update.SteamOpenIdCallback
import buffers.ByteBufferFiles
import collections.CollectionUtils2
import collections.ListBase
import collections.MapUtils
import com.google.gson.internal.ObjectConstructor
import encoding.EncodeOptions
import encoding.FileEncoder
import flags.FeatureFlag
import jobs.FailedState
import jobs.JobStates
import json.ClassDiscriminator
import json.JsonFormat
import json.JsonNode
import json.JsonObjectNode
import json.JsonPrimitiveNode
import json.JsonTreeInput
import jsontree.ObjectNodeDecoder
import ordering.FlagOrdering
import playback.StreamSpec
import polymorph.PolymorphicBase
import reflection.TypeHandle
import runtime.ClassBacked
import scope.ScopedJob
import serial.Descriptor
import shared.SharedState
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.TreeMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object SharedUtils : g_2, ObjectConstructor<Any>, FileEncoder {
    @JvmField
    var instance: SharedState? = null

    @JvmStatic
    fun sameElements(
        a: Array<Any?>,
        aFromIndex: Int,
        aToIndex: Int,
        other: List<Any?>,
    ): Boolean {
        // aToIndex is a count, not an end index. With aFromIndex 2 and aToIndex 3, a[2], a[3] and
        // a[4] are compared with other[0..2] using equals. A size mismatch returns false before
        // any element is read.
        if (aToIndex != other.size) {
            return false
        }

        for (i in 0 until aToIndex) {
            if (a[aFromIndex + i] != other[i]) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun collectionToString(
        array: Array<Any?>,
        fromIndex: Int,
        toIndex: Int,
        this_collection: ListBase
    ): String {
        // The capacity assumes about 3 characters per element plus the two brackets; for 4
        // elements that is 14. As above, toIndex counts the elements printed from fromIndex.
        val r = StringBuilder(toIndex * 3 + 2)
        r.append("[")
        for (i in 0 until toIndex) {
            if (i > 0) r.append(", ")
            val next = array[fromIndex + i]
            // The identity check keeps a collection that contains itself from printing itself
            // without end.
            if (next === this_collection) r.append("(this Collection)") else r.append(next)
        }
        r.append("]")
        return r.toString()
    }

    @JvmStatic
    fun findDiscriminator(descriptor: Descriptor, json: JsonFormat): String {
        // An annotation on the class overrides the format-wide discriminator; the first
        // ClassDiscriminator found wins.
        for (annotation in descriptor.annotations) {
            if (annotation is ClassDiscriminator) {
                return annotation.discriminator
            }
        }
        return json.configuration.classDiscriminator
    }

    /**
     * Deserializers that are not polymorphic decode directly. A polymorphic one reads the whole
     * element as a tree and takes the type name from the discriminator field. It then looks up a
     * concrete deserializer and recurses over the same tree, so nested polymorphic bases resolve
     * one level per call.
     */
    @JvmStatic
    fun decodePolymorphic(decoder: JsonTreeInput, deserializer: Codec): Any? {
        if (deserializer is PolymorphicBase) {
            val json: JsonFormat = decoder.json
            val jsonTree: JsonNode = decoder.decodeElement()
            val descriptor: Descriptor = deserializer.getDescriptor()
            // The discriminator lives in an object field, so arrays and primitives are rejected
            // here with position -1.
            if (jsonTree !is JsonObjectNode) {
                throw SteamOpenIdCallback.decodingError(
                    -1,
                    "Expected " + JsonObjectNode::class + " as the serialized body of " + descriptor.serialName + ", but had " + jsonTree::class
                )
            }

            val jsonTree2: JsonObjectNode = jsonTree
            val discriminator =
                findDiscriminator(deserializer.getDescriptor(), decoder.json)
            // A missing field yields a null type, which is still passed to the lookup rather than
            // rejected here.
            val typeDiscriminator = jsonTree2.get(discriminator) as JsonNode?

            val type: String? = if (typeDiscriminator != null) {
                // Only a primitive may carry the type. With {"type":"circle"} and discriminator
                // "type", the type is "circle".
                val primitive = if (typeDiscriminator is JsonPrimitiveNode) typeDiscriminator else null
                if (primitive == null) {
                    throw IllegalArgumentException("Element " + typeDiscriminator::class + " is not a JsonPrimitive")
                }
                primitive.content
            } else {
                null
            }

            val rootDeserializer = deserializer as PolymorphicBase
            val deserializer2 = decoder.module.findPolymorphic(rootDeserializer.baseClass, type)
            if (deserializer2 != null) {
                return decodePolymorphic(
                    ObjectNodeDecoder(
                        json,
                        jsonTree2,
                        discriminator,
                        deserializer2.getDescriptor()
                    ),
                    deserializer2
                )
            } else {
                // For type "circle" the message reads: Polymorphic serializer was not found for
                // class discriminator 'circle'.
                val suffix = if (type == null) "missing class discriminator ('null')" else "class discriminator '$type'"
                val message =
                    "Polymorphic serializer was not found for $suffix"
                throw SteamOpenIdCallback.decodingErrorWithInput(
                    -1,
                    jsonTree2.toString(),
                    message
                )
            }
        } else {
            return deserializer.deserialize(decoder)
        }
    }

    @JvmStatic
    fun createRtpSource(port: Int): StreamSpec {
        return StreamSpec(Uri.parse("rtp://0.0.0.0:$port"))
    }

    @JvmStatic
    fun javaClassOf(type: TypeHandle): Class<*> {
        // Any TypeHandle that is not ClassBacked fails with ClassCastException.
        return (type as ClassBacked).backingClass
    }

    // Maps primitive classes to their boxed counterparts.
    @JvmStatic
    fun boxedClassOf(type: TypeHandle): Class<*> {
        val jClass = (type as ClassBacked).backingClass
        // Only primitive classes are mapped: int becomes Integer, while a class such as String is
        // returned unchanged.
        if (jClass.isPrimitive) {
            when (jClass.name) {
                "double" -> return java.lang.Double::class.java
                "int" -> return java.lang.Integer::class.java
                "byte" -> return java.lang.Byte::class.java
                "char" -> return java.lang.Character::class.java
                "long" -> return java.lang.Long::class.java
                "void" -> return java.lang.Void::class.java
                "boolean" -> return java.lang.Boolean::class.java
                "float" -> return java.lang.Float::class.java
                "short" -> return java.lang.Short::class.java
            }
        }
        return jClass
    }

    @JvmStatic
    fun allowsRequestBody(method: String): Boolean {
        // The comparison is case-sensitive: "get" and any unknown method count as allowing a body.
        return method != "GET" && method != "HEAD"
    }

    @JvmStatic
    fun applyRotation(dst: FloatArray, rotationDegrees: Float) {
        // Matrix calls post-multiply, so a point is first shifted by -0.5, then rotated about z,
        // then shifted back. The rotation is therefore about the texture centre: at 90 degrees,
        // (1, 0.5) maps to (0.5, 1).
        Matrix.translateM(dst, 0, 0.5f, 0.5f, 0.0f)
        Matrix.rotateM(dst, 0, rotationDegrees, 0.0f, 0.0f, 1.0f)
        Matrix.translateM(dst, 0, -0.5f, -0.5f, 0.0f)
    }

    @JvmStatic
    fun flipVertically(dst: FloatArray) {
        // The same pattern mirrors y about 0.5, giving y to 1 - y (0.25 becomes 0.75) with x
        // unchanged.
        Matrix.translateM(dst, 0, 0.0f, 0.5f, 0.0f)
        Matrix.scaleM(dst, 0, 1.0f, -1.0f, 1.0f)
        Matrix.translateM(dst, 0, -0.0f, -0.5f, 0.0f)
    }

    @JvmStatic
    fun clearRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
        // The end is exclusive; when fromIndex is at or above toIndex, nothing is cleared.
        for (index in fromIndex until toIndex) {
            array[index] = null
        }
    }

    @JvmStatic
    fun setViewTreeOwner(view: View, owner: n_2?) {
        // A null owner replaces any owner stored earlier under this key.
        view.setTag(2131363540, owner)
    }

    // Runs the block directly and returns its result, or the suspension marker if it suspended.
    @JvmStatic
    fun startOrReturn(
        coroutine: ScopedJob,
        receiver: ScopedJob,
        block: suspend ScopedJob.() -> Any?,
    ): Any? {
        // The suspend block is called as a plain function with the receiver and the coroutine as
        // its continuation. It therefore runs on this thread until it returns or suspends.
        // Anything it throws is wrapped as a FailedState instead of propagating.
        val result: Any? = try {
            @Suppress("UNCHECKED_CAST")
            (block as Function2<ScopedJob, ScopedJob, Any?>).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            FailedState(e, false)
        }
        var outcome: Any? = COROUTINE_SUSPENDED
        // A suspension is passed back as the marker. Otherwise the coroutine is completed, and
        // WAITING_CHILDREN also yields the marker because children are still running. A failed
        // state rethrows its cause; any other state is unboxed into the result.
        if (result !== outcome) {
            val state = coroutine.completeOnce(result)
            if (state !== JobStates.WAITING_CHILDREN) {
                if (state is FailedState) {
                    throw state.cause
                }
                outcome = JobStates.unbox(state)
            }
        }
        return outcome
    }

    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        val byteBuffer = (data as ByteBuffer)
        // Only IOException becomes false. Data that is not a ByteBuffer fails the cast before the
        // write.
        return try {
            ByteBufferFiles.writeToFile(byteBuffer, file)
            true
        } catch (e: IOException) {
            // Failures are logged only when the ByteBufferEncoder tag is enabled at DEBUG level.
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    override fun construct(): Any {
        // The TreeMap uses natural ordering, so keys put into it must be Comparable to each other.
        return TreeMap<Any, Any>()
    }

    // Collects the traversal of each requested key, or of every key when none are given.
    @JvmStatic
    fun collectMatchingLists(
        flags: HashMap<String?, FeatureFlag?>,
        excludeFlagsFor: Set<String?>
    ): ArrayList<Any?> {
        val available = MapUtils.toLinkedMap(flags)
        val result: ArrayList<Any?> = ArrayList()

        // An empty set means every key in available is visited. Requested keys without a flag give
        // no traversal and are skipped. Results are appended in key order with duplicates kept, so
        // an entry reached from two keys appears twice.
        for (key in if (excludeFlagsFor.isEmpty()) CollectionUtils2.toList(available.keys) else excludeFlagsFor) {
            LinkedHashSet<String?>()
            val flag = available[key]
            var traversal: List<*>? = null
            if (flag != null) {
                available.remove(null)
                traversal = FlagOrdering.parentsFirst(flag)
            }
            if (traversal == null) {
                continue
            }
            result.addAll(traversal)
        }
        return result
    }

    fun reset() {
        throw NullPointerException()
    }

    fun isReady(): Boolean {
        throw NullPointerException()
    }

    fun setEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    fun setActive(active: Boolean) {
        throw NullPointerException()
    }

    fun start() {
        throw NullPointerException()
    }

    fun stop() {
        throw NullPointerException()
    }
}
