/*
 * Keeps SharedPreferences values in a HashMap for the life of the object, with no file behind it.
 * Reads lock on that map and cast the stored value to the requested type, returning the default
 * when the key is absent or holds another type. Writes go through InMemoryEditor, which stages
 * puts and removes in its own map and copies them into the shared map only on commit or apply.
 * Change listeners are accepted but never stored or called.
 */
package app.settings

import android.content.SharedPreferences

class InMemoryPreferences : SharedPreferences {
    val values = hashMapOf<String, Any?>()

    override fun contains(key: String): Boolean = synchronized(values) {
        values.containsKey(key)
    }

    override fun edit(): SharedPreferences.Editor = InMemoryEditor()

    /**
     * Returns a copy made under the lock, so callers can iterate it while other threads commit.
     */
    override fun getAll(): MutableMap<String, *> = synchronized(values) {
        HashMap(values)
    }

    /**
     * Safe casts turn a type mismatch into the default; e.g. after putInt("a", 1), getLong("a",
     * 5L) returns 5, not 1.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        (getValue(key) as? Boolean) ?: defValue

    override fun getFloat(key: String, defValue: Float): Float =
        (getValue(key) as? Float) ?: defValue

    override fun getInt(key: String, defValue: Int): Int =
        (getValue(key) as? Int) ?: defValue

    override fun getLong(key: String, defValue: Long): Long =
        (getValue(key) as? Long) ?: defValue

    override fun getString(key: String, defValue: String?): String? =
        (getValue(key) as? String) ?: defValue

    /**
     * Returns the stored set instance itself; the cast cannot check the element type, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        (getValue(key) as? MutableSet<String>) ?: defValues

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = Unit

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) = Unit

    fun getValue(key: String): Any? = synchronized(values) {
        values[key]
    }

    /**
     * Each edit() creates a fresh editor, so its staged changes stay private to it until commit.
     */
    inner class InMemoryEditor : SharedPreferences.Editor {
        /**
         * Staged writes; a null value marks the key for removal on commit.
         */
        val pending = hashMapOf<String, Any?>()
        var clearRequested = false

        /**
         * Runs synchronously here, so it behaves exactly like commit.
         */
        override fun apply() {
            commit()
        }

        override fun clear(): SharedPreferences.Editor {
            clearRequested = true
            return this
        }

        /**
         * Clear runs before the staged entries, so clear().putInt("a", 1).commit() leaves only "a"
         * = 1; it always returns true.
         */
        override fun commit(): Boolean {
            synchronized(values) {
                if (clearRequested) {
                    values.clear()
                }
                for ((key, value) in pending) {
                    if (value == null) {
                        values.remove(key)
                    } else {
                        values[key] = value
                    }
                }
                // Resetting both lets the same editor be reused for a later batch without
                // replaying old changes.
                pending.clear()
                clearRequested = false
            }
            return true
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            pending[key] = value
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            pending[key] = value
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            pending[key] = value
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            pending[key] = value
            return this
        }

        /**
         * A null string is staged as null, which commit treats as removing the key.
         */
        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            pending[key] = value
            return this
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            // Copies the set, so later changes to the caller's set do not reach the store.
            pending[key] = values?.let { HashSet(it) }
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            pending[key] = null
            return this
        }
    }
}
