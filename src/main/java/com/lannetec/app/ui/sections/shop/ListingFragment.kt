/*
 * Displays one shop listing and sets up its purchase button. onViewBound reads the Listing from
 * the arguments, renders its stored fields, registers for IAPManager purchase events and starts
 * updateListing. updateListing fetches the hydrated listing, rebuilds the views and checks
 * ownership of each product. Once ownership is known, updatePurchaseButton gets the credit balance
 * and chooses the button's label, enabled state and action, which may open CheckoutFragment. The
 * fields listing, checkoutTotal, isOwned, isBundle, creditBalance, showsTopUp and isRefreshing
 * carry state between these steps, and listing must be set before any of them run.
 */
package com.lannetec.app.ui.sections.shop

import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import app.ui.clicks.ActionClickListener
import app.files.Logger
import app.files.ToastUtils
import app.helpers.ImageHelpers
import app.iap.IAPManager
import analytics.AmplitudeWrapper
import clicks.ClickAction
import app.ui.clicks.ClickActionListener
import com.lannetec.app.R
import com.lannetec.app.api.data.economy.Listing
import com.lannetec.app.api.data.economy.Product
import com.lannetec.app.api.data.economy.buildAttributionText
import app.databinding.CheckoutProductBinding
import app.databinding.FragmentShopPurchaseBinding
import com.lannetec.app.MainActivity
import com.lannetec.app.core.NativeAndroidLayerApplication
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.baseClasses.viewBindingInflater
import java.util.concurrent.atomic.AtomicInteger
import shop.ShopManager
import subscription.ApiClient
import app.auth.CurrentUserHolder
import navigation.Navigator

/**
 * The fragment is registered as a purchase listener from onViewBound until onDestroyViewHook, so a
 * successful token purchase or a newly active subscription reloads the listing.
 */
class ListingFragment : AppFragment<FragmentShopPurchaseBinding>(), IAPManager.PurchaseListener {
    override val bindingInflater = viewBindingInflater<FragmentShopPurchaseBinding>()
    /**
     * The binding is nullable, so every view access below goes through a safe call and does
     * nothing once the view is gone.
     */
    private val binding get() = core.binding
    /**
     * The activity is looked up through the application singleton on each access and supplies
     * strings, drawables and colors.
     */
    private val appContext: MainActivity get() = NativeAndroidLayerApplication.instance.mainActivity
    private val logTag = "ListingFragment"
    private fun registerClickListener(view: View, listener: View.OnClickListener) = view.bindClickListener(listener)
    /**
     * Set in onViewBound before any other method reads it; reading it earlier throws.
     */
    lateinit var listing: Listing
    /**
     * Total price of the listing's checkout. A value of exactly zero makes updatePurchaseButton
     * treat the listing as free.
     */
    var checkoutTotal = 0
    /**
     * Keeps updateListing from starting a second fetch while one is running; only hideRefreshing
     * clears it.
     */
    @JvmField var isRefreshing = false
    /**
     * Last fetched credit balance, set to zero when the fetch fails; openCheckout passes it to
     * checkout as the balance.
     */
    var creditBalance = 0
    /**
     * Kept so that populateListing shows the top-up row again when it rebuilds the views.
     */
    var showsTopUp = false
    var isBundle = false
    /**
     * Starts true. A single product takes the result of its check directly, while for a bundle any
     * unowned product or failed check sets it to false.
     */
    var isOwned = true

