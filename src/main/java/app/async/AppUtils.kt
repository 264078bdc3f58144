/*
 * Gathers unrelated static helpers on the companion object, while the class itself implements two
 * interfaces through empty hooks and an identity pass-through. The helpers cover starting
 * coroutine-like objects from a scope with a dispatcher fallback, running a block in a derived
 * context, choosing an MP4 container MIME type from tracks, a staggered slide-in animation, byte
 * concatenation and XOR with bounds checks, argument checks, cursor column lookup, a future
 * builder that records failures on the future, and recursive serializer lookup for generic types.
 * The helpers share no mutable state. xorArrays delegates to xorBytesAt, and createSerializer
 * recurses into type arguments.
 */
package app.async

import android.database.Cursor
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.internal.play_billing.A3_2
import com.google.android.gms.internal.play_billing.B3_2
import com.google.android.gms.internal.play_billing.D3_2
import com.google.android.gms.internal.play_billing.E3_2
import com.google.android.gms.internal.play_billing.F3_2
import com.google.android.gms.internal.play_billing.H1_2

import io.sentry.R0_2
import io.sentry.i1_2

import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import la.J_2
import la.M_2
import la.d0_2
import la.r0_2
import la.w0_2

import ya.I_2
import ya.K_2
import ya.P_2
import ya.T_2
import ya.V_2
import ya.W_2
import ya.b0_2
import ya.c0_2
import ya.j0_2

/**
 * Every override is a no-op except e, which returns the event it receives unchanged.
 */
class AppUtils : io.sentry.android.core.z_2, io.sentry.clientreport.f_2 {

    override fun b(reason: io.sentry.clientreport.d_2?, category: io.sentry.h_2?) {}

    override fun c(reason: io.sentry.clientreport.d_2?, event: R0_2?) {}

    override fun d(reason: io.sentry.clientreport.d_2?, category: io.sentry.h_2?, count: Long) {}

    override fun e(event: R0_2?): R0_2? {
        return event
    }

    override fun f(reason: io.sentry.clientreport.d_2?, item: i1_2?) {}

