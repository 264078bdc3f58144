package com.lannetec.app.shop

import android.os.Bundle
import android.view.View
import app.auth.CurrentUserHolder
import app.databinding.FragmentShopPurchaseBinding
import app.iap.IAPManager
import app.inventory.InventoryManager
import com.lannetec.app.R
import com.lannetec.app.api.data.economy.Listing
import com.lannetec.app.api.data.iap.CreditsBalance
import com.lannetec.app.api.data.inventory.InventoryItem
import com.lannetec.app.shop.ShopTestSupport.awaitValue
import com.lannetec.app.shop.ShopTestSupport.startAs
import com.lannetec.app.ui.sections.shop.CheckoutFragment
import com.lannetec.app.ui.sections.shop.ListingFragment
import com.lannetec.stubserver.TestServer
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shop.ShopManager
import subscription.ApiClient
import subscription.SubscriptionStatusHandler

@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {
    private fun listing(id: String): Listing = awaitValue<Listing?> { done -> ShopManager.fetchListing(id) { done(it) } }!!

    /** Opens the listing screen as a shop card does and waits for its purchase button. */
    private fun openListing(listing: Listing): FragmentShopPurchaseBinding {
        TestServer.await { !Navigator.cooling } // the navigation cool-down
        val fragment = ListingFragment()
        fragment.arguments = Bundle().apply { putParcelable("listing", listing) }
        Navigator.navigateTo(fragment)
        TestServer.await { !fragment.isRefreshing && (fragment.core.binding?.purchaseButtonText?.text?.isNotEmpty() == true) }
        return fragment.core.binding!!
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun storefrontShelfListsTheStoresListings() {
        startAs("alice", "alice-pass-1")
        val store = awaitValue<com.lannetec.app.api.data.economy.Store?> { done -> ShopManager.fetchStorefront({ done(it) }, "store_carol") }
        assertEquals(listOf("prod_listing_hat", "prod_listing_cape"), store!!.listings!!.map { it.id })
    }

    @Test
    fun purchaseButtonBuysWithEnoughCredits() {
        startAs("alice", "alice-pass-1")            // 500 credits: the 100-credit hat can be bought
        val hat = openListing(listing("prod_listing_hat"))
        assertEquals(text(R.string.shop_purchase), hat.purchaseButtonText.text.toString())
        TestServer.await { !Navigator.cooling }
        hat.purchaseButton.performClick()               // ActionClickListener kind 7 runs its action
        TestServer.await { Navigator.currentFragment() is CheckoutFragment }
    }

    @Test
    fun purchaseButtonTopsUpWithTooFewCredits() {
        startAs("alice", "alice-pass-1")
        val rich = openListing(listing("prod_listing_cape")) // 1000 credits: top-up instead
        assertEquals(text(R.string.shop_purchase_credits), rich.purchaseButtonText.text.toString())
        assertEquals(View.VISIBLE, rich.topUpRow.visibility)
    }

    @Test
    fun subscriberExclusiveListingAsksForSubscriptionBeforeCredits() {
        startAs("alice", "alice-pass-1")
        val binding = openListing(listing("prod_listing_crown"))
        assertEquals(text(R.string.general_vrcplus_subscribe_to_vrcplus), binding.purchaseButtonText.text.toString())
        assertFalse(binding.purchaseButton.isEnabled)
    }

    @Test
    fun checkoutSpendsCreditsThroughTheApi() {
        val activity = startAs("alice", "alice-pass-1")
        val checkout = CheckoutFragment()
        checkout.arguments = Bundle().apply { putParcelable("listing", listing("prod_listing_hat")); putInt("balance", 500) }
        Navigator.navigateTo(checkout)
        TestServer.await { checkout.core.binding != null }
        checkout.core.binding!!.purchaseButton.performClick()
        TestServer.await { !checkout.purchasing }
        val balance = awaitValue<CreditsBalance?> { done -> IAPManager.instance.getCreditsBalance(done, CurrentUserHolder.currentUser!!.id!!) }
        assertEquals(400, balance!!.balance)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") != null)
    }

    @Test
    fun subscriptionStatusStaysUnpaid() {
        startAs("alice", "alice-pass-1")
        val state = awaitValue<ApiClient.VrcPlusState> { done -> ApiClient.fetchSubscriptionStatus(SubscriptionStatusHandler(done)) }
        assertEquals(ApiClient.VrcPlusState.ELIGIBLE, state) // may subscribe, has not
        assertFalse(ApiClient.isSubscribed())
        // No store here: the billing client is not ready, so no product can be offered or bought.
        assertNull(IAPManager.instance.getAvailableProducts(1) {})
    }

    @Test
    fun ownershipAnswersFromTheInventoryCacheForTwoMinutes() {
        startAs("alice", "alice-pass-1")
        val hat = listing("prod_listing_hat").hydratedProducts!!.single()
        // A fresh fetch fills the cache; alice owns only the badge template.
        awaitValue<ArrayList<InventoryItem>?> { done -> InventoryManager.fetchInventory(done) }
        assertEquals(false, awaitValue<Boolean?> { done -> ShopManager.checkOwnershipOfItem(hat, done) })
        val badge = hat.copy(inventoryItemTemplateId = "invt_badge")
        TestServer.server().offline = true          // answered from the cache, no request
        assertEquals(true, awaitValue<Boolean?> { done -> ShopManager.checkOwnershipOfItem(badge, done) })
        // Older than two minutes, an unknown template is fetched again: with no network, no answer.
        InventoryManager.lastFetchTime = System.currentTimeMillis() - 120_001L
        assertNull(awaitValue<Boolean?> { done -> ShopManager.checkOwnershipOfItem(hat, done) })
        assertNull(awaitValue<Boolean?> { done -> ShopManager.checkOwnershipOfItem(hat.copy(inventoryItemTemplateId = ""), done) })
    }
}
