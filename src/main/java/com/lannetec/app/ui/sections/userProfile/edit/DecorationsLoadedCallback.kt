/*
 * Turns the full decoration catalogue and the user's owned items into rows of the customization
 * dialog, then hands the dialog the index to preselect. Owned decorations come first, each with
 * the month it was acquired. When some decorations are not owned, VRC+ exclusive ones and ones
 * with shop listings follow, each group under its own title. Rows are appended to the dialog's
 * live option list, so anything the dialog added earlier stays in front. The callback ends by
 * calling finalizeOptions, which closes the dialog's loading state.
 */
package com.lannetec.app.ui.sections.userProfile.edit

import com.lannetec.app.api.data.inventory.CosmeticItem
import com.lannetec.app.api.data.inventory.UserOwnedCosmeticItem
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Invoked with the owned items; decorations is the catalogue fetched for one cosmetic type, and
 * selectedId is the option to preselect, which may be null.
 */
internal class DecorationsLoadedCallback(
    private val decorations: ArrayList<CosmeticItem>,
    private val dialog: UserProfileCustomizationDialog,
    private val selectedId: String?
) : (ArrayList<UserOwnedCosmeticItem>) -> kotlin.Unit {
    override fun invoke(userOwnedCosmeticItems: ArrayList<UserOwnedCosmeticItem>) {
        val arrayList = userOwnedCosmeticItems
        // A set of owned template ids gives quick ownership checks; an item owned several times
        // counts once.
        val mutableSet = arrayList.map {
            ownedItem ->
            ownedItem.templateId
        }.toSet()

        val ownedDecorations = ArrayList<CosmeticItem>()
        // Owned rows keep catalogue order, not the order in which items were acquired.
        for (next in this.decorations) {
            if (mutableSet.contains(next.id)) {
                ownedDecorations.add(next)
            }
        }

        val ownedRows = ownedDecorations.map {
            item ->
            val ownedItems = arrayList.firstOrNull {
                    ownedItem ->
                ownedItem.templateId == item.id
            }
            val acquiredOn = ownedItems?.acquiredOn ?: ""
            val date = if (acquiredOn.isNotEmpty()) {
                try {
                    // 'Z' is matched as a literal, so the parser's time zone is set to UTC.
                    // The output is month name plus year, and any parse failure leaves the
                    // subtitle empty.
                    val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    input.timeZone = TimeZone.getTimeZone("UTC")
                    val output = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                    val parsedDate = input.parse(acquiredOn)
                    parsedDate?.let { output.format(it) } ?: ""
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }

            // Owned rows leave canSave unset, while the locked rows below set it to false, so only
            // owned picks reach the dialog's onSelect.
            UserProfileCustomizationAdapter.CustomizationOption(
                id = item.id,
                name = item.name,
                acquiredOn = date,
                imageUrl = item.imageUrl,
                gradientStart = item.metadata.gradientStart,
                gradientEnd = item.metadata.gradientEnd,
                canDelete = false,
                customizationType = UserProfileCustomizationAdapter.CustomizationOption.CustomizationOptionType.IMAGE
            )
        }

        // Owned rows get no section title.
        this.dialog.getAllOptions().addAll(ownedRows)

        // Example: a catalogue of 5 with 2 owned gives 5 > 2, so the locked sections are built;
        // with all 5 owned they are skipped. Unowned items that are neither VRC+ exclusive nor
        // listed in the shop never appear.
        if (this.decorations.size > ownedRows.size) {
            val vrcPlusExclusiveItems = ArrayList<CosmeticItem>()
            for (next in this.decorations) {
                if (!mutableSet.contains(next.id) && next.flags.contains("vrc_plus_exclusive")) {
                    vrcPlusExclusiveItems.add(next)
                }
            }
            val vrcPlusExclusiveRows = vrcPlusExclusiveItems.map {
                item ->
                UserProfileCustomizationAdapter.CustomizationOption(
                    id = item.id,
                    name = item.name,
                    imageUrl = item.imageUrl,
                    gradientStart = item.metadata.gradientStart,
                    gradientEnd = item.metadata.gradientEnd,
                    canSave = false,
                    canDelete = false,
                    showVRCPlusPill = true,
                    customizationType = UserProfileCustomizationAdapter.CustomizationOption.CustomizationOptionType.IMAGE
                )
            }

            // A title is added only when its group has rows, so an empty group leaves no heading
            // behind.
            if (vrcPlusExclusiveRows.isNotEmpty()) {
                this.dialog.getAllOptions().add(
                    UserProfileCustomizationAdapter.CustomizationTitle(
                        this.dialog.getString(2131952527)
                    )
                )
                this.dialog.getAllOptions().addAll(vrcPlusExclusiveRows)
            }

            val shopAvailableItems = ArrayList<CosmeticItem>()
            for (next in this.decorations) {
                // VRC+ exclusive items are excluded here, so an item that has both the flag and a
                // listing appears once, in the VRC+ group.
                if (!mutableSet.contains(next.id) && !next.flags.contains("vrc_plus_exclusive")) {
                    if (!next.publishedListings.isNullOrEmpty()) {
                        shopAvailableItems.add(next)
                    }
                }
            }
            val shopAvailableRows = shopAvailableItems.map { item ->
                UserProfileCustomizationAdapter.CustomizationOption(
                    id = item.id,
                    name = item.name,
                    imageUrl = item.imageUrl,
                    gradientStart = item.metadata.gradientStart,
                    gradientEnd = item.metadata.gradientEnd,
                    canSave = false,
                    canDelete = false,
                    showShopLockIcon = true,
                    customizationType = UserProfileCustomizationAdapter.CustomizationOption.CustomizationOptionType.IMAGE
                )
            }

            if (shopAvailableRows.isNotEmpty()) {
                this.dialog.getAllOptions().add(
                    UserProfileCustomizationAdapter.CustomizationTitle(
                        this.dialog.getString(2131952541)
                    )
                )
                this.dialog.getAllOptions().addAll(shopAvailableRows)
            }
        }

        // Searches the whole list, including rows added before this callback, for the first option
        // whose optionId equals selectedId, skipping titles. It stays -1 if nothing matches, which
        // finalizeOptions logs as an error.
        var selectedIndex = -1
        val allOptions = this.dialog.getAllOptions()
        var i = 0
        while (i < allOptions.size) {
            val opt = allOptions[i]
            if (opt is UserProfileCustomizationAdapter.CustomizationOption) {
                if (opt.optionId == this.selectedId) {
                    selectedIndex = i
                    break
                }
            }
            i++
        }

        this.dialog.finalizeOptions(selectedIndex)
    }
}
