/*
 * Handles the result of a purchase started from CheckoutFragment. On success it refetches the
 * inventory, clears the fragment's purchasing flag and shows a confirmation dialog whose action
 * pops the checkout screen and opens the listing page again, or the shop page when the inventory
 * came back null. On failure it shows a long toast, logs the server response and hides the
 * spinner. showConfirmationDialog2 adapts positional arguments: a positive colour of 0 or a null
 * negative colour becomes dark red, and a null negative action becomes an empty one.
 */
package com.lannetec.app.ui.sections.shop

import android.widget.Toast
import app.files.ToastUtils
import com.lannetec.app.R
import android.os.Bundle
import android.util.Log
import android.view.View
import com.lannetec.app.api.data.economy.Listing
import com.lannetec.app.api.data.inventory.InventoryItem
import app.inventory.InventoryManager
import navigation.Navigator

/**
 * Implementing the function type lets an instance be passed wherever a (Boolean, String) -> Unit
 * callback is expected.
 */
internal class CheckoutPurchaseCallback(
    private val fragment: CheckoutFragment
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, response: String) {
        if (success) {
            InventoryManager.fetchInventory { inventory: ArrayList<InventoryItem>? ->
                fragment.purchasing = false
                showConfirmationDialog2(fragment.appContext.getString(2131952795), fragment.appContext.getString(2131952794), fragment.appContext.getString(2131951989), 0,
                    {
                        fragment.parentFragmentManager.popBackStack()
                        if (inventory != null) {
                            val listing: Listing = fragment.listing
                            val listingFragment = ListingFragment()
                            // Arguments from an earlier set are kept if present; otherwise a new
                            // Bundle carries the listing.
                            val arguments = listingFragment.arguments ?: Bundle()
                            arguments.putParcelable("listing", listing)
                            listingFragment.arguments = arguments
                            Navigator.navigateTo(listingFragment)
                        } else {
                            Log.e(
                                fragment.getScreenName(),
                                "Failed to update inventory after purchasing listing " + fragment.listing.id,
                                null
                            )
                            Navigator.navigateTo(ShopFragment.newInstance())
                        }
                    },
                    null, null, null, 1000
                )
            }
        } else {
            ToastUtils.showToast(Toast.LENGTH_LONG, fragment.appContext.getString(2131952793))
            Log.e(
                fragment.getScreenName(),
                "Failed to purchase listing " + fragment.listing.id + ", response: " + response,
                null
            )
            // Hiding the spinner lets the user try again.
            fragment.core.binding?.purchaseProgress?.setVisibility(View.GONE)
            fragment.purchasing = false
        }
    }
}

/** The confirmation dialog in the positional form this callback uses; a 0 colour is the default one. */
private fun showConfirmationDialog2(title: String?, message: String?, positiveText: String?, positiveColor: Int, positiveAction: () -> Unit,
                                    negativeText: String?, negativeColor: Int?, negativeAction: (() -> Unit)?, mask: Int) =
    app.files.showConfirmationDialog(title, message, positiveText, if (positiveColor == 0) R.color.dark_primary_red else positiveColor, positiveAction,
        negativeText, negativeColor ?: R.color.dark_primary_red, negativeAction ?: {})
