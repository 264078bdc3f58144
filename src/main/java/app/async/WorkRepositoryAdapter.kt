/*
 * Keeps two untyped fields, first and second, and each method casts them to the types it needs.
 * Calling a method on an instance built for another role therefore throws ClassCastException. The
 * no-argument constructor sets first to a lock object and second to a LinkedHashMap of
 * WorkSpecHolder by id, which contains, remove, removeAll and holderFor use under that lock. Other
 * methods cast the fields to WorkDatabase_Impl, Resources, List, a storage wrapping Properties, or
 * objects with a get or zza method.
 */
package app.async

import android.content.Context
import android.content.res.Resources
import android.database.Cursor

import androidx.work.impl.WorkDatabase_Impl

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Properties

class WorkRepositoryAdapter : J2.p_2, S5.c_2, r4.b_2 {

    // What these hold depends on the constructor and the methods used with it
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    // Lock object and a map of ids to holders
    constructor() {
        first = Any()
        second = LinkedHashMap<J2.n_2, WorkSpecHolder>()
    }

    /**
     * Leaves both fields null. Among the methods, addLog and hasEntries handle null fields.
     */
    constructor(ignored: Int)

    /**
     * Calls b() and c() on the database before f, calls m() only if f returns normally, and calls
     * j() in finally even when f throws.
     */
    override fun a(entry: J2.o_2?) {
        val database: g2.i_2 = first as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (second as J2.q_2).f(entry)
            database.m()
        } finally {
            database.j()
        }
    }

    /**
     * Binds workSpecId as parameter 1, using m0 when it is null. Each row's first column is added,
     * with SQL NULL kept as a null entry. The cursor is closed and query.m() called even if
     * reading fails.
     */
    override fun b(workSpecId: String?): ArrayList<String?> {
        val query = g2.k_2.e(1, "SELECT name FROM workname WHERE work_spec_id=?")
        if (workSpecId == null) {
            query.m0(1)
        } else {
            query.o(1, workSpecId)
        }
        val database: g2.i_2 = first as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = database.k(query)
        val names: ArrayList<String?>
        try {
            names = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                names.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
        } finally {
            cursor.close()
            query.m()
        }
        return names
    }

    fun addLog(log: String) {
        // Second is set to a synchronized list on first use. With the two-argument constructor it
        // must therefore already hold a MutableList<String> or null.
        if ((second as List<*>?) == null) {
            second = Collections.synchronizedList(ArrayList<String>())
        }
        val logs = second as MutableList<String>? ?: return
        logs.add(log)
    }

    fun contains(id: J2.n_2): Boolean {
        // This is the same lock that remove, removeAll and holderFor take on the holder map.
        synchronized(first!!) {
            return (second as LinkedHashMap<J2.n_2, WorkSpecHolder>).containsKey(id)
        }
    }

    fun getString(name: String?): String? {
        val packageName = second as String?
        val resources = first as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 when the package has no string resource of that name, and that
        // case returns null instead of calling getString.
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    /**
     * Returns true if either field is a non-empty list. A null field counts as empty.
     */
    fun hasEntries(): Boolean {
        val firstList = first as List<*>?
        if (firstList != null) {
            if (firstList.isNotEmpty()) {
                return true
            }
        }
        val secondList = second as List<*>?
        if (secondList != null) {
            if (secondList.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    fun loadIdentity(): k3.a_2 {
        val storage = second as j8.e_2
        // A missing property comes back as null, so either id in the result may be null.
        val userId = (storage.a as Properties).getProperty("user_id", null)
        val deviceId = (storage.a as Properties).getProperty("device_id", null)
        return k3.a_2(userId, deviceId)
    }

    override fun get(): Any {
        val context = (first as B2.d_2).b as Context
        val value = (second as G4.n_2).get()
        return q4.j_2(context, value as q4.i_2)
    }

    fun remove(id: J2.n_2): WorkSpecHolder? {
        synchronized(first!!) {
            return (second as LinkedHashMap<J2.n_2, WorkSpecHolder>).remove(id)
        }
    }

    // Removes and returns every holder whose id belongs to the given work spec
    fun removeAll(workSpecId: String): List<WorkSpecHolder> {
        val removed: List<WorkSpecHolder>
        synchronized(first!!) {
            val holders = second as LinkedHashMap<J2.n_2, WorkSpecHolder>
            // Matches are collected first and removed in a second pass, because removing from the
            // map while iterating its entries would throw ConcurrentModificationException.
            val matching = LinkedHashMap<J2.n_2, WorkSpecHolder>()
            for (entry in holders.entries) {
                if (entry.key.a == workSpecId) {
                    matching[entry.key] = entry.value
                }
            }
            for (id in matching.keys) {
                (second as LinkedHashMap<J2.n_2, WorkSpecHolder>).remove(id)
            }
            // The result keeps the map's insertion order. A work spec with no match gives an empty
            // list.
            removed = matching.values.toList()
        }
        return removed
    }

    fun setDeviceId(deviceId: String?) {
        // A null id is written as an empty string.
        val value = deviceId ?: ""
        (second as j8.e_2).a("device_id", value)
    }

    fun setUserId(userId: String?) {
        val value = userId ?: ""
        (second as j8.e_2).a("user_id", value)
    }

    fun holderFor(id: J2.n_2): WorkSpecHolder {
        // Finds or creates the holder under the lock, so concurrent callers with the same id all
        // get the same holder.
        synchronized(first!!) {
            val holders = second as LinkedHashMap<J2.n_2, WorkSpecHolder>
            var holder = holders[id]
            if (holder == null) {
                holder = WorkSpecHolder(id)
                holders[id] = holder
            }
            return holder
        }
    }

    /**
     * Builds a new R5.i_2 on each call from the Context reached through first and the value from
     * second's zza().
     */
    override fun zza(): Any {
        val context = ((first as M4.b_2).b as D6.d_2).b as Context
        val value = (second as S5.c_2).zza()
        return R5.i_2(context, value as R5.j_2)
    }
}
