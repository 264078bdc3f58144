package app.cosmetics

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.api.ApiClients
import app.auth.CurrentUserHolder
import app.base.BaseManager
import app.files.Logger
import app.inventory.CosmeticManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lannetec.app.R
import com.lannetec.app.api.data.inventory.CosmeticItem
import com.lannetec.app.api.data.users.Profile
import com.lannetec.app.api.data.users.ProfileUpdate
import com.lannetec.app.core.NativeAndroidLayerApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Manager for data in the current profile.
 */
object ProfileManager : BaseManager() {
    const val TAG: String = "ProfileManager"

    /**
     * Apply a decoration to an [ImageView].
     *
     * @param decoration The decoration to apply.
     * @param view The [ImageView] to apply the decoration to
     * @param animated Whether to play the intro animation before the main animation.
     * @param previewIfNoVrcPlus Whether to show only the static asset of the decoration.
     * @param previewing Whether the decoration is being previewed; allows VRC+ exclusive decorations.
     * @param previewIfNotPurchased Whether to allow VRC+ exclusive decorations.
     */
    fun applyDecoration(
        decoration: CosmeticItem?,
        view: ImageView?,
        animated: Boolean = true,
        previewIfNoVrcPlus: Boolean = false,
        previewing: Boolean = false,
        previewIfNotPurchased: Boolean = false,
        onComplete: ((success: Boolean) -> Unit)? = null
    ) {
        if (decoration == null) {
            Log.e(TAG, "Decoration is null, cannot attach to view.")
            view?.setImageDrawable(null)
            onComplete?.invoke(false)
            return
        }
        if (view == null) {
            Log.e(TAG, "ImageView is null, cannot attach decoration: ${decoration.id}")
            onComplete?.invoke(false)
            return
        }

        // previewIfNoVrcPlus does not lift this restriction. Only previewing or
        // previewIfNotPurchased does.
        val isVRCPlusExclusive = decoration.flags.contains("vrc_plus_exclusive")
        if (isVRCPlusExclusive && !previewing && !previewIfNotPurchased) {
            Log.e(TAG, "User does not have VRC+, and is not previewing, cannot attach VRC+ exclusive decoration: ${decoration.id}")
            view.setImageDrawable(null)
            onComplete?.invoke(false)
            return
        }

        // Each call gets a fresh object, and the comparison below uses identity. A later call on
        // the same view replaces the tag, so a pending transition from an earlier call finds a
        // different token and does nothing.
        val uniqueToken = Any()
        view.setTag(R.id.currentDecorationToken, uniqueToken)

        // Glide requests are bound to the main activity rather than to the view.
        val activity = NativeAndroidLayerApplication.getInstance().getMainActivity()

        // For each asset type, the first matching asset is used. If none matches, the value is
        // null.
        val staticFallbackAsset = decoration.metadata.assets.firstOrNull { it.type == "base" }
        val staticFallbackUrl = staticFallbackAsset?.url

        val mainAnimationAsset = decoration.metadata.assets.firstOrNull { it.type == "mainAnimation" }
        val mainAnimationUrl = mainAnimationAsset?.url

        val introAssetlamo = decoration.metadata.assets.firstOrNull { it.type == "introAnimation" }

        // This path needs only the base asset. A missing main animation does not matter here.
        if (previewIfNoVrcPlus) {
            // We just show the static preview.

            if (staticFallbackUrl == null) {
                Log.e(TAG, "No static asset found for decoration: ${decoration.id}")
                view.setImageDrawable(null)
                onComplete?.invoke(false)
                return
            }

            // The view is emptied first so the previous decoration is not shown while the new one
            // loads.
            view.setImageDrawable(null)
            Glide.with(activity)
                .load(staticFallbackUrl)
                .dontAnimate()
                .into(view)
            // Success here and below means the load was started, not that the image has arrived.
            onComplete?.invoke(true)
            return
        }

        // Every path past this point needs the main animation.
        if (mainAnimationUrl == null) {
            Log.e(TAG, "No main animation asset found for decoration: ${decoration.id}")
            view.setImageDrawable(null)
            onComplete?.invoke(false)
            return
        }

        // If our animation is not an intro animation, we just do a normal Glide transition to it.
        if (!animated || introAssetlamo == null) {
            view.setImageDrawable(null)
            Glide.with(activity)
                .load(mainAnimationUrl)
                .dontAnimate()
                .into(view)
            onComplete?.invoke(true)
            return
        }

        // The tag is cleared on the first run, so the transition happens at most once per request.
        // This holds even if both onLoadCleared and the delayed task call it.
        val transition = { ->
            // Check if this is still the most recent animation request.
            if (view.getTag(R.id.currentDecorationToken) === uniqueToken) {
                view.setTag(R.id.currentDecorationToken, null)

                // Pass the current intro frame on to the request for the main animation.
                val introFrame = view.drawable
                Glide.with(activity)
                    .load(mainAnimationUrl)
                    .dontAnimate()
                    .placeholder(introFrame)
                    .into(view)
            }
        }

        view.setImageDrawable(null)
        Glide.with(activity)
            .load(introAssetlamo.url)
            .dontAnimate()
            .listener(object : RequestListener<Drawable> {
                // Clearing the intro load still moves on to the main animation. The token check
                // stops it from starting twice.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // If this is still the most recent animation request.
                    view.post { transition() }
                    return false
                }

                override fun onResourceReady(
                    animation: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (animation is AnimatedImageDrawable) {
                        // We don't want it to loop, we want to wait for the animation to finish before transitioning.
                        animation.setRepeatCount(0)

                        val introLength = introAssetlamo.totalDurationMs
                        // Example: a totalDurationMs of 1500 starts the main animation 1.5 s after
                        // the intro is ready. Zero, negative or null skip the wait.
                        if (introLength == null || introLength <= 0) {
                            // If we don't know the length of the intro animation, we just transition to the main animation immediately.
                            view.post { transition() }
                            return false
                        }

                        view.postDelayed({ transition() }, introLength.toLong())
                    } else {
                        // A non-animated intro cannot be timed, so the main animation starts at
                        // once.
                        view.post { transition() }
                    }
                    return false
                }
            })
            .into(view)
        onComplete?.invoke(true)
    }

    /**
     * Apply a decoration to an [ImageView] from its id.
     *
     * @param decorationId   The id of the decoration to load
     * @param view          The [ImageView] to apply the decoration to
     */
    fun loadDecorationById(
        decorationId: String?,
        view: ImageView?,
        previewing: Boolean,
        previewIfNoVrcPlus: Boolean
    ) {
        // A null or empty id clears the view without fetching.
        if (decorationId == null || decorationId.isEmpty()) {
            view?.setImageDrawable(null)
            return
        }

        // The view is cleared when the item is null, and when it is VRC+ exclusive and previewing
        // is false. Otherwise the decoration is applied.
        val onItemReceive: (CosmeticItem?) -> Unit = { decoration ->

            val isVRCPlusExclusive = decoration?.flags?.contains("vrc_plus_exclusive")
            if (isVRCPlusExclusive != false && (isVRCPlusExclusive != true || !previewing)) {
                view?.setImageDrawable(null)
            } else {
                // animated is false, so the intro animation never plays here.
                applyDecoration(decoration, view, false, previewIfNoVrcPlus, previewing)
            }
        }

        CosmeticManager.fetchItems(CosmeticManager.CosmeticType.ICON_FRAME, onItemReceive, decorationId)
    }

    /**
     * Loads a nameplate effect.
     *
     * @param nameplateEffectId   The id of the nameplate effect to load
     * @param nameplateBackground The ImageView to apply the nameplate background to
     * @param loadingView         The loading indicator to show / hide as the nameplate effect loads
     * @param previewNameplate    The ImageView to apply the preview to
     */
    fun loadNameplateEffect(
        nameplateEffectId: String?,
        nameplateBackground: ImageView?,
        loadingView: ProgressBar?,
        previewNameplate: ImageView?,
        previewIfNoVrcPlus: Boolean = false,
        previewing: Boolean = false
    ) {
        // An empty id also hides the spinner and clears both image views.
        if (nameplateEffectId == null || nameplateEffectId.isEmpty()) {
            clearViews(nameplateBackground, loadingView, previewNameplate)
            return
        }

        // The spinner is shown before the fetch. NameplateEffectCallback hides it or clears all
        // views.
        loadingView?.setVisibility(View.VISIBLE)
        CosmeticManager.fetchItems(
            CosmeticManager.CosmeticType.NAMEPLATE_EFFECT,
            NameplateEffectCallback(
                nameplateEffectId,
                nameplateBackground,
                loadingView,
                previewNameplate,
                previewIfNoVrcPlus,
                previewing
            ),
            nameplateEffectId
        )
    }

    /**
     * Clears the views of the nameplate effect.
     *
     * @param nameplateBackground  The view of the nameplate effect
     * @param loadingView          The loading view of the nameplate effect
     * @param previewNameplate     The preview view of the nameplate effect
     */
    fun clearViews(
        nameplateBackground: ImageView?,
        loadingView: ProgressBar?,
        previewNameplate: ImageView?
    ) {
        nameplateBackground?.setImageDrawable(null)
        // INVISIBLE rather than GONE, so the spinner keeps its space in the layout.
        loadingView?.visibility = View.INVISIBLE
        previewNameplate?.setImageDrawable(null)
    }

    /**
     * Fetch and load a profile.
     *
     * @param callback Callback called with the [Profile] once the operation has completed (or failed). Will be null if the operation failed.
     * @param userId The ID of the user.
     */
    fun fetchProfile(callback: (Profile?) -> Unit, userId: String): Call<Profile> {
        // The call is returned so the caller can cancel it.
        Logger.log(TAG, "Loading profile for userId: $userId")

        val call: Call<Profile>
        val currentUser = CurrentUserHolder.getCurrentUser()
        // Only the signed-in user's own profile is requested with the extra true argument.
        if (currentUser != null && currentUser.id == userId) {
            call = ApiClients.userApi.getProfile(userId, true)
            trackCall(call)
        } else {
            call = ApiClients.userApi.getProfile(userId)
            trackCall(call)
        }
        call.enqueue(ProfileLoadCallback(userId, callback))
        return call
    }

    /**
     * Update the current profile.
     *
     * @param update The fields to update.
     */
    fun updateProfile(update: ProfileUpdate, callback: (Profile?) -> Unit): Call<Profile> {
        Logger.log(TAG, "Updating profile for logged in user")

        // With no current user, the update is sent with an empty user id.
        val currentUserId = CurrentUserHolder.getCurrentUser()?.id ?: ""

        val call = ApiClients.userApi.updateProfile(currentUserId, update)
        trackCall(call)
        call.enqueue(ProfileUpdateCallback(callback))
        return call
    }

    class ProfileLoadCallback(private val userId: String, private val callback: (Profile?) -> Unit) :
        Callback<Profile> {
        override fun onFailure(call: Call<Profile>, t: Throwable) {
            Log.e(TAG, "Failed to load profile: " + t.message, t)
            callback(null)
        }

        override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
            // isSuccessful covers HTTP status codes 200–299 only. Every path below calls the
            // callback exactly once.
            val success = response.raw().isSuccessful

            if (!success) {
                Log.e(TAG, "Failed to load profile: " + response.errorBody())
                callback(null)
                return
            }
            val profile = response.body()
            // A successful status with no body counts as a failure.
            if (profile == null) {
                Log.e(TAG, "Failed to load profile: profile is null in VRCAPI.user.getUserProfile()")
                callback(null)
                return
            }

            Logger.log(TAG, "Successfully loaded profile for userId: $userId")
            callback(profile)
        }
    }

    class ProfileUpdateCallback(private val callback: (Profile?) -> Unit) :
        Callback<Profile> {
        override fun onFailure(call: Call<Profile>, t: Throwable) {
            Log.e(TAG, "Failed to update profile: " + t.message, t)
            callback(null)
        }

        override fun onResponse(call: Call<Profile>, response: Response<Profile>) {
            val success = response.raw().isSuccessful

            if (!success) {
                Log.e(TAG, "Failed to update profile: " + response.errorBody())
                callback(null)
                return
            }

            val profile = response.body()
            if (profile == null) {
                Log.e(TAG, "Failed to update profile: profile is null in VRCAPI.user.updateProfile()")
                callback(null)
                return
            }

            Logger.log(TAG, "Successfully updated profile")
            callback(profile)
        }
    }
}
