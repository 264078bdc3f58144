/*
 * Handles the reply to loadUser's request and acts as a one-argument reference to onLoadUser. It
 * records the user and friend state on the fragment and fires follow-up requests for the signed-in
 * user's action flag and for the favorite lists. It then starts the image loads and fills the
 * name, status, rank, label, badges and friend button from the User. isCurrentUser and isFriend,
 * settled at the start, decide which of the friend action, favorite and friend buttons appear.
 */
package com.lannetec.app.fragments.users;

import a6.UpgradeStatusStore;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import b6.AppLogger;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import s6.Function1;

import t6.FunctionReference;
import t6.Intrinsics;

import Y4.ActivityProvider;
import V4.ImageLoader;
import V5.ClickListener;
import E1.CharUtils;
import f6.Unit;
import h5.Badge;
import l7.Cancelable;
import u5.CurrentUser;
import u5.User;

final class UserProfileFragment$loadUser$call$1 extends FunctionReference implements Function1 {
    public UserProfileFragment$loadUser$call$1(Object receiver) {
        // Passes arity 1, the fragment as receiver, and the name and JVM signature of onLoadUser.
        super(1, receiver, UserProfileFragment.class, "onLoadUser", "onLoadUser(Lcom/lannetec/app/api/objects/response/users/User;)V", 0);
    }

