/*
 * Retrofit callback whose three constructors pick a mode and reuse the same fields differently. In
 * mode 2, callback is a Boolean lambda and ownerId is an owner id; onResponse and onFailure cast
 * callback to that lambda, so they expect this mode. In mode 1, ownerId holds a head node and
 * callback the tail; add appends to it and toString renders the list. Mode 0 only stores an empty
 * ArrayList in callback.
 */
package app.analytics.amplitude

import android.util.Log
import app.files.Logger
import messaging.Node
import com.lannetec.app.api.data.shared.GenericResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import nodes.TaggedNode
import java.util.Arrays
import zenbetra.WorldManager

/**
 * Callback for clearing a favorite world list; in its other modes it holds a list
 * or builds a "name{key=value, ...}" text from linked nodes.
 */
class FavoriteWorldClearCallback : Callback<GenericResponse> {
    /**
     * 0 holds a list, 1 builds text from nodes, 2 reports a clear-list result.
     */
    val mode: Int
    /**
     * The result lambda in mode 2, the current tail node in mode 1, an ArrayList in mode 0.
     */
    var callback: Any? = null
    var listName: String? = null
    /**
     * An owner id used in log text in mode 2, or the head node in mode 1.
     */
    var ownerId: Any? = null

    constructor(listName: String?) {
        mode = 1
        // The head carries no entry; toString starts from its next node.
        val head = Node(1, 0.toByte())
        ownerId = head
        callback = head
        this.listName = listName
    }

    constructor() {
        mode = 0
        callback = ArrayList<Any?>()
    }

    constructor(callback: (Boolean) -> Unit, listName: String, ownerId: String) {
        mode = 2
        this.listName = listName
        this.ownerId = ownerId
        this.callback = callback
    }

    /**
     * Appends an entry and makes it the new tail; callback must already be a Node, so only mode 1
     * works.
     */
    fun add(value: Any?, name: String?) {
        val node = Node(1, 0.toByte())
        (callback as Node).next = node
        callback = node
        node.value = value
        node.name = name
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call<GenericResponse>, throwable: Throwable) {
        Log.e(
            WorldManager.TAG,
            "Failed to clear favorite world list: $listName for ownerId: $ownerId",
            throwable
        )

        (callback as (Boolean) -> Unit)(false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<GenericResponse>, response: Response<GenericResponse>) {
        val rawResponse = response.raw()
        // OkHttp counts only status codes 200 to 299 as successful.
        val successful = rawResponse.isSuccessful
        val callback = this.callback as (Boolean) -> Unit

        if (successful) {
            Logger.d(
                WorldManager.TAG,
                "Successfully cleared favorite world list: $listName for ownerId: $ownerId"
            )

            // Notify all callbacks, making a copy to prevent modification during iteration
            for (cb in WorldManager.favoriteCache.list.toList()) {
                // Null entries in the cache are skipped.
                cb?.onListCleared()
            }
            callback(true)
        } else {
            val msg =
                "Failed to clear favorite world list: $listName for ownerId: $ownerId, response not successful: ${rawResponse.code}, ${rawResponse.message}"
            Log.e(
                WorldManager.TAG,
                msg,
                null
            )

            callback(false)
        }
    }

    override fun toString(): String {
        when (mode) {
            1 -> {
                val builder = StringBuilder(32)
                builder.append(listName)
                builder.append('{')
                // Skips the head node, so output starts at the first added entry.
                var node = (ownerId as Node).next as Node?
                var separator = ""
                while (node != null) {
                    val value = node.value
                    val isTagged = node is TaggedNode
                    builder.append(separator)
                    val name = node.name as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    // Arrays are wrapped so deepToString also renders primitive and nested arrays;
                    // IntArray [1, 2] gives "[[1, 2]]", trimmed to "[1, 2]".
                    if (value != null && value.javaClass.isArray) {
                        // deepToString wraps the array in brackets, which are cut off here
                        val text = Arrays.deepToString(arrayOf<Any?>(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    node = node.next as Node?
                    separator = ", "
                }
                // With listName "Pair", add(1, "a") and add(2, null), the result is "Pair{a=1,
                // 2}".
                return builder.append('}').toString()
            }

            else -> return super.toString()
        }
    }
}
