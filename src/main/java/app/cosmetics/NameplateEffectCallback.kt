/*
 * Receives a fetched nameplate effect and fills the preview and background views. A null item, or
 * a VRC+ exclusive item when both previewIfNoVrcPlus and previewing are false, clears all three
 * views through ProfileManager.clearViews. Otherwise the preview gets a gradient or is cleared,
 * then ProfileManager.applyDecoration draws the background. The loading view is hidden on success,
 * and all views are cleared on failure.
 */
package app.cosmetics

import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.helpers.ImageHelpers
import com.lannetec.app.api.data.inventory.CosmeticItem

/**
 * Callback invoked when a [CosmeticItem] fetch is complete.
 */
class NameplateEffectCallback(
    private val nameplateEffectId: String?,
    private val nameplateBackground: ImageView?,
    private val loadingView: ProgressBar?,
    private val previewNameplate: ImageView?,
    private val previewIfNoVrcPlus: Boolean,
    private val previewing: Boolean
) :
    Function1<CosmeticItem?, Unit> {
    override fun invoke(item: CosmeticItem?) {
        if (item == null) {
            Log.e(ProfileManager.TAG, "Failed to load nameplate effect with id: " + nameplateEffectId)
            ProfileManager.clearViews(nameplateBackground, loadingView, previewNameplate)
            return
        }

        if (item.flags.contains("vrc_plus_exclusive") && !previewIfNoVrcPlus && !previewing) {
            Log.e(
                ProfileManager.TAG,
                "User does not have VRC+, and is not previewing, cannot attach VRC+ exclusive decoration: ${item.id}"
            )
            ProfileManager.clearViews(nameplateBackground, loadingView, previewNameplate)
            return
        }

        val startColor = item.metadata.gradientStart
        val endColor = item.metadata.gradientEnd
        // The left-to-right gradient needs both colors; if either is missing, the preview is
        // emptied.
        if (startColor != null && endColor != null) {
            previewNameplate?.setImageDrawable(
                ImageHelpers.createGradientDrawable(
                    startColor,
                    endColor,
                    GradientDrawable.Orientation.LEFT_RIGHT
                )
            )
        } else {
            previewNameplate?.setImageDrawable(null)
        }

        // Positionally, animated is false, and applyDecoration's previewIfNoVrcPlus gets
        // !previewing. Its previewing gets this class's previewIfNoVrcPlus, and its
        // previewIfNotPurchased gets previewing. So when previewing is false, only the static
        // "base" asset is loaded.
        ProfileManager.applyDecoration(
            item,
            nameplateBackground,
            false,
            !previewing,
            previewIfNoVrcPlus,
            previewing
        ) { result ->
            if (result) {
                loadingView?.visibility = View.INVISIBLE
            } else {
                ProfileManager.clearViews(nameplateBackground, loadingView, previewNameplate)
            }
        }
    }
}