    @Override
    public final Object invoke(final Object o) {
        final User user = (User) o;
        final UserProfileFragment fragment = (UserProfileFragment) this.b;
        // A null user or a torn-down view ends the callback with no change, so the settings button
        // stays hidden as loadUser left it.
        if (user == null) {
            return Unit.INSTANCE;
        }
        if (fragment.binding == null) {
            return Unit.INSTANCE;
        }
        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser()");
        fragment.user = user;
        final NativeAndroidLayerApplication instance = NativeAndroidLayerApplication.instance;
        final MainActivity mainActivity = ActivityProvider.getInstance().getMainActivity();

        // A null friend flag counts as not a friend.
        final Boolean friend = user.isFriend();
        fragment.isFriend = ((friend != null) ? friend : false);
        fragment.userName = user.getDisplayName();

        // The friend action button is only shown for a friend who is not the current user
        if (!fragment.isCurrentUser && fragment.isFriend) {
            final CurrentUser self = MainActivity.currentUser;
            final String selfId = self != null ? self.getId() : null;
            // Fetches the signed-in user's record to read getActionAllowed. Objects.requireNonNull
            // throws if there is no signed-in user ID.
            UpgradeStatusStore.instance.getUser(Objects.requireNonNull(selfId), new UserProfileFragment$onLoadUser$1(fragment));
        } else {
            ((ImageButton) fragment.binding.friendActionButton).setVisibility(View.GONE);
        }

        // Favorite button
        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser():favorite_button");
        // For example, a friend's profile shows the button, while one's own profile or a
        // non-friend's hides it.
        final int favoriteVisibility = !fragment.isCurrentUser && fragment.isFriend ? View.VISIBLE : View.GONE;
        ((ImageButton) fragment.binding.favoriteButton).setVisibility(favoriteVisibility);

        // Settings button
        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser():settings_button");
        ((ImageButton) fragment.binding.settingsButton).setVisibility(View.VISIBLE);

        // Read again here rather than reused from onCreateView, so it reflects
        // MainActivity.currentUser at the moment the reply arrives.
        final CurrentUser currentUser = MainActivity.currentUser;

        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser():getFavoriteUserLists()");
        // Favorite lists are fetched for every loaded user, and the Cancelable is tracked so F()
        // can cancel it.
        final Cancelable favoriteLists = UpgradeStatusStore.instance.getFavoriteUserLists(
                new UserProfileFragment$onLoadUser$call$1(fragment, currentUser, user));
        fragment.disposables.add(favoriteLists);

        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser():profile image");

        ((ProgressBar) fragment.binding.imageProgress).setVisibility(View.VISIBLE);
        // Loads the large image, getImageUrl(true), into the header. The progress bar stays shown
        // until the load succeeds or fails.
        ImageLoader.get().load(
                user.getImageUrl(true)
        ).into((ImageView) fragment.binding.profileImage, new UserProfileFragment$onLoadUser$2(fragment));

        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser():status icon/text");

        // Status icon and text respond to clicks only on one's own profile. On other profiles any
        // earlier listener is removed, which matters when loadUser runs again.
        if (fragment.isCurrentUser) {
            ((ImageView) fragment.binding.statusIcon).setOnClickListener(new ClickListener(fragment, 3));
            ((TextView) fragment.binding.statusText).setOnClickListener(new ClickListener(fragment, 4));
        } else {
            ((ImageView) fragment.binding.statusIcon).setOnClickListener(null);
            ((TextView) fragment.binding.statusText).setOnClickListener(null);
        }

        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser():profile icon");
        // The small image, getImageUrl(false), is both stored for the options dialog and loaded
        // into the round icon.
        fragment.iconUrl = user.getImageUrl(false);
        ImageLoader.get().load(
                user.getImageUrl(false)
        ).into((CircleImageView) fragment.binding.profileIcon, null);

        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser():name");
        fragment.binding.nameText.setText(user.getDisplayName());
        // Fades the name in from fully transparent over 500 ms, starting at once.
        fragment.binding.nameText.setAlpha(0.0f);
        fragment.binding.nameText.animate().alpha(1.0f).setStartDelay(0L).setDuration(500L).start();
        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser():status");
        ((ImageView) fragment.binding.statusIcon).setImageResource(user.getStatusIconRes());
        ((TextView) fragment.binding.statusText).setText((user.isOnline() || user.isActive()) ? user.getStatusDescription(mainActivity) : mainActivity.getString(2131952495));
        // getRankColors index 0 tints the rank background and index 1 colors the rank icon and
        // text. The label below reuses index 1.
        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser():rank");
        ((LinearLayout) fragment.binding.rankLayout).getBackground().setTint(user.getRankColors(mainActivity)[0]);
        ((ImageView) fragment.binding.rankIcon).setColorFilter(user.getRankColors(mainActivity)[1]);
        fragment.binding.rankText.setTextColor(user.getRankColors(mainActivity)[1]);
        fragment.binding.rankText.setText(user.getRankName(mainActivity));
        ((ImageView) fragment.binding.rankIcon).setImageResource(Intrinsics.areEqual(user.getRankFlag(), Boolean.TRUE) ? 2131231069 : 2131231068);

        // On the current user's own profile the label can be forced visible; otherwise it needs a value that isn't "hidden"
        final boolean showLabel;
        // For example, on one's own profile with getShowLabel TRUE the label is shown even when it
        // is empty. Otherwise a null, empty or "hidden" label is hidden and any other value is
        // shown.
        if (!fragment.isCurrentUser || (currentUser != null ? !Intrinsics.areEqual(currentUser.getShowLabel(), Boolean.TRUE) : true)) {
            final String currentLabel = user.getLabel();
            if (currentLabel == null || currentLabel.length() == 0 || Intrinsics.areEqual(user.getLabel(), "hidden")) {
                showLabel = false;
            } else {
                showLabel = true;
            }
        } else {
            showLabel = true;
        }
        fragment.binding.labelLayout.setVisibility(showLabel ? View.VISIBLE : View.GONE);
        // Colors are applied even when the label is hidden.
        fragment.binding.labelLayout.getBackground().setTint(user.getLabelColor(mainActivity));
        ((ImageView) fragment.binding.labelIcon).setColorFilter(user.getRankColors(mainActivity)[1]);
        fragment.binding.labelText.setTextColor(user.getRankColors(mainActivity)[1]);
        // Only the first character is titlecased, so "trusted" becomes "Trusted". A null or empty
        // label is set as it is.
        String label = user.getLabel();
        if (label != null && label.length() > 0) {
            label = String.valueOf(CharUtils.titlecase(label.charAt(0))) + label.substring(1);
        }
        fragment.binding.labelText.setText(label);

        // Badges: only the ones the user showcases
        ((LinearLayout) fragment.binding.badgesLayout).removeAllViews();
        // The old badge views were removed just above, so a reload cannot add duplicates.
        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser():badges");
        final Collection badges = user.getBadges();
        if (badges != null && !badges.isEmpty()) {
            for (final Badge badge : (ArrayList<Badge>) user.getBadges()) {
                final Boolean showcased = badge.getShowcased();
                final boolean isShowcased = showcased != null ? showcased : false;
                final String imageUrl = badge.getImageUrl();
                // A badge is added only when it has a non-empty image URL and showcased is TRUE. A
                // null showcased flag counts as false.
                if (imageUrl == null || imageUrl.length() == 0 || !isShowcased) {
                    continue;
                }
                // Each badge inflates its own view, loads its image into the child image view and
                // is appended in list order.
                final View badgeView = LayoutInflater.from(mainActivity).inflate(2131558456, null);
                final ImageView imageView = (ImageView) badgeView.findViewById(2131361914);
                ImageLoader.get().load(badge.getImageUrl()).into(imageView, null);
                ((LinearLayout) fragment.binding.badgesLayout).addView(badgeView);
            }
        }

        // Friend button/icon
        AppLogger.debug(fragment.TAG, "UserProfileFragment():onLoadUser():friend_button");
        // Friends and one's own profile hide the friend button. Otherwise the request status picks
        // the listener and text: "outgoing" gets listener 1 and its own icon, "incoming" gets
        // listener 2, and any other value, null included, gets listener 3. The last two share an
        // icon.
        if (fragment.isFriend || fragment.isCurrentUser) {
            ((ConstraintLayout) fragment.binding.friendButtonLayout).setVisibility(View.GONE);
        } else {
            int icon;
            int text;
            final String requestStatus = user.getFriendRequestStatus();
            if (Intrinsics.areEqual(requestStatus, "outgoing")) {
                ((AppCompatButton) fragment.binding.friendButton).setOnClickListener(new UserProfileClickListener(fragment, 1));
                text = 2131952459;
                icon = 2131231089;
            } else {
                if (Intrinsics.areEqual(requestStatus, "incoming")) {
                    ((AppCompatButton) fragment.binding.friendButton).setOnClickListener(new UserProfileClickListener(fragment, 2));
                    text = 2131952457;
                } else {
                    ((AppCompatButton) fragment.binding.friendButton).setOnClickListener(new UserProfileClickListener(fragment, 3));
                    text = 2131952462;
                }
                icon = 2131231087;
            }
            ((AppCompatButton) fragment.binding.friendButton).setText(mainActivity.getString(text));
            ((AppCompatButton) fragment.binding.friendButton).setPadding(16,
                    ((AppCompatButton) fragment.binding.friendButton).getPaddingTop(),
                    ((AppCompatButton) fragment.binding.friendButton).getPaddingRight(),
                    ((AppCompatButton) fragment.binding.friendButton).getPaddingBottom());
            ((AppCompatButton) fragment.binding.friendButton).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            ((ConstraintLayout) fragment.binding.friendButtonLayout).setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
