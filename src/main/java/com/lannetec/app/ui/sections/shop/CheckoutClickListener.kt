/*
 * Starts a purchase of the fragment's listing when the checkout view is clicked. It shows the
 * progress view and builds a PurchaseListing from the listing's checkout. It then enqueues the
 * economy API call, with CheckoutPurchaseCallback wrapped in a PurchaseCallback, and passes the
 * call to ShopManager.trackCall.
 */
package com.lannetec.app.ui.sections.shop

import android.util.Log
import android.view.View
import app.api.ApiClients
import com.lannetec.app.api.data.economy.PurchaseListing
import shop.PurchaseCallback
import shop.ShopManager

internal class CheckoutClickListener(val fragment: CheckoutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // While purchasing is true, another click logs the listing id and returns without sending
        // a second request.
        if (fragment.purchasing) {
            Log.e(fragment.getScreenName(), "Already purchasing listing " + fragment.listing.id, null)
            return
        }

        // Setting the flag before the call is enqueued means that a tap arriving while the request
        // is pending hits the guard above.
        fragment.purchasing = true

        fragment.core.binding?.progress?.visibility = View.VISIBLE
        val checkout = fragment.listing.buildCheckout()
        val manager = ShopManager
        val listingId = fragment.listing.id
        val listing = PurchaseListing(listingId, checkout.totalPrice, checkout.quantity, checkout.discountType)
        val call = ApiClients.economyApi.purchaseListing(listing)
        call.enqueue(PurchaseCallback(CheckoutPurchaseCallback(fragment), listingId))
        manager.trackCall(call)
    }
}
