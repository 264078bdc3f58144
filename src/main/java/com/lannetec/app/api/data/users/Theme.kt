/*
 * Holds a theme's name and three colors as Gson-mapped hex text stored without a leading '#'. Each
 * color has two properties. The Hex property just prepends '#'. The Int property parses the color
 * with Color.parseColor. When parsing throws, the Int property logs the error and falls back to an
 * app color resource read through the AppServices context, so that singleton must be set up before
 * any Int property is read. The button text color is derived from the parsed button color.
 */
package com.lannetec.app.api.data.users

import com.lannetec.app.R
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Theme(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("name") var name: String,
    @field:SerializedName("iconColor") var iconColor: String,
    @field:SerializedName("buttonColor") var buttonColor: String,
    @field:SerializedName("subtextColor") var subtextColor: String
) : Serializable {

    val getButtonColorHex: String
        get() = "#$buttonColor"

    /**
     * The color is parsed again on every read and is not cached. A stored value that already
     * starts with '#' becomes "##..." and takes the teal fallback.
     */
    val getButtonColorInt: Int
        get() = try {
            android.graphics.Color.parseColor("#$buttonColor")
        } catch (e: Exception) {
            android.util.Log.e("Theme", "Failed to parse button color: $buttonColor, defaulting to R.color.vrc_teal", e)
            NativeAndroidLayerApplication.AppServices.getInstance().context.getColor(R.color.vrc_teal)
        }

    /**
     * Worked example: buttonColor "1E90FF" gives R 30, G 144 and B 255. The luminance is about
     * 122.6, which is below 128, so the text is white.
     */
    val getButtonTextColorInt: Int
        get() {
            return try {
                val color = android.graphics.Color.parseColor("#$buttonColor")
                // Calculate luminance using the formula: 0.299R + 0.587G + 0.114B
                val luminance = (0.299 * android.graphics.Color.red(color) +
                        0.587 * android.graphics.Color.green(color) +
                        0.114 * android.graphics.Color.blue(color))

                // Use white text for dark colors (luminance < 128) and black text for light colors
                if (luminance < 128) {
                    -0x1 // White
                } else {
                    -0x1000000 // Black
                }
            } catch (e: Exception) {
                // On a parse failure this returns white directly. It does not compute the
                // luminance of the teal fallback that the button itself gets.
                android.util.Log.e("Theme", "Failed to parse button color for text color calculation: $buttonColor, defaulting to white", e)
                NativeAndroidLayerApplication.AppServices.getInstance().context.getColor(R.color.white)
            }
        }

    val getIconColorHex: String
        get() = "#$iconColor"

    val getIconColorInt: Int
        get() = try {
            android.graphics.Color.parseColor("#$iconColor")
        } catch (e: Exception) {
            android.util.Log.e("Theme", "Failed to parse icon color: $iconColor, defaulting to R.color.vrc_teal", e)
            NativeAndroidLayerApplication.AppServices.getInstance().context.getColor(R.color.vrc_teal)
        }

    val getSubtextColorHex: String
        get() = "#$subtextColor"

    val getSubtextColorInt: Int
        get() = try {
            android.graphics.Color.parseColor("#$subtextColor")
        } catch (e: Exception) {
            android.util.Log.e("Theme", "Failed to parse subtext color: $subtextColor, defaulting to R.color.gray", e)
            NativeAndroidLayerApplication.AppServices.getInstance().context.getColor(R.color.gray)
        }
}
