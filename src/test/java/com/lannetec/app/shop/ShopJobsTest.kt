/*
 * Robolectric tests that drive the shop screens through the app's own navigation against
 * TestServer, then check both what the screens show and what the server holds afterwards:
 * inventory, credit balance and subscription state. Each test first calls startAs, which clears
 * process state, starts the server and signs alice in. The helpers reach the shop two ways:
 * openListing puts a ListingFragment on screen directly, while openShop walks from alice's profile
 * through icon frame customization to the ShopFragment. Before each click that navigates, the
 * tests wait for Navigator.cooling to clear, and they wait for views to be laid out before reading
 * them.
 */
package com.lannetec.app.shop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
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
import com.lannetec.app.ui.sections.iap.credits.PurchaseCreditsOptionsFragment
import com.lannetec.app.ui.sections.iap.vrcplus.PurchaseVRCPlusListAdapater
import com.lannetec.app.ui.sections.iap.vrcplus.PurchaseVRCPlusOptions
import com.lannetec.app.ui.sections.shared.alert.GenericAlertDialog
import com.lannetec.app.ui.sections.shared.creditBalance.CreditBalanceFragment
import com.lannetec.app.ui.sections.shop.CheckoutFragment
import com.lannetec.app.ui.sections.shop.ShopFragment
import com.lannetec.app.ui.sections.shop.ShopItemData
import com.lannetec.app.ui.sections.shop.ShopListAdapter
import com.lannetec.app.ui.sections.shop.ShopListAdapterViewHolder
import com.lannetec.app.ui.sections.userProfile.UserProfileFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.edit.customizationTypes.IconFrameCustomization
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import shop.ShopManager
import subscription.ApiClient
import subscription.SubscriptionStatusHandler
import java.time.Duration

