/*
 * Shows a storefront as a three-column grid of shelf banners and listings, hiding the top and
 * bottom navigation while it is on screen. When the view is bound it wires back navigation,
 * registers for purchase events, sets up the grid and embeds a credit balance child fragment. Once
 * inventory has been fetched, it loads the storefront and enables pull-to-refresh.
 * updateStorefront turns the fetched shelves into a flat list of ShopItemData for ShopListAdapter,
 * and the grid's span lookup asks each item how many columns it fills. The isStorefrontLoading
 * flag lets only one fetch run at a time, and successful purchases or subscription changes trigger
 * a reload.
 */
package com.lannetec.app.ui.sections.shop

import android.widget.Toast
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.pm.PackageManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannetec.app.databinding.FragmentShopBinding
import app.files.Logger
import app.files.ToastUtils
import app.files.getFileById
import app.files.getLatestFileDetails
import app.helpers.ImageHelpers
import app.iap.IAPManager
import app.inventory.InventoryManager
import shop.ShopManager
import com.lannetec.app.ui.baseClasses.AppFragment
import navigation.Navigator.rootLayoutFragment
import com.lannetec.app.ui.sections.shared.creditBalance.CreditBalanceFragment
import org.json.JSONObject

class ShopFragment : AppFragment<FragmentShopBinding>(), IAPManager.PurchaseListener {
    private val appContext get() = requireContext()
    private val screenName = "ShopFragment"
    /**
     * Set just before a fetch starts and cleared when its callback gets a store or null, so
     * overlapping calls to updateStorefront are dropped.
     */
    private var isStorefrontLoading = false
    /**
     * Created on the first successful fetch, because it needs the store's id, and reused by later
     * fetches.
     */
    private lateinit var adapter: ShopListAdapter
    private lateinit var creditBalanceFragment: CreditBalanceFragment

    // Inflates the binding through its static inflate method, looked up by reflection
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentShopBinding = run {
        val method = FragmentShopBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // The reflective lookup runs once, when the fragment is constructed; each call of the
        // returned lambda invokes the static method with a null receiver.
        return@run { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
            method.invoke(null, inflater, parent, attachToParent) as FragmentShopBinding
        }
    }

