/*
 * Shows one shelf of a store as a two-column grid, built from the shelf and store id passed in the
 * fragment arguments. onViewBound reads those arguments, creates the adapter, hides the app bars,
 * wires the grid and swipe refresh, then calls updateUI once. updateUI can be called again later
 * with a newer shelf: it rebuilds the rows and fetches the logo and background images by file id.
 * The image callbacks compare each view's tag with the id they asked for, so late results for an
 * older shelf are dropped. finishRefresh clears both the refreshing flag and the swipe spinner.
 */
package com.lannetec.app.ui.sections.shop

import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.files.getFileById
import app.files.getLatestFileDetails
import navigation.Navigator
import app.helpers.ImageHelpers
import com.lannetec.app.api.data.economy.Listing
import com.lannetec.app.api.data.economy.Shelf
import com.lannetec.app.api.data.files.VRCFile
import com.lannetec.app.databinding.FragmentShopShelfBinding
import com.lannetec.app.ui.baseClasses.AppFragment

class ShelfFragment : AppFragment<FragmentShopShelfBinding>() {
    override val bindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> FragmentShopShelfBinding =
        FragmentShopShelfBinding::inflate
    private val binding get() = core.binding
    lateinit var shelf: Shelf
    lateinit var storeId: String
    private lateinit var adapter: ShopListAdapter

    companion object {
        const val ARG_SHELF = "shelf"
        const val ARG_STORE_ID = "storeId"
    }

    var refreshing = false

    override fun onViewBound() {
        // If either argument is missing, the method returns before the adapter exists, so no list,
        // header or refresh handling is set up.
        val shelf = arguments?.let { bundle ->
            BundleCompat.getParcelable(bundle, ARG_SHELF, Shelf::class.java)
        } ?: return
        this.shelf = shelf

        storeId = arguments?.getString(ARG_STORE_ID) ?: return

        adapter = ShopListAdapter(storeId)

        binding?.header?.let {
            it.bindClickListener { v -> findMainActivity()!!.supportFragmentManager.popBackStack() }
        }
        setupScreen()

        // The grid has two spans per row, and each row's width comes from its item, so an item of
        // span 2 fills a whole row while span-1 items sit in pairs.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter.getItem(position).getSpanSize()
            }
        }

        binding?.recyclerView?.layoutManager = gridLayoutManager
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.adapter = adapter
        binding?.swipeRefresh?.setOnRefreshListener(ShelfRefreshListener(this))
        updateUI(this.shelf)
    }

    override fun onDestroyViewHook() {
    }

    fun updateUI(shelf: Shelf) {
        val items: MutableList<ShopItemData> = mutableListOf()
        val expirationText: TextView? = binding?.expirationText
        val highlightListing: Listing? = shelf.highlightListing
        // The highlight row is added before the plain listings. The expiration text is shown only
        // when both the listing and the view exist.
        if (highlightListing != null && expirationText != null) {
            items.add(ShopItemData.Highlight(highlightListing))
            expirationText.visibility = View.VISIBLE
            highlightListing.populateExpirationInListing(expirationText)
        } else if (expirationText != null) {
            expirationText.visibility = View.GONE
        }

        // A null listings value gives no item rows rather than failing.
        for (item in shelf.listings ?: emptyList()) {
            items.add(ShopItemData.Item(item))
        }
        adapter.submitList(items)

        // The mobile logo id is used when it is non-empty. Otherwise the shelf icon id is used.
        val logoImageId =
            if (shelf.shelfMobileLogoImageId.isNotEmpty()) shelf.shelfMobileLogoImageId else shelf.shelfIconImageId
        // The tag records which image id this view is waiting for. The callback below checks it to
        // tell a current result from a stale one.
        binding?.logoImage?.tag = logoImageId

        val callbackId = logoImageId
        // The background lookup is started only inside the logo callback. If the logo result is
        // stale, the method ends the refresh and returns, and no background request is made.
        getFileById({ file: VRCFile? ->
            // Ignore results for an image the view no longer shows
            if (binding?.logoImage?.tag == callbackId) {
                if (file != null) {
                    val details = getLatestFileDetails(file)
                    ImageHelpers.loadImage(details?.url, binding?.logoImage) { }
                }
            } else {
                finishRefresh()
                return@getFileById
            }

            binding?.backgroundImage?.tag = shelf.shelfBackgroundImageId

            val bgCallbackId = shelf.shelfBackgroundImageId
            getFileById({ backgroundFile ->
                if (binding?.backgroundImage?.tag == shelf.shelfBackgroundImageId) {
                    backgroundFile?.let { file ->
                        val file = getLatestFileDetails(file)
                        ImageHelpers.loadImage(file?.url, binding?.backgroundImage) {}
                    }
                } else {
                    finishRefresh()
                    return@getFileById
                }
            }, bgCallbackId)
            // The refresh ends as soon as the background request is issued, without waiting for
            // its result.
            finishRefresh()
        }, callbackId)
    }

    /** The shop's shelf screens hide the app's top and bottom bars, as the storefront does. */
    private fun setupScreen() {
        Navigator.rootLayoutFragment?.setTopNavVisible(false)
        Navigator.rootLayoutFragment?.setBottomNavVisible(false)
    }

    /** A shelf that cannot be reloaded: the refresh ends and the list is hidden. */
    fun showEmptyState() {
        finishRefresh()
        binding?.recyclerView?.visibility = View.GONE
    }

    /**
     * Besides this fragment, ShelfUpdateListener calls this when the store or the shelf cannot be
     * found.
     */
    fun finishRefresh() {
        refreshing = false
        binding?.swipeRefresh?.setRefreshing(false)
    }
}
