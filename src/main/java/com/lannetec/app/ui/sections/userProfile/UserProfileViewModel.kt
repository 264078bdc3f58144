/*
 * Holds the state of a user profile screen: it loads a profile through three chained network
 * calls, tracks unsaved edits and saves them back in two steps. A load fills profileData and moves
 * stateData from Loading to Success or Error. Edits collect in pendingUpdate, whose two halves are
 * sent by saveProfile and then saveUser, and postSaveCleanup decides the outcome. The busy flag is
 * shared by loading and saving, so a new load or save is refused while one is running. userId is
 * remembered from the last load and reused by reload, resolveTheme and saveChanges.
 */
package com.lannetec.app.ui.sections.userProfile

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.CurrentUserHolder
import app.api.ApiClients
import com.lannetec.app.R
import com.lannetec.app.api.data.inventory.Themes
import com.lannetec.app.api.data.users.Profile
import com.lannetec.app.api.data.users.ProfileUpdate
import com.lannetec.app.api.data.users.Theme
import com.lannetec.app.api.data.users.User
import com.lannetec.app.api.data.users.UserUpdate
import com.lannetec.app.core.NativeAndroidLayerApplication
import repository.ProfileApiCallback
import retrofit2.Call
import app.cosmetics.ProfileManager
import app.cosmetics.UserManager
import app.files.Logger
import app.files.showConfirmationDialog

class UserProfileViewModel() : ViewModel() {
    private val tag = "UserProfileViewModel"

    // Difference between the server and the local state
    data class PendingUpdate(
        val profile: ProfileUpdate,
        val user: UserUpdate
    ) {
        /**
         * True as soon as either half reports a changed field, so a change to the user half alone
         * still counts.
         */
        fun hasChanges(): Boolean = profile.hasFieldChanges() || user.hasFieldChanges()

        // The screens reach the two halves under these names as well.
        val profileUpdate: ProfileUpdate get() = profile
        /**
         * Returns the same object as profileUpdate, so edits made through either name land in the
         * half that saveProfile sends.
         */
        val update: ProfileUpdate get() = profile
        /**
         * userUpdate, changes and privateProfile all return the one user half that saveUser sends.
         */
        val userUpdate: UserUpdate get() = user
        val changes: UserUpdate get() = user
        val privateProfile: UserUpdate get() = user
    }

    /**
     * Bundles the results of the three loading calls; loadProfile builds it only after all three
     * succeed, so it is never left partly filled.
     */
    data class ProfileData(
        @JvmField val profile: Profile,
        val `private`: Profile.Private,
        @JvmField val user: User
    ) {
        val privateProfile: Profile.Private get() = `private`
    }

    val stateData = MutableLiveData<UserProfileState>(UserProfileState.Loading)
    val stateView: LiveData<UserProfileState> = stateData
    /**
     * Set by loadProfile only when a load actually starts.
     */
    private var userId = ""

    /**
     * Replaced wholesale by clearPendingUpdate. Code that edits its halves directly must then call
     * updateHasChanges, because hasChangesView does not follow on its own.
     */
    @JvmField var pendingUpdate = PendingUpdate(ProfileUpdate(), UserUpdate())
    private val _hasChanges = MutableLiveData<Boolean>(false)
    val hasChangesView: LiveData<Boolean> = _hasChanges

    private val _theme = MutableLiveData<Theme>()
    val themeView: LiveData<Theme> = _theme
    /**
     * Exposes the same LiveData as themeView but typed as mutable, so callers can set the theme as
     * well.
     */
    val theme: MutableLiveData<Theme> get() = _theme

    val progress = MutableLiveData<Float>(0f)
    val progressView: LiveData<Float> = progress

    val iconRes = MutableLiveData<Int>(R.drawable.skybox)
    val iconResView: LiveData<Int> = iconRes

    @JvmField var profileData: ProfileData? = null
    /**
     * Holds the most recent network call started by a load or save step; each step overwrites it.
     */
    var currentRequest: Call<out Any>? = null
    /**
     * Shared guard: loadProfile, reload and saveChanges all return early while it is set.
     */
    @JvmField var busy = false
    /**
     * Must be true for saveChanges to act; saveChanges clears it, and the cancel branch of the
     * error dialog sets it back.
     */
    @JvmField var editing = false
    /**
     * Completion callback passed to saveChanges; it is cleared before it is invoked, so it runs at
     * most once per save.
     */
    private var saveCallback: ((Boolean) -> Unit)? = null

    /**
     * Outcome flags for the two save halves, reset by saveChanges and read together in
     * postSaveCleanup.
     */
    private var profileSaved = false
    private var userSaved = false

