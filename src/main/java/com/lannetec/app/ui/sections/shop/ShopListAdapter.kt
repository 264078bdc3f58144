/*
 * Turns a list of shop entries into RecyclerView rows: banners, highlighted listings, plain
 * listings, and vertical or horizontal stacks of listings. Each ShopItemData reports its own view
 * type, onCreateViewHolder turns that type into a holder, and onBindViewHolder casts the entry at
 * that position back to the matching subtype, so the type and the subtype must agree. Every
 * listing row is drawn by bindListing, and empty stack slots are cleared by resetItemViews.
 * Asynchronous image loads stamp the target view's tag and ignore results once the tag has
 * changed, and onViewRecycled cancels loads and clears tags. The two cached ConstraintSets are
 * shared by all listing rows of the adapter.
 */
package com.lannetec.app.ui.sections.shop

import android.content.res.Resources
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.ui.clicks.FragmentClickListener
import com.lannetec.app.api.data.economy.Listing
import databinding.ShopBannerBinding
import databinding.ShopItemBinding
import databinding.ShopItemStackHorizontalBinding
import databinding.ShopItemStackVerticalBinding
import app.files.InfoPushFetcher
import app.files.getFileById
import app.files.getLatestFileDetails
import app.helpers.ImageHelpers
import app.ui.clicks3.DialogActionClickListener
import shop.BannerFetchCallback
import subscription.ApiClient

/**
 * ListAdapter compares submitted lists through ShopItemDiffCallback to decide which rows to
 * rebind.
 */
