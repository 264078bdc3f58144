/*
 * Builds a group options sheet from values in the bundle held in f_2, and tears it down again.
 * onCreateView inflates group_options only once and keeps the binding, so a later call returns the
 * same root instead of inflating again. It then reads the group id, group name, icon URL and
 * membership flags, and picks which option rows are shown. Each row is wired to a click listener
 * that carries the id and name, and the group name is filled into the row texts. F removes those
 * listeners, drops the binding so the next creation inflates fresh, and cancels every request
 * waiting in pendingRequests.
 */
package com.lannetec.app.fragments.groups;

import H5.GroupIconClickListener;
import H5.GroupOptionsClickListener;

import Z5.AnalyticsTracker;
import Z5.BaseFragment2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.R;

import e7.ViewFinder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import t6.Intrinsics;

import x5.GroupOptionsBinding;

import E5.ClickListener;

import l7.Cancelable;

public final class GroupOptionsFragment extends BaseFragment2 {

	/**
	 * Requests that F cancels and then clears; null entries are skipped, so the list may hold
	 * them.
	 */
	public final ArrayList pendingRequests = new ArrayList();

	/**
	 * Set by onCreateView and reset to null by F; while it is non-null it also marks that the view
	 * already exists.
	 */
	public GroupOptionsBinding binding;

	public final String TAG = "GroupOptionsFragment";