    override fun onViewBound() {
        rootLayoutFragment?.setTopNavVisible(false)
        rootLayoutFragment?.setBottomNavVisible(false)

        core.binding?.clickTarget?.bindClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        IAPManager.addListener(this)

        val gridLayout = GridLayoutManager(appContext, 3)
        gridLayout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Spans come from the items: Banner and ItemStackHorizontal fill all 3 columns,
                // Highlight takes 2, and Item and ItemStackVertical take 1, so a Highlight
                // followed by an ItemStackVertical fills one row.
                return adapter.getItem(position).getSpanSize()
            }
        }

        core.binding?.recyclerView?.layoutManager = gridLayout

        core.binding?.recyclerView?.setHasFixedSize(true)

        // When the view is bound again and the adapter already exists, it is reattached so the
        // previous list shows until the new fetch returns.
        if (::adapter.isInitialized) {
            core.binding?.recyclerView?.adapter = adapter
        }

        // Posting defers the first load until the RecyclerView's queued work on the main thread
        // has run.
        core.binding?.recyclerView?.post {
            updateStorefront()
        }

        core.binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The header views move up by the list's scroll offset so they scroll with it;
                // after 120 px of scrolling they sit at translationY -120.
                val offset = recyclerView.computeVerticalScrollOffset().toFloat()
                core.binding?.let {
                    it.shelfBackground.translationY = -offset
                    it.header.translationY = -offset
                    it.expirationText.translationY = -offset
                }
            }
        })

        creditBalanceFragment = CreditBalanceFragment().apply {
            arguments = Bundle()
        }

        val transaction = childFragmentManager.beginTransaction()
        // Falls back to container id 0 when the binding is null.
        transaction.replace(core.binding?.fragmentContainer?.id ?: 0, creditBalanceFragment)
        transaction.commit()

        // Pull-to-refresh is hooked up only after inventory arrives, so a refresh cannot start
        // before then; the load started here is skipped if the posted one is still running.
        InventoryManager.fetchInventory { inventory ->
            Logger.log(screenName, "Inventory loaded with ${inventory?.size} items")
            core.binding?.swipeRefresh?.setOnRefreshListener { updateStorefront() }
            updateStorefront()
        }
    }

    override fun onDestroyViewHook() {
        // Pairs with addListener in onViewBound, so the listener is dropped together with the
        // view.
        IAPManager.listeners.remove(this)
    }

    private fun updateStorefront() {
        // A call made while a fetch is running is dropped, not queued.
        if (isStorefrontLoading) {
            return
        }

        isStorefrontLoading = true

        registerCancellable(ShopManager.fetchStorefront({ store ->
            core.binding?.swipeRefresh?.isRefreshing = false
            if (store != null) {
                Logger.log(screenName, "Successfully loaded store front: ${store.displayName}, with ${store.shelves.size} shelves")

                if (!::adapter.isInitialized) {
                    adapter = ShopListAdapter(store.id)
                    core.binding?.recyclerView?.adapter = adapter
                }

                val itemsToDisplay = mutableListOf<ShopItemData>()

                // Marks the first shelf that passes the filters, not the first in the list; only
                // that shelf gets the featured banner, the top listings, the background and the
                // expiration text.
                var isFirst = true
                for (shelf in store.shelves) {
                    // A shelf with no listings but with a highlight listing is still kept.
                    if (shelf.listings.isNullOrEmpty() && shelf.highlightListing == null) {
                        Log.w(screenName, "Shelf ${shelf.id} has no listings, skipping", null)
                        continue
                    } else if (shelf.shelfTitle.startsWith("{")) {
                        if (!shelf.shelfTitle.contains("\"MinVersion\"")) {
                            Log.w(screenName, "Shelf ${shelf.id} has a title that starts with { and no known tags, skipping. Title: ${shelf.shelfTitle}", null)
                            continue
                        } else {
                            try {
                                val json = JSONObject(shelf.shelfTitle)
                                val minVersion = json.getInt("MinVersion")

                                val context = appContext
                                val pm = context.packageManager
                                val packageName = context.packageName
                                val version = try {
                                    val info = pm.getPackageInfo(packageName, 0)
                                    info.versionName.toString()
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                    ""
                                }

                                // The number compared is the part of versionName after the first
                                // hyphen: "1.2.3-456" gives 456, so a shelf with MinVersion 400 is
                                // shown. A name with no hyphen or a non-numeric part gives 0,
                                // which hides every shelf whose MinVersion is positive.
                                val versionCode = version.split("-").getOrNull(1) ?: ""
                                val versionCodeInt = versionCode.toIntOrNull() ?: 0
                                if (versionCodeInt < minVersion) {
                                    Log.w(screenName, "Shelf ${shelf.id} has a min version that is higher than the app version, skipping", null)
                                    continue
                                } else {
                                    Logger.log(screenName, "Shelf ${shelf.id} has a min version that is lower than the app version, adding to storefront")
                                    // We're good keep going!
                                }
                            } catch (e: Exception) {
                                // Malformed JSON or a MinVersion that is not an integer ends up
                                // here, and the shelf is dropped.
                                Log.e(screenName, "Shelf ${shelf.id} has a min version that could not be parsed, skipping. Title: ${shelf.shelfTitle}", null)
                                continue
                            }
                        }
                    }

                    itemsToDisplay.add(ShopItemData.Banner(shelf, isFirst))

                    val listingsToUse = shelf.listings ?: emptyList()

                    // Only the first shelf shows its top two listings beside the banner: with a
                    // highlight, the Highlight (2 columns) plus a vertical stack (1 column);
                    // without one, a horizontal stack across the row. Later shelves add only their
                    // banner.
                    if (isFirst && listingsToUse.isNotEmpty()) {
                        if (shelf.highlightListing != null) {
                            itemsToDisplay.add(ShopItemData.Highlight(shelf.highlightListing))
                            itemsToDisplay.add(ShopItemData.ItemStackVertical(listingsToUse.take(2)))
                        } else {
                            itemsToDisplay.add(ShopItemData.ItemStackHorizontal(listingsToUse.take(2)))
                        }
                    }

                    if (isFirst) {
                        // The tag records which image was asked for, so a late callback from an
                        // earlier load cannot overwrite a newer background.
                        core.binding?.shelfBackground?.tag = shelf.shelfBackgroundImageId
                        getFileById({ shelfFile ->
                            if (core.binding?.shelfBackground?.tag == shelf.shelfBackgroundImageId && shelfFile != null) {
                                ImageHelpers.loadImage(getLatestFileDetails(shelfFile).url, core.binding?.shelfBackground) {}
                            }
                        }, shelf.shelfBackgroundImageId)

                        core.binding?.expirationText?.let {
                            // The expiration text appears only when the first shelf has a
                            // highlight listing; otherwise it is hidden.
                            if (shelf.highlightListing != null) {
                                shelf.highlightListing.populateExpirationInListing(it)
                                core.binding?.expirationText?.visibility = View.VISIBLE
                            } else {
                                core.binding?.expirationText?.visibility = View.GONE
                            }
                        }
                    }

                    isFirst = false
                }

                adapter.submitList(itemsToDisplay)
                isStorefrontLoading = false
            } else {
                Log.e(screenName, "Failed to load store front", null)
                isStorefrontLoading = false
                // A null store means the fetch failed; the flag is cleared so a later refresh can
                // try again, and a long toast shows a string resource.
                val message = appContext.getString(2131951933)
                ToastUtils.showToast(Toast.LENGTH_LONG, message)
            }
        }, "esto_00000000-0000-0000-0000-000000000000"))
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance() = ShopFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Reloads only after a successful purchase; a failed one leaves the storefront as it is.
     */
    override fun onTokenPurchase(amountOfTokens: Int, wasSuccessful: Boolean) {
        if (wasSuccessful) {
            updateStorefront()
        }
    }

    /**
     * Reloads only when isVrcPlus is true; a change to false leaves the shown storefront
     * unchanged.
     */
    override fun onSubscriptionChanged(isVrcPlus: Boolean) {
        if (isVrcPlus) {
            updateStorefront()
        }
    }
}
