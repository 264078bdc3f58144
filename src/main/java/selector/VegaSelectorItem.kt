package selector

/**
 * Represents an item in a Vega selector.
 */
data class VegaSelectorItem(
    val title: CharSequence? = null,
    val id: String? = null,
    val iconRes: Int = 0,
    val iconUrl: String? = null,
    val category: CharSequence? = null
)