    companion object {
        /**
         * Combines scope.f() with the empty context S9.h_2.a through la.s_2.a, builds a la.G_2 on
         * the resulting context, and starts it with DEFAULT start via O, passing the block. The
         * same object that was started is returned.
         */
        @JvmStatic
        fun launchDeferred(scope: la.y_2, block: ba.p_2): la.G_2<Any?> {
            val emptyContext: S9.f_2 = S9.h_2.a
            val start = la.A_2.DEFAULT
            val newContext = la.s_2.a(scope.f(), emptyContext, true)
            val dispatcher: sa.c_2 = M_2.a
            // Fall back to the default dispatcher when no interceptor is present
            val coroutineContext =
                if (newContext !== dispatcher
                    && newContext.J(S9.e_2.a_2.a) == null
                ) newContext.T(dispatcher) else newContext
            val deferred = la.G_2<Any?>(coroutineContext, true)
            deferred.O(start, deferred, block)
            return deferred
        }

        // Appends the short class name, '{' and the identity hash of the object
        @JvmStatic
        fun appendClassTag(builder: StringBuilder, obj: Any?) {
            // A null object writes only the literal text null, so no brace or hash follows.
            if (obj == null) {
                builder.append("null")
                return
            }
            var simpleName = obj.javaClass.simpleName
            // Anonymous classes have an empty simpleName, so the package is stripped from the full
            // name instead. For example, a.b.Outer$1 becomes Outer$1.
            if (simpleName.length <= 0) {
                simpleName = obj.javaClass.name
                val lastIndexOf = simpleName.lastIndexOf('.')
                // A name with no dot, or with only a leading dot, is used whole.
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1)
                }
            }
            builder.append(simpleName)
            builder.append('{')
            // The hash is lower-case hex with no padding, so identity hash 255 appends ff. No
            // closing brace is written here.
            builder.append(Integer.toHexString(System.identityHashCode(obj)))
        }

        /**
         * Runs block under a context derived from the continuation's context and the given one. It
         * takes one of three paths: the identical context, a different element under the
         * interceptor key, or the same such element with other elements changed.
         */
        @JvmStatic
        fun runSuspending(context: S9.f_2, block: ba.p_2, continuation: U9.c_2): Any? {
            val currentContext = continuation.b!!
            val contextDiff: S9.f_2
            // The result of context.z0(false, la.t_2.a) decides whether contextDiff is built by
            // plain T or by la.s_2.a.
            if (!(context.z0(false, la.t_2.a) as Boolean)) {
                contextDiff = currentContext.T(context)
            } else {
                contextDiff = la.s_2.a(currentContext, context, false)
            }
            // If the derived context holds an element under d0_2.b_2.a that is not active, the
            // throwable from L() is thrown before the block runs.
            val job = contextDiff.J(d0_2.b_2.a) as d0_2?
            if (job != null) {
                if (!job.isActive) {
                    throw job.L()
                }
            }
            // This is an identity comparison, so only the very same context object runs the block
            // through qa.v_2 wrapping the continuation.
            if (contextDiff === currentContext) {
                val scopeCoroutine = qa.v_2<Any?>(contextDiff, continuation)
                return U5.c_2.v(scopeCoroutine, scopeCoroutine, block)
            } else {
                val interceptorKey = S9.e_2.a_2.a
                if (contextDiff.J(interceptorKey) != currentContext.J(interceptorKey)) {
                    // Different interceptor: start the block and suspend unless it already finished
                    val dispatched = J_2<Any?>(contextDiff, continuation)
                    A1.c_2.w(block, dispatched, dispatched)
                    // A state of 0 is undecided, and a successful compare-and-set to 1 returns
                    // COROUTINE_SUSPENDED. A failed compare-and-set means the state changed
                    // meanwhile, so the loop reads it again.
                    while (true) {
                        val updater = J_2.e
                        val state = updater.get(dispatched)
                        if (state != 0) {
                            // State 2 returns the stored result read through y(), and any other
                            // nonzero state throws Already suspended.
                            if (state != 2) {
                                throw IllegalStateException("Already suspended")
                            }
                            val result = la.j0_2.a(dispatched.y())
                            // A la.o_2 result carries a throwable in field a, which is rethrown
                            // instead of returned.
                            if (result is la.o_2) {
                                throw result.a
                            }
                            return result
                        }
                        if (updater.compareAndSet(dispatched, 0, 1)) {
                            return T9.a_2.COROUTINE_SUSPENDED
                        }
                    }
                }
                // When the element under the interceptor key is the same but other elements
                // differ, the block runs through w0_2 without the compare-and-set handshake.
                val undispatched = w0_2<Any?>(contextDiff, null ?: continuation)
                val coroutineContext = undispatched.c
                // The value returned by qa.z_2.b is kept so that the finally block can hand it
                // back to qa.z_2.a even when the block throws.
                val previousState = qa.z_2.b(coroutineContext, null)
                try {
                    return U5.c_2.v(undispatched, undispatched, block)
                } finally {
                    qa.z_2.a(coroutineContext, previousState)
                }
            }
        }

        /**
         * Scans tracks in order. The first track whose type passes K0.v_2.m returns video/mp4 at
         * once. Otherwise any track passing K0.v_2.i gives audio/mp4, which wins over images, and
         * application/mp4 is the fallback.
         */
        @JvmStatic
        fun resolveMimeType(tracks: ArrayList<N1.r_2>): String {
            var hasAudio = false
            var imageMimeType: String? = null
            for (track: N1.r_2 in tracks) {
                val mimeType = track.a.g.o
                if (K0.v_2.m(mimeType)) {
                    return "video/mp4"
                }
                if (K0.v_2.i(mimeType)) {
                    hasAudio = true
                } else if (K0.v_2.k(mimeType)) {
                    // Only heic and avif set an image type, with heic reported as image/heif. A
                    // later heic or avif track overwrites an earlier one, and other image types
                    // change nothing.
                    if (mimeType == "image/heic") {
                        imageMimeType = "image/heif"
                    } else if (mimeType == "image/avif") {
                        imageMimeType = "image/avif"
                    }
                }
            }
            return if (hasAudio) "audio/mp4" else if (imageMimeType != null) imageMimeType else "application/mp4"
        }

        @JvmStatic
        fun animateSlideIn(view: ViewGroup) {
            val density = view.context.resources.displayMetrics.density
            val parent = view.parent as? ViewGroup
            // A view without a ViewGroup parent uses index 0 and so starts with no delay.
            val childIndex = parent?.indexOfChild(view) ?: 0
            // Stagger the animation by the position in the parent
            val startDelay = (childIndex * 75L)

            // The view starts 50 dp to the right. For example, on a density-2 screen it starts 100
            // px over, and as the third child (index 2) it waits 150 ms before a 300 ms slide and
            // fade.
            view.translationX = 50f * density
            view.alpha = 0f
            // Alpha is already 0 when the view becomes visible, so it appears only as it fades in.
            view.setVisibility(View.VISIBLE)
            view
                .animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(300L)
                .setStartDelay(startDelay)
                .start()
        }

        // Bit 0 of defaults selects the empty context instead of the given one
        @JvmStatic
        fun launchFlowWithContext(
            scope: la.y_2,
            context: S9.f_2?,
            block: ba.p_2,
            defaults: Int
        ): r0_2 {
            // When bit 0 is clear, context must be non-null or !! throws NullPointerException.
            // With defaults = 1, context is ignored entirely.
            val baseContext: S9.f_2 = if ((defaults and 1) != 0) S9.h_2.a else context!!
            val start = la.A_2.DEFAULT
            val newContext = la.s_2.a(scope.f(), baseContext, true)
            val dispatcher: sa.c_2 = M_2.a

            // This uses the same dispatcher fallback as launchDeferred, but the object started is
            // an r0_2.
            val coroutineContext =
                if (newContext !== dispatcher
                    && newContext.J(S9.e_2.a_2.a) == null
                ) newContext.T(dispatcher) else newContext

            val coroutine = r0_2(coroutineContext, true)
            coroutine.O(start, coroutine, block)
            return coroutine
        }

        /**
         * Sizes the result first, then copies each array in argument order. Calling it with no
         * arrays returns an empty array.
         */
        @JvmStatic
        fun concatArrays(vararg arrays: ByteArray): ByteArray {
            var totalSize = 0
            for (array in arrays) {
                // The check runs before adding so that the Int sum cannot wrap. For example, sizes
                // Int.MAX_VALUE and 1 throw instead of going negative.
                if (totalSize > Int.MAX_VALUE - array.size) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                totalSize += array.size
            }
            val result = ByteArray(totalSize)
            var offset = 0
            for (array in arrays) {
                System.arraycopy(array, 0, result, offset, array.size)
                offset += array.size
            }
            return result
        }

        /**
         * A null source is ignored, and only IOException from close is swallowed; other exceptions
         * still propagate.
         */
        @JvmStatic
        fun closeQuietly(source: androidx.media3.datasource.a_2?) {
            if (source != null) {
                try {
                    source.close()
                } catch (ignored: IOException) {
                }
            }
        }

        /**
         * Zero passes. The message names the argument, so (-3, "count") gives "count cannot be
         * negative but was: -3".
         */
        @JvmStatic
        fun checkNotNegative(i: Int, str: String) {
            if (i < 0) {
                throw IllegalArgumentException("$str cannot be negative but was: $i")
            }
        }

        /**
         * The key is checked first, so an entry with both parts null reports the null key.
         */
        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            } else if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        /**
         * Tries the plain name first, then the name wrapped in backticks, for cursors whose column
         * names carry the backticks. It throws only when neither lookup matches.
         */
        @JvmStatic
        fun getColumnIndexOrThrow(cursor: Cursor, name: String?): Int {
            var columnIndex = cursor.getColumnIndex(name)
            if (columnIndex >= 0) {
                return columnIndex
            } else {
                columnIndex = cursor.getColumnIndex("`$name`")
                if (columnIndex >= 0) {
                    return columnIndex
                } else {
                    // Column names are collected only for the error message, so a failure there is
                    // logged and replaced with unknown rather than hiding the missing-column
                    // error.
                    val availableColumns =
                        try {
                            cursor.columnNames.joinToString()
                        } catch (e: Exception) {
                            Log.d(
                                "RoomCursorUtil",
                                "Cannot collect column names for debug purposes",
                                e
                            )
                            "unknown"
                        }
                    throw IllegalArgumentException(
                        "column '$name' does not exist. Available columns: $availableColumns"
                    )
                }
            }
        }

        @JvmStatic
        fun wrapArray(array: Array<Any?>): ca.b_2<Any?> {
            return ca.b_2(array)
        }

        /**
         * Reads length bytes from x and y and writes their XOR to output, advancing all three
         * positions. All bounds are checked before any byte is read, so a rejected call moves no
         * position.
         */
        @JvmStatic
        fun xorBuffers(
            output: ByteBuffer,
            x: ByteBuffer,
            length: Int,
            y: ByteBuffer
        ) {
            // remaining() counts from each buffer's current position. For example, a buffer at
            // position 4 with limit 10 allows a length of up to 6.
            if (length < 0 ||
                x.remaining() < length || y.remaining() < length || output.remaining() < length
            ) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor " +
                        "result in out-of-bond accesses."
                )
            }
            for (j in 0 until length) {
                output.put((x.get().toInt() xor y.get().toInt()).toByte())
            }
        }

        /**
         * XORs lengthXor bytes of a starting at x with those of b starting at y into a new array,
         * leaving both inputs untouched.
         */
        @JvmStatic
        fun xorBytesAt(x: Int, y: Int, lengthXor: Int, a: ByteArray, b: ByteArray): ByteArray {
            // The bound is written as size minus length rather than offset plus length. For
            // example, a of size 10 with lengthXor 4 allows x up to 6.
            if (lengthXor < 0 ||
                a.size - lengthXor < x || b.size - lengthXor < y
            ) {
                throw IllegalArgumentException(
                    "That combination of buffers, offsets and length to xor " +
                        "result in out-of-bond accesses."
                )
            }
            var result = ByteArray(lengthXor)
            for (i in 0 until lengthXor) {
                result[i] = (a[i + x].toInt() xor b[i + y].toInt()).toByte()
            }
            return result
        }

        /**
         * Both arrays must have equal length. Two empty arrays give an empty result.
         */
        @JvmStatic
        fun xorArrays(x: ByteArray, y: ByteArray): ByteArray {
            if (x.size != y.size) {
                throw IllegalArgumentException("The lengths of x and y should match.")
            }
            return xorBytesAt(0, 0, x.size, x, y)
        }

        // Creates a future that the resolver completes through the attached completer
        @JvmStatic
        fun buildFuture(resolver: D3_2): F3_2 {
            val completer = B3_2()
            val future = F3_2(completer)
            // Fields b and a are set before zza runs, so they are in place during that call.
            // Afterwards a is replaced by zza's return value.
            completer.b = future
            completer.a = resolver.javaClass
            try {
                completer.a = resolver.zza(completer)
                return future
            } catch (e: Exception) {
                val failure = H1_2(e)
                val helper: C1.c_2 = A3_2.f
                val delegate: E3_2 = future.b
                if (helper.k(delegate, null, failure)) {
                    A3_2.b(delegate)
                }
                return future
            }
        }

        // Resolves a serializer for the type, including its type arguments; null when none is found
        @JvmStatic
        fun createSerializer(module: Ba.a_2, type: ia.c_2, strict: Boolean): va.a_2<Any?>? {
            val rootClass = W_2.c(type)
            val isNullable = type.a()
            // A null it.b throws IllegalArgumentException, which the message ties to star
            // projections.
            val typeArguments = (type.b() as Iterable<ia.d_2>).map {
                it.b
                    ?: throw IllegalArgumentException(
                        "Star projections in type arguments are not " +
                            "allowed, but had $type"
                    )
            }
            val serializer =
                (
                    if (typeArguments.isEmpty()) {
                        // With no type arguments, lookups run in order: D.c_2.d, then the b0_2.a
                        // map keyed by class, then module.a with an empty argument list.
                        D.c_2.d(rootClass) ?: (b0_2.a as Map<*, *>)[rootClass]
                        ?: module.a(rootClass, emptyList())
                    } else {
                        val argumentSerializers =
                            ArrayList<va.a_2<Any?>>(typeArguments.size)
                        // Non-strict mode recurses and ends the whole call with null as soon as
                        // any argument has no serializer. Strict mode takes K0.m_2.k for each
                        // argument instead.
                        if (!strict) {
                            for (argument in typeArguments) {
                                val argumentSerializer =
                                    (
                                        createSerializer(
                                            module,
                                            argument,
                                            false
                                        )
                                        ?: return null
                                    )
                                argumentSerializers.add(
                                    argumentSerializer
                                )
                            }
                        } else {
                            for (argument in typeArguments) {
                                argumentSerializers.add(
                                    K0.m_2.k(
                                        module,
                                        argument
                                    ) as va.a_2<Any?>
                                )
                            }
                        }
                        // Known collection classes are matched before any general lookup. For
                        // example, List<Int> yields ya.e_2 of the Int serializer, while HashMap
                        // takes the first two argument serializers.
                        when (rootClass) {
                            Collection::class, List::class, MutableList::class, ArrayList::class ->
                                ya.e_2(argumentSerializers[0])
                            HashSet::class ->
                                ya.C_2(argumentSerializers[0])
                            Set::class, MutableSet::class, LinkedHashSet::class ->
                                K_2(argumentSerializers[0])
                            HashMap::class ->
                                ya.A_2(argumentSerializers[0], argumentSerializers[1])
                            Map::class, MutableMap::class, LinkedHashMap::class ->
                                I_2(argumentSerializers[0], argumentSerializers[1])
                            Map.Entry::class ->
                                P_2(argumentSerializers[0], argumentSerializers[1])
                            O9.h_2::class ->
                                V_2(argumentSerializers[0], argumentSerializers[1])
                            O9.m_2::class ->
                                j0_2(argumentSerializers[0], argumentSerializers[1], argumentSerializers[2])
                            else ->
                                if (rootClass.java.isArray) {
                                    // Arrays pair the class from the first type argument's c()
                                    // with that argument's serializer.
                                    c0_2(
                                        typeArguments[0].c() as ia.b_2<Any>,
                                        argumentSerializers[0]
                                    )
                                } else {
                                    // Other generic classes try D.c_2.d with the argument
                                    // serializers, then without them, then the b0_2.a map, and
                                    // finally the module with those serializers.
                                    D.c_2.d(
                                        rootClass,
                                        *argumentSerializers.toTypedArray()
                                    )
                                        ?: D.c_2.d(rootClass)
                                        ?: (b0_2.a as Map<*, *>)[rootClass]
                                        ?: module.a(
                                            rootClass,
                                            argumentSerializers
                                        )
                                }
                        }
                    }
                ) as va.a_2<Any?>? ?: return null
            // The serializer is wrapped in T_2 only when the type is nullable and
            // serializer.c().c() is false; otherwise it is returned as is.
            if (!isNullable || serializer.c().c()) {
                return serializer
            }
            return T_2(serializer)
        }
    }
}
