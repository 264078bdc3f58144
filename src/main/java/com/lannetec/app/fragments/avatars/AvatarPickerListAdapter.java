/*
 * Supplies the avatar grid cells. Each cell shows a thumbnail loaded by Glide, plus a select icon
 * that is visible only at selectedPosition, and is sized to a square one third of the screen
 * width. onCreateViewHolder checks the cell layout's required children before wrapping them in an
 * AvatarItemBinding inside an AvatarViewHolder. The list passed to the constructor is kept as the
 * same instance, so items the caller adds later appear after the next bind.
 */
package com.lannetec.app.fragments.avatars;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.AvatarItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lannetec.app.NativeAndroidLayerApplication;

import java.util.ArrayList;

import listeners.OnFeedClickListener;

import models.AvatarItem;

import provider.ActivityProvider;

import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;
import recycler.RecyclerLayoutParams;

import t6.i_2;

import views.ViewFinder;

public final class AvatarPickerListAdapter extends RecyclerAdapter {

    /**
     * The same list instance the fragment fills; getItemCount reads its size on each call.
     */
    public final ArrayList avatars;
    /**
     * Assigned by the creator after construction; the fragment's fetch callback sets itself here.
     */
    public AvatarPickerListAdapterListener listener;

    /**
     * Position whose cell shows the select icon. It starts at 0, matching the fragment selecting
     * the first avatar.
     */
    public int selectedPosition;

    public AvatarPickerListAdapter(ArrayList<AvatarItem> avatars) {
        super();
        i_2.e("avatars", avatars);
        this.avatars = avatars;
    }

    @Override
    public final int getItemCount() {
        return this.avatars.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder viewHolder, int position) {
        AvatarPickerListAdapter.AvatarViewHolder holder = (AvatarPickerListAdapter.AvatarViewHolder) viewHolder;
        Object item = this.avatars.get(position);
        i_2.d("avatars[position]", item);
        AvatarItem avatar = (AvatarItem) item;

        NativeAndroidLayerApplication application = ActivityProvider.getApplication();
        RequestManager requestManager = Glide.b(application).c(application);
        String thumbnailUrl = avatar.thumbnailUrl();
        Context context = requestManager.context;
        Glide glide = requestManager.glide;
        RequestBuilder requestBuilder = new RequestBuilder(glide, requestManager, Drawable.class, context).load(thumbnailUrl);
        AvatarItemBinding binding = holder.binding;
        requestBuilder.into(binding.avatarImage);
        // A new listener holding this adapter, the avatar and the holder replaces the one left
        // from the cell's previous position on every bind.
        OnFeedClickListener clickListener = new OnFeedClickListener(this, avatar, holder, 0);
        binding.root.setOnClickListener(clickListener);
        // Both branches set visibility because holders are reused; without the else, a recycled
        // cell would keep an icon from another position.
        if (position == this.selectedPosition) {
            binding.selectIcon.setVisibility(0);
        } else {
            binding.selectIcon.setVisibility(8);
        }

        // Integer division: a display 1080 pixels wide gives cells of 360 by 360 pixels, matching
        // the three grid columns.
        int size = ActivityProvider.getApplication().getContext().getResources().getDisplayMetrics().widthPixels / 3;
        RecyclerLayoutParams layoutParams = new RecyclerLayoutParams(size, size);
        holder.itemView.setLayoutParams(layoutParams);
    }

    public final class AvatarViewHolder extends RecyclerHolder {

        public static final int viewType = 0;

        public final AvatarItemBinding binding;

        public AvatarViewHolder(AvatarItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        i_2.e("parent", parent);
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558455, parent, false);
        // missingId follows the lookups in order and names the first absent child in the thrown
        // error. The card is only checked for presence and is not kept in the binding.
        int missingId = 2131361903;
        if ((CardView) ViewFinder.find(view, 2131361903) != null) {
            missingId = 2131361904;
            ImageView avatarImage = (ImageView) ViewFinder.find(view, 2131361904);
            if (avatarImage != null) {
                missingId = 2131361905;
                ImageView selectIcon = (ImageView) ViewFinder.find(view, 2131361905);
                if (selectIcon != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    AvatarItemBinding binding = new AvatarItemBinding(root, avatarImage, selectIcon);
                    return new AvatarViewHolder(binding);
                }
            }
        }

        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