/**
 * Robolectric runs each test in a simulated Android environment, so fragments, RecyclerView layout
 * and resources behave as on a device without an emulator.
 */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {
    /**
     * Fetches a listing by id from the server through ShopManager's callback; the !! fails the
     * test at once if the server answers with no listing.
     */
    private fun listing(id: String): Listing = awaitValue<Listing?> { done -> ShopManager.fetchListing(id) { done(it) } }!!

    /** Opens the listing screen as a shop card does and waits for its purchase button. */
    private fun openListing(listing: Listing): FragmentShopPurchaseBinding {
        // Navigating while Navigator.cooling is set is not relied on, so each navigation waits for
        // it to clear first.
        TestServer.await { !Navigator.cooling } // the navigation cool-down
        val fragment = ListingFragment()
        // The fragment reads its listing from its arguments under the key "listing"; the Listing
        // is put there as a Parcelable.
        fragment.arguments = Bundle().apply { putParcelable("listing", listing) }
        Navigator.navigateTo(fragment)
        // An empty purchase label means the button has not been filled in yet, so waiting for text
        // as well as for the refresh to end keeps label assertions from reading a blank.
        TestServer.await { !fragment.isRefreshing && (fragment.core.binding?.purchaseButtonText?.text?.isNotEmpty() == true) }
        return fragment.core.binding!!
    }

    /**
     * Resolves a string resource, so assertions compare against the app's own wording rather than
     * hard-coded text.
     */
    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** Opens the store from the shop bar that picking the locked "Star frame" in icon frame customization shows, and waits for its shelves. */
    private fun openShop(): ShopFragment {
        Navigator.openUserProfile(2, "usr_alice")
        // IconFrameCustomization needs the profile's view model, so this waits for the profile to
        // reach its Success state before building the sheet.
        TestServer.await { (Navigator.currentFragment() as? UserProfileFragment)?.viewModel?.stateView?.value is UserProfileState.Success }
        val page = Navigator.currentFragment() as UserProfileFragment
        // The trailing lambda is an empty callback, since these tests never read its result.
        val frames = IconFrameCustomization("IconFrameCustomization", page.viewModel) { }
        frames.show(page.childFragmentManager, "IconFrameCustomization")
        // Picking the locked "Star frame" shows the shop bar; it opens the store.
        fun row(name: String) = frames.core.binding!!.recyclerView.let { list -> (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.customization_option_name)?.text?.toString() == name } }
        // row() reads only attached children, so nothing can be searched until the adapter holds
        // items.
        TestServer.await { (frames.core.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        val options = frames.core.binding!!.recyclerView
        // RecyclerView only creates views for rows near the visible window, and row() checks only
        // childCount children. Scrolling to the last position brings the shop's items into the
        // attached range so row("Star frame") can find them.
        options.scrollToPosition(options.adapter!!.itemCount - 1) // the shop's items come last
        TestServer.await { row("Star frame") != null }
        row("Star frame")!!.performClick()
        // The shop bar is contentLayout; picking a locked frame must make it visible before it can
        // be clicked.
        assertEquals(View.VISIBLE, frames.core.binding!!.contentLayout.visibility)
        // Clicks are held back until the navigation cool-down has ended and the profile view model
        // is no longer busy.
        TestServer.await { !Navigator.cooling && !page.viewModel.busy }
        frames.core.binding!!.contentLayout.performClick()
        // The store counts as open only once the current fragment is a ShopFragment whose list
        // holds at least one item.
        TestServer.await { ((Navigator.currentFragment() as? ShopFragment)?.core?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        return Navigator.currentFragment() as ShopFragment
    }

    @Test
    fun shopFromACosmeticsShopBarSellsItsListingForCredits() {
        val activity = startAs("alice", "alice-pass-1")
        val shelves = openShop().core.binding!!.recyclerView
        val store = shelves.adapter as ShopListAdapter
        // Banner items carry each shelf's title, so this checks the shelves and their order as the
        // server supplies them.
        assertEquals(listOf("Featured", "Icon frames", "Effects"), store.currentList.filterIsInstance<ShopItemData.Banner>().map { it.shelf.shelfTitle })
        // The featured shelf's card opens the listing; Buy opens the checkout; Buy now spends the credits.
        val stack = store.currentList.indexOfFirst { it is ShopItemData.ItemStackVertical }
        // findViewHolderForAdapterPosition returns null until that row has been laid out, so the
        // test waits for it and for the cool-down before clicking a card.
        TestServer.await { shelves.findViewHolderForAdapterPosition(stack) != null && !Navigator.cooling }
        // items holds the cards of the vertical stack; index 0 is the first card on the featured
        // shelf.
        val card = (shelves.findViewHolderForAdapterPosition(stack) as ShopListAdapterViewHolder.ItemStackVerticalViewHolder).items[0]
        assertEquals("Star frame", card.title.text.toString())
        card.card.performClick()
        TestServer.await { (Navigator.currentFragment() as? ListingFragment)?.let { !it.isRefreshing && it.core.binding?.purchaseButtonText?.text?.isNotEmpty() == true } == true }
        val listing = (Navigator.currentFragment() as ListingFragment).core.binding!!
        // The plain purchase label shows when alice can buy with credits; the cape and crown tests
        // below cover the other labels.
        assertEquals(text(R.string.shop_purchase), listing.purchaseButtonText.text.toString())
        TestServer.await { !Navigator.cooling }
        listing.purchaseButton.performClick()
        TestServer.await { (Navigator.currentFragment() as? CheckoutFragment)?.core?.binding != null }
        val checkout = Navigator.currentFragment() as CheckoutFragment
        assertEquals("Star frame", checkout.core.binding!!.nameText.text.toString())
        checkout.core.binding!!.purchaseButton.performClick()
        // The confirmation dialog appearing, found by its tag, marks the checkout as done, so the
        // server is queried only after this point.
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as? GenericAlertDialog)?.core?.binding != null }
        val owned = awaitValue<ArrayList<InventoryItem>?> { done -> InventoryManager.fetchInventory(done) }!!
        // The bought template must now be in alice's inventory on the server.
        assertTrue(owned.any { it.templateId == "invt_frame_stars" })
        val balance = awaitValue<CreditsBalance?> { done -> IAPManager.instance.getCreditsBalance(done, CurrentUserHolder.currentUser!!.id!!) }
        // 350 is what alice has left after buying the frame; the credit balance test reads her
        // starting balance as 500 on screen.
        assertEquals(350, balance!!.balance)
        // Confirming returns to the listing, which now shows the frame as owned.
        TestServer.await { !Navigator.cooling }
        (activity.supportFragmentManager.findFragmentByTag("confirmation_dialog") as GenericAlertDialog).core.binding!!.statusText.performClick()
        // After confirming, the listing is current again, and its label switches to the owned
        // string once ownership has been rechecked.
        TestServer.await { (Navigator.currentFragment() as? ListingFragment)?.core?.binding?.purchaseButtonText?.text?.toString() == text(R.string.shop_owned) }
    }

    @Test
    fun storefrontCardsKeepTheirOwnImageShape() {
        startAs("alice", "alice-pass-1")
        val shelves = openShop().core.binding!!.recyclerView
        val store = shelves.adapter as ShopListAdapter
        val highlight = store.currentList.indexOfFirst { it is ShopItemData.Highlight }
        val stack = store.currentList.indexOfFirst { it is ShopItemData.ItemStackVertical }
        // Both view holders must be laid out before their bindings can be read.
        TestServer.await { shelves.findViewHolderForAdapterPosition(highlight) != null && shelves.findViewHolderForAdapterPosition(stack) != null }
        // Reads the image container's ConstraintLayout dimensionRatio, a width:height string such
        // as "1:1".
        fun ratio(binding: databinding.ShopItemBinding) = (binding.imageContainer.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio
        // The featured shelf's highlight card is square; the cards beside it are 1.6:1.
        assertEquals("1:1", ratio((shelves.findViewHolderForAdapterPosition(highlight) as ShopListAdapterViewHolder.HighlightViewHolder).binding))
        assertEquals("1.6:1", ratio((shelves.findViewHolderForAdapterPosition(stack) as ShopListAdapterViewHolder.ItemStackVerticalViewHolder).items[0]))
    }

    @Test
    fun purchaseButtonTopsUpWithTooFewCredits() {
        startAs("alice", "alice-pass-1")
        // The cape costs 1000 credits, more than alice's 500, so the listing offers a top-up: the
        // label changes to shop_purchase_credits and topUpRow appears.
        val rich = openListing(listing("prod_listing_cape")) // 1000 credits: top-up instead
        assertEquals(text(R.string.shop_purchase_credits), rich.purchaseButtonText.text.toString())
        // topUpRow is the row that offers buying more credits.
        assertEquals(View.VISIBLE, rich.topUpRow.visibility)
    }

    @Test
    fun subscriberExclusiveListingAsksForSubscriptionBeforeCredits() {
        startAs("alice", "alice-pass-1")
        val binding = openListing(listing("prod_listing_crown"))
        // alice is not subscribed (the subscription test reads her state as ELIGIBLE), so the
        // crown listing asks her to subscribe instead of offering credits.
        assertEquals(text(R.string.general_vrcplus_subscribe_to_vrcplus), binding.purchaseButtonText.text.toString())
        // The button is disabled rather than leading to checkout.
        assertFalse(binding.purchaseButton.isEnabled)
    }

    @Test
    fun creditBalanceOpensTheTopUpSheetAndAPackEndsUnpaid() {
        val activity = startAs("alice", "alice-pass-1")
        // Each token purchase result is recorded as (tokens, succeeded). The listener is added
        // before any click so no callback can be missed.
        val outcomes = ArrayList<Pair<Int, Boolean>>()
        IAPManager.addListener(object : IAPManager.PurchaseListener {
            override fun onTokenPurchase(tokens: Int, succeeded: Boolean) { outcomes.add(tokens to succeeded) }
            override fun onSubscriptionChanged(succeeded: Boolean) {}
        })
        // The shop's credit balance opens the top-up sheet: the packs by tokens, each with the store's price.
        val balance = openShop().childFragmentManager.fragments.filterIsInstance<CreditBalanceFragment>().single().core.binding!!
        // Wait until the shop's balance widget has loaded alice's 500 before opening the sheet.
        TestServer.await { balance.textView.text.toString() == "500" }
        balance.contentLayout.performClick()
        // Looks up the sheet by its tag and returns only the attached rows of its pack list; it
        // returns empty while the sheet or its list is not there yet.
        fun packs() = (activity.supportFragmentManager.findFragmentByTag("purchase_credits_options") as? PurchaseCreditsOptionsFragment)?.view
            ?.findViewById<RecyclerView>(R.id.credits_sheet_packs)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        // All three packs must be laid out before their texts are compared.
        TestServer.await { packs().size == 3 }
        // Each row joins its token count and its price with a space, so the first pack reads "500
        // $4.99".
        assertEquals(listOf("500 \$4.99", "1200 \$9.99", "2500 \$19.99"), packs().map {
            it.findViewById<TextView>(R.id.credits_option_tokens)!!.text.toString() + " " + it.findViewById<TextView>(R.id.credits_option_price)!!.text })
        // Buying one: the store takes no payment, so the flow ends unpaid and grants no credits.
        packs()[0].performClick()
        TestServer.await { outcomes.isNotEmpty() }
        // Exactly one callback arrives, for the 500-token pack, with succeeded false.
        assertEquals(listOf(500 to false), outcomes)
        // The in-progress flag must be reset after the failed flow, or a later purchase could be
        // refused.
        assertFalse(IAPManager.isPurchaseInProgress)
        assertEquals(500, awaitValue<CreditsBalance?> { done -> IAPManager.instance.getCreditsBalance(done, "usr_alice") }!!.balance)
        // Both the server and the balance widget still show 500, so a failed purchase changes
        // neither.
        assertEquals("500", balance.textView.text.toString())
    }

    /** Whether the view is drawn on screen: its area, as the window draws it, holds more than one colour. */
    private fun drawn(activity: Activity, view: View): Boolean {
        // The whole window is rendered, so views drawn over the target, such as a sheet or scrim,
        // are captured as the user would see them.
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // Canvas drawing only produces real pixels under native graphics mode, which the
        // subscription test turns on with @GraphicsMode.
        decor.draw(Canvas(bitmap))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Collects the colour of every pixel inside the view's window rectangle and needs at least
        // two. A zero-sized view yields no pixels and returns false, and a view reaching past the
        // window's edge would make getPixel throw.
        return (at[0] until at[0] + view.width).flatMap { x -> (at[1] until at[1] + view.height).map { y -> bitmap.getPixel(x, y) } }.toSet().size > 1
    }

    /**
     * NATIVE mode makes drawn() see real rendering; without it the bitmap would stay blank.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun subscriptionSheetListsTheStoresOfferAndAPurchaseEndsUnpaid() {
        val activity = startAs("alice", "alice-pass-1")
        // Each subscription result is recorded as its succeeded flag; the listener is added before
        // the sheet opens.
        val outcomes = ArrayList<Boolean>()
        IAPManager.addListener(object : IAPManager.PurchaseListener {
            override fun onTokenPurchase(tokens: Int, succeeded: Boolean) {}
            override fun onSubscriptionChanged(succeeded: Boolean) { outcomes.add(succeeded) }
        })
        // The top bar's subscription icon opens the purchase sheet, listing the store's offer with its price.
        activity.findViewById<View>(R.id.vrcPlusButton)!!.performClick()
        // The offer row exists only once the sheet is tagged, bound and its first row laid out.
        TestServer.await { (activity.supportFragmentManager.findFragmentByTag("purchase_vrcplus_options") as? PurchaseVRCPlusOptions)?.binding?.recyclerList?.findViewHolderForAdapterPosition(0) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("purchase_vrcplus_options") as PurchaseVRCPlusOptions
        val offer = (sheet.binding!!.recyclerList.findViewHolderForAdapterPosition(0) as PurchaseVRCPlusListAdapater.PurchaseVRCPlusViewHolder).binding
        assertEquals("Monthly supporter subscription - \$9.99", offer.textView.text.toString())
        // Buying it: the store takes no payment, so the flow ends unpaid and grants nothing.
        offer.rootView.performClick()
        TestServer.await { outcomes.isNotEmpty() }
        assertEquals(listOf(false), outcomes)
        assertFalse(IAPManager.isPurchaseInProgress)
        // No welcome sheet is shown, because the purchase did not go through.
        assertNull(activity.supportFragmentManager.findFragmentByTag("purchase_vrcplus_welcome"))
        // SubscriptionStatusHandler hands the fetched state to awaitValue's callback.
        val state = awaitValue<ApiClient.VrcPlusState> { done -> ApiClient.fetchSubscriptionStatus(SubscriptionStatusHandler(done)) }
        assertEquals(ApiClient.VrcPlusState.ELIGIBLE, state) // may subscribe, has not
        // The app's own subscribed flag agrees with the server state.
        assertFalse(ApiClient.isSubscribed())
        // Closing the sheet (its title) brings the pages back into view.
        sheet.binding!!.titleText.performClick()
        // Clicking the sheet's title dismisses it; the wait lasts until its tag is gone from the
        // fragment manager.
        TestServer.await { activity.supportFragmentManager.findFragmentByTag("purchase_vrcplus_options") == null }
        // Advances the main looper's clock by 250 ms, past the 200 ms fade, so the pages are fully
        // shown again before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) // the 200 ms fade back
        // The top bar's title must render visible pixels once the sheet has gone, proving the
        // pages underneath are drawn again.
        assertTrue(drawn(activity, activity.findViewById(R.id.topNavTitle)!!))
    }

    @Test
    fun ownershipAnswersFromTheInventoryCacheForTwoMinutes() {
        startAs("alice", "alice-pass-1")
        // The hat listing must hold exactly one product, which is the item checked below.
        val hat = listing("prod_listing_hat").hydratedProducts!!.single()
        // A fresh fetch fills the cache; alice owns only the badge template.
        awaitValue<ArrayList<InventoryItem>?> { done -> InventoryManager.fetchInventory(done) }
        // The fresh fetch has just filled the cache, and the hat's template is not in alice's
        // inventory, so the answer is false.
        assertEquals(false, awaitValue<Boolean?> { done -> ShopManager.checkOwnershipOfItem(hat, done) })
        // Only the template id changes, so the same product now refers to a template alice owns.
        val badge = hat.copy(inventoryItemTemplateId = "invt_badge")
        TestServer.server().offline = true          // answered from the cache, no request
        // With the server offline, a true answer can only come from the inventory cache.
        assertEquals(true, awaitValue<Boolean?> { done -> ShopManager.checkOwnershipOfItem(badge, done) })
        // Older than two minutes, an unknown template is fetched again: with no network, no answer.
        InventoryManager.lastFetchTime = System.currentTimeMillis() - 120_001L
        // lastFetchTime is set to 120,001 ms ago, one millisecond past two minutes. The cache is
        // treated as stale, the hat's template is fetched again, and with the server offline the
        // callback gets null.
        assertNull(awaitValue<Boolean?> { done -> ShopManager.checkOwnershipOfItem(hat, done) })
        // A product with an empty template id gets no answer either while offline.
        assertNull(awaitValue<Boolean?> { done -> ShopManager.checkOwnershipOfItem(hat.copy(inventoryItemTemplateId = ""), done) })
    }
}
