/*
 * Binds each purchasable credit pack to a card showing its image, token count and formatted price,
 * with rounded corners on the image and badge. Every position uses the one CreditsOptionViewHolder
 * type, so onBindViewHolder can cast without checking the view type. Tapping a card hands that
 * position's product to a MultiActionClickListener.
 */
package com.lannetec.app.ui.sections.iap.credits

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CreditsOptionBinding
import app.helpers.ImageHelpers
import app.ui.clicks.MultiActionClickListener
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.lannetec.app.api.data.iap.PurchasableProduct

internal class PurchaseCreditsListAdapter(
		private val products: List<PurchasableProduct>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	class CreditsOptionViewHolder(val binding: CreditsOptionBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
		companion object {
			const val viewType = 0
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val layoutInflater = LayoutInflater.from(parent.getContext())
		val binding: CreditsOptionBinding = CreditsOptionBinding.inflate(
				layoutInflater,
				parent,
				false
		)
		return CreditsOptionViewHolder(binding)
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder only ever creates this holder type.
		val viewHolder = holder as CreditsOptionViewHolder
		val currentItem = products[position]
		
		val imageView = viewHolder.binding.image
		
		// Load the image
		val imageUrl: String? = currentItem.product.tokenInfo?.imageUrl
		// imageUrl is null when the product has no tokenInfo, and is passed on as is.
		ImageHelpers.loadImageWithPlaceholder(imageUrl, imageView, viewHolder.binding.progressBar) {
		}
		
		val tokenAmount: String = currentItem.product.tokenInfo?.tokens.toString()
		viewHolder.binding.tokensText.text = tokenAmount
		
		// Without a one-time offer the text is set to null, which a TextView shows as empty.
		val price: String? = currentItem.productDetails.oneTimePurchaseOfferDetails?.formattedPrice
		viewHolder.binding.priceText.text = price
		
		// ShapeAppearanceModel corner sizes are in pixels, so both shapes get a fixed 20 px radius
		// regardless of screen density.
		val cornerSize = 20f
		// Round the top corners of the image
		val imageShape: ShapeAppearanceModel = imageView.shapeAppearanceModel.toBuilder()
				.setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
				.setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
				.build()
		imageView.shapeAppearanceModel = imageShape
		// Round the top-right and bottom-left corners of the badge
		val badge = viewHolder.binding.badge
		val badgeShape: ShapeAppearanceModel = badge.shapeAppearanceModel.toBuilder()
				.setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
				.setBottomLeftCorner(CornerFamily.ROUNDED, cornerSize)
				.build()
		badge.shapeAppearanceModel = badgeShape
		
		// A fresh listener on every bind carries the product now at this position, since recycled
		// holders move between items.
		val onClickListener = MultiActionClickListener(3, currentItem)
		viewHolder.binding.root.setOnClickListener(onClickListener)
	}
	
	override fun getItemCount(): Int {
		return products.size
	}
}