class ShopListAdapter(internal val storeId: String) :
    ListAdapter<ShopItemData, ShopListAdapterViewHolder>(ShopItemDiffCallback) {

    /**
     * Layout variant with the middle anchor under the subtitle and the top anchor below it; it
     * stays null until bindListing first runs.
     */
    private var standardConstraints: ConstraintSet? = null
    /**
     * Layout variant with the two anchors in the opposite order, used while ApiClient reports the
     * subscription as active.
     */
    private var vrcPlusConstraints: ConstraintSet? = null

    /**
     * Whatever the entry returns must be 0 to 4, because onCreateViewHolder throws for any other
     * value.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).getViewType()
    }

    /**
     * ListAdapter declares getItem as protected, and this override makes it public for callers
     * outside the adapter.
     */
    public override fun getItem(position: Int): ShopItemData = super.getItem(position)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShopListAdapterViewHolder {
        // View types map to holders as 0 banner, 1 highlight, 2 item, 3 vertical stack and 4
        // horizontal stack.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558554, parent, false)

                // Bind the banner's child views; the first one missing is reported by its resource name
                var missingId = 2131361943
                // Each lookup runs only after the previous one succeeds, so when the chain falls
                // through, missingId still holds the ID of the first absent view.
                val background = ViewBindings.findChildViewById(view, missingId) as ImageView?
                if (background != null) {
                    missingId = 2131362149
                    val expiration = ViewBindings.findChildViewById(view, missingId) as TextView?
                    if (expiration != null) {
                        missingId = 2131362495
                        val icon = ViewBindings.findChildViewById(view, missingId) as ImageView?
                        if (icon != null) {
                            missingId = 2131362519
                            val hero = ViewBindings.findChildViewById(view, missingId) as ImageView?
                            if (hero != null) {
                                missingId = 2131363041
                                val progress = ViewBindings.findChildViewById(view, missingId) as ProgressBar?
                                if (progress != null) {
                                    missingId = 2131363409
                                    val title = ViewBindings.findChildViewById(view, missingId) as TextView?
                                    if (title != null) {
                                        // The root is cast to CardView because the bind step later
                                        // sets its corner radius.
                                        return ShopListAdapterViewHolder.BannerViewHolder(
                                            ShopBannerBinding(
                                                view as CardView,
                                                background,
                                                expiration,
                                                icon,
                                                hero,
                                                progress,
                                                title
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when a lookup returned null; getResourceName turns the numeric ID
                // into a readable name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            2 -> {
                // Plain items and highlights use the same ShopItemBinding layout and differ only
                // in the aspect ratio that bindListing applies.
                ShopListAdapterViewHolder.ItemViewHolder(
                    ShopItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                )
            }

            3 -> {
                // The stack binding is built from its root view alone, and the per-slot item
                // bindings are reached later through holder.items.
                val view = LayoutInflater.from(parent.context).inflate(2131558558, parent, false)
                    ?: throw NullPointerException("rootView")

                ShopListAdapterViewHolder.ItemStackVerticalViewHolder(
                    ShopItemStackVerticalBinding(view as LinearLayout)
                )
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558557, parent, false)
                    ?: throw NullPointerException("rootView")

                ShopListAdapterViewHolder.ItemStackHorizontalViewHolder(
                    ShopItemStackHorizontalBinding(view as LinearLayout)
                )
            }

            1 -> {
                // Bound with isHighlight true, which gives this row a square image instead of
                // 1.6:1.
                ShopListAdapterViewHolder.HighlightViewHolder(
                    ShopItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            else -> {
                throw IllegalArgumentException("Unknown viewType $viewType")
            }
        }
    }

    override fun onBindViewHolder(
        holder: ShopListAdapterViewHolder,
        position: Int
    ) {
        // Each branch casts getItem to the subtype that matches the holder, so an entry whose view
        // type and subtype disagree fails here with a ClassCastException.
        when (holder) {
            is ShopListAdapterViewHolder.BannerViewHolder -> {
                val item = getItem(position) as ShopItemData.Banner
                val binding = holder.binding
                val viewGroup = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
                val cardView = binding.root
                val featured = item.featured

                if (viewGroup != null) {
                    // Density is truncated before it is scaled: at density 2.75, toInt gives 2 and
                    // rps is 16 px rather than 22.
                    val rps = Resources.getSystem().displayMetrics.density.toInt() * 8
                    // Featured banners get negative side margins, which pull the card out past the
                    // parent's edges by rps on each side.
                    val horizontalMargin = if (featured) -rps else rps

                    viewGroup.setMargins(horizontalMargin, rps, horizontalMargin, rps)
                    // The margins are assigned back through layoutParams so that the view re-lays
                    // itself out with the new values.
                    cardView.layoutParams = viewGroup
                }

                // The corner radius is 0 for featured banners and 8 dp otherwise, so at density 3
                // it is 24 px.
                binding.root.radius =
                    (if (featured) 0f else 8f) * Resources.getSystem().displayMetrics.density

                // A recycled holder may still show the previous banner's state, so the spinner and
                // the images are reset before the new shelf is bound.
                binding.progress.isVisible = false
                binding.hero.visibility = View.INVISIBLE
                binding.icon.visibility = View.INVISIBLE
                binding.hero.scaleType = ImageView.ScaleType.CENTER_CROP

                val shelf = item.shelf

                val title: String = shelf.sanitizedShelfTitle

                binding.title.text = title
                // The title is shown only on the fallback path that draws the shelf icon.
                binding.title.isVisible = false

                // Hero image priority: the featured hero image, then the secondary banner, then
                // the logo, then a pushed banner for the highlight listing, and finally the shelf
                // icon with the title.
                if (featured && shelf.shelfMobileHeroBannerImageId.isNotEmpty()) {
                    // FIT_CENTER is used only for the featured hero, and every other path keeps
                    // the CENTER_CROP reset made above.
                    binding.hero.scaleType = ImageView.ScaleType.FIT_CENTER
                    loadShelfImage(binding.hero, shelf.shelfMobileHeroBannerImageId, holder)
                } else if (shelf.shelfMobileSecondaryBannerImageId.isNotEmpty()) {
                    loadShelfImage(binding.hero, shelf.shelfMobileSecondaryBannerImageId, holder)
                } else if (shelf.shelfMobileLogoImageId.isNotEmpty()) {
                    loadShelfImage(binding.hero, shelf.shelfMobileLogoImageId, holder)
                } else {
                    val ipsId = shelf.highlightListingId

                    if (!ipsId.isNullOrEmpty()) {
                        val ipsItemId = ipsId
                        // The callback below compares the hero's tag against this listing ID.
                        binding.hero.tag = ipsItemId

                        InfoPushFetcher.instance.fetchItems(
                            arrayOf("lannetec-store-banner"),
                            arrayOf(),
                            BannerFetchCallback(ipsItemId) { ipsBanner ->
                                val currentBinding = holder.binding

                                // The view may have been rebound to another listing meanwhile
                                if (holder.binding.hero.tag != ipsItemId) {
                                    return@BannerFetchCallback
                                }

                                // When no pushed banner comes back, the row falls back to the
                                // shelf icon and shows the title.
                                if (ipsBanner != null) {
                                    val cleanUrl = ipsBanner.imageUrl

                                    ImageHelpers.loadImageWithPlaceholder(
                                        cleanUrl,
                                        currentBinding.hero,
                                        currentBinding.progress
                                    ) {}
                                } else {
                                    // This uses the item captured at bind time, and the tag check
                                    // above ensures the holder still shows that item.
                                    val itemVal: String = item.shelf.shelfIconImageId
                                    loadShelfImage(currentBinding.icon, itemVal, holder)
                                    currentBinding.title.isVisible = true
                                }
                            }
                        )
                    } else {
                        // With no image IDs and no highlight listing, the row shows only the icon
                        // and the title.
                        loadShelfImage(binding.icon, shelf.shelfIconImageId, holder)
                        binding.title.isVisible = true
                    }
                }

                if (featured) {
                    // Clearing also cancels any pending background load and drops the tag, so a
                    // callback from an earlier non-featured bind fails its tag check.
                    clearImage(binding.background)
                }

                if (!featured) {
                    // The tag is what the callback compares, because the holder may be rebound
                    // before getFileById returns.
                    binding.background.tag = shelf.shelfBackgroundImageId

                    getFileById(
                        {
                            // Loads only if the background still belongs to this shelf and a file
                            // was found; a null result leaves the background untouched.
                            if (holder.binding.background.tag == item.shelf.shelfBackgroundImageId && it != null) {
                                ImageHelpers.loadImage(getLatestFileDetails(it).url, holder.binding.background) {}
                            }
                        },
                        shelf.shelfBackgroundImageId
                    )
                }

                val listing = shelf.highlightListing

                // Only non-featured banners that have a highlight listing show an expiration
                // label; every other case hides it so a reused holder does not keep an old one.
                if (listing != null && !featured) {
                    listing.populateExpirationInListing(binding.expiration)
                    binding.expiration.isVisible = true
                } else {
                    binding.expiration.isVisible = false
                }

                // The listener receives the banner item, the action code 3 and this adapter.
                cardView.setOnClickListener(
                    DialogActionClickListener(item, 3, this)
                )
            }

            is ShopListAdapterViewHolder.HighlightViewHolder -> {
                bindListing(holder.binding, (getItem(position) as ShopItemData.Highlight).listing, true)
            }

            is ShopListAdapterViewHolder.ItemViewHolder -> {
                val item = getItem(position) as ShopItemData.Item
                val binding = holder.binding

                // A missing listing blanks the cell through resetItemViews rather than leaving the
                // previous listing's content in place.
                item.listing?.let { bindListing(binding, it, false) } ?: resetItemViews(binding)
            }

            is ShopListAdapterViewHolder.ItemStackVerticalViewHolder -> {
                val item = getItem(position) as ShopItemData.ItemStackVertical

                // Slots beyond the number of listings are reset: with three slots and two
                // listings, the third slot is hidden.
                holder.items.forEachIndexed { index, binding ->
                    val listing = item.listings.getOrNull(index)

                    listing?.let { bindListing(binding, it, false) } ?: resetItemViews(binding)
                }
            }

            is ShopListAdapterViewHolder.ItemStackHorizontalViewHolder -> {
                val item = getItem(position) as ShopItemData.ItemStackHorizontal

                holder.items.forEachIndexed { index, binding ->
                    val params = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    )

                    // The params object is assigned before its margins are set; because it is the
                    // same object the view holds, the margins below still take effect at the next
                    // layout.
                    binding.root.layoutParams = params

                    val rps = Resources.getSystem().displayMetrics.density.toInt() * 8

                    // Slot 0 gets a right margin and slot 1 a left margin, which leaves a 2×rps
                    // gap between them; any other index keeps zero margins.
                    when(index) {
                        0 -> params.setMargins(0, 0, rps, 0)
                        1 -> params.setMargins(rps, 0, 0, 0)
                    }

                    val listing = item.listings.getOrNull(index)

                    listing?.let { bindListing(binding, it, false) } ?: resetItemViews(binding)
                }
            }
        }
    }

    /**
     * Clearing cancels in-flight loads and nulls the tags, so late results fail their staleness
     * checks instead of painting a reused view.
     */
    override fun onViewRecycled(holder: ShopListAdapterViewHolder) {
        when (holder) {
            is ShopListAdapterViewHolder.BannerViewHolder -> {
                clearImage(holder.binding.hero)
            }

            is ShopListAdapterViewHolder.HighlightViewHolder -> {
                clearImage(holder.binding.image)
            }

            is ShopListAdapterViewHolder.ItemViewHolder -> {
                clearImage(holder.binding.image)
            }

            is ShopListAdapterViewHolder.ItemStackVerticalViewHolder -> {
                holder.items.forEach { clearImage(it.image) }
            }

            is ShopListAdapterViewHolder.ItemStackHorizontalViewHolder -> {
                holder.items.forEach { clearImage(it.image) }
            }
        }
    }

    private fun bindListing(
        binding: ShopItemBinding,
        listing: Listing,
        isHighlight: Boolean
    ) {
        // The root may be INVISIBLE if this binding was last passed through resetItemViews.
        binding.root.isVisible = true
        binding.progress.isVisible = false

        listing.loadImageForListing(binding.image, binding.progress)

        if (isHighlight) {
            // The ratio is also set on the ConstraintSet further down, because applyTo rewrites
            // these params from the set.
            binding.imageContainer.layoutParams =
                (binding.imageContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    this.dimensionRatio = "1:1"
                }
        } else {
            binding.imageContainer.layoutParams =
                (binding.imageContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    this.dimensionRatio = "1.6:1"
                }
        }

        binding.badge.isVisible = false
        binding.title.text = listing.displayName

        binding.subtitle.text = listing.subtitle

        listing.populatePriceInListing(binding.price, binding.vrcPlusPrice)

        // These icons depend on the visibility that populatePriceInListing just gave the price
        // views, so they must be set after that call.
        binding.tokenIcon.isVisible = binding.price.isVisible && listing.priceTokens > 0
        binding.vrcPlusIcon.isVisible = binding.vrcPlusPrice.isVisible && listing.vrcPlusDiscountPrice > 0
        binding.vrcPlusLabel.isVisible = binding.vrcPlusPrice.isVisible

        binding.root.setOnClickListener(
            FragmentClickListener(5, listing)
        )

        val vrcPlusActive = ApiClient.isVrcPlusActive()

        binding.vrcPlusPrice.applyPriceTextStyle(vrcPlusActive)
        // The regular price is emphasised when there is no subscription or when the token price is
        // 0; for example, with an active subscription and priceTokens 0, both prices are bold.
        binding.price.applyPriceTextStyle(!vrcPlusActive || listing.priceTokens == 0)

        // Both constraint variants are built once from the first bound layout and reused
        if (standardConstraints == null) {
            // The clone copies the current row's constraints; every listing row uses the same
            // layout, so the view IDs in the cached set match every holder.
            standardConstraints = ConstraintSet().also { constraints ->
                constraints.clone(binding.constraintRoot)
                constraints.connect(binding.middleAnchor.id, ConstraintSet.TOP, binding.subtitle.id, ConstraintSet.BOTTOM)
                constraints.connect(binding.topAnchor.id, ConstraintSet.TOP, binding.middleAnchor.id, ConstraintSet.BOTTOM)
            }
        }

        if (vrcPlusConstraints == null) {
            vrcPlusConstraints = ConstraintSet().also { constraints ->
                constraints.clone(binding.constraintRoot)
                constraints.connect(binding.topAnchor.id, ConstraintSet.TOP, binding.subtitle.id, ConstraintSet.BOTTOM)
                constraints.connect(binding.middleAnchor.id, ConstraintSet.TOP, binding.topAnchor.id, ConstraintSet.BOTTOM)
            }
        }

        val constraints = if (vrcPlusActive) {
            vrcPlusConstraints
        } else {
            standardConstraints
        }

        if (constraints != null) {
            // The cached set keeps whatever ratio the first cloned row had, so each bind
            // overwrites it for the current row.
            constraints.setDimensionRatio(binding.imageContainer.id, if (isHighlight) "1:1" else "1.6:1")
            // Current child visibilities are copied into the set so that applyTo does not restore
            // the visibilities captured at clone time.
            for (i in 0 until binding.constraintRoot.childCount) {
                val child = binding.constraintRoot.getChildAt(i)
                constraints.setVisibility(child.id, child.visibility)
            }
            constraints.applyTo(binding.constraintRoot)
            binding.constraintRoot.setConstraintSet(null)
            binding.constraintRoot.requestLayout()
        }
    }

    companion object {
        private fun loadShelfImage(
            view: ImageView,
            fileId: String,
            holder: ShopListAdapterViewHolder.BannerViewHolder
        ) {
            // The tag marks which file this view now expects; a later call with another ID makes
            // this callback's result stale.
            view.tag = fileId

            getFileById(
                {
                    // Ignore results for a view that has since been rebound to another file
                    if (view.tag == fileId) {
                        // A null file leaves the view as it is.
                        it?.let {
                            val cleanUrl = getLatestFileDetails(it).url

                            // The banner's single progress bar is shared by all of its image
                            // targets.
                            ImageHelpers.loadImageWithPlaceholder(cleanUrl, view, holder.binding.progress) {}
                        }
                    }
                },
                fileId
            )
        }

        private fun clearImage(view: ImageView) {
            // The load is cancelled first so that a pending result cannot set a drawable after the
            // view has been cleared; the null tag then fails any tag comparison.
            ImageHelpers.cancelImageLoad(view)
            view.tag = null
            view.setImageDrawable(null)
        }

        /**
         * Gives 14 sp bold for the emphasised price and 12 sp normal otherwise, since the textSize
         * setter takes sp.
         */
        private fun TextView.applyPriceTextStyle(vrcPlus: Boolean) {
            when(vrcPlus) {
                true -> {
                    textSize = 14f
                    this.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
                }

                false -> {
                    textSize = 12f
                    this.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                }
            }
        }

        private fun resetItemViews(binding: ShopItemBinding) {
            // INVISIBLE rather than GONE keeps the slot's space, so the other listings in a stack
            // keep their width and position.
            binding.root.visibility = View.INVISIBLE
            binding.progress.isVisible = false
            binding.image.setImageDrawable(null)
            binding.title.text = ""
            binding.subtitle.text = ""
            binding.price.text = ""
            binding.vrcPlusPrice.text = ""
            binding.tokenIcon.isVisible = false
            binding.vrcPlusIcon.isVisible = false
            binding.vrcPlusLabel.isVisible = false
            // Removing the listener keeps an empty slot from reacting to taps with the previous
            // listing.
            binding.root.setOnClickListener(null)
        }
    }
}
