/*
 * A base dialog that shows profile customization options in a three-column grid, previews the
 * chosen one and reports saveable picks through onSelect. A load runs in two halves. First,
 * loadOptions resets allOptions and marks loading; rows are then appended through getAllOptions,
 * which loadDecorations and DecorationsLoadedCallback do for cosmetics. Second, finalizeOptions
 * attaches a new adapter, preselects a row and ends loading. isLoadingOptions is cleared only in
 * finalizeOptions, so a load that never reaches it blocks every later load. Uploads and deletions
 * of option images show the loading state and reload the options when they succeed.
 */
package com.lannetec.app.ui.sections.userProfile.edit

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.clicks.MixedActionClickListener
import app.api.ApiClients as LanneTecApiClients
import com.lannetec.app.api.data.files.VRCFile
import com.lannetec.app.api.data.inventory.CosmeticItem
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.MainActivity
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentUserProfileCustomizationDialogBinding
import com.lannetec.app.ui.baseClasses.AppDialog
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import com.lannetec.app.ui.sections.utils.FilePickerFragment
import app.cosmetics.ProfileManager
import app.iap.IAPManager
import app.inventory.CosmeticManager
import app.inventory.UserCosmeticsCallback
import app.ui.clicks2.EndLinkClickListener
import utils.DeleteImageCallback
import app.files.Logger
import app.files.activeRequests
import app.files.showConfirmationDialog
import app.files.uploadImage

/**
 * onSelect receives only options whose canSave is true, whether the user tapped them or
 * finalizeOptions preselected them.
 */
