package com.lannetec.app.api.data.economy

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lannetec.app.R
import com.lannetec.app.api.data.files.VRCFile
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.files.getFileById
import app.files.getLatestFileDetails
import app.helpers.ImageHelpers
import com.google.gson.annotations.SerializedName
import subscription.ApiClient
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator
import java.text.MessageFormat
import java.time.Duration
import java.time.Instant
import java.time.format.DateTimeParseException

/**
 * Representation of a single item listing.
 * This structure represents a group of [products][Product] bundled together
 * to form an available commercial item.
 *
 * @param active Whether the listing is currently active.
 * @param attribution Authors of this listing.
 * @param buyerRefundable Whether the purchaser of the item can request a refund.
 * @param collabUserDisplayName Author additional display name.
 * @param subtitle Subtitle string.
 * @param collabUserId Author additional.
 * @param description Description string.
 * @param displayName Display name string.
 * @param hydratedProducts Array of products to be delivered with the purchase of this listing.
 * @param id Listing ID.
 * @param imageId ImageID.
 * @param imageUrl Url to the image for this listing. Override for imageId.
 * @param priceTokens The base price of this listing.
 * @param productIds Array of product IDs.
 * @param productType A hint to the type of product the listing represents.
 * @param productTypes Array for product types.
 * @param quantifiable Whether the item can be purchased multiple times.
 * @param soldByVrc Whether the listing is sold by LanneTec.
 * @param subscriberExclusive Whether the listing is only available to subscribers.
 * @param vrcPlusDiscountPrice If non-zero, the cost of the listing when the buyer is a VRC+ subscriber.
 *
 */
