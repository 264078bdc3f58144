/*
 * On click, fills the listing fragment's shop purchase screen with one product, then shows either
 * a live cosmetic preview or the product's static image. It first binds the back button and writes
 * the title, attribution, type label, type icon and description. It then hides the purchase,
 * ownership, credits and preview rows. The product's inventory item type is matched against
 * CosmeticManager.CosmeticType keys, and no match falls back to loadProductImage. A match inflates
 * a preview layout chosen by the type's ordinal, places it in the preview container, shows its
 * loading state and calls CosmeticManager.fetchItems with the template id and a
 * PreviewItemOrProductImage callback.
 */
package com.lannetec.app.ui.sections.shop;


import app.ui.clicks.ActionClickListener2;
import app.databinding.FragmentShopPurchaseBinding;
import app.databinding.AvatarStatusBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.ShopNameplatePreviewBinding;
import app.databinding.ShopProfileHeaderPreviewBinding;
import app.files.Logger;
import app.inventory.CosmeticManager;
import androidx.core.content.ContextCompat;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannetec.app.api.data.economy.AttributionKt;
import com.lannetec.app.api.data.economy.Product;
import com.lannetec.app.ui.baseClasses.AppScreen;

import shop.ShopManager;

import androidx.viewbinding.ViewBinding;

public final class ListingProductClickListener implements View.OnClickListener {

    public final ListingFragment fragment;

    public final Product product;

