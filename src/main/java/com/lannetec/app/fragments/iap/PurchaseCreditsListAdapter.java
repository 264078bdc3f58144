/*
 * Shows a list of purchasable credit packages, one card per product. Each card has an image, a
 * label, a localized price and rounded corners, plus a tap handler carrying that product. The
 * product list is taken as given at construction and read directly by getItemCount and
 * onBindViewHolder. onCreateViewHolder checks that the inflated card contains every expected child
 * before wrapping the ones it uses in a CreditsOptionBinding, which the view holder keeps for
 * binding.
 */
package com.lannetec.app.fragments.iap;

import actions.ClickListener;

import images.AnalyticsTracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.ProductDetails;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

import units.Unit;

import recycler.RecyclerAdapter;
import recycler.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import shape.CornerSize;
import shape.ShapeModelBuilder;

import billing.ProductMedia;
import billing.PurchasableProduct;

import functions.Function1;

import runtime.Intrinsics;

import databinding.CreditsOptionBinding;

public final class PurchaseCreditsListAdapter extends RecyclerAdapter {
    /**
     * Held by reference as passed in; nothing in this adapter copies or modifies it.
     */
    public final List<PurchasableProduct> products;

    public final class CreditsOptionViewHolder extends ViewHolder {
        public static final int $stable = 0;
        public final CreditsOptionBinding binding;

        public CreditsOptionViewHolder(CreditsOptionBinding creditsOptionBinding) {
            super(creditsOptionBinding.root);
            Intrinsics.checkNotNullParameter("binding", creditsOptionBinding);
            this.binding = creditsOptionBinding;
        }
    }

    public PurchaseCreditsListAdapter(List<PurchasableProduct> list) {
        Intrinsics.checkNotNullParameter("products", list);
        this.products = list;
    }

    @Override
    public final int getItemCount() {
        return this.products.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        CreditsOptionViewHolder creditsOptionViewHolder = (CreditsOptionViewHolder) holder;
        PurchasableProduct purchasableProduct = this.products.get(i);
        Intrinsics.checkNotNullParameter("purchasableProduct", purchasableProduct);
        ArrayList arrayList = AnalyticsTracker.cache;
        ProductMedia imageMedia = purchasableProduct.info().media();
        // A product without media passes a null URL; the completion callback ignores whether the
        // image loaded.
        AnalyticsTracker.loadImage(imageMedia != null ? imageMedia.url() : null, creditsOptionViewHolder.binding.image, new Function1() {
            @Override
            public Object invoke(Object loaded) {
                ((Boolean) loaded).booleanValue();
                return Unit.INSTANCE;
            }
        });
        ProductMedia productMedia = purchasableProduct.info().media();
        // String.valueOf turns a missing media entry or label into the text "null" rather than an
        // empty title.
        String string = String.valueOf(productMedia != null ? productMedia.label() : null);
        creditsOptionViewHolder.binding.title.setText(string);
        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = purchasableProduct
                .productDetails().getOneTimePurchaseOfferDetails();
        // The price comes from the one-time purchase offer; a product without such an offer passes
        // null to setText.
        String formattedPrice = oneTimePurchaseOfferDetails != null ? oneTimePurchaseOfferDetails.getFormattedPrice() : null;
        creditsOptionViewHolder.binding.price.setText(formattedPrice);
        ShapeableImageView shapeableImageView = creditsOptionViewHolder.binding.image;
        // The image gets its top-right and top-left corners set, each to the same treatment with
        // size 20; its bottom corners are left as the builder had them.
        ShapeModelBuilder builder = shapeableImageView.getShapeAppearanceModel().e();
        c_2 treatment = d_2.e(0);
        builder.topRightCorner = treatment;
        ShapeModelBuilder.compatibleCornerSize(treatment);
        builder.topRightCornerSize = new CornerSize(20.0f);
        c_2 treatment2 = d_2.e(0);
        builder.topLeftCorner = treatment2;
        ShapeModelBuilder.compatibleCornerSize(treatment2);
        builder.topLeftCornerSize = new CornerSize(20.0f);
        shapeableImageView.setShapeAppearanceModel(builder.build());
        // The background uses a different pair of corners, top-right and bottom-left, so the two
        // layers are not shaped alike.
        ShapeableImageView shapeableImageView2 = creditsOptionViewHolder.binding.background;
        ShapeModelBuilder builder2 = shapeableImageView2.getShapeAppearanceModel().e();
        c_2 treatment3 = d_2.e(0);
        builder2.topRightCorner = treatment3;
        ShapeModelBuilder.compatibleCornerSize(treatment3);
        builder2.topRightCornerSize = new CornerSize(20.0f);
        c_2 treatment4 = d_2.e(0);
        builder2.bottomLeftCorner = treatment4;
        ShapeModelBuilder.compatibleCornerSize(treatment4);
        builder2.bottomLeftCornerSize = new CornerSize(20.0f);
        shapeableImageView2.setShapeAppearanceModel(builder2.build());
        // The whole card is the tap target, and the listener receives the bound product, so a tap
        // acts on that exact package.
        creditsOptionViewHolder.binding.root.setOnClickListener(new ClickListener(11, purchasableProduct));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter("parent", parent);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558462, parent, false);
        // i tracks the ID about to be looked up, so the exception names the first missing child.
        // For example, if the first five are found but the sixth is missing, the message names
        // 2131362673.
        int i = 2131361874;
        // This child, the ImageView at 2131362042 and the last TextView are only checked for
        // presence and are not stored in the binding.
        if (((ConstraintLayout) ViewFinder.findChildViewById(inflate, 2131361874)) != null) {
            i = 2131361875;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(inflate, 2131361875);
            if (shapeableImageView != null) {
                i = 2131362037;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131362037);
                if (textView != null) {
                    i = 2131362040;
                    ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewFinder.findChildViewById(inflate, 2131362040);
                    if (shapeableImageView2 != null) {
                        i = 2131362042;
                        if (((ImageView) ViewFinder.findChildViewById(inflate, 2131362042)) != null) {
                            i = 2131362673;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, 2131362673);
                            if (textView2 != null) {
                                i = 2131362688;
                                if (((TextView) ViewFinder.findChildViewById(inflate, 2131362688)) != null) {
                                    return new CreditsOptionViewHolder(new CreditsOptionBinding((ConstraintLayout) inflate, shapeableImageView, textView, shapeableImageView2, textView2));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
