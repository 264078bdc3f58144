/*
 * Builds the rows of a LanneTec Plus purchase list from a fixed list of purchasable products, one
 * row per product in list order. onCreateViewHolder inflates each row and binds its title and icon
 * views, and onBindViewHolder fills them in. Binding shows the title with the price of the first
 * subscription offer and attaches a purchase click listener. A sale banner icon appears only when
 * the product's sale item exists, is enabled, falls within its UTC date range and carries the
 * "show-sale-banner" tag.
 */
package com.lannetec.app.fragments.iap

import purchase.PurchaseClickListener

import lifecycle.ActivityHolder

import helpers.JsonHelpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import logging.AppLog

import products.PurchasableProduct

import org.json.JSONObject

import databinding.ItemPurchaseVrcPlusBinding

import java.time.Instant

class PurchaseVRCPlusListAdapater(val products: List<PurchasableProduct>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val logTag = "PurchaseVRCPlusListAdapater"

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PurchaseVRCPlusViewHolder,
        // as the adapter has a single view type.
        val holder = holder as PurchaseVRCPlusViewHolder
        val product: PurchasableProduct = products[position]
        val title = product.item().displayName()

        // Price, currency and offer token all come from the first subscription offer and its first
        // pricing phase; any missing link in the chain yields null.
        val price = product.details().subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
        // When the currency code can't be read it falls back to "USD", so the listener always
        // receives a non-null code.
        val currencyCode = product.details().subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode ?: "USD"
        val offerToken = product.details().subscriptionOfferDetails?.get(0)?.offerToken

        val displayedName = "$title - $price"
        holder.binding.apply {
            this.title.text = displayedName
            root.apply {
                // A fresh listener is built on every bind and replaces the one a recycled row
                // held, so a click always acts on the product now shown.
                val activity = ActivityHolder.get().activity()
                val onClickListener = PurchaseClickListener(product, price, currencyCode, activity, offerToken)
                setOnClickListener(onClickListener)
            }
            // The icon is hidden first so a recycled row never keeps a previous product's banner;
            // only a successful image load below makes it visible again.
            icon.visibility = View.GONE
            val saleItem = product.saleItem()
            if (saleItem == null) {
                AppLog.warn(logTag, "No IPS sale item for product ${product.item().id()}")
            } else if (!saleItem.isEnabled) {
                AppLog.warn(logTag, "IPS sale item is not enabled for product ${product.item().id()}")
            } else {
                val startDateUtc = saleItem.startDateUtc()
                val endDateUtc = saleItem.endDateUtc()
                AppLog.info("Helpers", "isCurrentUtcWithinRange(startDateUtc=$startDateUtc, endDateUtc=$endDateUtc)")
                // A missing bound leaves that side of the range open; an unparsable one fails the check
                val isWithinRange = run {
                    val start = if (!startDateUtc.isNullOrEmpty()) {
                        try {
                            Instant.parse(startDateUtc)
                        } catch (e: Exception) {
                            AppLog.error("Helpers", "Failed to parse startDateUtc: $startDateUtc", e)
                            return@run false
                        }
                    } else {
                        null
                    }
                    val end = if (!endDateUtc.isNullOrEmpty()) {
                        try {
                            Instant.parse(endDateUtc)
                        } catch (e: Exception) {
                            AppLog.error("Helpers", "Failed to parse endDateUtc: $endDateUtc", e)
                            return@run false
                        }
                    } else {
                        null
                    }
                    val now = Instant.now()
                    // Both bounds are inclusive. With only an end set, a current time equal to the
                    // end still counts as in range, and a time just after it does not.
                    if (start == null && end != null) {
                        !now.isAfter(end)
                    } else if (start != null && end == null) {
                        !now.isBefore(start)
                    } else if (start != null && end != null) {
                        !now.isBefore(start) && !now.isAfter(end)
                    } else {
                        true
                    }
                }

                if (!isWithinRange) {
                    AppLog.warn(logTag, "Current UTC time is not within sale range for product ${product.item().id()}")
                } else if (saleItem.tags().contains("show-sale-banner")) {
                    AppLog.debug(logTag, "Tag 'show-sale-banner' found for product ${product.item().id()}, loading special offer image")
                    // If the sale data can't be turned into JSON, an empty object is used instead,
                    // so the lookup below finds no URL and the error branch logs it.
                    val map = saleItem.data() as Map<*, *>
                    val data = try {
                        JSONObject(map)
                    } catch (e: Exception) {
                        AppLog.error("JsonHelpers", "Error creating JSON object from map: ${e.message}", null)
                        JSONObject()
                    }
                    val iconImageUrl = JsonHelpers.getString(data, "iconImageUrl") { }

                    if (iconImageUrl != null) {
                        // The callback sets visibility from the load result, so a failed download
                        // leaves the icon hidden.
                        JsonHelpers.loadImage(iconImageUrl, icon) { success ->
                            AppLog.info(logTag, "Special offer image for product ${product.item().id()} success: $success")
                            icon.visibility = if (success) View.VISIBLE else View.GONE
                        }
                    } else {
                        AppLog.error(logTag, "No iconImageUrl found in IPS item data for product ${product.item().id()}", null)
                    }
                } else {
                    AppLog.warn(logTag, "No 'show-sale-banner' tag found for product ${product.item().id()}")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558526, parent, false)
        // Resolve the row's required child views and report the first one that is missing
        var missingId = 2131361947
        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131361947)
        if (titleView != null) {
            missingId = 2131361952
            // The LinearLayout is only checked for presence and is not passed into the binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131361952) != null) {
                missingId = 2131362860
                val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131362860)
                if (iconView != null) {
                    val holder = PurchaseVRCPlusViewHolder(
                        ItemPurchaseVrcPlusBinding(iconView, titleView, view as ConstraintLayout)
                    )

                    return holder
                }
            }
        }
        // This line is reached only when one of the three lookups returns null. The row then fails
        // with a NullPointerException instead of producing a holder with missing views.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The holder only carries the binding; onBindViewHolder reaches the title, icon and root
     * through it.
     */
    inner class PurchaseVRCPlusViewHolder(val binding: ItemPurchaseVrcPlusBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
