/*
 * Builds a new Config from thisConfig's builder, filling each field from two configs with
 * thisConfig winning. String fields keep thisConfig's value unless it is null. The concat and
 * reverse maps are combined only when both sides have one. Groups are merged key by key through
 * mergeMaps, where a group present on both sides is merged again, one level down, by GroupMerger
 * with ValueMerger.DEFAULT. A null otherConfig makes every other-side input null, so the result
 * then carries thisConfig's own values.
 */
package app.config

import app.config.model.Config
import app.merge.StringMerger
import app.merge.ValueMerger
import app.utils.MapUtils
import java.util.function.BiFunction

/**
 * Merge two [Config] objects into one.
 */
object ConfigMerge {
    /**
     * Swaps its arguments, so MapUtils.combine receives b before a. The private constructor leaves
     * REVERSE_MERGE as the only instance.
     */
    class ReverseMapMerger private constructor() : BiFunction<Map<String, Any?>, Map<String, Any?>, Map<String, Any?>> {
        override fun apply(a: Map<String, Any?>, b: Map<String, Any?>): Map<String, Any?> {
            return MapUtils.combine(b, a)
        }

        companion object {
            val REVERSE_MERGE: BiFunction<Map<String, Any?>, Map<String, Any?>, Map<String, Any?>> = ReverseMapMerger()
        }
    }

    /**
     * Same swapped call as ReverseMapMerger. In mergeConfigs this means the other config's map
     * goes first and thisConfig's second. CONCAT_MERGE is the only instance.
     */
    class MapConcatenator private constructor() : BiFunction<Map<String, Any?>, Map<String, Any?>, Map<String, Any?>> {
        override fun apply(a: Map<String, Any?>, b: Map<String, Any?>): Map<String, Any?> {
            return MapUtils.combine(b, a)
        }

        companion object {
            val CONCAT_MERGE: BiFunction<Map<String, Any?>, Map<String, Any?>, Map<String, Any?>> = MapConcatenator()
        }
    }

    /**
     * Merge two configs, prefering values from [thisConfig] if both are not null.
     */
    fun mergeConfigs(thisConfig: Config, otherConfig: Config?): Config {
        // Starts from the other side's map; thisConfig's map is folded in only when present.
        var concatMaps: Map<String, Any?>? = if (otherConfig == null) null else otherConfig.getConcatMaps()
        val concatMaps1 = thisConfig.getConcatMaps()
        if (concatMaps1 != null) {
            // Combining happens only when both maps exist. With this = {a:1} and other = null,
            // concatMaps becomes {a:1} unchanged. With both null it stays null.
            concatMaps = if (concatMaps == null) concatMaps1 else MapConcatenator.CONCAT_MERGE.apply(concatMaps1, concatMaps)
        }

        var reverseMaps: Map<String, Any?>? = if (otherConfig == null) null else otherConfig.getReverseMaps()
        val reverseMaps1 = thisConfig.getReverseMaps()
        if (reverseMaps1 != null) {
            reverseMaps = if (reverseMaps == null) reverseMaps1 else ReverseMapMerger.REVERSE_MERGE.apply(reverseMaps1, reverseMaps)
        }

        // groups is the other side and groups2 is thisConfig's. Passing groups2 first to mergeMaps
        // gives thisConfig priority.
        val groups = if (otherConfig == null) null else otherConfig.getGroups()
        val groups2 = thisConfig.getGroups()

        // Starting from thisConfig's builder means any field not set below keeps thisConfig's
        // value.
        val configBuilder = thisConfig.toBuilder()
        configBuilder.setValueA(this.pickValue(thisConfig.getValueA(), if (otherConfig == null) null else otherConfig.getValueA()))
        configBuilder.setValueB(this.pickValue(thisConfig.getValueB(), if (otherConfig == null) null else otherConfig.getValueB()))
        configBuilder.setValueC(this.pickValue(thisConfig.getValueC(), if (otherConfig == null) null else otherConfig.getValueC()))
        configBuilder.setValueD(this.pickValue(thisConfig.getValueD(), if (otherConfig == null) null else otherConfig.getValueD()))
        configBuilder.setValueE(this.pickValue(thisConfig.getValueE(), if (otherConfig == null) null else otherConfig.getValueE()))
        configBuilder.setValueF(this.pickValue(thisConfig.getValueF(), if (otherConfig == null) null else otherConfig.getValueF()))
        configBuilder.setValueG(this.pickValue(thisConfig.getValueG(), if (otherConfig == null) null else otherConfig.getValueG()))
        configBuilder.setValueH(this.pickValue(thisConfig.getValueH(), if (otherConfig == null) null else otherConfig.getValueH()))
        configBuilder.setValueI(this.pickValue(thisConfig.getValueI(), if (otherConfig == null) null else otherConfig.getValueI()))
        configBuilder.setValueJ(this.pickValue(thisConfig.getValueJ(), if (otherConfig == null) null else otherConfig.getValueJ()))
        configBuilder.setValueK(this.pickValue(thisConfig.getValueK(), if (otherConfig == null) null else otherConfig.getValueK()))
        configBuilder.setValueL(this.pickValue(thisConfig.getValueL(), if (otherConfig == null) null else otherConfig.getValueL()))
        configBuilder.setValueM(this.pickValue(thisConfig.getValueM(), if (otherConfig == null) null else otherConfig.getValueM()))
        configBuilder.setValueN(this.pickValue(thisConfig.getValueN(), if (otherConfig == null) null else otherConfig.getValueN()))
        configBuilder.setValueO(this.pickValue(thisConfig.getValueO(), if (otherConfig == null) null else otherConfig.getValueO()))
        // The combined result is passed through MapUtils.toLinkedMap before it is stored. A null
        // stays null.
        configBuilder.setConcatMaps(if (concatMaps == null) null else MapUtils.toLinkedMap(concatMaps))
        configBuilder.setReverseMaps(if (reverseMaps == null) null else MapUtils.toLinkedMap(reverseMaps))
        configBuilder.setGroups(this.mergeMaps(groups2, groups, GroupMerger.GROUP_MERGER))

        return configBuilder.build()
    }