open class UserProfileCustomizationDialog(
    modalName: String,
    @JvmField val viewModel: UserProfileViewModel,
    val onSelect: (UserProfileCustomizationAdapter.CustomizationOption) -> Unit
) : AppDialog<FragmentUserProfileCustomizationDialogBinding>(modalName) {

    /**
     * Created anew in each finalizeOptions; calling onOptionSelected before the first one throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var adapter: UserProfileCustomizationAdapter
    /**
     * Read from the loaded profile in onViewBound, and false when no profile is loaded; it decides
     * whether a VRC+ exclusive pick shows the VRC+ banner.
     */
    var hasVrcPlus: Boolean = false
    /**
     * Set by loadOptions and cleared only by finalizeOptions, so a load requested while another is
     * running, such as a swipe refresh during an upload reload, is dropped.
     */
    private var isLoadingOptions: Boolean = false

    /**
     * The preview above the options; null until a customization type sets one in onViewBound.
     * Setting it adds its root to the dialog's preview area, pinned to all four parent edges
     * (0 is ConstraintLayout's parent id).
     */
    var previewBinding: ViewBinding? = null
        set(binding) {
            field = binding
            if (binding == null) return
            core.binding?.emptyLayout?.addView(binding.root)
            val constraintLayoutLayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintLayoutLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            constraintLayoutLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            constraintLayoutLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            constraintLayoutLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            binding.root.layoutParams = constraintLayoutLayoutParams
        }

    /**
     * Mixed rows handed to the adapter: CustomizationOption entries and CustomizationTitle
     * headings. loadOptions replaces it with a fresh list, and reading it before the first load
     * throws.
     */
    lateinit var allOptions: ArrayList<Any>

    /**
     * Index in allOptions of the current pick, or -1 when nothing is picked; every selection
     * updates it.
     */
    var selectedIndex: Int = -1
        private set

    /**
     * A catalogue copy made in loadDecorations for setDecorationPreview lookups; reading it before
     * a fetch has returned throws.
     */
    private lateinit var cachedDecorations: ArrayList<CosmeticItem>

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileCustomizationDialogBinding = FragmentUserProfileCustomizationDialogBinding::inflate

    override fun onViewBound() {
        core.binding?.backButton?.visibility = View.INVISIBLE
        core.binding?.closeButton?.bindClickListener(MixedActionClickListener(7, this))

        // Pull-to-refresh starts a full reload, and finalizeOptions stops the spinner.
        core.binding?.swipeRefresh?.setOnRefreshListener { loadOptions() }

        requireActivity()

        // Three columns: view types 0 and 2 span the whole row, and every other type takes one
        // cell.
        val layoutManager = GridLayoutManager(requireActivity(), 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = adapter.getItemViewType(position)
                return if (itemViewType == 0 || itemViewType == 2) 3 else 1
            }
        }
        core.binding?.recyclerView?.layoutManager = layoutManager

        hasVrcPlus = viewModel.profileData?.profile?.hasVrcPlus ?: false
        // Both banners stay hidden until onOptionSelected picks a row that needs one.
        core.binding?.toolbarLayout?.visibility = View.GONE
        core.binding?.contentLayout?.visibility = View.GONE

        core.binding?.toolbarLayout?.bindClickListener(EndLinkClickListener(10, this))
        core.binding?.contentLayout?.bindClickListener(ShopButtonClickListener(this))
    }

    open fun loadOptions() {
        // A second call during a running load is dropped, not queued.
        if (isLoadingOptions) {
            Log.w(getScreenName(), "Already loading options, ignoring duplicate load request", null)
            return
        }

        Logger.debug(getScreenName(), "Loading customization options")
        isLoadingOptions = true
        setLoading(true)
        // The grid shows nothing until finalizeOptions attaches an adapter over the new list.
        core.binding?.recyclerView?.adapter = null

        allOptions = ArrayList()
        selectedIndex = -1
    }

    /**
     * Returns the live list, so rows that callers add go straight into what the next adapter
     * shows.
     */
    fun getAllOptions(): MutableList<Any> {
        return allOptions
    }

    /**
     * While loading is true, the list, back button and title are disabled and the progress bar is shown.
     */
    fun setLoading(loading: Boolean) {
        var textView: TextView? = null
        core.binding?.progressBar?.visibility = if (loading) View.VISIBLE else View.GONE
        core.binding?.recyclerView?.isEnabled = !loading
        core.binding?.backButton?.isEnabled = !loading
        core.binding?.run {
            textView = titleText
        }
        textView?.isEnabled = !loading
    }


    /**
     * Ends a load begun by loadOptions: it builds the adapter, stops the refresh and loading
     * states, applies the preselection and releases the load guard. The first adapter callback
     * only logs.
     */
    fun finalizeOptions(selectedIndex: Int) {
        Logger.debug(getScreenName(), "Finalizing options")

        adapter = UserProfileCustomizationAdapter(allOptions, { option ->
            Logger.debug(getScreenName(), "Option loaded: ${option.optionId}")
        }, { option ->
            onOptionSelected(option)
        }, { option ->
            onEditClicked(option)
        }, { option ->
            onDeleteClicked(option)
        }, {
            onAddClicked()
        }, {
            handleVRCPlusButtonClick()
        })
        core.binding?.recyclerView?.adapter = adapter
        core.binding?.swipeRefresh?.isRefreshing = false
        setLoading(false)

        this.selectedIndex = selectedIndex
        // Example with 5 rows: index 3 selects row 3 if it is an option, and only warns if it is a
        // title. Index 7 warns as out of bounds. Index -1 logs an error, and nothing is selected.
        when {
            this.selectedIndex == -1 -> {
                Logger.error(
                    getScreenName(),
                    "No selected index specified! You need to set it in your loadOptions implementation."
                )
            }

            this.selectedIndex <= allOptions.size - 1 && this.selectedIndex >= 0 -> {
                val possibleOption = allOptions[this.selectedIndex]
                if (possibleOption is UserProfileCustomizationAdapter.CustomizationOption) {
                    Logger.debug(
                        getScreenName(),
                        "Flagging auto-selection of option at index ${this.selectedIndex} with ID ${possibleOption.optionId}"
                    )
                    // Preselection takes the same path as a tap, so a saveable preselected option
                    // also fires onSelect.
                    onOptionSelected(possibleOption)
                } else {
                    Logger.warn(
                        getScreenName(),
                        "Selected index ${this.selectedIndex} corresponds to an item that is not a CustomizationOption, so it cannot be selected"
                    )
                }
            }

            else -> {
                Logger.warn(
                    getScreenName(),
                    "Selected index ${this.selectedIndex} is out of bounds for options list of size ${allOptions.size}"
                )
            }
        }

        core.binding?.recyclerView?.post {
            // Scroll the grid so that the selected item comes into view. Both positions are -1
            // when there is no grid layout manager or no fully visible child; nothing scrolls
            // when the selected index already lies between them.
            val gridLayoutManager = core.binding?.recyclerView?.layoutManager as? GridLayoutManager
            val firstPosition = gridLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
            val lastPosition = gridLayoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
            if (selectedIndex < firstPosition) {
                core.binding?.recyclerView?.scrollToPosition(selectedIndex)
            } else if (selectedIndex > lastPosition && gridLayoutManager != null) {
                // The offset is the top of the current first child, or 0 when there is none.
                val offset = core.binding?.recyclerView?.getChildAt(0)?.top ?: 0
                gridLayoutManager.scrollToPositionWithOffset(selectedIndex, offset)
            }
        }
        isLoadingOptions = false
        logOptionCount()
    }

    /**
     * aspectX and aspectY set the picker's aspect ratio, and fileTag is passed to uploadImage; a
     * successful upload reloads the options.
     */
    fun showFilePickerFragment(
        title: String,
        aspectX: Int,
        requirements: String,
        aspectY: Int,
        fileTag: String
    ) {
        // The picker uses a fixed tag, so only one can be open at a time.
        if (childFragmentManager.findFragmentByTag("FilePickerFragment") != null) {
            Log.w(getScreenName(), "File picker is already open, ignoring duplicate request", null)
            return
        }

        // Runs when the picker returns and turns loading on first. Each failure branch turns it
        // off again, and the upload callbacks turn it off through onFileUploaded.
        val callback: (Any?) -> Unit = { fileData ->
            Logger.debug(getScreenName(), "File picker returned result: $fileData")
            setLoading(true)

            when (fileData) {
                is Uri -> {
                    val onUploaded = FileUploadCallback(this)
                    // The whole file is read into memory, and use closes the stream; a null stream
                    // yields null bytes.
                    val bytes = NativeAndroidLayerApplication.instance.getAppContext().contentResolver
                        .openInputStream(fileData)?.use { it.readBytes() }
                    if (bytes == null) {
                        Log.w("FileManager", "Failed to read file bytes from URI: $fileData", null)
                        onUploaded(null)
                    } else if (bytes.isEmpty()) {
                        Log.w("FileManager", "File is empty (size: 0 bytes) at URI: $fileData", null)
                        onUploaded(null)
                    } else if (bytes.size >= 10485760) {
                        Log.w("FileManager", "File size exceeds 10MB limit (size: ${bytes.size} bytes)", null)
                        onUploaded(null)
                    } else {
                        uploadImage(bytes, fileTag, onUploaded)
                    }
                }

                is ByteArray -> {
                    // Raw bytes from the picker are uploaded without the empty-file and size
                    // checks applied to Uri picks.
                    uploadImage(fileData, fileTag, FileUploadResultCallback(this))
                }

                else -> {
                    Logger.error(
                        getScreenName(),
                        "Unexpected file picker result type: ${fileData?.javaClass}"
                    )
                    setLoading(false)
                }
            }
        }

        val picker = FilePickerFragment(callback)

        // The picker is asked for images between 64 and 2048 pixels per side and at most 10 MiB,
        // with edits allowed.
        val args = Bundle().apply {
            putString("title", title)
            putString("requirements", requirements)
            putBoolean("allowEdits", true)
            putInt("minWidth", 64)
            putInt("maxWidth", 2048)
            putInt("minHeight", 64)
            putInt("maxHeight", 2048)
            putInt("maxFileSize", 10 * 1024 * 1024)
            putInt("aspectRatioX", aspectX)
            putInt("aspectRatioY", aspectY)
        }

        picker.arguments = args
        picker.show(childFragmentManager, "FilePickerFragment")
    }

    open fun onOptionSelected(option: UserProfileCustomizationAdapter.CustomizationOption) {
        Logger.debug(getScreenName(), "Option selected: ${option.optionId}")
        // indexOf matches by equals and gives -1 when the option is not in the current list.
        selectedIndex = allOptions.indexOf(option)
        updatePreview(option)
        adapter.selectOption(option)

        // Locked rows from DecorationsLoadedCallback have canSave set to false, so they preview
        // but are not passed to onSelect.
        if (option.canSave) {
            onSelect(option)
        }

        // The VRC+ banner shows only for a VRC+ exclusive pick by a user without VRC+; the shop
        // banner shows for any pick that has a shop lock icon.
        if (option.showVRCPlusPill && !hasVrcPlus) {
            core.binding?.toolbarLayout?.visibility = View.VISIBLE
        } else {
            core.binding?.toolbarLayout?.visibility = View.GONE
        }

        if (option.showShopLockIcon) {
            core.binding?.contentLayout?.visibility = View.VISIBLE
        } else {
            core.binding?.contentLayout?.visibility = View.GONE
        }
    }

    /**
     * This hook and the three below only log here; updatePreview runs on every selection, before
     * the adapter marks the option.
     */
    open fun updatePreview(option: UserProfileCustomizationAdapter.CustomizationOption) {
        Logger.debug(getScreenName(), "Updating preview for option: ${option.optionId}")
    }

    open fun onAddClicked() {
        Logger.debug(getScreenName(), "Add button clicked")
    }

    open fun onEditClicked(optionToEdit: UserProfileCustomizationAdapter.CustomizationOption) {
        Logger.debug(getScreenName(), "Edit button clicked for option: ${optionToEdit.optionId}")
    }

    open fun onDeleteClicked(optionToDelete: UserProfileCustomizationAdapter.CustomizationOption) {
        Logger.debug(getScreenName(), "Delete button clicked for option: ${optionToDelete.name}")
    }

    /**
     * Does nothing when no profile is loaded, the user already has VRC+ or the view model is busy.
     * With unsaved changes it asks first; otherwise it closes the dialog, reloads and starts the
     * subscription check.
     */
    fun handleVRCPlusButtonClick() {
        val profileData = viewModel.profileData
        if (profileData == null || profileData.profile.hasVrcPlus || viewModel.busy) {
            return
        }

        if (viewModel.pendingUpdate.hasChanges()) {
            val title = requireActivity().getString(2131952524)
            val message = requireActivity().getString(2131952523)
            val positiveText = requireActivity().getString(2131952011)
            val negativeText = requireActivity().getString(2131951921)

            // The negative button's action is empty, so declining leaves the dialog open with its
            // changes.
            showConfirmationDialog(
                title,
                message,
                positiveText,
                R.color.dark_primary_red,
                {
                    // The activity is taken before dismiss so the save callback can still use it
                    // after the dialog is gone; the profile reload and subscription check run only
                    // when the save succeeds.
                    val activity = requireActivity() as MainActivity
                    dismiss()
                    viewModel.saveChanges { success ->
                        if (success) {
                            viewModel.loadProfile()
                            IAPManager.checkActiveSubscription(activity)
                        }
                    }
                },
                negativeText,
                R.color.dark_primary_red,
                {}, null
            )
        } else {
            dismiss()
            viewModel.reload()
            IAPManager.checkActiveSubscription(requireActivity() as MainActivity)
        }
    }

    /**
     * Appends a None row, fetches the catalogue for cosmeticType and then the user's owned items,
     * and lets DecorationsLoadedCallback add the remaining rows and finalize. Without a user or
     * user id, nothing is added or requested, so finalizeOptions is never reached from here.
     */
    fun loadDecorations(cosmeticType: CosmeticManager.CosmeticType, selectedId: String?) {
        val user = viewModel.profileData?.user
        if (user != null) {
            val userId = user.id
            if (userId != null) {
                // Added before the fetch, so it sits ahead of every decoration row.
                getAllOptions().add(
                    UserProfileCustomizationAdapter.CustomizationOption(
                        id = "",
                        name = this.getString(2131952514),
                        imageUrl = "",
                        customizationType = UserProfileCustomizationAdapter.CustomizationOption.CustomizationOptionType.NONE
                    )
                )

                CosmeticManager.fetchItemsFromApi(cosmeticType) { decorations: ArrayList<CosmeticItem> ->
                    cachedDecorations = ArrayList(decorations)
                    val onOwnedItemsLoaded = DecorationsLoadedCallback(decorations, this, selectedId)
                    Logger.debug(
                        CosmeticManager.TAG,
                        "Fetching items of type: ${cosmeticType.key} for user: $userId"
                    )
                    // Owned items are requested only after the catalogue arrives, because
                    // DecorationsLoadedCallback needs both.
                    LanneTecApiClients.inventoryApi.getUserCosmetics(userId, cosmeticType.key)
                        .enqueue(UserCosmeticsCallback(cosmeticType, onOwnedItemsLoaded, userId))
                }
            }
        }
    }

    fun setDecorationPreview(
        option: UserProfileCustomizationAdapter.CustomizationOption,
        imageView: ImageView,
        callback: Function1<Boolean, Unit>?
    ) {
        // Looks up the option by optionId in the cached catalogue; with no match the image is
        // cleared and the callback gets false.
        val decoration = cachedDecorations.firstOrNull { it.id == option.optionId }
        if (decoration != null) {
            ProfileManager.applyDecoration(
                decoration,
                imageView,
                false,
                false,
                false
            ) { success ->
                callback?.invoke(success)
            }
        } else {
            imageView.setImageDrawable(null)
            callback?.invoke(false)
        }
    }

    /**
     * Called at the end of each finalizeOptions.
     */
    open fun logOptionCount() {
        Logger.debug(
            getScreenName(),
            "Options loaded with ${allOptions.size} options"
        )
    }

    companion object {
        /**
         * Ends the loading state for both outcomes; only a non-null file triggers a reload, and a
         * failure is only logged.
         */
        fun onFileUploaded(dialog: UserProfileCustomizationDialog, vrcFile: VRCFile?) {
            dialog.setLoading(false)
            if (vrcFile != null) {
                Logger.debug(dialog.getScreenName(), "File uploaded: ${vrcFile.id}")
                dialog.loadOptions()
            } else {
                Log.e(dialog.getScreenName(), "File upload failed", null)
            }
        }

        /**
         * Uses the option's optionId as the id of the file to delete. The call is kept in
         * activeRequests, and DeleteOptionFileCallback ends loading and reloads the options.
         */
        fun deleteOptionImage(dialog: UserProfileCustomizationDialog, option: UserProfileCustomizationAdapter.CustomizationOption) {
            dialog.setLoading(true)
            val callback = DeleteOptionFileCallback(dialog, refreshOptions = true)
            val fileId = option.optionId
            val call = LanneTecApiClients.filesApi.deleteImage(fileId)
            call.enqueue(DeleteImageCallback(fileId, 0, callback))
            activeRequests.add(call)
        }
    }
}
