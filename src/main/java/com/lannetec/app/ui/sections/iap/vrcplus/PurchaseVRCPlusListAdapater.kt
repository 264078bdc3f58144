/*
 * Shows each purchasable product as a row with its description and first offer price, and clicking
 * the row starts a purchase for that product. After the basic row is set up, the bind runs a chain
 * of early-return checks on the product's IPS sale entry: it must exist, be enabled, cover the
 * current UTC time and carry the "show-sale-banner" tag. Only when all of them pass does it read
 * "iconImageUrl" from the entry's data and load that image into the row. Each failed check logs
 * the product id and leaves the image hidden.
 */
package com.lannetec.app.ui.sections.iap.vrcplus

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lannetec.app.api.data.iap.PurchasableProduct
import com.lannetec.app.core.NativeAndroidLayerApplication
import app.databinding.ImageTextItemBinding
import app.helpers.ImageHelpers
import app.files.Logger
import org.json.JSONObject
import app.init.PlatformHelper
import purchase.PurchaseClickListener
import java.time.Instant

class PurchaseVRCPlusListAdapater(val products: List<PurchasableProduct>) : RecyclerView.Adapter<PurchaseVRCPlusListAdapater.PurchaseVRCPlusViewHolder>() {

    val logTag: String = "PurchaseVRCPlusListAdapater"

    override fun getItemCount(): Int = products.count()

    override fun onBindViewHolder(holder: PurchaseVRCPlusViewHolder, position: Int) {
        val product = products[position]
        val description = product.product.description
        // The price comes from the first subscription offer's first pricing phase, and any missing
        // link in that chain gives null.
        val priceString = product.productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
        // If any link in the same chain is null, the currency code falls back to "USD".
        val currencyUnit: String = product.productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode ?: "USD"
        val offerToken = product.productDetails.subscriptionOfferDetails?.get(0)?.offerToken
        val title = "$description - $priceString"
        holder.binding.apply {
            textView.text = title

            val activity = NativeAndroidLayerApplication.getInstance().getMainActivity()
            val onClickListener = PurchaseClickListener(product, priceString, currencyUnit, activity, offerToken)
            rootView.setOnClickListener(onClickListener)

            // The image is hidden on every bind because view holders are recycled; otherwise a
            // banner from a previously bound product could stay visible when none of the checks
            // below pass.
            imageView.visibility = View.GONE
        }

        // The options fragment fills ipsSaleEntry from its IPS lookup before it creates this
        // adapter.
        val ipsItem = product.ipsSaleEntry
        if (ipsItem == null) {
            PlatformHelper.logMessage(
                "No IPS sale item for product ",
                product.product.id,
                logTag
            )
            return
        }

        if (!ipsItem.isEnabled) {
            PlatformHelper.logMessage(
                "IPS sale item is not enabled for product ",
                product.product.id,
                logTag
            )
            return
        }

        // check whether the current UTC time lies within the sale range
        val startDate = ipsItem.startDate
        val endDate = ipsItem.endDate
        Logger.log("DateTimeHelpers", "isCurrentUtcWithinRange(startDateUtc=$startDate, endDateUtc=$endDate)")
        // The run block lets a parse failure end the check as false through return@run without
        // leaving onBindViewHolder; Instant.parse expects an ISO-8601 instant such as one ending
        // in "Z".
        val isWithinRange = run {
            val start = if (!startDate.isNullOrEmpty()) {
                try {
                    Instant.parse(startDate)
                } catch (e: Exception) {
                    Log.e("DateTimeHelpers", "Failed to parse startDateUtc: $startDate", e)
                    return@run false
                }
            } else {
                null
            }
            val end = if (!endDate.isNullOrEmpty()) {
                try {
                    Instant.parse(endDate)
                } catch (e: Exception) {
                    Log.e("DateTimeHelpers", "Failed to parse endDateUtc: $endDate", e)
                    return@run false
                }
            } else {
                null
            }
            val now = Instant.now()
            // a missing bound leaves that side of the range open
            when {
                // Both bounds are inclusive, so a time exactly equal to start or end counts as
                // within; with both bounds null the sale is always in range.
                start == null -> end == null || !now.isAfter(end)
                end == null -> !now.isBefore(start)
                else -> !now.isBefore(start) && !now.isAfter(end)
            }
        }

        if (!isWithinRange) {
            PlatformHelper.logMessage(
                "Current UTC time is not within sale range for product ",
                product.product.id,
                logTag
            )
            return // not on sale
        }

        // The tag must match exactly; no other tag enables the banner.
        if (!ipsItem.tags.contains("show-sale-banner")) {
            PlatformHelper.logMessage(
                "No 'show-sale-banner' tag found for product ",
                product.product.id,
                logTag
            )
            return // no special offer for this item
        }

        // load special offer image
        Logger.log(logTag, "Tag 'show-sale-banner' found for product ${product.product.id}, loading special offer image")
        val imageViewRef = holder.binding.imageView
        ipsItem.let {
            val itemData = it.data as Map<*, *>
            // If the map cannot be converted, an empty object is used, and the lookup below then
            // fails and gives a null URL.
            val jsonObject = try {
                JSONObject(itemData)
            } catch (e: Exception) {
                Log.e("JsonHelpers", "Error creating JSON object from map: ${e.message}", null)
                JSONObject()
            }
            Logger.log("JsonHelpers", "Getting value for key: iconImageUrl from JSON object")
            val iconImageUrl: String? = try {
                // getString throws when the key is absent, which the catch turns into null.
                jsonObject.getString("iconImageUrl")
            } catch (e: Exception) {
                PlatformHelper.logMessage("Error getting value from JSON object: ", e.message, "JsonHelpers")
                null
            }

            if (iconImageUrl != null) {
                // Load special offer image
                ImageHelpers.loadImageWithPlaceholder(
                    iconImageUrl,
                    imageViewRef,
                    null,
                ) { isSuccess ->
                    Logger.log(logTag, "Special offer image for product ${product.product.id} success: $isSuccess")
                    // The image becomes visible only from the load callback, so a failed load
                    // keeps the row text-only.
                    imageViewRef.visibility = if (isSuccess) View.VISIBLE else View.GONE
                }
            } else {
                Log.e(logTag, "No iconImageUrl found in IPS item data for product ${product.product.id}", null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseVRCPlusViewHolder {
        // The row is inflated without being attached, because the RecyclerView attaches it itself.
        val binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PurchaseVRCPlusViewHolder(binding)
    }

    inner class PurchaseVRCPlusViewHolder(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.rootView)
}
