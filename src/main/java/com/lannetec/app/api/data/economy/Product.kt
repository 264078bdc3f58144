package com.lannetec.app.api.data.economy

import com.google.gson.annotations.SerializedName as JsonFieldName
import app.helpers.ImageHelpers
import app.files.getFileById
import app.files.getLatestFileDetails
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Product (
	@JsonFieldName("archived")
	val archived: Boolean,
	@JsonFieldName("assetDisabled")
	val assetDisabled: Boolean,

	@JsonFieldName("attribution")
	val attribution: Attribution?,

	@JsonFieldName("collabUserId")
	val collabUserId: String,

	@JsonFieldName("created")
	val created: String,

	@JsonFieldName("description")
	val description: String,

	@JsonFieldName("displayName")
	val displayName: String,

	@JsonFieldName("id")
	val id: String,

	@JsonFieldName("imageId")
	val imageId: String?,

	@JsonFieldName("imageUrl")
	val imageUrl: String?,

	@JsonFieldName("inventoryItemTemplateId")
	val inventoryItemTemplateId: String,

	@JsonFieldName("inventoryItemType")
	val inventoryItemType: String,

	@JsonFieldName("isActivelyLicensed")
	val isActivelyLicensed: Boolean,

	@JsonFieldName("parentListings")
	val parentListings: List<String>,

	@JsonFieldName("productStatus")
	val productStatus: String,

	@JsonFieldName("productType")
	val productType: String,

	@JsonFieldName("productTypeLabel")
	val productTypeLabel: String,

	@JsonFieldName("purchaseCount")
	val purchaseCount: Int,

	@JsonFieldName("purchaseCountQuantity")
	val purchaseCountQuantity: Int,

	@JsonFieldName("sellerDisplayName")
	val sellerDisplayName: String,

	@JsonFieldName("sellerId")
	val sellerId: String,

	@JsonFieldName("soldByVrc")
	val soldByVrc: Boolean,

	@JsonFieldName("tags")
	val tags: List<String>,

	@JsonFieldName("unique")
	val unique: Boolean,

	@JsonFieldName("updated")
	val updated: String
) : Serializable, Parcelable {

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
    // Prefers imageId over imageUrl; both null gives an empty id.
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

    // A direct imageUrl wins over the file lookup even when imageId is set, though the tag then
    // holds imageId.
    if (!imageUrl.isNullOrEmpty()) {
      ImageHelpers.loadImageWithPlaceholder(imageUrl, imageView, loadingView) { }
    } else {
      // Reached only with a non-empty imageId, because an empty requestId already returned.
      getFileById({ file ->
        if (imageView.tag == requestId && file != null) {
          val latestFileDetails = getLatestFileDetails(file)
          // A file with no usable URL leaves the view unchanged.
          if (latestFileDetails != null && latestFileDetails.url.length > 0) {
            ImageHelpers.loadImageWithPlaceholder(
              latestFileDetails.url, imageView, loadingView) { }
          }
        }
      }, requestId)
    }
  }
}
