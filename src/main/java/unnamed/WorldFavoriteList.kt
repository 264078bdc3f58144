/*
 * Gson-mapped, Java-serializable description of one named list of WorldFavorite entries with the
 * limits and display options that go with it. Eight arguments have no default: name, title,
 * isVRCPlusList, maxWorldsToDisplay, isLocked, visibility, includeSettingsButton and isSelf, three
 * of them nullable; the rest fall back to defaults such as maxWorldsAllowed 100 and an empty
 * worlds list. equals, hashCode and toString all walk the fifteen properties in declaration order,
 * so two lists are equal only when every setting and every entry matches.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.lannetec.app.api.data.favorites.FavoriteList
import java.io.Serializable

/**
 * The default worlds list is a new empty ArrayList for each instance; since it is mutable, adding
 * or removing entries later changes both equality and hashCode.
 */
class WorldFavoriteList constructor(
    @SerializedName("name")
    val name: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("favoriteList")
    val favoriteList: FavoriteList? = null,
    @SerializedName("worlds")
    val worlds : ArrayList<WorldFavorite> = arrayListOf(),
    @SerializedName("isVRCPlusList")
    val isVRCPlusList : Boolean?,
    @SerializedName("maxWorldsToDisplay")
    val maxWorldsToDisplay : Int,
    @SerializedName("maxWorldsAllowed")
    val maxWorldsAllowed : Int = 100,
    @SerializedName("showMaximumWorldsAllowed")
    val showMaximumWorldsAllowed : Boolean = true,
    @SerializedName("useThemeColors")
    val useThemeColors : Boolean = false,
    @SerializedName("isLocked")
    val isLocked: Boolean,
    @SerializedName("visibility")
    val visibility: String?,
    @SerializedName("includeSettingsButton")
    val includeSettingsButton : Boolean,
    @SerializedName("includeWorldCount")
    val includeWorldCount : Boolean = true,
    @SerializedName("includeVisibility")
    val includeVisibility : Boolean = true,
    @SerializedName("isSelf")
    val isSelf : Boolean
) : Serializable {


    /**
     * Value comparison over all fifteen properties; worlds uses ArrayList equality, so entries
     * must match pairwise in the same order through WorldFavorite.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorldFavoriteList) return false

        if (name != other.name) return false
        if (title != other.title) return false
        if (favoriteList != other.favoriteList) return false
        if (worlds != other.worlds) return false
        if (isVRCPlusList != other.isVRCPlusList) return false
        if (maxWorldsToDisplay != other.maxWorldsToDisplay) return false
        if (maxWorldsAllowed != other.maxWorldsAllowed) return false
        if (showMaximumWorldsAllowed != other.showMaximumWorldsAllowed) return false
        if (useThemeColors != other.useThemeColors) return false
        if (isLocked != other.isLocked) return false
        if (visibility != other.visibility) return false
        if (includeSettingsButton != other.includeSettingsButton) return false
        if (includeWorldCount != other.includeWorldCount) return false
        if (includeVisibility != other.includeVisibility) return false
        return isSelf == other.isSelf
    }

    /**
     * Same 31-multiplier fold as WorldFavorite: nullable fields add 0 when null, plain booleans 1
     * or 0, ints as they are, and worlds the list hash built from each entry's hashCode; e.g. name
     * "a" (hash 97) then a null title gives 31*97+0 = 3007.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (favoriteList?.hashCode() ?: 0)
        result = 31 * result + worlds.hashCode()
        // isVRCPlusList is a nullable Boolean, so null adds 0 while false and true add
        // Boolean.hashCode values 1237 and 1231 instead of the 0 or 1 used for the plain flags.
        result = 31 * result + (isVRCPlusList?.hashCode() ?: 0)
        result = 31 * result + maxWorldsToDisplay
        result = 31 * result + maxWorldsAllowed
        result = 31 * result + (if (showMaximumWorldsAllowed) 1 else 0)
        result = 31 * result + (if (useThemeColors) 1 else 0)
        result = 31 * result + (if (isLocked) 1 else 0)
        result = 31 * result + (visibility?.hashCode() ?: 0)
        result = 31 * result + (if (includeSettingsButton) 1 else 0)
        result = 31 * result + (if (includeWorldCount) 1 else 0)
        result = 31 * result + (if (includeVisibility) 1 else 0)
        result = 31 * result + (if (isSelf) 1 else 0)
        return result
    }

    /**
     * Prints every property in declaration order; worlds prints through each WorldFavorite's
     * toString, so the text grows with the number of entries.
     */
    override fun toString(): String {
        return "WorldFavoriteList(" +
                "name=$name, " +
                "title=$title, " +
                "favoriteList=$favoriteList, " +
                "worlds=$worlds, " +
                "isVRCPlusList=$isVRCPlusList, " +
                "maxWorldsToDisplay=$maxWorldsToDisplay, " +
                "maxWorldsAllowed=$maxWorldsAllowed, " +
                "showMaximumWorldsAllowed=$showMaximumWorldsAllowed, " +
                "useThemeColors=$useThemeColors, " +
                "isLocked=$isLocked, " +
                "visibility=$visibility, " +
                "includeSettingsButton=$includeSettingsButton, " +
                "includeWorldCount=$includeWorldCount, " +
                "includeVisibility=$includeVisibility, " +
                "isSelf=$isSelf" +
                ")"
    }


}