    /**
     * Loads the public profile, then the private profile, then the user, with each step started
     * from the previous step's callback. With showLoadingState false, stateData is left alone on
     * success and on every failure, but profileData and the theme are still updated.
     */
    fun loadProfile(id: String = userId, showLoadingState: Boolean = true) {
        // An empty id ends here without touching busy, so a later call can still proceed.
        if (id.isEmpty()) {
            if (showLoadingState) {
                stateData.value = UserProfileState.Error("No user ID provided")
            }
            return
        }
        // A load or save already running turns this call into a no-op rather than queuing it.
        if (busy) return
        userId = id
        busy = true
        // Cleared up front so readers see null rather than stale data until all three calls
        // succeed.
        profileData = null

        if (showLoadingState) {
            stateData.value = UserProfileState.Loading
        }

        currentRequest = ProfileManager.fetchProfile(
            { profile ->
                if (profile != null) {
                    Logger.log(ProfileManager.TAG, "Loading private profile for userId: $id")
                    val privateProfileCall = ApiClients.userApi.getPrivateProfile(id)
                    ProfileManager.trackCall(privateProfileCall)
                    privateProfileCall.enqueue(ProfileApiCallback(id) { privateProfile: Profile.Private? ->
                        if (privateProfile != null) {
                            currentRequest = UserManager.loadUser({ user ->
                                if (user != null) {
                                    profileData = ProfileData(
                                        profile = profile,
                                        `private` = privateProfile,
                                        user = user
                                    )
                                    // Resolved only after profileData is assigned, because
                                    // resolveTheme reads it.
                                    _theme.value = resolveTheme()
                                    if (showLoadingState) {
                                        stateData.value = UserProfileState.Success(profileData!!)
                                    }
                                } else if (showLoadingState) {
                                    stateData.value = UserProfileState.Error("Failed to load user data")
                                }
                                // The user load is the last step of the chain, so busy is released
                                // here whatever its outcome.
                                busy = false
                            }, id)
                        } else if (showLoadingState) {
                            stateData.value =
                                UserProfileState.Error("Failed to load private profile data")
                        }
                        // When the private profile loaded, busy stays set because the user load
                        // started above releases it.
                        if (privateProfile == null) busy = false
                    })
                    // Assigned after enqueue; once the private profile arrives, its callback
                    // replaces this with the user load call.
                    currentRequest = privateProfileCall
                } else {
                    if (showLoadingState) {
                        stateData.value = UserProfileState.Error("Failed to load profile data")
                    }
                    busy = false
                }
            },
            id
        )
    }

    /**
     * Swaps in a fresh pair of updates, discarding all unsaved edits, and republishes
     * hasChangesView from the new pair.
     */
    fun clearPendingUpdate() {
        pendingUpdate = PendingUpdate(ProfileUpdate(), UserUpdate())
        updateHasChanges()
    }

    /**
     * Leaves editing mode, discards edits and refetches the last loaded id with the loading state
     * shown.
     */
    fun reload() {
        if (busy) return
        editing = false
        clearPendingUpdate()
        loadProfile(userId)
    }

    /**
     * A loaded profile without hasVrcPlus gets the default theme. On the viewer's own profile, the
     * theme id comes from the pending edit first, then the saved profile, and is looked up in the
     * profile's theme list. Choosing theme "b" in an edit therefore previews it before saving,
     * while an id missing from the list gives the default. Other users' profiles get a theme built
     * from their three color fields, each with a fixed fallback color.
     */
    fun resolveTheme(): Theme {
        val pd = profileData
        if (pd != null && !pd.profile.hasVrcPlus) {
            return Themes().getDefault()
        }
        val isViewingOwnProfile = CurrentUserHolder.user?.id == userId
        return if (isViewingOwnProfile) {
            val themeId = pendingUpdate.profile.themeId
                ?: profileData?.profile?.themeId
                ?: ""
            profileData?.profile?.themes?.firstOrNull { it.id == themeId }
                ?: Themes().getDefault()
        } else {
            val iconColor = profileData?.profile?.themeIconColor ?: "6BE4FA"
            val buttonColor = profileData?.profile?.themeButtonColor ?: "009599"
            val subtextColor = profileData?.profile?.themeSubtextColor ?: "A9A9A9"
            Theme(
                id = "",
                name = "",
                iconColor = iconColor,
                buttonColor = buttonColor,
                subtextColor = subtextColor
            )
        }
    }

