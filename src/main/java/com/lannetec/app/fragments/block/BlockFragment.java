/*
 * Builds a confirmation view for blocking a user or group. It inflates a layout, checks that every
 * required child exists, fills the title and description with the name read from f_2, loads the
 * icon, and wires the confirm and cancel controls to two BlockClickListener instances that share
 * the same id and name. The id prefix decides which analytics event fires, once per fresh build of
 * the view. F undoes this: it detaches the listeners, cancels the icon load, drops the binding and
 * cancels pendingCancelables, so a later onCreateView builds everything again instead of returning
 * a stale root.
 */
package com.lannetec.app.fragments.block;

import blocking.BlockClickListener;

import imaging.ImageLoader;

import providers.ActivityProvider;

import common.AnalyticsTracker;
import common.BaseFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import logging.AppLogger;

import com.google.crypto.tink.internal.q_2;
import com.lannetec.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import views.ViewFinder;

import java.text.MessageFormat;
import java.util.ArrayList;

import tasks.Cancelable;

import strings.StringUtils;

public final class BlockFragment extends BaseFragment {
	public final String TAG = "BlockFragment";

	/**
	 * Set only by onCreateView and cleared only in F; while it is non-null, onCreateView hands
	 * back its root without inflating again.
	 */
	public q_2 binding;
	public final ArrayList<Cancelable> pendingCancelables = new ArrayList<>();

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppLogger.log(TAG, "BlockFragment():onCreateView()");

		// Returning the existing root means none of the setup below (text, icon, listeners,
		// analytics) runs a second time for a view that is already built.
		if (binding != null) return (LinearLayout) binding.b;

		// Inflate the layout and bind its required views
		View root = inflater.inflate(2131558457, container, false);
		TextView description = (TextView) ViewFinder.findChildViewById(root, 2131361885);
		// Each required view is checked right after lookup, so a layout that lacks one fails at
		// creation with the resource name in the message instead of failing later on a null
		// dereference.
		if (description == null)
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131361885)));
		TextView cancelButton = (TextView) ViewFinder.findChildViewById(root, 2131361926);
		if (cancelButton == null)
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131361926)));
		AppCompatButton confirmButton = (AppCompatButton) ViewFinder.findChildViewById(root, 2131361927);
		if (confirmButton == null)
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131361927)));
		CircleImageView avatar = (CircleImageView) ViewFinder.findChildViewById(root, 2131362364);
		if (avatar == null)
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362364)));
		// This container is only checked for presence and is not passed into the binding.
		if ((ConstraintLayout) ViewFinder.findChildViewById(root, 2131362365) == null)
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362365)));
		TextView title = (TextView) ViewFinder.findChildViewById(root, 2131362973);
		if (title == null)
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362973)));

		binding = new q_2((LinearLayout) root, description, cancelButton, confirmButton, avatar, title, 8);

		Context context = ActivityProvider.getInstance().getContext();

		String iconUrl = null;
		if (this.f_2 != null)
			iconUrl = this.f_2.getString("iconUrl");
		// A null f_2, a missing key or an empty value all leave the avatar untouched, so the
		// loader is never asked to load an empty URL.
		if (iconUrl != null && !iconUrl.isEmpty()) {
			ImageLoader.getInstance().load(iconUrl).into((CircleImageView) binding.f_2, null);
		}

		// With no name available the text is still formatted, and the {0} slot in each string
		// pattern receives "".
		String name = "";
		if (this.f_2 != null) {
			name = this.f_2.getString("name");
			if (name == null)
				name = "";
		}
		((TextView) binding.g).setText(MessageFormat.format(context.getString(R.string.block_dialog_title), name));
		((TextView) binding.c).setText(MessageFormat.format(context.getString(R.string.block_dialog_description), name));

		String id = "";
		if (this.f_2 != null) {
			id = this.f_2.getString("id");
			if (id == null)
				id = "";
		}

		((AppCompatButton) binding.e).setOnClickListener(new BlockClickListener(id, name, this, 0));
		((TextView) binding.d).setOnClickListener(new BlockClickListener(id, name, this, 1));

		// An id such as "usr_abc" records block_user and "grp_abc" records block_group; an empty
		// id or any other prefix records nothing.
		if (StringUtils.startsWith(id, false, "usr_"))
			AnalyticsTracker.track("block_user");
		else if (StringUtils.startsWith(id, false, "grp_"))
			AnalyticsTracker.track("block_group");

		return (LinearLayout) binding.b;
	}

	// Releases the view binding and pending work when the view is destroyed
	@Override
	public final void F() {
		super.F();

		AppLogger.log(TAG, "BlockFragment():onDestroyView()");

		// The check lets F run safely when no view was built or when the binding was already
		// cleared.
		if(binding != null) {
			((AppCompatButton) binding.e).setOnClickListener(null);
			((TextView) binding.d).setOnClickListener(null);

			ImageLoader.getInstance().cancel((CircleImageView) binding.f_2);

			binding = null;
		}

		// Every non-null entry is cancelled and then the list is cleared, so a repeated F call
		// does not cancel the same work again.
		for (Cancelable cancelable : pendingCancelables) {
			if (cancelable != null)
				cancelable.cancel();
		}
		pendingCancelables.clear();
	}
}
