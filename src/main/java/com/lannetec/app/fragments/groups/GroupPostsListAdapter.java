/*
 * Shows a list of group posts, one inflated group_post_item row per entry of posts.
 * onCreateViewHolder inflates the row and wraps its author, banner, content and title views in a
 * binding held by the holder. onBindViewHolder fills those views from the GroupPost at the given
 * position, and loads the banner only when the post has an image URL.
 */
package com.lannetec.app.fragments.groups;

import V4.ImageLoader;

import Z5.AnalyticsTracker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.R;

import e7.ViewFinder;

import i0.RecyclerAdapter;
import i0.RecyclerViewHolder;

import java.util.ArrayList;

import n5.GroupPost;

import t6.Intrinsics;

import x5.GroupPostItemBinding;

public final class GroupPostsListAdapter extends RecyclerAdapter {
	public final String TAG = "GroupPostsListAdapter";
	/**
	 * Held by reference, not copied; getItemCount reads its size on each call, so the row count
	 * follows the list.
	 */
	public final ArrayList posts;

	/**
	 * Keeps the row binding so that binding a post reaches its views without looking them up
	 * again.
	 */
	public final class GroupPostViewHolder extends RecyclerViewHolder {

		public final GroupPostItemBinding binding;

		public GroupPostViewHolder(GroupPostItemBinding groupPostItemBinding) {
			super(groupPostItemBinding.root);
			Intrinsics.e("binding", groupPostItemBinding);
			this.binding = groupPostItemBinding;
		}

	}

	public GroupPostsListAdapter(ArrayList<GroupPost> arrayList) {
		Intrinsics.e("posts", arrayList);
		this.posts = arrayList;
	}

	@Override
	public final int getItemCount() {
		return this.posts.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerViewHolder viewHolder, int i10) {
		GroupPostViewHolder groupPostViewHolder = (GroupPostViewHolder)viewHolder;
		Object object = this.posts.get(i10);
		Intrinsics.d("posts[position]", object);
		GroupPost groupPost = (GroupPost)object;
		Logger logger = AppLogger.logger;
		AppLogger.log(this.TAG, "GroupPostsListAdapter():GroupPostViewHolder():bind()");
		GroupPostItemBinding groupPostItemBinding = groupPostViewHolder.binding;
		String string = groupPost.getImageUrl();
		// Both branches set visibility, so a recycled row that showed a banner is hidden again for
		// a post whose image URL is null or empty.
		if (string != null && string.length() != 0) {
			groupPostItemBinding.bannerImage.setVisibility(0);
			ImageLoader imageLoader = ImageLoader.get();
			String string2 = groupPost.getImageUrl();
			imageLoader.load(string2).into(groupPostItemBinding.bannerImage, null);
		}
		else {
			groupPostItemBinding.bannerImage.setVisibility(8);
		}
		groupPostItemBinding.title.setText(groupPost.getTitle());
		ArrayList entries = AnalyticsTracker.entries;
		String string3 = groupPost.getAuthor();
		// A null author is formatted as an empty string rather than passed on as null.
		if (string3 == null) {
			string3 = "";
		}
		groupPostItemBinding.author.setText(AnalyticsTracker.format(string3));
		groupPostItemBinding.content.setText(groupPost.getContent());
	}

	@Override
	public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
		Intrinsics.e("parent", viewGroup);
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.group_post_item, viewGroup, false);
		// i11 follows the ID being looked up, so the exception names the first missing child; the
		// row root must be a ScrollView for the cast to succeed.
		int i11 = R.id.author;
		TextView textView = (TextView)ViewFinder.findChildViewById(view, R.id.author);
		if (textView != null) {
			i11 = R.id.bannerImage;
			ImageView imageView = (ImageView)ViewFinder.findChildViewById(view, R.id.bannerImage);
			if (imageView != null) {
				i11 = R.id.content;
				TextView textView2 = (TextView)ViewFinder.findChildViewById(view, R.id.content);
				if (textView2 != null) {
					i11 = R.id.title;
					TextView textView3 = (TextView)ViewFinder.findChildViewById(view, R.id.title);
					if (textView3 != null) {
						return new GroupPostViewHolder(new GroupPostItemBinding((ScrollView)view, textView, imageView, textView2, textView3));
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i11)));
	}
}
