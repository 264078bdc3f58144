/*
 * Product is a Gson-mapped, parcelable record of a marketplace product that can also load its own
 * image into an ImageView. loadImageForProduct picks a request key from imageId or imageUrl and
 * tags the view with it. It then either loads the direct URL or fetches the file by id
 * asynchronously. The fetched image is applied only if the view still carries the same tag.
 */
package com.lannetec.app.api.data.economy

import com.google.gson.annotations.SerializedName
import app.helpers.ImageHelpers
import app.files.getFileById
import app.files.getLatestFileDetails
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Only attribution, imageId and imageUrl are nullable, so Gson input missing other fields can
 * still leave nulls in non-null properties.
 */
@Parcelize
data class Product (
	@SerializedName("archived")
	val archived: Boolean,
	@SerializedName("assetDisabled")
	val assetDisabled: Boolean,

	@SerializedName("attribution")
	val attribution: Attribution?,

	@SerializedName("collabUserId")
	val collabUserId: String,

	@SerializedName("created")
	val created: String,

	@SerializedName("description")
	val description: String,

	@SerializedName("displayName")
	val displayName: String,

	@SerializedName("id")
	val id: String,

	@SerializedName("imageId")
	val imageId: String?,

	@SerializedName("imageUrl")
	val imageUrl: String?,

	@SerializedName("inventoryItemTemplateId")
	val inventoryItemTemplateId: String,

	@SerializedName("inventoryItemType")
	val inventoryItemType: String,

	@SerializedName("isActivelyLicensed")
	val isActivelyLicensed: Boolean,

	@SerializedName("parentListings")
	val parentListings: List<String>,

	@SerializedName("productStatus")
	val productStatus: String,

	@SerializedName("productType")
	val productType: String,

	@SerializedName("productTypeLabel")
	val productTypeLabel: String,

	@SerializedName("purchaseCount")
	val purchaseCount: Int,

	@SerializedName("purchaseCountQuantity")
	val purchaseCountQuantity: Int,

	@SerializedName("sellerDisplayName")
	val sellerDisplayName: String,

	@SerializedName("sellerId")
	val sellerId: String,

	@SerializedName("soldByVrc")
	val soldByVrc: Boolean,

	@SerializedName("tags")
	val tags: List<String>,

	@SerializedName("unique")
	val unique: Boolean,

	@SerializedName("updated")
	val updated: String
) : Serializable, Parcelable {

	// Each constant's lowercase string is only a constructor argument, not a stored property, and
	// productType itself remains a plain String.
	enum class ProductType(value: String) {
		Unknown("unknown"),
		Listing("listing"),
		Role("role"),
		Udon("udon"),
		Avatar("avatar"),
		Inventory("inventory"),
		Credit("credit"),
	}

  fun loadImageForProduct(imageView: ImageView?, loadingView: View? = null) {
    // A non-empty imageId wins, then imageUrl, then an empty string; for example imageId "" with
    // imageUrl "u" gives "u".
    val requestId: String = imageId?.takeIf { it.isNotEmpty() } ?: (imageUrl ?: "")

    // With no id, the tag and image are cleared so a pending lookup for this view is skipped.
    if (imageView == null) return
    if (requestId.isEmpty()) {
      imageView.tag = null
      imageView.setImageDrawable(null)
      return
    }

    // The tag lets the file callback skip views that were reused for another request.
    imageView.tag = requestId

    // A direct URL is preferred even when the tag holds imageId.
    if (!imageUrl.isNullOrEmpty()) {
      ImageHelpers.loadImageWithPlaceholder(imageUrl, imageView, loadingView) { }
    } else {
      // In this branch imageUrl is empty, so requestId is the non-empty imageId.
      getFileById({ file ->
        if (imageView.tag == requestId && file != null) {
          val latestFileDetails = getLatestFileDetails(file)
          // Without latest details or with an empty url, the view is left as it was.
          if (latestFileDetails != null && latestFileDetails.url.length > 0) {
            ImageHelpers.loadImageWithPlaceholder(
              latestFileDetails.url, imageView, loadingView) { }
          }
        }
      }, requestId)
    }
  }
}
