/*
 * Implements a mutable String-keyed map by forwarding every operation to one LinkedHashMap, so
 * iteration follows insertion order.
 */
package evaluation

import java.util.LinkedHashMap

@kotlinx.serialization.Serializable
class StringKeyedMap : MutableMap<String, Any?> {
    /**
     * Public, so callers can change the contents directly; entries, keys and values are live views
     * of this map, and removals through them change the map.
     */
    val store = LinkedHashMap<String, Any?>()
    override val entries: MutableSet<MutableMap.MutableEntry<String, Any?>>
        get() = store.entries

    override val keys: MutableSet<String>
        get() = store.keys

    override val size: Int
        get() = store.size

    override val values: MutableCollection<Any?>
        get() = store.values

    override fun clear() {
        store.clear()
    }

    override fun get(key: String): Any? = store[key]

    override fun isEmpty(): Boolean = store.isEmpty()

    override fun containsKey(key: String): Boolean = store.containsKey(key)

    override fun containsValue(value: Any?): Boolean = store.containsValue(value)

    /**
     * Returns the previous value, which is null both when the key was absent and when it held
     * null.
     */
    override fun put(key: String, value: Any?): Any? = store.put(key, value)

    override fun putAll(from: Map<out String, Any?>) {
        store.putAll(from)
    }

    override fun remove(key: String): Any? = store.remove(key)
}