	/**
	 * Returns the sheet root, either from an existing binding or by inflating group_options. When
	 * no group id is supplied, the rows keep their layout visibility and get no listeners and no
	 * name, but the screen is still tracked.
	 */
	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		String string;
		String str;
		String iconUrl;
		boolean z10;
		boolean z11;
		boolean z12;
		int i11;
		int i12;
		int i13;
		Intrinsics.e("inflater", layoutInflater);
		Logger logger = AppLogger.logger;
		AppLogger.log(this.TAG, "GroupOptionsFragment():onCreateView()");
		// Reuse path: returning here keeps the listeners and the already formatted row texts from
		// being set a second time.
		GroupOptionsBinding groupOptionsBinding = this.binding;
		if (groupOptionsBinding != null) {
			LinearLayout root = groupOptionsBinding.root;
			Intrinsics.d("binding.root", root);
			return root;
		}
		View inflate = layoutInflater.inflate(R.layout.group_options, viewGroup, false);
		// i10 always holds the ID being looked up, so the exception at the end names the first
		// missing view. sheetIcon is only checked for presence and is not kept in the binding.
		int i10 = R.id.selfInviteOption;
		TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.selfInviteOption);
		if (textView != null) {
			i10 = R.id.sheet;
			ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.sheet);
			if (imageView != null) {
				i10 = R.id.sheetIcon;
				if (((ImageView) ViewFinder.findChildViewById(inflate, R.id.sheetIcon)) != null) {
					i10 = R.id.unblockGroupInstancesOption;
					TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.unblockGroupInstancesOption);
					if (textView2 != null) {
						i10 = R.id.unfollowGroupOption;
						TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.unfollowGroupOption);
						if (textView3 != null) {
							i10 = R.id.unhideGroupPostsOption;
							TextView textView4 = (TextView) ViewFinder.findChildViewById(inflate, R.id.unhideGroupPostsOption);
							if (textView4 != null) {
								i10 = R.id.unsubscribeGroupPostsOption;
								TextView textView5 = (TextView) ViewFinder.findChildViewById(inflate, R.id.unsubscribeGroupPostsOption);
								if (textView5 != null) {
									this.binding = new GroupOptionsBinding((LinearLayout) inflate, textView, imageView, textView2, textView3, textView4, textView5, 0);
									// A missing group name or icon URL falls back to an empty
									// string, but a missing group id stays null and gates all the
									// setup below.
									BaseBundle bundle2 = this.f_2;
									if (bundle2 != null) {
										string = bundle2.getString("groupId");
									}
									else {
										string = null;
									}
									BaseBundle bundle3 = this.f_2;
									if (bundle3 == null || (str = bundle3.getString("groupName")) == null) {
										str = "";
									}
									BaseBundle bundle4 = this.f_2;
									if (bundle4 == null || (iconUrl = bundle4.getString("iconUrl")) == null) {
										iconUrl = "";
									}
									if (string != null) {
										// Bundle.getBoolean returns false when a key is absent, so
										// missing flags behave like a user who is neither member
										// nor owner.
										BaseBundle bundle5 = this.f_2;
										if (bundle5 != null) {
											z10 = bundle5.getBoolean("isOwnerOfGroup");
										}
										else {
											z10 = false;
										}
										BaseBundle bundle6 = this.f_2;
										if (bundle6 != null) {
											z11 = bundle6.getBoolean("isMemberOfGroup");
										}
										else {
											z11 = false;
										}
										GroupOptionsBinding groupOptionsBinding2 = this.binding;
										Intrinsics.b(groupOptionsBinding2);
										// 0 is View.VISIBLE and 8 is View.GONE. A member who is
										// not the owner sees the unfollow row and the sheet image:
										// member=true, owner=false gives 0, while owner=true gives
										// 8 whatever the membership.
										if (z11 && !z10) {
											i10 = 0;
										}
										else {
											i10 = 8;
										}
										groupOptionsBinding2.unfollowGroupOption.setVisibility(i10);
										GroupOptionsBinding groupOptionsBinding3 = this.binding;
										Intrinsics.b(groupOptionsBinding3);
										if (z11 && !z10) {
											i11 = 0;
										}
										else {
											i11 = 8;
										}
										groupOptionsBinding3.sheet.setVisibility(i11);
										AppLogger.log(this.TAG, "isMemberOfGroup=" + z11);
										// Non-members get exactly one of two rows:
										// isUserBlocked=true shows unsubscribeGroupPostsOption and
										// hides unblockGroupInstancesOption, and false does the
										// reverse. Members see neither row.
										if (!z11) {
											BaseBundle bundle7 = this.f_2;
											if (bundle7 != null) {
												z12 = bundle7.getBoolean("isUserBlocked");
											}
											else {
												z12 = false;
											}
											GroupOptionsBinding groupOptionsBinding4 = this.binding;
											Intrinsics.b(groupOptionsBinding4);
											if (z12) {
												i12 = 8;
											}
											else {
												i12 = 0;
											}
											groupOptionsBinding4.unblockGroupInstancesOption.setVisibility(i12);
											GroupOptionsBinding groupOptionsBinding22 = this.binding;
											Intrinsics.b(groupOptionsBinding22);
											if (z12) {
												i13 = 0;
											}
											else {
												i13 = 8;
											}
											groupOptionsBinding22.unsubscribeGroupPostsOption.setVisibility(i13);
										}
										else {
											GroupOptionsBinding groupOptionsBinding5 = this.binding;
											Intrinsics.b(groupOptionsBinding5);
											groupOptionsBinding5.unblockGroupInstancesOption.setVisibility(8);
											GroupOptionsBinding groupOptionsBinding6 = this.binding;
											Intrinsics.b(groupOptionsBinding6);
											groupOptionsBinding6.unsubscribeGroupPostsOption.setVisibility(8);
										}
										GroupOptionsBinding groupOptionsBinding7 = this.binding;
										Intrinsics.b(groupOptionsBinding7);
										// The three GroupOptionsClickListener rows share one
										// listener type, told apart by the last argument 0, 1 and
										// 2. Only the unblock row also receives the icon URL.
										// unhideGroupPostsOption and selfInviteOption keep
										// whatever visibility the layout gives them.
										groupOptionsBinding7.unfollowGroupOption.setOnClickListener(new GroupOptionsClickListener(this, string, str, 0));
										GroupOptionsBinding groupOptionsBinding8 = this.binding;
										Intrinsics.b(groupOptionsBinding8);
										groupOptionsBinding8.unblockGroupInstancesOption.setOnClickListener(new GroupIconClickListener(this, string, str, iconUrl, 0));
										GroupOptionsBinding groupOptionsBinding9 = this.binding;
										Intrinsics.b(groupOptionsBinding9);
										groupOptionsBinding9.unsubscribeGroupPostsOption.setOnClickListener(new GroupOptionsClickListener(this, string, str, 1));
										GroupOptionsBinding groupOptionsBinding10 = this.binding;
										Intrinsics.b(groupOptionsBinding10);
										groupOptionsBinding10.unhideGroupPostsOption.setOnClickListener(new GroupOptionsClickListener(this, string, str, 2));
										GroupOptionsBinding groupOptionsBinding11 = this.binding;
										Intrinsics.b(groupOptionsBinding11);
										groupOptionsBinding11.selfInviteOption.setOnClickListener(new ClickListener(7, this));
										GroupOptionsBinding groupOptionsBinding12 = this.binding;
										Intrinsics.b(groupOptionsBinding12);
										GroupOptionsBinding groupOptionsBinding13 = this.binding;
										Intrinsics.b(groupOptionsBinding13);
										// Each row's layout text is used as a MessageFormat
										// pattern with the group name as argument 0, so a text
										// such as Unfollow {0} becomes Unfollow followed by the
										// name. With an empty name, the placeholder is replaced by
										// nothing.
										groupOptionsBinding12.unfollowGroupOption.setText(MessageFormat.format(groupOptionsBinding13.unfollowGroupOption.getText().toString(), str));
										GroupOptionsBinding groupOptionsBinding14 = this.binding;
										Intrinsics.b(groupOptionsBinding14);
										GroupOptionsBinding groupOptionsBinding15 = this.binding;
										Intrinsics.b(groupOptionsBinding15);
										groupOptionsBinding14.unblockGroupInstancesOption.setText(MessageFormat.format(groupOptionsBinding15.unblockGroupInstancesOption.getText().toString(), str));
										GroupOptionsBinding groupOptionsBinding16 = this.binding;
										Intrinsics.b(groupOptionsBinding16);
										GroupOptionsBinding groupOptionsBinding17 = this.binding;
										Intrinsics.b(groupOptionsBinding17);
										groupOptionsBinding16.unsubscribeGroupPostsOption.setText(MessageFormat.format(groupOptionsBinding17.unsubscribeGroupPostsOption.getText().toString(), str));
										GroupOptionsBinding groupOptionsBinding18 = this.binding;
										Intrinsics.b(groupOptionsBinding18);
										GroupOptionsBinding groupOptionsBinding19 = this.binding;
										Intrinsics.b(groupOptionsBinding19);
										groupOptionsBinding18.unhideGroupPostsOption.setText(MessageFormat.format(groupOptionsBinding19.unhideGroupPostsOption.getText().toString(), str));
									}
									// Reached whether or not a group id was present, so the screen
									// is tracked on every fresh inflation but not on the reuse
									// path.
									AnalyticsTracker.trackScreen("group_options");
									GroupOptionsBinding groupOptionsBinding20 = this.binding;
									Intrinsics.b(groupOptionsBinding20);
									LinearLayout root2 = groupOptionsBinding20.root;
									Intrinsics.d("binding.root", root2);
									return root2;
								}
							}
						}
					}
				}
			}
		}
		// Thrown when any required child is absent, naming it by its resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
	}

	/**
	 * Calls super.F() first, then undoes what onCreateView set up. It leaves the views alone when
	 * no binding exists, but pending requests are always cancelled.
	 */
	@Override
	public final void F() {
		super.F();
		Logger logger = AppLogger.logger;
		AppLogger.log(this.TAG, "GroupOptionsFragment():onDestroyView()");
		GroupOptionsBinding groupOptionsBinding = this.binding;
		// Listeners are cleared before the binding is dropped, so no row keeps a reference to this
		// fragment or to its captured group id and name.
		if (groupOptionsBinding != null) {
			groupOptionsBinding.unfollowGroupOption.setOnClickListener(null);
			GroupOptionsBinding groupOptionsBinding2 = this.binding;
			Intrinsics.b(groupOptionsBinding2);
			groupOptionsBinding2.unblockGroupInstancesOption.setOnClickListener(null);
			GroupOptionsBinding groupOptionsBinding3 = this.binding;
			Intrinsics.b(groupOptionsBinding3);
			groupOptionsBinding3.unsubscribeGroupPostsOption.setOnClickListener(null);
			GroupOptionsBinding groupOptionsBinding4 = this.binding;
			Intrinsics.b(groupOptionsBinding4);
			groupOptionsBinding4.unhideGroupPostsOption.setOnClickListener(null);
			GroupOptionsBinding groupOptionsBinding5 = this.binding;
			Intrinsics.b(groupOptionsBinding5);
			groupOptionsBinding5.selfInviteOption.setOnClickListener(null);
			this.binding = null;
		}
		// Every non-null entry is cancelled and the list is emptied, so a request cancelled here
		// is not cancelled again on a later call.
		Iterator iterator = this.pendingRequests.iterator();
		while (iterator.hasNext()) {
			Cancelable cancelable = (Cancelable)iterator.next();
			if (cancelable != null) {
				cancelable.cancel();
			}
		}
		this.pendingRequests.clear();
	}
}
