/*
 * Gson-mapped, Java-serializable entry pairing an optional World with an optional Favorite plus
 * three display flags; equals, hashCode and toString all cover the same five properties, so
 * entries with equal contents compare equal.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.favorites.Favorite
import com.lannetec.app.api.data.worlds.World
import java.io.Serializable

class WorldFavorite constructor(
    @SerializedName("world")
    val world : World? = null,
    @SerializedName("favorite")
    private var favorite : Favorite? = null,
) : Serializable {

    @SerializedName("isMoreItem")
    private var isMoreItem : Boolean = false

    @SerializedName("moreWorldsCount")
    private var moreWorldsCount : Int = 0

    @SerializedName("selectable")
    private var selectable : Boolean = true

    /**
     * Compares by value over exactly the properties hashCode uses, keeping the two consistent;
     * world and favorite rely on their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorldFavorite) return false

        if (world != other.world) return false
        if (favorite != other.favorite) return false
        if (isMoreItem != other.isMoreItem) return false
        if (moreWorldsCount != other.moreWorldsCount) return false
        return selectable == other.selectable
    }

    /**
     * Folds the properties in order with multiplier 31, null as 0 and booleans as 1 or 0; e.g.
     * null world and favorite, isMoreItem false, moreWorldsCount 2, selectable true give 31*2+1 =
     * 63.
     */
    override fun hashCode(): Int {
        var result = world?.hashCode() ?: 0
        result = 31 * result + (favorite?.hashCode() ?: 0)
        result = 31 * result + (if (isMoreItem) 1 else 0)
        result = 31 * result + moreWorldsCount
        result = 31 * result + (if (selectable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WorldFavorite(" +
                "world=$world, " +
                "favorite=$favorite, " +
                "isMoreItem=$isMoreItem, " +
                "moreWorldsCount=$moreWorldsCount, " +
                "selectable=$selectable" +
                ")"
    }

}
