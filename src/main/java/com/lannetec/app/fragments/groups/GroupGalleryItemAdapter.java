/*
 * Binds a list of gallery items into RecyclerView rows, each showing an image, an optional title,
 * and a progress indicator with a backdrop while the image loads. onCreateViewHolder inflates the
 * row layout and wraps its required child views in a binding held by the view holder.
 * onBindViewHolder reads the item at the row's position and decides whether the title shows. It
 * then starts an image load whose callback hides the loading views on success or failure, and logs
 * failures under the adapter's tag.
 */
package com.lannetec.app.fragments.groups;

import B4.Analytics;

import V4.ImageLoadCallback;
import V4.ImageLoader;
import V4.ImageRequest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.R;

import e7.ViewFinder;

import i0.RecyclerAdapter;
import i0.RecyclerViewHolder;

import java.util.List;

import n5.GalleryItem;

import t6.Intrinsics;

import x5.GroupGalleryItemBinding;

public final class GroupGalleryItemAdapter extends RecyclerAdapter {
    /**
     * The caller's list is kept by reference, so the row count and the bound items always come
     * from that same list object.
     */
    public final List items;
    public final String tag;

    public final class GroupGalleryItemViewHolder extends RecyclerViewHolder {
        public final GroupGalleryItemBinding binding;

        public GroupGalleryItemViewHolder(GroupGalleryItemBinding groupGalleryItemBinding) {
            super(groupGalleryItemBinding.root);
            Intrinsics.checkNotNullParameter("binding", groupGalleryItemBinding);
            this.binding = groupGalleryItemBinding;
        }
    }

    public GroupGalleryItemAdapter(List<GalleryItem> list) {
        Intrinsics.checkNotNullParameter("items", list);
        this.items = list;
        this.tag = "GroupGalleryItemAdapter";
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        GroupGalleryItemViewHolder groupGalleryItemViewHolder = (GroupGalleryItemViewHolder) viewHolder;
        GalleryItem galleryItem = (GalleryItem) this.items.get(position);
        Intrinsics.checkNotNullParameter("item", galleryItem);
        GroupGalleryItemBinding bind = groupGalleryItemViewHolder.binding;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so only items whose getIndex() is 0 get
        // a title. The text is set only in that case, so a hidden title can keep text from an
        // earlier bind of the recycled row.
        bind.title.setVisibility(galleryItem.getIndex() == 0 ? 0 : 8);
        if (galleryItem.getIndex() == 0) {
            bind.title.setText(galleryItem.getTitle());
        }
        // Progress and backdrop are shown before each load and hidden by either callback branch,
        // so a recycled row never keeps the finished state of its previous item.
        bind.progress.setVisibility(0);
        bind.background.setVisibility(0);
        ImageRequest imageRequestLoad = ImageLoader.getInstance().load(galleryItem.getImageUrl());
        ImageLoadCallback imageLoadCallback = new ImageLoadCallback() {
            @Override
            public final void onError() {
                bind.progress.setVisibility(8);
                bind.background.setVisibility(8);
                Logger logger = AppLogger.logger;
                String tag = GroupGalleryItemAdapter.this.tag;
                // Logs the failing URL under the adapter's tag; the row is left without progress
                // or backdrop, showing whatever the image view holds after the failed load.
                Analytics.logError("Failed to load image: ", galleryItem.getImageUrl(), tag, null);
            }

            @Override
            public final void onSuccess() {
                bind.progress.setVisibility(8);
                bind.background.setVisibility(8);
            }
        };
        imageRequestLoad.into(bind.image, imageLoadCallback);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter("parent", viewGroup);
        // attachToRoot is false because the recycler adds the row itself; the parent only supplies
        // layout parameters.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_gallery_item, viewGroup, false);
        // missingId is set before each lookup, so when a lookup returns null the exception names
        // that view. For example, a layout lacking title fails with the resource name of
        // R.id.title.
        int missingId = R.id.background;
        ImageView imageView = (ImageView) ViewFinder.findChildView(viewInflate, R.id.background);
        if (imageView != null) {
            missingId = R.id.image;
            ImageView imageView2 = (ImageView) ViewFinder.findChildView(viewInflate, R.id.image);
            if (imageView2 != null) {
                missingId = R.id.title;
                TextView textView = (TextView) ViewFinder.findChildView(viewInflate, R.id.title);
                if (textView != null) {
                    missingId = R.id.progress;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(viewInflate, R.id.progress);
                    if (progressBar != null) {
                        // The root is cast to LinearLayout, so the layout's top element must be
                        // one.
                        return new GroupGalleryItemViewHolder(new GroupGalleryItemBinding((LinearLayout) viewInflate, imageView, imageView2, textView, progressBar));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