data class Listing(
    /** Whether the listing is currently active. */
    @SerializedName("active")
    val active: Boolean,

    /** Authors of this listing. */
    @SerializedName("attribution")
    val attribution: Attribution?,

    /** Whether the purchaser of the item can request a refund. */
    @SerializedName("buyerRefundable")
    val buyerRefundable: Boolean,

    /**
     * Author additional display name.
     *
     * If not null, the display name of the secondary author of this item.
     */
    @SerializedName("collabUserDisplayName")
    val collabUserDisplayName: String?,

    /**
     * Author additional.
     *
     * If not null, ID of the user that co-authored the item with sellerDisplayName
     */
    @SerializedName("collabUserId")
    val collabUserId: String?,

    /** Description string. */
    @SerializedName("description")
    val description: String,

    /** Display name string. */
    @SerializedName("displayName")
    val displayName: String,

    /** Array of products to be delivered with the purchase of this listing. */
    @SerializedName("hydratedProducts")
    val hydratedProducts: List<Product>?,

    /** Listing ID. */
    @SerializedName("id")
    val id: String,

    /**
     * Image ID of the primary image of this listing.
     *
     * @see getFileById
     */
    @SerializedName("imageId")
    val imageId: String?,

    /** Override for imageId */
    @SerializedName("imageUrl")
    val imageUrl: String?,

    /**
     * One of the values of the ListingType data enum.
     */
    @SerializedName("listingType")
    val listingType: String,

    /** The base price of this listing. */
    @SerializedName("priceTokens")
    val priceTokens: Int,

    /** Array of product IDs. */
    @SerializedName("productIds")
    val productIds: List<String>,

    /** A hint to the type of product the listing represents. */
    @SerializedName("productType")
    val productType: String,

    /**
     * Array for product types.
     */
    @SerializedName("productTypes")
    val productTypes: List<String>,

    /** Whether the item can be purchased multiple times. */
    @SerializedName("quantifiable")
    val quantifiable: Boolean,

    /** The displayed name of the 'seller'. */
    @SerializedName("sellerDisplayName")
    val sellerDisplayName: String,

    /** ID of the 'seller'. */
    @SerializedName("sellerId")
    val sellerId: String,

    /** Whether the listing is sold by LanneTec. */
    @SerializedName("soldByVrc")
    val soldByVrc: Boolean,

    /** Whether the listing is only available to subscribers. */
    @SerializedName("subscriberExclusive")
    val subscriberExclusive: Boolean?,

    @SerializedName("subtitle")
    val subtitle: String,

    /**
     * If non-zero, the cost of the listing when the buyer is a VRC+ subscriber.
     */
    @SerializedName("vrcPlusDiscountPrice")
    val vrcPlusDiscountPrice: Int,

    @SerializedName("refundable")
    val refundable: Boolean?,

    /**
     * A list Id refering to Store instance this product is sold on.
     */
    @SerializedName("storeIds")
    val storeIds: List<String>?,

    /**
     * For timed item duration it contains value.
     */
    @SerializedName("duration")
    val duration: String?,

    /**
     * For timed item duration it contains the unit.
     */
    @SerializedName("durationType")
    val durationType: String?,

    @SerializedName("stackable")
    val stackable: Boolean?,

    @SerializedName("whenToExpire")
    val whenToExpire: String?

) : Serializable, Parcelable {
    /** Enum for ListingType purchasing type */
    enum class ListingType(label: String) {
        Unknown("unknown"),
        Instant("instant"),
        Permanent("permanent"),
        Duration("duration"),
        Subscription("subscription"),
        OTP("otp");
    }

    // The subscriber price replaces the whole total only when it is positive and below priceTokens
    // * quantity. For example, priceTokens 100 with quantity 2 gives 200; a subscriber with
    // vrcPlusDiscountPrice 150 pays 150, while a non-subscriber, or a discount price of 0 or 250,
    // pays 200.
    fun buildCheckout(quantity: Int = 1): Checkout {
        // This is Int multiplication, so a product beyond Int.MAX_VALUE wraps to a negative
        // number, and the finalPrice > 0 check then disables the discount.
        val finalPrice = priceTokens * quantity
        val isSub = ApiClient.isSubscribed()
        val subPrice = vrcPlusDiscountPrice.takeIf { isSub } ?: 0
        val hasDiscount = finalPrice > 0 && subPrice > 0 && subPrice < finalPrice
        return Checkout(
            totalPrice      = if (hasDiscount) subPrice else finalPrice,
            quantity        = quantity,
            discountType    = if (hasDiscount) DISCOUNT_TYPE_VRCPLUS else null
        )
    }
    data class Checkout(
        val totalPrice: Int,
        val quantity: Int,
        val discountType: String?
    )

    // Only the largest whole unit is shown, truncated rather than rounded. For example, 1 day 23
    // hours gives "1" with the day form, and 90 minutes gives "1" with the hour form.
    private fun buildCountdownText(duration: Duration, showAvailableFor: Boolean): String {
        val mainActivity = NativeAndroidLayerApplication.instance.mainActivity

        // Picks the singular string for exactly one unit, the plural one otherwise
        fun format(value: Long, singularForm: Int, pluralForm: Int): String {
            val stringId = if (value == 1L) {
                singularForm
            } else {
                pluralForm
            }
            return MessageFormat.format(
                mainActivity.getString(stringId),
                value.toString()
            )
        }

        val days = duration.toDays()
        if (days > 0) {
            val singularForm = when {
                showAvailableFor -> R.string.shop_countdown_available_for_singular
                else -> R.string.shop_countdown_days_singular
            }
            val pluralForm = when {
                showAvailableFor -> R.string.shop_x_days_left_to_purchase
                else -> R.string.shop_x_days_left
            }

            return format(days, singularForm, pluralForm)
        }

        val hours = duration.toHours()
        if (hours > 0) {
            val singularForm = when {
                showAvailableFor -> R.string.shop_countdown_available_for_singular_hours
                else -> R.string.shop_countdown_hours_singular
            }
            val pluralForm = when {
                showAvailableFor -> R.string.shop_x_hours_left_to_purchase
                else -> R.string.shop_x_hours_left
            }
            return format(hours, singularForm, pluralForm)
        }

        val minutes = duration.toMinutes()
        if (minutes > 0) {
            val singularForm = when {
                showAvailableFor -> R.string.shop_countdown_available_for_singular_minutes
                else -> R.string.shop_countdown_minutes_singular
            }
            val pluralForm = when {
                showAvailableFor -> R.string.shop_x_minutes_left_to_purchase
                else -> R.string.shop_x_minutes_left
            }

            return format(minutes, singularForm, pluralForm)
        }

        /**
         * Under one minute, purchase mode shows a fixed text, while countdown mode shows whole
         * seconds. A zero duration gives 0 with the plural seconds string.
         */
        if (showAvailableFor) {
            return mainActivity.getString(
                R.string.shop_less_than_one_minute_left_to_purchase
            )
        } else {
            return format(
                duration.seconds,
                R.string.shop_countdown_seconds_singular,
                R.string.shop_x_seconds_left
            )
        }

    }
    private fun dimPrice(on: Boolean, view: TextView) {
        if (on) {
            view.setTextColor(NativeAndroidLayerApplication.instance.mainActivity.getColor(R.color.material_on_surface_dim))
        } else {
            view.setTextColor(NativeAndroidLayerApplication.instance.mainActivity.getColor(R.color.material_on_surface))
        }
    }

    private fun strikeThroughPrice(on: Boolean, view: TextView) {
        if (on) {
            view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            view.paintFlags = view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * Call this method to populate the content of two [TextView] within a listing layout specifying
     * the regular price and subscriber discount price of a listing. When the user is a subscriber
     * to VRC+ services, the regular price is struck-through and the discount price is styled as the
     * listing price. For non-subscribers, the discount price is dimmed and not struck-through.
     */
    fun populatePriceInListing(
        priceView     : TextView?,
        headerPriceView   : TextView?,
        strikethrough  : Boolean = true,
        usesAmount     : Boolean = true
    ) {
        val freeString      = NativeAndroidLayerApplication.instance.mainActivity.getString(R.string.shop_free)
        var priceWithString = NativeAndroidLayerApplication.instance.mainActivity.getString(R.string.shop_free_with)
        val amountWithPrice = MessageFormat.format(
            NativeAndroidLayerApplication.instance.mainActivity.getString(R.string.shop_amount_with),
            vrcPlusDiscountPrice.toString()
        )

        // The strings above are read before this check, so mainActivity is accessed even when the
        // views are null.
        if (priceView == null || headerPriceView == null) return
        // Styling is reset first so strike-through or dimming from an earlier call on the same
        // views does not carry over to this listing.
        strikeThroughPrice(false, priceView)
        dimPrice(false, priceView)
        dimPrice(false, headerPriceView)

        val isSubscriber = ApiClient.isSubscribed()
        // Subscriber-exclusive listings show only the header price and ignore priceTokens, even
        // when it is 0.
        if (subscriberExclusive == true) {
            priceView.visibility = View.GONE
            headerPriceView.visibility = View.VISIBLE

            headerPriceView.text = if (vrcPlusDiscountPrice != 0) {
                "$vrcPlusDiscountPrice"
            } else {
                priceWithString
            }
            return
        }

        // A zero base price shows the free text alone, and no subscriber price is displayed.
        if (priceTokens == 0) {
            headerPriceView.visibility = View.GONE
            priceView.visibility = View.VISIBLE
            priceView.text = freeString

            strikeThroughPrice(false, priceView)
            return
        }

        priceView.visibility = View.VISIBLE
        priceView.text = "$priceTokens"

        headerPriceView.visibility = View.VISIBLE

        // When vrcPlusDiscountPrice is 0, the header keeps the shop_free_with text.
        if (vrcPlusDiscountPrice != 0)
            priceWithString = if (usesAmount) amountWithPrice else "$vrcPlusDiscountPrice"
        headerPriceView.text = priceWithString

        // style as subscriber price when subscriber, dim it when not
        dimPrice(!isSubscriber, headerPriceView)
        dimPrice(isSubscriber, priceView)
        // The base price is struck only for subscribers whose discount price is below it. A
        // discount price of 0 is below any positive base, so the base is struck in that case too.
        if (strikethrough && isSubscriber)
            strikeThroughPrice(vrcPlusDiscountPrice < priceTokens, priceView)
    }

    fun populateExpirationInListing(
        headerPurchaseDeadline: TextView?,
        forPurchase: Boolean = false,
    ) {
        if (headerPurchaseDeadline == null) return

        val whenToExpire = whenToExpire

        // Null, empty and the literal "none" mean there is no deadline, and the header is hidden.
        val whenToExpireDate = if (whenToExpire == null || whenToExpire.isEmpty() || whenToExpire == "none") {
            null
        } else {
            try {
                // Instant.parse accepts only ISO-8601 instants in UTC form, such as
                // "...T12:00:00Z". Any other format is logged and treated as no deadline.
                Instant.parse(whenToExpire)
            } catch (e: DateTimeParseException) {
                Log.e("DateTimeHelpers", "Could not parse purchase deadline '$whenToExpire'", e)
                null

            }

        }

        if (whenToExpireDate == null) {
            headerPurchaseDeadline.visibility = View.GONE
            return
        }

        val timeExpiresDuration = Duration.between(Instant.now(), whenToExpireDate)
        // A deadline already in the past is clamped to zero, so the countdown shows 0 seconds (or
        // the under-a-minute text in purchase mode) instead of a negative value.
        val expirationDuration = if (timeExpiresDuration.isNegative) {
            Duration.ZERO
        } else {
            timeExpiresDuration
        }

        headerPurchaseDeadline.text = buildCountdownText(expirationDuration, forPurchase)
        headerPurchaseDeadline.visibility = View.VISIBLE
    }

    // Returns 0 because no file descriptors are written to the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Field order here is the wire format, and Creator.createFromParcel reads it back
    // positionally, so any field added, removed or moved must change both in the same order.
    // Nullable objects, lists and booleans are preceded by a presence int (0 for null, 1 for
    // present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (active) 1 else 0)
        if (attribution == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            attribution.writeToParcel(out, flags)
        }
        out.writeInt(if (buyerRefundable) 1 else 0)
        out.writeString(collabUserDisplayName)
        out.writeString(collabUserId)
        out.writeString(description)
        out.writeString(displayName)
        if (hydratedProducts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(hydratedProducts.size)
            for (i in hydratedProducts.indices)
                hydratedProducts[i].writeToParcel(out, flags)
        }
        out.writeString(id)
        out.writeString(imageId)
        out.writeString(imageUrl)
        out.writeString(listingType)
        out.writeInt(priceTokens)
        out.writeStringList(productIds)
        out.writeString(productType)
        out.writeStringList(productTypes)
        out.writeInt(if (quantifiable) 1 else 0)
        out.writeString(sellerDisplayName)
        out.writeString(sellerId)
        out.writeInt(if (soldByVrc) 1 else 0)
        if (subscriberExclusive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (subscriberExclusive) 1 else 0)
        }
        out.writeString(subtitle)
        out.writeInt(vrcPlusDiscountPrice)
        if (refundable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (refundable) 1 else 0)
        }
        out.writeStringList(storeIds)
        out.writeString(duration)
        out.writeString(durationType)
        if (stackable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (stackable) 1 else 0)
        }
        out.writeString(whenToExpire)
    }

    class Creator : Parcelable.Creator<Listing> {
        /**
         * Arguments follow the constructor order, which matches the write order in writeToParcel.
         * Each "readInt() == 0" reads the presence flag written before a nullable value.
         */
        override fun createFromParcel(parcel: Parcel): Listing =
            Listing (
                parcel.readInt() != 0,
                if (parcel.readInt() == 0)
                    null
                else
                    Attribution.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0)
                    null
                else {
                    // The element count is written after the presence flag, so an empty list comes
                    // back as an empty list rather than null.
                    val count = parcel.readInt()
                    ArrayList<Product>(count).apply {
                        for (i in 0 until count)
                            add(parcelableCreator<Product>().createFromParcel(parcel))
                    }
                },
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0,
                parcel.readString()
            )
        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<Listing?> {
            return Array(size) { null }
        }
    }

    companion object {
        /** Constant representing the [Listing.vrcPlusDiscountPrice] discount type. */
        const val DISCOUNT_TYPE_VRCPLUS = "vrcplus"

        @JvmField
        val CREATOR = Creator()
    }

    fun loadImageForListing(
        imageView: ImageView?,
        loadingIndicator: View? = null,
    ) {
        // An empty result means neither source was given, and no load is attempted; the tag and
        // image are cleared so a pending lookup for this view is skipped.
        val safeImageId = imageId?.takeIf { it.isNotEmpty() } ?: imageUrl ?: ""

        if (imageView == null) return
        if (safeImageId.isEmpty()) {
            imageView.tag = null
            imageView.setImageDrawable(null)
            return
        }

        // The tag records which image this view should show, so the asynchronous getFileById
        // callback can tell whether the view has since been bound to another listing.
        imageView.tag = safeImageId
        // A non-empty imageUrl is loaded directly and takes precedence over imageId, even though
        // imageId was preferred for the tag.
        if (!imageUrl.isNullOrEmpty()) {
            ImageHelpers.loadImageWithPlaceholder(
                imageUrl,
                imageView,
                loadingIndicator,
                { },
            )
            return
        }
        getFileById(
            { fileResponse: VRCFile? ->
                // Abort if the view is not still on the same image!
                if (imageView.tag != safeImageId) {
                    return@getFileById
                }
                if (fileResponse != null) {
                    val fileUrl = getLatestFileDetails(fileResponse)
                    // The file lookup can yield no details or an empty url, and in either case
                    // nothing is loaded.
                    if (fileUrl != null && fileUrl.url.length > 0) {
                        ImageHelpers.loadImageWithPlaceholder(
                            fileUrl.url,
                            imageView,
                            loadingIndicator,
                            { },
                        )
                    }
                }
            },
            safeImageId,
        )
    }
}
