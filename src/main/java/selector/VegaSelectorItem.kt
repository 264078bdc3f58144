package selector

/**
 * Represents an item in a Vega selector.
 */
class VegaSelectorItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VegaSelectorItem) return false
        // Any two VegaSelectorItem instances compare equal, because no fields take part in the
        // check.
        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "VegaSelectorItem(title=null, id=null, iconRes=0, iconUrl=null, category=null)"
    }
}
