/*
 * Lists purchasable subscription products, one purchase_vrc_plus_item button each. Binding a row
 * reads the product name, and from the Google Play Billing ProductDetails reads the first
 * subscription offer's token plus the formatted price and currency code of that offer's first
 * pricing phase. The button shows the name and price. Its click listener receives the product,
 * price, currency, main activity and offer token.
 */
package com.lannetec.app.fragments.groups;

import Y4.ActivityProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.ProductDetails;
import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.R;

import e7.ViewFinder;

import i.StringUtils;

import i0.RecyclerAdapter;
import i0.RecyclerViewHolder;

import java.util.List;

import o5.PurchasableProduct;

import t6.Intrinsics;

import x5.PurchaseVRCPlusItemBinding;

import H5.PurchaseClickListener;

public final class PurchaseVRCPlusListAdapater extends RecyclerAdapter {

	/**
	 * Held by reference; getItemCount reports its size.
	 */
	public final List products;

	public PurchaseVRCPlusListAdapater(List<PurchasableProduct> list) {
		Intrinsics.e("products", list);
		this.products = list;
	}

	@Override
	public final int getItemCount() {
		return this.products.size();
	}

	/**
	 * The price and the currency code each walk the same chain: getSubscriptionOfferDetails, the
	 * first offer, getPricingPhases, getPricingPhaseList, then the first phase. Any null link
	 * leaves that value null instead of throwing.
	 */
	@Override
	public final void onBindViewHolder(RecyclerViewHolder viewHolder, int i10) {
		PurchaseVRCPlusViewHolder purchaseVRCPlusViewHolder = (PurchaseVRCPlusViewHolder)viewHolder;
		PurchasableProduct purchasableProduct = (PurchasableProduct)this.products.get(i10);
		Intrinsics.e("purchasableProduct", purchasableProduct);
		String string = purchasableProduct.getProduct().getName();
		List subscriptionOfferDetails = purchasableProduct.getProductDetails().getSubscriptionOfferDetails();
		String str = null;
		if (subscriptionOfferDetails != null) {
			ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails2 = (ProductDetails.SubscriptionOfferDetails)subscriptionOfferDetails.get(0);
			if (subscriptionOfferDetails2 != null) {
				ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails2.getPricingPhases();
				if (pricingPhases != null) {
					List pricingPhaseList = pricingPhases.getPricingPhaseList();
					if (pricingPhaseList != null) {
						ProductDetails.PricingPhase pricingPhase = (ProductDetails.PricingPhase)pricingPhaseList.get(0);
						if (pricingPhase != null) {
							str = pricingPhase.getFormattedPrice();
						}
					}
				}
			}
		}
		List subscriptionOfferDetails3 = purchasableProduct.getProductDetails().getSubscriptionOfferDetails();
		String string2 = null;
		if (subscriptionOfferDetails3 != null) {
			ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails4 = (ProductDetails.SubscriptionOfferDetails)subscriptionOfferDetails3.get(0);
			if (subscriptionOfferDetails4 != null) {
				ProductDetails.PricingPhases pricingPhases2 = subscriptionOfferDetails4.getPricingPhases();
				if (pricingPhases2 != null) {
					List pricingPhaseList2 = pricingPhases2.getPricingPhaseList();
					if (pricingPhaseList2 != null) {
						ProductDetails.PricingPhase pricingPhase2 = (ProductDetails.PricingPhase)pricingPhaseList2.get(0);
						if (pricingPhase2 != null) {
							string2 = pricingPhase2.getPriceCurrencyCode();
						}
					}
				}
			}
		}
		// Without a currency code the listener is given USD, while a missing price stays null and
		// is passed on as null.
		if (string2 == null) {
			string2 = "USD";
		}
		// The offer token needs only the first offer, not its pricing phases, so it can be
		// non-null even when the price and currency are not.
		List subscriptionOfferDetails5 = purchasableProduct.getProductDetails().getSubscriptionOfferDetails();
		String offerToken = null;
		if (subscriptionOfferDetails5 != null) {
			ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails6 = (ProductDetails.SubscriptionOfferDetails)subscriptionOfferDetails5.get(0);
			if (subscriptionOfferDetails6 != null) {
				offerToken = subscriptionOfferDetails6.getOfferToken();
			}
		}
		// The button text is StringUtils.concat of the name, a spaced dash and the price.
		String string3 = StringUtils.concat(string, " - ", str);
		PurchaseVRCPlusItemBinding purchaseVRCPlusItemBinding = purchaseVRCPlusViewHolder.binding;
		purchaseVRCPlusItemBinding.purchaseButton.setText(string3);
		NativeAndroidLayerApplication nativeAndroidLayerApplication = NativeAndroidLayerApplication.instance;
		// The main activity is looked up at bind time and captured by the listener, so a row bound
		// earlier keeps the activity that was current then.
		MainActivity activity = ActivityProvider.getInstance().getMainActivity();
		purchaseVRCPlusItemBinding.purchaseButton.setOnClickListener(new PurchaseClickListener(purchasableProduct, str, string2, activity, offerToken));
	}

	@Override
	public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
		Intrinsics.e("parent", viewGroup);
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.purchase_vrc_plus_item, viewGroup, false);
		// purchaseButton is the only required child; without it, the exception names that ID.
		TextView textView = (TextView)ViewFinder.findChildViewById(view, R.id.purchaseButton);
		if (textView != null) {
			return new PurchaseVRCPlusViewHolder(new PurchaseVRCPlusItemBinding((ConstraintLayout)view, textView));
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.purchaseButton)));
	}

	/**
	 * Holds the row binding; its root, a ConstraintLayout, is what the base holder receives.
	 */
	public final class PurchaseVRCPlusViewHolder extends RecyclerViewHolder
	{
		public static final int defaultViewType = 0;

		public final PurchaseVRCPlusItemBinding binding;

		public PurchaseVRCPlusViewHolder(PurchaseVRCPlusItemBinding purchaseVRCPlusItemBinding)
		{
			super(purchaseVRCPlusItemBinding.root);
			Intrinsics.e("binding", purchaseVRCPlusItemBinding);
			this.binding = purchaseVRCPlusItemBinding;
		}
	}
}
