/*
 * Builds a dialog-style screen that shows a group's icon and a formatted description, and sets up
 * one button whose label and click mode depend on the isOpen argument. onCreateView inflates the
 * layout once, reads groupId, groupName, iconUrl and isOpen from the arguments, fills the binding
 * and logs a screen view. onDestroyView detaches the listener, clears the icon request and drops
 * the binding. The binding field is the shared state: it is non-null only between those two calls,
 * and a second onCreateView while it is set reuses the existing root.
 */
package com.lannetec.app.fragments.events;

import F4.EventJoinGroupBinding;

import V4.ImageLoader;
import V4.ImageRequest;

import Z5.AnalyticsTracker;
import Z5.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import b6.AppLogger;

import de.hdodenhof.circleimageview.CircleImageView;

import e7.ViewFinder;

import java.text.MessageFormat;

import t6.Intrinsics;

public final class EventJoinGroupFragment extends BaseFragment {
	/**
	 * Log tag, also read through the fragment by the join-group callback when it logs its result.
	 */
	public final String TAG = "EventJoinGroupFragment";
	/**
	 * Holds the inflated views; set in onCreateView and reset to null in onDestroyView, so every
	 * later read checks it first.
	 */
	public EventJoinGroupBinding binding;

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter("inflater", layoutInflater);
		AppLogger.debug(TAG, "EventJoinGroupFragment():onCreateView()");
		// When the view already exists, its root is returned unchanged and the arguments are not
		// read again.
		EventJoinGroupBinding eventJoinGroupBinding = this.binding;
		if (eventJoinGroupBinding != null) {
			LinearLayout root = (LinearLayout) eventJoinGroupBinding.root;
			Intrinsics.checkNotNullExpressionValue("binding.root", root);
			return root;
		}
		// Inflated without attaching to the container, since the fragment host adds the returned
		// root itself.
		View inflate = layoutInflater.inflate(2131558472, viewGroup, false);
		// Holds the ID of the first required view that the lookup fails to find, for the exception
		// message at the end.
		int missingId;
		// Views are checked in a fixed order, so if several are absent only the first missing one
		// is named in the exception.
		TextView textView = (TextView) ViewFinder.find(inflate, 2131362149);
		if (textView != null) {
			CircleImageView circleImageView = (CircleImageView) ViewFinder.find(inflate, 2131362270);
			if (circleImageView != null) {
				AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.find(inflate, 2131362437);
				if (appCompatButton != null) {
					TextView textView2 = (TextView) ViewFinder.find(inflate, 2131362438);
					if (textView2 != null) {
						// The binding keeps the root, icon, button and description text; the first
						// text view only has to exist.
						eventJoinGroupBinding = new EventJoinGroupBinding((LinearLayout) inflate, circleImageView, appCompatButton, textView2, 28);
						this.binding = eventJoinGroupBinding;
						Bundle args = this.arguments;
						String groupId = args != null ? args.getString("groupId") : null;
						args = this.arguments;
						String groupName = args != null ? args.getString("groupName") : null;
						args = this.arguments;
						String iconUrl = args != null ? args.getString("iconUrl") : null;
						args = this.arguments;
						// isOpen defaults to false, so only the three strings are required below;
						// with no arguments at all every value is null or false.
						boolean isOpen = args != null ? args.getBoolean("isOpen", false) : false;
						// All three strings must be present; otherwise the screen logs an error,
						// dismisses itself and still returns the root.
						if (groupId != null && groupName != null && iconUrl != null) {
							// MessageFormat puts groupName into argument {0} of the resource
							// pattern, so a pattern such as "Join {0}?" with "Builders" gives
							// "Join Builders?".
							String description = MessageFormat.format(this.getString(2131951843), groupName);
							eventJoinGroupBinding = this.binding;
							Intrinsics.checkNotNull(eventJoinGroupBinding);
							((TextView) eventJoinGroupBinding.description).setText(description);
							// Starts loading the icon URL into the circular image view;
							// onDestroyView later clears this same target.
							ImageRequest request = ImageLoader.getInstance().load(iconUrl);
							eventJoinGroupBinding = this.binding;
							Intrinsics.checkNotNull(eventJoinGroupBinding);
							request.into((CircleImageView) eventJoinGroupBinding.icon, null);
							// Open groups get one label and listener mode 0, and other groups get
							// a different label and mode 1, passed as the third argument of
							// JoinGroupClickListener.
							if (isOpen) {
								eventJoinGroupBinding = this.binding;
								Intrinsics.checkNotNull(eventJoinGroupBinding);
								Context context = this.getContext();
								// With no context the label is null, which the button shows as
								// empty text.
								String buttonText = context != null ? context.getString(2131952012) : null;
								((AppCompatButton) eventJoinGroupBinding.button).setText(buttonText);
								eventJoinGroupBinding = this.binding;
								Intrinsics.checkNotNull(eventJoinGroupBinding);
								JoinGroupClickListener clickListener = new JoinGroupClickListener(this, groupId, 0);
								((AppCompatButton) eventJoinGroupBinding.button).setOnClickListener(clickListener);
							} else {
								eventJoinGroupBinding = this.binding;
								Intrinsics.checkNotNull(eventJoinGroupBinding);
								Context context = this.getContext();
								String buttonText = context != null ? context.getString(2131952023) : null;
								((AppCompatButton) eventJoinGroupBinding.button).setText(buttonText);
								eventJoinGroupBinding = this.binding;
								Intrinsics.checkNotNull(eventJoinGroupBinding);
								JoinGroupClickListener clickListener = new JoinGroupClickListener(this, groupId, 1);
								((AppCompatButton) eventJoinGroupBinding.button).setOnClickListener(clickListener);
							}
							// The screen view is recorded only on this path, not when arguments
							// are missing.
							AnalyticsTracker.trackScreen("event_join_group");
							eventJoinGroupBinding = this.binding;
							Intrinsics.checkNotNull(eventJoinGroupBinding);
							LinearLayout root = (LinearLayout) eventJoinGroupBinding.root;
							Intrinsics.checkNotNullExpressionValue("binding.root", root);
							return root;
						}
						AppLogger.error(TAG, "Missing required arguments", null);
						// The root is still returned after dismissing, because onCreateView has to
						// yield a view.
						this.dismiss();
						eventJoinGroupBinding = this.binding;
						Intrinsics.checkNotNull(eventJoinGroupBinding);
						LinearLayout root = (LinearLayout) eventJoinGroupBinding.root;
						Intrinsics.checkNotNullExpressionValue("binding.root", root);
						return root;
					}
					missingId = 2131362438;
				} else {
					missingId = 2131362437;
				}
			} else {
				missingId = 2131362270;
			}
		} else {
			missingId = 2131362149;
		}
		// getResourceName turns the remembered ID into its resource name, so the exception names
		// the layout view that was not found.
		String resourceName = inflate.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		AppLogger.debug(TAG, "EventJoinGroupFragment():onDestroyView()");
		// The binding can be null here if onCreateView threw before setting it, hence the check.
		EventJoinGroupBinding eventJoinGroupBinding = this.binding;
		if (eventJoinGroupBinding != null) {
			((AppCompatButton) eventJoinGroupBinding.button).setOnClickListener(null);
			ImageLoader imageLoader = ImageLoader.getInstance();
			eventJoinGroupBinding = this.binding;
			Intrinsics.checkNotNull(eventJoinGroupBinding);
			imageLoader.clear((CircleImageView) eventJoinGroupBinding.icon);
			// With the binding nulled, the next onCreateView inflates a fresh layout and reads the
			// arguments again.
			this.binding = null;
		}
	}
}