    /**
     * Pick the value from [A] if it is not null, otherwise pick the value from [B].
     */
    fun pickValue(A: String?, B: String?): String? {
        // Null handling: (null, null) gives null, (null, "y") gives "y", ("x", null) gives "x",
        // and ("x", "y") returns "x".
        if (A == null) return B
        if (B == null) return A
        StringMerger.DEFAULT.apply(A, B)
        return A
    }

    /**
     * Merge two maps. Values from [A] have priority over values from [B].
     * Matching keys are merged by passing the values to [merge].
     */
    fun <T> mergeMaps(A: Map<String?, T>?, B: Map<String?, T>?, merge: BiFunction<T, T, T?>): Map<String?, T>? {
        // If either map is null, the other map object is returned itself, not copied into a
        // LinkedHashMap.
        if (A == null) return B
        if (B == null) return A

        // Insertion order keeps A's keys first, in A's order, followed by keys that only B has.
        val output = LinkedHashMap<String?, T>()
        for (entry in A.entries) {
            val key = entry.key
            val valueA = entry.value
            val valueB = B.get(key)

            // merge runs only when B holds a non-null value for the key. A null result from merge
            // leaves the key out of this loop. Example with merge = sum: A = {x:1}, B = {x:2, y:3}
            // gives x = 3 here, and y = 3 is added below.
            val value = if (valueB != null) merge.apply(valueA, valueB) else valueA
            if (value != null) {
                output.put(key, value)
            }
        }

        for (entry in B.entries) {
            val key = entry.key
            val value = entry.value

            // Keys already written from A's loop are skipped, so merged or A-side values are not
            // overwritten by B.
            if (output.containsKey(key)) continue

            output.put(key, value)
        }
        return output
    }

    /**
     * Merges two group maps with the same rules as mergeMaps, using ValueMerger.DEFAULT for
     * matching inner keys.
     */
    class GroupMerger private constructor() : BiFunction<Map<String?, Any?>, Map<String?, Any?>, Map<String?, Any?>?> {
        override fun apply(thisGroupName: Map<String?, Any?>, otherGroupName: Map<String?, Any?>): Map<String?, Any?>? {
            return ConfigMerge.mergeMaps(thisGroupName, otherGroupName, ValueMerger.DEFAULT)
        }

        companion object {
            val GROUP_MERGER: BiFunction<Map<String?, Any?>, Map<String?, Any?>, Map<String?, Any?>?> = GroupMerger()
        }
    }
}