    /**
     * A pending icon edit takes priority over the saved picture, so the screen previews an unsaved
     * icon.
     */
    fun resolveUserIcon(): String {
        return pendingUpdate.profile.userIcon
            ?: profileData?.profile?.profilePic
            ?: ""
    }

    /**
     * Refreshes the current user first, then checks the flags. Both true means success: edits are
     * cleared and the callback receives true. Anything else shows a dialog whose retry restarts
     * from saveProfile and whose cancel restores editing mode and gives the callback false.
     */
    private fun postSaveCleanup() {
        CurrentUserHolder.refresh { _ ->
            if (profileSaved && userSaved) {
                Logger.log(
                    tag,
                    NativeAndroidLayerApplication.instance.context.getString(R.string.profile_edit_successfully_updated)
                )
                busy = false
                clearPendingUpdate()
                saveCallback?.let {
                    saveCallback = null
                    it(true)
                }
            } else {
                val context = NativeAndroidLayerApplication.instance.context
                showConfirmationDialog(
                    titleText = context.getString(R.string.general_error_an_error_occured),
                    messageText = context.getString(2131952522),
                    positiveText = context.getString(R.string.general_retry),
                    positiveAction = { saveProfile() },
                    negativeText = context.getString(R.string.text_cancel),
                    negativeAction = {
                        busy = false
                        editing = true
                        stateData.value = UserProfileState.Editing
                        saveCallback?.let {
                            saveCallback = null
                            it(false)
                        }
                    }
                )
            }
        }
    }

    /**
     * Requires editing mode, no running load or save, and a loaded user id; otherwise it returns
     * without ever calling postCall.
     */
    fun saveChanges(postCall: ((Boolean) -> Unit)?) {
        if (!editing) return
        if (busy) return
        if (userId.isEmpty()) {
            stateData.value = UserProfileState.Error("No user ID provided")
            return
        }

        // Hide the soft keyboard before saving
        val manager = NativeAndroidLayerApplication.instance.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = NativeAndroidLayerApplication.instance.currentActivity?.currentFocus
        // currentFocus can be null, in which case a null token is passed.
        manager.hideSoftInputFromWindow(view?.windowToken, 0)

        stateData.value = UserProfileState.Loading

        saveCallback = postCall
        // Editing is cleared and busy is set before the first request, so a second saveChanges
        // call is refused.
        editing = false
        busy = true
        // Both flags are reset so that results from an earlier save cannot count toward this one.
        profileSaved = false
        userSaved = false

        saveProfile()
    }

    /**
     * A profile half with no field changes counts as saved without a request. A failed profile
     * request goes straight to postSaveCleanup and skips the user half, so userSaved stays false
     * and the error dialog appears.
     */
    private fun saveProfile() {
        if (pendingUpdate.profile.hasFieldChanges()) {
            currentRequest =
                ProfileManager.updateProfile(
                    pendingUpdate.profile,
                    { updatedProfile ->
                        if (updatedProfile != null) {
                            Logger.log(tag, "Profile saved successfully, reloading profile data")
                            profileSaved = true
                            saveUser()
                        } else {
                            Log.w(tag, "Failed to save profile", null)
                            postSaveCleanup()
                        }
                    }
                )
        } else {
            Logger.log(tag, "No profile changes to save, skipping API call")
            profileSaved = true
            saveUser()

        }
    }

    /**
     * Last save step: userSaved is set only when the request returns a result or there was nothing
     * to send, and every branch ends in postSaveCleanup.
     */
    fun saveUser() {
        if (pendingUpdate.user.hasFieldChanges()) {
            currentRequest =
                UserManager.updateUser(
                    pendingUpdate.user
                ) { updatedProfile ->
                    if (updatedProfile != null) {
                        Logger.log(tag, "User saved successfully, reloading user data")
                        userSaved = true
                        postSaveCleanup()
                    } else {
                        Log.w(tag, "Failed to save user", null)
                        postSaveCleanup()
                    }

                }
        } else {
            Logger.log(tag, "No user changes to save, skipping API call")
            userSaved = true
            postSaveCleanup()
        }
    }

    /**
     * Must be called after any change to pendingUpdate for hasChangesView to reflect it.
     */
    fun updateHasChanges() {
        _hasChanges.value = pendingUpdate.hasChanges()
    }

    /** The age-verification badge switch: "18+" shows the badge, "hidden" hides it. */
    fun setAgeVerificationVisible(visible: Boolean) {
        // Writes into the user half, so saveUser sends it on the next save.
        pendingUpdate.user.ageVerificationStatus = if (visible) "18+" else "hidden"
        updateHasChanges()
    }
}
