/*
 * Binds a list of users to search result rows, one row per entry of users. Each bind resets the
 * badges, loads the avatar, fades in the name and status text and attaches a click listener
 * carrying the user. Rows come from UserListItemBinding and are held by UserListViewHolder.
 */
package com.lannetec.app.fragments.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannetec.app.R;

import format.StringFormatter;

import log.Logger;

import logging.AppLogger;

import java.util.ArrayList;

import users.User;

import bindings.UserListItemBinding;

import clicks.ClickListener;

import images.ImageLoader;

public final class UserListAdapter extends RecyclerView.Adapter {
    public final String logTag;
    /**
     * Read by position in onBindViewHolder; every entry must be a User or the cast there throws.
     */
    public final ArrayList users;

    public UserListAdapter() {
        this.logTag = "UserListAdapter";
        this.users = new ArrayList(0);
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UserListViewHolder holder = (UserListViewHolder) viewHolder;
        Logger logger = AppLogger.logger;
        String message = StringFormatter.format(i, "UserListAdapter():onBindViewHolder(position=", ")");
        AppLogger.info(this.logTag, message);

        Object obj = this.users.get(i);
        User user = (User) obj;

        UserListItemBinding list_userBinding = holder.binding;
        Context context = list_userBinding.root.getContext();
        // All three badges are hidden (8 is View.GONE) on every bind, so a recycled row never
        // keeps badges from an earlier user.
        list_userBinding.badgeFirst.setVisibility(8);
        list_userBinding.badgeThird.setVisibility(8);
        list_userBinding.badgeSecond.setVisibility(8);
        TextView textView1 = list_userBinding.displayName;

        ImageLoader.get().load(user.getImageUrl(false)).into(list_userBinding.avatar, null);

        // Both texts drop to alpha 0 here and the animations below raise them to 1 over 500 ms,
        // fading each bound row in.
        textView1.setAlpha(0);
        list_userBinding.statusText.setAlpha(0);
        textView1.setText(user.getDisplayName());

        TextView textView2 = list_userBinding.statusText;
        // A fixed string resource is shown when isNameHidden or isHiddenProfile is true,
        // and the user's own status text otherwise.
        if (user.isNameHidden() || user.isHiddenProfile()) {
            textView2.setText(context.getString(R.string.home_refresh_controls_userWarning));
        } else {
            textView2.setText(user.getStatusText(context));
        }

        float f = 1.0f;
        textView1.animate().alpha(f).setStartDelay(0).setDuration(500).start();

        textView2.animate().alpha(f).setStartDelay(0).setDuration(500).start();

        list_userBinding.icon.setImageResource(user.getIconResId());
        // A new listener bound to this user replaces the one a recycled row carried for its
        // previous user.
        list_userBinding.card.setOnClickListener(new ClickListener(19, user));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Logger logger = AppLogger.logger;
        AppLogger.info(this.logTag, "UserListAdapter():onCreateViewHolder()");
        // Each holder keeps its own row binding, which onBindViewHolder reads through
        // holder.binding.
        return new UserListViewHolder(UserListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    public final class UserListViewHolder extends RecyclerView.ViewHolder {
        public final UserListItemBinding binding;

        public UserListViewHolder(UserListItemBinding userListItemBinding) {
            super(userListItemBinding.root);
            this.binding = userListItemBinding;
        }
    }
}