    /**
     * Hides listing-specific views while fresh data loads. INVISIBLE lets the button and the icon
     * keep their layout space.
     */
    fun hideListingViews() {
        binding?.apply {
            bundleLabel.visibility = View.GONE
            includedProductsLayout.visibility = View.GONE
            purchaseButton.visibility = View.INVISIBLE
            topUpRow.visibility = View.GONE
            productTypeIcon.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows one attribution only when every product has the same creator and publisher custom
     * names. With a null or empty list it shows the seller-only text.
     */
    fun updateAttribution(products: List<Product>?) {
        val tv = binding?.attributionText ?: return
        // Listings with soldByVrc set use a fixed seller string; all others use the listing's
        // seller display name.
        val seller = if (listing.soldByVrc) "LanneTec" else listing.sellerDisplayName
        if (!products.isNullOrEmpty()) {
            // att may be null, and then a product matches only when its creator and publisher
            // names are null as well.
            val att = products[0].attribution
            // Attribution is only shown when every product shares the first product's creator and publisher
            val allSame = products.all { it.attribution?.creator?.customName == att?.creator?.customName && it.attribution?.publisher?.customName == att?.publisher?.customName }
            if (allSame) {
                tv.text = buildAttributionText(att, seller)
                tv.visibility = View.VISIBLE
            } else {
                tv.visibility = View.GONE
            }
        } else {
            tv.text = buildAttributionText(null, seller)
            tv.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the guard flag and the swipe indicator together, so the next pull or updateListing
     * call can start a fetch.
     */
    fun hideRefreshing() {
        isRefreshing = false
        binding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * Refetches the listing and rebuilds the screen, returning at once if a fetch is already
     * running. The request goes through registerCancellable, the same as the balance request.
     */
    fun updateListing() {
        if (isRefreshing) return
        isRefreshing = true
        binding?.swipeRefresh?.isRefreshing = true
        registerCancellable(ShopManager.fetchListing(listing.id) { hydratedListing ->
            if (hydratedListing == null) {
                Log.e(logTag, "Failed to retrieve hydrated listing for ${listing.id}", null)
                // Runs before the dialog so that the Retry button's updateListing call is not
                // stopped by the isRefreshing guard; Close triggers a back press.
                hideRefreshing()
                showConfirmationDialog(
                    appContext.getString(R.string.general_error_an_error_occured),
                    appContext.getString(R.string.general_error_failed_to_load),
                    appContext.getString(R.string.general_retry),
                    onConfirmClickListener = {
                        updateListing()
                    },
                    neutralText = appContext.getString(R.string.close),
                    onNeutralClickListener = {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                )
            } else {
                listing = hydratedListing
                // Recomputed from the fresh listing, because the total decides the free and top-up
                // cases.
                checkoutTotal = hydratedListing.buildCheckout().totalPrice
                // Reset so that the checks below decide ownership again.
                isOwned = true
                hideListingViews()
                // populateListing gets the isBundle value left from the previous pass; the field
                // is set just below for single-product and multi-product listings.
                populateListing(isBundle)
                val hydratedProducts = hydratedListing.hydratedProducts
                updateAttribution(hydratedProducts)
                // With a null or empty product list updatePurchaseButton is never called; only the
                // refresh indicator is cleared.
                if (!hydratedProducts.isNullOrEmpty()) {
                    if (hydratedProducts.size == 1) {
                        val product = hydratedProducts[0]
                        Logger.debug(logTag, "Listing ${hydratedListing.id} has a single product: ${product.id} of type ${product.productType}")
                        isBundle = false
                        // The button is set up only after ownership is known, and a null result
                        // counts as not owned.
                        ShopManager.checkOwnershipOfItem(product) { owned ->
                            isOwned = owned == true
                            updatePurchaseButton(this)
                        }
                        binding?.apply {
                            productTypeIcon.setImageDrawable(ShopManager.getProductTypeIcon(product.inventoryItemType))
                            productTypeIcon.visibility = View.VISIBLE
                        }
                    } else if (hydratedProducts.size > 1) {
                        Log.w(logTag, "Listing ${hydratedListing.id} has multiple products, this is a bundle", null)
                        // Cleared so that repeated refreshes do not pile up duplicate product
                        // rows.
                        binding?.includedProductsLayout?.removeAllViews()
                        isBundle = true
                        binding?.apply {
                            productTypeIcon.setImageDrawable(ShopManager.getProductTypeIcon("bundle"))
                            productTypeIcon.visibility = View.VISIBLE
                            bundleLabel.visibility = View.VISIBLE
                            includedProductsLayout.visibility = View.VISIBLE
                        }
                        // Counts finished ownership checks so the button is set up only when the
                        // last one returns. In a three-product bundle this is the third callback,
                        // whatever the order. AtomicInteger makes increment and compare a single
                        // step.
                        val processedProducts = AtomicInteger(0)
                        hydratedProducts.forEach { product ->
                            CheckoutProductBinding.inflate(layoutInflater, binding?.includedProductsLayout, false).let {
                                binding?.includedProductsLayout?.addView(it.root)
                                it.apply {
                                    productName.text = product.displayName
                                    productType.text = product.productTypeLabel
                                    ImageHelpers.loadImageWithPlaceholder(product.imageUrl, productImage, loadingBar) {

                                    }
                                    ownedBadge.visibility = View.GONE
                                    checkingView.visibility = View.GONE
                                    // An unowned product shows the checking view and opens its own
                                    // ListingProductClickListener when tapped, and an owned
                                    // product shows the badge. A failed check is logged and also
                                    // clears isOwned, so the listing is not treated as owned.
                                    ShopManager.checkOwnershipOfItem(product) { owned ->
                                        if (owned == false) {
                                            isOwned = false
                                            checkingView.visibility = View.VISIBLE
                                            registerClickListener(root, ListingProductClickListener(this@ListingFragment, product))
                                        } else if (owned == true) {
                                            ownedBadge.visibility = View.VISIBLE
                                        } else {
                                            Log.e(logTag, "Failed to check ownership of product ${product.id}", null)
                                            isOwned = false
                                        }
                                        if (processedProducts.incrementAndGet() == hydratedProducts.size) {
                                            updatePurchaseButton(this@ListingFragment)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Log.w(logTag, "No products found for listing ${hydratedListing.id}", null)
                    hideRefreshing()
                }
            }
        })
    }

    /**
     * Renders the listing's stored fields and shows the content. The parameter only changes the
     * type icon, while the bundle label and the product rows follow the isBundle field.
     */
    fun populateListing(isBundle: Boolean) {
        binding?.let {
            // The info button opens a pop-over through the OpenPopOver click action.
            registerClickListener(it.infoButton, ClickActionListener(ClickAction.OpenPopOver, this@ListingFragment))
        }
        binding?.apply {
            thumbnailLoader.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
        }
        listing.loadImageForListing(binding?.thumbnail, binding?.thumbnailLoader)
        listing.populateExpirationInListing(binding?.expirationText)
        binding?.nameText?.text = listing.displayName
        updateAttribution(listing.hydratedProducts)
        binding?.subtitleText?.text = ShopManager.getProductTypeLabel(listing.subtitle)
        if (isBundle) {
            binding?.productTypeIcon?.setImageDrawable(ShopManager.getProductTypeIcon("bundle"))
        }
        binding?.apply {
            descriptionText.text = listing.description
            detailsSection.visibility = View.VISIBLE
            // These rows read the field, not the parameter, so they can differ from the icon when
            // the two values disagree.
            bundleLabel.visibility = if (this@ListingFragment.isBundle) View.VISIBLE else View.GONE
            includedProductsLayout.visibility = if (this@ListingFragment.isBundle) View.VISIBLE else View.GONE
            topUpRow.visibility = if (showsTopUp) View.VISIBLE else View.GONE
            purchaseButton.visibility = View.VISIBLE
            // Hides the loading placeholder and removes any views placed inside it.
            loadingView.visibility = View.GONE
            loadingView.removeAllViews()
        }
    }

    /**
     * If the arguments or the listing parcelable are missing, the method returns before the
     * listener is added, and the screen stays unpopulated.
     */
    override fun onViewBound() {
        val args = arguments ?: return
        val listing = BundleCompat.getParcelable(args, "listing", Listing::class.java) ?: return
        this.listing = listing
        // Removed again in onDestroyViewHook.
        IAPManager.addListener(this)
        checkoutTotal = this.listing.buildCheckout().totalPrice
        populateListing(isBundle = false)
        // The price is rendered only here, from the listing in the arguments; refreshes do not
        // redraw it.
        if (binding?.priceText != null && binding?.priceTokensView != null) {
            listing.populatePriceInListing(binding?.priceText, binding?.priceTokensView)
        }
        // The price icon is hidden when the token price is zero or negative.
        binding?.priceIcon?.visibility = if (listing.priceTokens <= 0) View.GONE else View.VISIBLE
        // Hides the listing views again until updateListing finishes, even though populateListing
        // just showed them.
        hideListingViews()
        binding?.swipeRefresh?.setOnRefreshListener {
            updateListing()
        }
        // The first fetch starts here, and later ones come from a swipe, the Retry button or
        // purchase events.
        updateListing()
    }

    /**
     * Removes the listener through the listeners collection, undoing the addListener call in
     * onViewBound.
     */
    override fun onDestroyViewHook() {
        IAPManager.listeners.remove(this)
    }

    /**
     * A failed token purchase changes nothing; a successful one reloads the listing so the button
     * reflects the new balance.
     */
    override fun onTokenPurchase(balance: Int, success: Boolean) {
        if (success) {
            updateListing()
        }
    }

    /**
     * Only activation reloads the listing; losing a subscription leaves the screen as it is.
     */
    override fun onSubscriptionChanged(active: Boolean) {
        if (active) {
            updateListing()
        }
    }

    companion object {
        /**
         * Sets up the purchase button. It clears any currency icon, then fetches the credit
         * balance and runs processThing with it. Without a signed-in user it runs processThing
         * with zero instead.
         */
        fun updatePurchaseButton(fragment: ListingFragment) {
            fragment.binding?.purchaseButtonText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            val hasSubscription = ApiClient.hasActiveSubscription()
            // Each comparison matches only lower-case listingType values, and a listing that
            // matches none of them falls to the last branches below.
            val isSubscription = fragment.listing.listingType == "Subscription".lowercase()
            val isInstant = fragment.listing.listingType == "Instant".lowercase()
            val isDuration = fragment.listing.listingType == "Duration".lowercase()
            val isPermanent = fragment.listing.listingType == "Permanent".lowercase()
            // Free means a checkout total of exactly zero, whatever the listed token price.
            val isFree = fragment.checkoutTotal == 0
            val subscribeText = fragment.appContext.getString(R.string.general_vrcplus_subscribe_to_vrcplus)
            val subscribeTopUpText = fragment.appContext.getString(R.string.shop_update_subscription)
            val buyText = fragment.appContext.getString(R.string.shop_purchase)
            val ownedText = fragment.appContext.getString(R.string.shop_owned)
            val getText = fragment.appContext.getString(R.string.shop_claim)
            val ownedFreeText = fragment.appContext.getString(R.string.shop_claimed)
            val topUpButtonTitle = fragment.appContext.getString(R.string.shop_purchase_credits)
            val genericErrorMessage = fragment.appContext.getString(R.string.general_error_this_feature_is_nyi)

            // Sets up the purchase button once the credit balance is known
            val processThing: (Int) -> Unit = { creditBalance: Int ->
                if (fragment.listing.subscriberExclusive == true && !hasSubscription) {
                    // Subscriber-exclusive listings are checked before ownership, so a user
                    // without a subscription sees a disabled subscribe button.
                    setPurchaseButton(fragment, false, subscribeText) {
                        IAPManager.checkActiveSubscription(activity = fragment.appContext)
                    }
                    fragment.hideRefreshing()
                } else if (fragment.isOwned) {
                    // Owned listings work by type. Subscriptions show an update label, instant and
                    // duration listings can be claimed or bought again, and permanent and unknown
                    // types show a disabled label.
                    if (isSubscription) {
                        setPurchaseButton(fragment, true, subscribeTopUpText) {
                            ToastUtils.showToast(Toast.LENGTH_LONG, genericErrorMessage)
                        }
                    } else if (isInstant || isDuration) {
                        if (isFree) {
                            setPurchaseButton(fragment, true, getText) {
                                openCheckout(fragment)
                            }
                        } else {
                            setPurchaseButton(fragment, true, buyText) {
                                openCheckout(fragment)
                            }
                        }
                    } else if (isPermanent) {
                        if (isFree) {
                            setPurchaseButton(fragment, false, ownedFreeText) {}
                        } else {
                            setPurchaseButton(fragment, false, ownedText) {}
                        }
                    } else {
                        setPurchaseButton(fragment, false, ownedText) {}
                    }
                    fragment.hideRefreshing()
                } else if (isSubscription) {
                    setPurchaseButton(fragment, true, subscribeText) {
                        ToastUtils.showToast(Toast.LENGTH_LONG, genericErrorMessage)
                    }
                    fragment.hideRefreshing()
                } else {
                    // Covers listings that are not owned and not subscriptions. Free ones are
                    // claimed, affordable ones go to checkout, and all others offer credits.
                    if (isFree) {
                        setPurchaseButton(fragment, true, getText) {
                            openCheckout(fragment)
                        }
                        fragment.hideRefreshing()
                    } else if (fragment.creditBalance >= fragment.checkoutTotal) {
                        // Hides a top-up row that an earlier low balance may have shown.
                        fragment.showsTopUp = false
                        fragment.binding?.topUpRow?.visibility = View.GONE
                        setPurchaseButton(fragment, true, buyText) {
                            openCheckout(fragment)
                        }
                    } else {
                        setPurchaseButton(fragment, true, topUpButtonTitle) {
                            IAPManager.instance.showCreditsOptions(fragment.appContext)
                        }
                        fragment.showsTopUp = true
                        fragment.binding?.apply {
                            topUpRow.visibility = View.VISIBLE
                            purchaseButtonText.setCompoundDrawablesWithIntrinsicBounds(
                                AppCompatResources.getDrawable(
                                    fragment.appContext,
                                    R.drawable.app_icon_currency
                                ), null, null, null
                            )
                            // The padding in pixels is eight times the system density truncated to
                            // an integer. For example, a density of 2.625 truncates to 2, which
                            // gives 16 px.
                            purchaseButtonText.compoundDrawablePadding =
                                8 * Resources.getSystem().displayMetrics.density.toInt()
                        }
                    }
                    fragment.hideRefreshing()
                }
            }
            // Without a signed-in user the balance request is skipped and the button is chosen
            // with a balance of zero.
            val userId = CurrentUserHolder.user?.id
            if (userId == null) {
                Log.e(fragment.logTag, "No current user, cannot retrieve credit balance", null)
                processThing(0)
                return
            }
            fragment.registerCancellable(IAPManager.instance.getCreditsBalance(callback = {
                if (it != null) {
                    // Stored before processThing so that the affordability check and openCheckout
                    // see the new balance.
                    fragment.creditBalance = it.balance
                    processThing(it.balance)
                } else {
                    Log.e(fragment.logTag, "Failed to retrieve user's credit balance", null)
                    fragment.creditBalance = 0
                    processThing(0)
                }
            }, userId = userId))
        }

        /**
         * Shows the button, tints its background and text by enabled state, sets the label and
         * binds a click listener that runs onClick.
         */
        fun setPurchaseButton(fragment: ListingFragment, enabled: Boolean, text: String, onClick: () -> Unit) {
            fragment.binding?.purchaseButton?.visibility = View.VISIBLE
            fragment.binding?.purchaseButton?.isEnabled = enabled
            val purchaseButtonBackground = if (enabled) R.color.primary else R.color.button_disabled
            val purchaseButtonTextColor = if (enabled) R.color.primary_text else R.color.button_disabled_text
            fragment.binding?.purchaseButton?.backgroundTintList =
                ContextCompat.getColorStateList(fragment.appContext, purchaseButtonBackground)
            fragment.binding?.purchaseButtonText?.setTextColor(
                ContextCompat.getColorStateList(
                    fragment.appContext,
                    purchaseButtonTextColor
                )
            )
            fragment.binding?.purchaseButtonText?.text = text
            fragment.binding?.let {
                fragment.registerClickListener(it.purchaseButton, ActionClickListener(ClickAction.UserDefined) {
                    onClick()
                })
            }
        }

        @JvmStatic
        fun loadProductImage(fragment: ListingFragment, product: Product) {
            // Shows the content layout and loads the product's image into the listing thumbnail
            // instead of the listing's own image.
            fragment.binding?.loadingView?.visibility = View.GONE
            fragment.binding?.contentLayout?.visibility = View.VISIBLE
            product.loadImageForProduct(fragment.binding?.thumbnail, fragment.binding?.thumbnailLoader)
        }

        /**
         * Sends an analytics event with the listing's id, name and seller, then opens
         * CheckoutFragment with the listing and the current creditBalance.
         */
        fun openCheckout(fragment: ListingFragment) {
            AmplitudeWrapper.trackEvent(
                100, hashMapOf(
                    AmplitudeWrapper.EventProperty.CONTENTID to fragment.listing.id,
                    AmplitudeWrapper.EventProperty.CONTENTNAME to fragment.listing.displayName,
                    AmplitudeWrapper.EventProperty.SELLERID to fragment.listing.sellerId
                )
            )
            val checkoutFragment = CheckoutFragment()
            // A new fragment normally has no arguments, so a fresh Bundle is created, while the
            // fallback keeps any arguments that already exist.
            val checkoutArgs = checkoutFragment.arguments ?: Bundle()
            checkoutArgs.putParcelable("listing", fragment.listing)
            checkoutArgs.putInt("balance", fragment.creditBalance)
            checkoutFragment.arguments = checkoutArgs
            Navigator.navigateTo(checkoutFragment)
        }
    }
}

/** The confirmation dialog under the argument names this screen uses (confirm, neutral). */
private fun showConfirmationDialog(title: String, message: String, confirmText: String, onConfirmClickListener: () -> Unit, neutralText: String, onNeutralClickListener: () -> Unit) =
    app.files.showConfirmationDialog(title, message, confirmText, positiveAction = onConfirmClickListener, negativeText = neutralText, negativeAction = onNeutralClickListener)
