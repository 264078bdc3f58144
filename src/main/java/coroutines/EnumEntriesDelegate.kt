/*
 * Holds a value that is either computed once from a function kept in source or, for enum tables,
 * supplied up front. The value getter calls source only while _value is the shared sentinel, then
 * caches the result and clears source. fromEnum builds an array of entries indexed by ordinal and
 * wraps it with kind 1, so that value is ready without calling source.
 */
package coroutines

import java.io.Serializable

public class EnumEntriesDelegate : ValueHolder<Any?>, Serializable {
    @JvmField
    public val kind: Int
    @JvmField
    public var source: Serializable? = null
    @JvmField
    public var _value: Any? = UninitializedValue.VALUE
    public override val value: Any?
        get() {
            val uninitialized = UninitializedValue.VALUE
            if (_value === uninitialized) {
                val initializer = source as () -> Any?
                _value = initializer()
                source = null
            }
            return _value
        }

    public override fun toString(): String {
        return when (kind) {
            0 -> if (_value !== UninitializedValue.VALUE) value.toString() else "Lazy value not initialized yet."
            else -> super.toString()
        }
    }

    public companion object {

        @JvmStatic
        public fun fromEnum(context: a4.i_2, clazz: Class<*>): EnumEntriesDelegate {
            // A constant with its own body is an anonymous subclass whose superclass is the enum,
            // so the enum class is used to look up the constants.
            val enumClass = if (clazz.superclass != Enum::class.java) clazz.superclass else clazz
            val enumArr =
                (enumClass.enumConstants as Array<Enum<*>>?) ?: throw IllegalArgumentException("Cannot determine enum constants for Class " + (clazz.name))
            val enumNames = context.c().f(enumClass, enumArr, arrayOfNulls<String>(enumArr.size))
            val strings = arrayOfNulls<R3.k_2>(enumArr.size)
            for (i in enumArr.indices) {
                val entry = enumArr[i]
                var name = enumNames[i]
                // A null slot in the names returned by the lookup falls back to the constant's
                // declared name; for example, a null slot for RED keeps RED.
                if (name == null) {
                    name = entry.name
                }
                strings[entry.ordinal] = T3.h_2(name)
            }
            return EnumEntriesDelegate(clazz, strings)
        }
    }

    public constructor()
    {
        kind = 0
    }

    public constructor(clazz: Class<*>, entries: Array<R3.k_2?>)
    {
        kind = 1
        source = clazz
        val enums = (clazz.enumConstants)
        _value = entries
    }
}