    public ListingProductClickListener(ListingFragment listingFragment, Product product) {
        this.fragment = listingFragment;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ListingFragment listingFragment = this.fragment;
        Product product = this.product;
        // Each step re-reads getBinding and null-checks the result, so when the binding is null
        // that step is skipped and the remaining steps still run.
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding = listingFragment.getCore().getBinding();
        if (fragmentShopPurchaseBinding != null) {
            // The back button is bound here, so it is bound again each time a product is clicked.
            AppScreen.DefaultImpls.bindClickListener(listingFragment, fragmentShopPurchaseBinding.backButton, new ActionClickListener2(4, listingFragment));
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding2 = listingFragment.getCore().getBinding();
        TextView title = null;
        if (fragmentShopPurchaseBinding2 != null) {
            title = fragmentShopPurchaseBinding2.title;
        }
        if (title != null) {
            title.setText(product.getDisplayName());
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding3 = listingFragment.getCore().getBinding();
        TextView attributionText = fragmentShopPurchaseBinding3 != null ? fragmentShopPurchaseBinding3.attributionText : null;
        if (attributionText != null) {
            // The seller name given to buildAttributionText is a fixed studio name when
            // getSoldByVrc is true, and the seller's display name otherwise.
            attributionText.setText(AttributionKt.buildAttributionText(product.getAttribution(), product.getSoldByVrc() ? "Example Studio" : product.getSellerDisplayName()));
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding4 = listingFragment.getCore().getBinding();
        // The attribution view is taken as a plain View here only to make it visible once its text
        // has been set.
        View attributionView = fragmentShopPurchaseBinding4 != null ? fragmentShopPurchaseBinding4.attributionText : null;
        if (attributionView != null) {
            attributionView.setVisibility(View.VISIBLE);
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding5 = listingFragment.getCore().getBinding();
        TextView typeText = fragmentShopPurchaseBinding5 != null ? fragmentShopPurchaseBinding5.typeText : null;
        if (typeText != null) {
            typeText.setText(ShopManager.getProductTypeLabel(product.getProductTypeLabel()));
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding6 = listingFragment.getCore().getBinding();
        if (fragmentShopPurchaseBinding6 != null) {
            // The icon comes from the inventory item type, not from the type label string used for
            // the text above.
            fragmentShopPurchaseBinding6.typeIcon.setImageDrawable(ShopManager.getProductTypeIcon(product.getInventoryItemType()));
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding7 = listingFragment.getCore().getBinding();
        TextView descriptionText = fragmentShopPurchaseBinding7 != null ? fragmentShopPurchaseBinding7.descriptionText : null;
        if (descriptionText != null) {
            descriptionText.setText(product.getDescription());
        }
        // These rows are hidden before the cosmetic type check, so they start hidden on both the
        // static-image path and the preview path.
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding8 = listingFragment.getCore().getBinding();
        View purchaseRow = fragmentShopPurchaseBinding8 != null ? fragmentShopPurchaseBinding8.purchaseRow : null;
        if (purchaseRow != null) {
            purchaseRow.setVisibility(View.GONE);
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding9 = listingFragment.getCore().getBinding();
        View ownedBadge = fragmentShopPurchaseBinding9 != null ? fragmentShopPurchaseBinding9.ownedBadge : null;
        if (ownedBadge != null) {
            ownedBadge.setVisibility(View.GONE);
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding10 = listingFragment.getCore().getBinding();
        View ownedStatus = fragmentShopPurchaseBinding10 != null ? fragmentShopPurchaseBinding10.ownedStatus : null;
        if (ownedStatus != null) {
            ownedStatus.setVisibility(View.GONE);
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding11 = listingFragment.getCore().getBinding();
        View creditsRow = fragmentShopPurchaseBinding11 != null ? fragmentShopPurchaseBinding11.creditsRow : null;
        if (creditsRow != null) {
            creditsRow.setVisibility(View.GONE);
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding12 = listingFragment.getCore().getBinding();
        View previewRow = fragmentShopPurchaseBinding12 != null ? fragmentShopPurchaseBinding12.previewRow : null;
        if (previewRow != null) {
            previewRow.setVisibility(View.GONE);
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding13 = listingFragment.getCore().getBinding();
        View previewHeader = fragmentShopPurchaseBinding13 != null ? fragmentShopPurchaseBinding13.previewHeader : null;
        if (previewHeader != null) {
            previewHeader.setVisibility(View.GONE);
        }
        // Find the decoration type matching the product's inventory item type
        CosmeticManager.CosmeticType[] cosmeticTypeArrValues = CosmeticManager.CosmeticType.values();
        // This is a linear scan where the first value whose key equals the item type wins; if the
        // second value's key matches, the loop stops at index 1.
        int length = cosmeticTypeArrValues.length;
        int i = 0;
        CosmeticManager.CosmeticType cosmeticType;
        while (true) {
            if (i >= length) {
                cosmeticType = null;
                break;
            } else {
                cosmeticType = cosmeticTypeArrValues[i];
                if (cosmeticType.getKey().equals(product.getInventoryItemType())) {
                    break;
                }
                i++;
            }
        }
        // No key matched, so the product gets its static image after a log line, and the loading
        // view and preview container are left untouched.
        if (cosmeticType == null) {
            Logger.log(listingFragment.getScreenName(), "Product " + product.getId() + " is not a profile decoration, showing static image instead");
            ListingFragment.Companion.loadProductImage(listingFragment, product);
            return;
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding14 = listingFragment.getCore().getBinding();
        View loadingView = fragmentShopPurchaseBinding14 != null ? fragmentShopPurchaseBinding14.loadingView : null;
        // On the preview path the loading view is hidden and the preview container is shown before
        // any layout is inflated.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding15 = listingFragment.getCore().getBinding();
        ViewGroup viewGroup = fragmentShopPurchaseBinding15 != null ? fragmentShopPurchaseBinding15.previewContainer : null;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        // The layout is chosen by ordinal: 0 gives AvatarStatusBinding, 1 gives EmptyStateBinding,
        // which later hosts a nameplate, 2 gives ShopProfileHeaderPreviewBinding, and any higher
        // ordinal gives null. Reordering CosmeticType's values therefore changes which layout each
        // type gets.
        int iOrdinal = cosmeticType.ordinal();
        ViewBinding viewBinding = iOrdinal != 0 ? iOrdinal != 1 ? iOrdinal != 2 ? null : ShopProfileHeaderPreviewBinding.inflate(listingFragment.getLayoutInflater()) : EmptyStateBinding.inflate(listingFragment.getLayoutInflater()) : AvatarStatusBinding.inflate(listingFragment.getLayoutInflater());
        String str = listingFragment.getScreenName();
        // A null binding only comes from an ordinal above 2; it logs an error and falls back to
        // the static image.
        if (viewBinding == null) {
            String message = "Failed to inflate preview binding for product " + product.getId() + " of type " + product.getInventoryItemType();
            Log.e(str, message, null);
            ListingFragment.Companion.loadProductImage(listingFragment, product);
            return;
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding16 = listingFragment.getCore().getBinding();
        if (fragmentShopPurchaseBinding16 != null) {
            ViewGroup previewContainer = fragmentShopPurchaseBinding16.previewContainer;
            // The container is emptied first, so an earlier preview does not stay next to the new
            // one.
            previewContainer.removeAllViews();
        }
        FragmentShopPurchaseBinding fragmentShopPurchaseBinding17 = listingFragment.getCore().getBinding();
        if (fragmentShopPurchaseBinding17 != null) {
            fragmentShopPurchaseBinding17.previewContainer.addView(viewBinding.getRoot());
        }
        // MATCH_PARENT together with all four edges constrained to 0, ConstraintLayout's parent
        // id, makes the preview fill the container.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        viewBinding.getRoot().setLayoutParams(layoutParams);
        // Each of the three instanceof branches hides the layout's normal content, shows a
        // progress indicator and starts fetchItems, then returns, so only one branch ever runs.
        if (viewBinding instanceof AvatarStatusBinding) {
            AvatarStatusBinding avatarStatusBinding = (AvatarStatusBinding) viewBinding;
            avatarStatusBinding.layout.setVisibility(View.GONE);
            avatarStatusBinding.loadingBar.setVisibility(View.GONE);
            // The placeholder drawable is tinted with SRC_IN, so only its shape shows, filled with
            // the given color.
            Drawable drawable = ContextCompat.getDrawable(AppScreen.DefaultImpls.findMainActivity(listingFragment), 2131231385);
            avatarStatusBinding.avatarImage.setImageDrawable(drawable);
            avatarStatusBinding.avatarImage.setColorFilter(AppScreen.DefaultImpls.findMainActivity(listingFragment).getColor(2131100479), PorterDuff.Mode.SRC_IN);
            avatarStatusBinding.spinner.setVisibility(View.VISIBLE);
            // This preview takes the whole binding, the fragment and the product; the callback
            // wraps it and is passed to fetchItems with the product's template id.
            AvatarStatusDecorationPreview preview = new AvatarStatusDecorationPreview(viewBinding, listingFragment, product);
            String inventoryItemTemplateId = product.getInventoryItemTemplateId();
            PreviewItemOrProductImage onItemLoaded = new PreviewItemOrProductImage(preview, listingFragment, product);
            CosmeticManager.fetchItems(cosmeticType, onItemLoaded, inventoryItemTemplateId);
            return;
        }
        if (viewBinding instanceof ShopProfileHeaderPreviewBinding) {
            ShopProfileHeaderPreviewBinding profileHeaderBinding = (ShopProfileHeaderPreviewBinding) viewBinding;
            profileHeaderBinding.container.setVisibility(View.GONE);
            profileHeaderBinding.actionRow.setVisibility(View.GONE);
            profileHeaderBinding.progressIndicator.setVisibility(View.VISIBLE);
            // Like the avatar branch, but the preview and callback are built around the profile
            // header layout.
            ProfileHeaderDecorationPreview preview = new ProfileHeaderDecorationPreview(viewBinding, listingFragment, product);
            String inventoryItemTemplateId = product.getInventoryItemTemplateId();
            PreviewItemOrProductImage onItemLoaded = new PreviewItemOrProductImage(preview, listingFragment, product);
            CosmeticManager.fetchItems(cosmeticType, onItemLoaded, inventoryItemTemplateId);
            return;
        }
        if (viewBinding instanceof EmptyStateBinding) {
            EmptyStateBinding emptyStateBinding = (EmptyStateBinding) viewBinding;
            // The nameplate layout is placed inside the empty-state frame, and the empty-state
            // layout itself is hidden so only the nameplate content shows.
            ShopNameplatePreviewBinding nameplateBinding = ShopNameplatePreviewBinding.inflate(listingFragment.getLayoutInflater(), emptyStateBinding.frameLayout);
            emptyStateBinding.frameLayout.addView(nameplateBinding.getRoot());
            nameplateBinding.actionRow.setVisibility(View.GONE);
            nameplateBinding.trailingView.setVisibility(View.GONE);
            emptyStateBinding.layout.setVisibility(View.GONE);
            nameplateBinding.contentView.setVisibility(View.VISIBLE);
            // Unlike the other two previews, this one is built from the nameplate binding alone.
            NameplateEffectPreview preview = new NameplateEffectPreview(nameplateBinding);
            String inventoryItemTemplateId = product.getInventoryItemTemplateId();
            PreviewItemOrProductImage onItemLoaded = new PreviewItemOrProductImage(preview, listingFragment, product);
            CosmeticManager.fetchItems(cosmeticType, onItemLoaded, inventoryItemTemplateId);
            return;
        }
        // Reached only when the binding is none of the three checked types; it logs an error and
        // falls back to the static image.
        String message = "Unsupported preview binding type for product " + product.getId() + " of type " + product.getInventoryItemType();
        Log.e(str, message, null);
        ListingFragment.Companion.loadProductImage(listingFragment, product);
    }
}
