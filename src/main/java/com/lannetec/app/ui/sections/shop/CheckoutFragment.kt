/*
 * Shows the checkout screen for one shop listing passed in the fragment arguments, then refreshes
 * it with a fuller copy from the shop service. onViewBound fills in the name, subtitle, image and
 * up to two price rows from the parcelled listing, then starts ShopManager.fetchListing. When that
 * fetch succeeds it replaces listing, and if there are several products it adds one row per
 * product, with a badge that an ownership check reveals through runOnUiThread. The purchase button
 * is handed to CheckoutClickListener, and the purchasing flag is shared with
 * CheckoutPurchaseCallback, which clears it when a purchase ends.
 */
package com.lannetec.app.ui.sections.shop

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.clicks.DialogClickListener
import com.lannetec.app.api.data.economy.Listing
import com.lannetec.app.api.data.economy.Product
import com.lannetec.app.ui.baseClasses.AppFragment
import androidx.core.os.BundleCompat
import app.databinding.CheckoutProductBinding
import databinding.FragmentShopCheckoutBinding
import app.helpers.ImageHelpers
import shop.ShopManager
import java.lang.reflect.Method

/**
 * The view binding comes through AppFragment's bindingInflater, which this class assigns in its
 * initializer.
 */
class CheckoutFragment : AppFragment<FragmentShopCheckoutBinding>() {
    val appContext get() = requireContext()
    /**
     * JvmName gives this private wrapper its own JVM name; it only forwards to
     * view.bindClickListener.
     */
    @JvmName("bindCheckoutClickListener")
    private fun bindClickListener(view: View, listener: View.OnClickListener) = view.bindClickListener(listener)
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentShopCheckoutBinding

    /**
     * Set in onViewBound from the arguments and possibly replaced by the fetched copy; reading it
     * before onViewBound sets it throws UninitializedPropertyAccessException.
     */
    lateinit var listing: Listing
    /**
     * CheckoutPurchaseCallback sets this back to false on both success and failure.
     */
    var purchasing: Boolean = false

    /**
     * The Method is looked up once per fragment instance, and every later inflation reuses it; if
     * inflate is absent, getMethod throws NoSuchMethodException while the fragment is being
     * constructed.
     */
    init {
        // Resolves the binding's static inflate(LayoutInflater, ViewGroup, boolean) method reflectively
        val method: Method = FragmentShopCheckoutBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // Null is passed as the receiver for the static call; any exception thrown inside inflate
        // reaches the caller wrapped in InvocationTargetException.
        bindingInflater = { inflater, parent, attachToParent ->
            method.invoke(null, inflater, parent, attachToParent) as FragmentShopCheckoutBinding
        }
    }

    /**
     * If there is no parcelled listing under "listing", the method returns before binding anything
     * and the views stay as inflated.
     */
    override fun onViewBound() {
        val caller = this
        val arguments = caller.arguments
        arguments?.getInt("balance")
        val parcelledListing = arguments?.let { BundleCompat.getParcelable(it, "listing", Listing::class.java) }
        if (parcelledListing == null) return
        listing = parcelledListing
        caller.core.binding?.purchaseProgress?.setVisibility(View.GONE)
        caller.core.binding?.backButton?.let {
            caller.bindClickListener(it, DialogClickListener(6, this))
        }
        caller.core.binding?.loadingPlaceholder?.setVisibility(View.GONE)
        listing.loadImageForListing(caller.core.binding?.listingImage, caller.core.binding?.loadingPlaceholder)
        caller.core.binding?.nameText?.text = listing.displayName
        caller.core.binding?.subtitleText?.text = ShopManager.getProductTypeLabel(listing.subtitle)
        // Each price row is filled only when both its value and label views exist, so a layout may
        // carry either row or both; when priceTokens is 0 that row's token icon is hidden as well.
        if (caller.core.binding?.priceValue != null && caller.core.binding?.priceLabel != null) {
            listing.populatePriceInListing(caller.core.binding?.priceValue, caller.core.binding?.priceLabel)
            if (listing.priceTokens == 0) {
                caller.core.binding?.tokenIcon?.setVisibility(View.GONE)
            }
        }

        if (caller.core.binding?.altPriceValue != null && caller.core.binding?.altPriceLabel != null) {
            listing.populatePriceInListing(caller.core.binding?.altPriceValue, caller.core.binding?.altPriceLabel)
            if (listing.priceTokens == 0) {
                caller.core.binding?.altTokenIcon?.setVisibility(View.GONE)
            }
        }

        // The product rows stay hidden unless the fetched listing has more than one hydrated
        // product.
        caller.core.binding?.productsContainer?.setVisibility(View.GONE)
        // On a null result the callback only logs, so the parcelled listing stays in use;
        // otherwise caller.listing is replaced and later readers such as the purchase callback see
        // the fetched copy.
        caller.registerCancellable(ShopManager.fetchListing(listing.id) { retrievedListing: Listing? ->
            if (retrievedListing == null) {
                Log.e(
                    caller.getScreenName(),
                    "Failed to retrieve hydrated listing for " + caller.listing.id,
                    null
                )
                return@fetchListing
            }
            caller.listing = retrievedListing
            val hydratedProducts: List<Product>? = caller.listing.hydratedProducts
            // Example: a listing with one product adds no rows, and one with three products adds
            // three rows.
            if (hydratedProducts != null && !hydratedProducts.isEmpty() && hydratedProducts.size > 1) {
                caller.core.binding?.productsContainer?.setVisibility(View.VISIBLE)
                for (hydratedProduct in hydratedProducts) {
                    val binding =
                        CheckoutProductBinding.inflate(caller.layoutInflater, caller.core.binding?.productsContainer)
                    caller.core.binding?.productsContainer?.addView(binding.root)
                    binding.titleText.text = hydratedProduct.displayName
                    binding.typeLabel.text = hydratedProduct.productTypeLabel
                    ImageHelpers.loadImageWithPlaceholder(
                        hydratedProduct.imageUrl,
                        binding.productImage,
                        binding.progressBar,
                        { _: Boolean -> }
                    )
                    // Both start hidden on every product row; only the ownership result can bring
                    // the badge back.
                    binding.badge.setVisibility(View.GONE)
                    binding.divider.setVisibility(View.GONE)
                    ShopManager.checkOwnershipOfItem(
                        hydratedProduct,
                        { isOwned: Boolean? ->
                            val activity = caller.activity
                            // A null activity means the result is dropped; otherwise runOnUiThread
                            // moves the view change onto the main thread.
                            activity?.runOnUiThread(
                                Runnable {
                                    // The badge is shown only for an owned product; the row is
                                    // never hidden here.
                                    if (isOwned == true) binding.badge.visibility = View.VISIBLE
                                }
                            )
                        })
                }
            }
        })
        // The label is chosen by whether priceTokens is 0 at this moment; the fetch callback does
        // not set it again when it replaces listing.
        if (listing.priceTokens == 0) {
            caller.core.binding?.purchaseButton?.text = caller.appContext.getString(2131952746)
        } else {
            caller.core.binding?.purchaseButton?.text = caller.appContext.getString(2131952748)
        }
        caller.core.binding?.purchaseButton?.let {
            caller.bindClickListener(it, CheckoutClickListener(caller))
        }
    }

    override fun onDestroyViewHook() {
        return
    }

    companion object
}
