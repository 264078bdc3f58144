/*
 * Builds and runs a user profile screen. onCreateView inflates the layout, checks that every
 * required view exists, wraps the views in a LoadingBinding and picks the user from the "userId"
 * argument or the signed-in user; loadUser then requests that user from UpgradeStatusStore. The
 * callback classes fill the views from the reply. The binding field acts as the shared live flag:
 * F() sets it to null and cancels every Cancelable in disposables, and each callback returns early
 * on a null binding, so late replies touch no views. While its view exists the fragment stays
 * registered in UpgradeStatusStore.statusObservers and the root fragment's navQueue.
 */
package com.lannetec.app.fragments.users;

import N1.TabMediator;

import V6.ObserverList;

import Z5.AnalyticsTracker;

import a6.ListenerList;
import a6.UpgradeStatusStore;

import android.graphics.PorterDuff;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import b6.PreferenceStore;
import b6.AppLogger;

import com.google.android.material.tabs.TabLayout;
import com.lannetec.app.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import p3.Tab;

import t6.Intrinsics;

import x5.LoadingBinding;

import Y4.ActivityProvider;
import V4.ImageLoader;
import e7.ViewFinder;
import H5.TabConfigurator;
import V5.ClickListener;
import l7.Cancelable;
import u5.CurrentUser;
import u5.User;
import j5.FavoriteItem;

/**
 * The main fragment for the User Profile page.
 * This fragment handles most of the information that can be seen on the user's profile.
 **/
public final class UserProfileFragment extends Fragment implements UserProfileChangeStatusFragmentInteractionListener {
    /**
     * Holds the pending requests started by loadUser, onUserFavorite and the user-loaded callback.
     * F() cancels each non-null entry and then empties the list.
     */
    public final ArrayList<Cancelable> disposables;
    public final String TAG;
    /**
     * Set from the loaded user's isFriend flag, with null read as false. It stays false until a
     * user has loaded.
     */
    public boolean isFriend;
    /**
     * True when the shown ID equals MainActivity.currentUser's ID. It is set before any button is
     * configured because it picks the settings icon, the hidden tab and the dialog that
     * openSettings opens.
     */
    public boolean isCurrentUser;
    /**
     * Starts true and is overwritten when the signed-in user's getActionAllowed reply arrives. A
     * missing user or flag keeps it true.
     */
    public boolean friendActionEnabled;

    /**
     * Favorite entry for the shown user, set by onUserFavorite or by a matching list lookup.
     * Whether it is null alone decides the favorite button tint.
     */
    public FavoriteItem favorite;
    public LoadingBinding binding;

    /**
     * Lists from the latest favorite-list reply, or null when that reply was null.
     */
    public ArrayList favoriteLists;
    public String userId;
    public User user;
    public String userName;
    /**
     * The shown user's small image URL, kept so openSettings can pass it to the options dialog
     * along with userName. Both stay null until a user has loaded.
     */
    public String iconUrl;
    public UserProfileChangeStatusFragment changeStatusFragment;

    public UserProfileFragment() {
        this.TAG = "UserProfileFragment";
        this.disposables = new ArrayList();
        this.friendActionEnabled = true;
    }

    /**
     * While a binding still exists, the same root view is returned, so a repeat call neither
     * inflates again nor registers listeners twice.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        AppLogger.debug(this.TAG, "UserProfileFragment():onCreateView()");

        if (this.binding != null) {
            final ConstraintLayout root = (ConstraintLayout) this.binding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", root);
            return root;
        }

        // Any lookup below may return null. The chain that follows reports the first missing view
        // by resource name, so the failure happens here rather than later at a cast or field
        // access.
        final View view = inflater.inflate(2131558543, container, false);
        final ProgressBar imageProgress = (ProgressBar) ViewFinder.findChildViewById(view, 2131362680);
        final AppCompatButton friendButton = (AppCompatButton) ViewFinder.findChildViewById(view, 2131363056);
        final TextView labelText = (TextView) ViewFinder.findChildViewById(view, 2131363058);
        final LinearLayout labelLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363059);
        final ImageView labelIcon = (ImageView) ViewFinder.findChildViewById(view, 2131363060);
        final ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(view, 2131363061);
        final LinearLayout badgesLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363062);
        final ImageButton favoriteButton = (ImageButton) ViewFinder.findChildViewById(view, 2131363066);
        final ImageButton friendActionButton = (ImageButton) ViewFinder.findChildViewById(view, 2131363069);
        final ConstraintLayout friendButtonLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131363070);
        final CircleImageView profileIcon = (CircleImageView) ViewFinder.findChildViewById(view, 2131363071);
        final ImageView profileImage = (ImageView) ViewFinder.findChildViewById(view, 2131363073);
        final TextView nameText = (TextView) ViewFinder.findChildViewById(view, 2131363092);
        final TextView rankText = (TextView) ViewFinder.findChildViewById(view, 2131363095);
        final LinearLayout rankLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363097);
        final ImageView rankIcon = (ImageView) ViewFinder.findChildViewById(view, 2131363098);
        final ImageButton settingsButton = (ImageButton) ViewFinder.findChildViewById(view, 2131363101);
        final TextView statusText = (TextView) ViewFinder.findChildViewById(view, 2131363102);
        final ImageView statusIcon = (ImageView) ViewFinder.findChildViewById(view, 2131363104);
        final TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, 2131363106);
        final ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(view, 2131363108);

        // The first required view that is missing from the layout, in layout order
        int missingId = 0;
        if (imageProgress == null) {
            missingId = 2131362680;
        } else if (friendButton == null) {
            missingId = 2131363056;
        } else if (labelText == null) {
            missingId = 2131363058;
        } else if (labelLayout == null) {
            missingId = 2131363059;
        } else if (labelIcon == null) {
            missingId = 2131363060;
        } else if (backButton == null) {
            missingId = 2131363061;
        } else if (badgesLayout == null) {
            missingId = 2131363062;
        } else if (favoriteButton == null) {
            missingId = 2131363066;
        } else if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363067) == null) {
            missingId = 2131363067;
        } else if ((TextView) ViewFinder.findChildViewById(view, 2131363068) == null) {
            missingId = 2131363068;
        } else if (friendActionButton == null) {
            missingId = 2131363069;
        } else if (friendButtonLayout == null) {
            missingId = 2131363070;
        } else if (profileIcon == null) {
            missingId = 2131363071;
        } else if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363072) == null) {
            missingId = 2131363072;
        } else if (profileImage == null) {
            missingId = 2131363073;
        } else if (nameText == null) {
            missingId = 2131363092;
        } else if (rankText == null) {
            missingId = 2131363095;
        } else if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363096) == null) {
            missingId = 2131363096;
        } else if (rankLayout == null) {
            missingId = 2131363097;
        } else if (rankIcon == null) {
            missingId = 2131363098;
        } else if (settingsButton == null) {
            missingId = 2131363101;
        } else if (statusText == null) {
            missingId = 2131363102;
        } else if ((LinearLayout) ViewFinder.findChildViewById(view, 2131363103) == null) {
            missingId = 2131363103;
        } else if (statusIcon == null) {
            missingId = 2131363104;
        } else if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363105) == null) {
            missingId = 2131363105;
        } else if (tabLayout == null) {
            missingId = 2131363106;
        } else if (viewPager == null) {
            missingId = 2131363108;
        }
        // For example, if the tab layout were absent, the exception message carries that view's
        // resource name and no binding is built.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        final ConstraintLayout rootLayout = (ConstraintLayout) view;
        this.binding = new LoadingBinding(rootLayout, imageProgress, friendButton, labelText, labelLayout,
                labelIcon, backButton, badgesLayout, favoriteButton,
                friendActionButton, friendButtonLayout, profileIcon, profileImage, nameText,
                rankText, rankLayout, rankIcon, settingsButton, statusText,
                statusIcon, tabLayout, viewPager);

        // CurrentUser comes from the static MainActivity.currentUser and may be null when nobody
        // is signed in.
        MainActivity mainActivity = ActivityProvider.getInstance().getMainActivity();
        final CurrentUser currentUser = MainActivity.currentUser;

        final BaseBundle args = this.f_2;
        // An explicit "userId" argument wins. Without arguments or that key, the signed-in user's
        // ID is used, and without either the ID stays null.
        if (args == null || (this.userId = args.getString("userId")) == null) {
            this.userId = currentUser != null ? currentUser.getId() : null;
        }
        // For a null or empty ID, an error is logged, a message resource is shown, and the root is
        // returned with no listeners, adapter or load attached.
        if (this.userId == null || this.userId.length() == 0) {
            AppLogger.error(this.TAG, "UserProfileFragment():onCreateView(): No user ID provided", null);
            AnalyticsTracker.showResource(2131952471, 0, 4);

            final ConstraintLayout root = (ConstraintLayout) this.binding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", root);
            return root;
        }

        // A null current user always gives false here.
        this.isCurrentUser = (currentUser != null && Intrinsics.areEqual(currentUser.getId(), this.userId));
        this.binding.backButton.setVisibility(View.VISIBLE);
        this.binding.backButton.setOnClickListener(new ClickListener(this, 0));
        ((ImageButton) this.binding.favoriteButton).setVisibility(View.GONE);
        ((ImageButton) this.binding.favoriteButton).setOnClickListener(new UserProfileClickListener(this, 0));

        // The add is skipped when the fragment is already registered, so it can never appear
        // twice. F() removes it again.
        final ObserverList statusObservers = UpgradeStatusStore.statusObservers;
        final ArrayList observers = statusObservers.observers;
        if (!observers.contains(this)) {
            observers.add(this);
        }

        ((ImageButton) this.binding.friendActionButton).setVisibility(View.GONE);
        ((ImageButton) this.binding.friendActionButton).setOnClickListener(new ClickListener(this, 1));

        ((ImageButton) this.binding.settingsButton).setImageResource(this.isCurrentUser ? 2131231250 : 2131231108);
        ((ImageButton) this.binding.settingsButton).setOnClickListener(new ClickListener(this, 2));

        // The "openSettings" argument is honoured only on the signed-in user's own profile and is
        // ignored on anyone else's.
        if (this.isCurrentUser) {
            final BaseBundle args2 = this.f_2;
            if (args2 != null && args2.getBoolean("openSettings")) {
                openSettings();
            }
        }

        ((ViewPager2) this.binding.viewPager).setAdapter(new UserProfilePagerAdapter(this, this.userId));

        new TabMediator((TabLayout) this.binding.tabLayout, (ViewPager2) this.binding.viewPager,
                new TabConfigurator(mainActivity, 2)).attach();

        // On another user's profile, the view held by the tab that f(1) returns is hidden when
        // both exist. On one's own profile every tab stays visible.
        if (!this.isCurrentUser) {
            Tab currentTab = ((TabLayout) binding.tabLayout).f(1);
            View tabView = currentTab != null ? currentTab.e : null;
            if (tabView != null) {
                tabView.setVisibility(View.GONE);
            }
        }

        ((TabLayout) this.binding.tabLayout).a(new UserProfileFragment$onCreateView$6(this));

        // Follows the same pattern as statusObservers: the step is skipped when the root fragment
        // or its queue is missing, and duplicates are avoided. F() undoes it.
        if (MainActivity.rootFragment != null) {
            ListenerList queue = MainActivity.rootFragment.navQueue;
            if (queue != null) {
                final ArrayList listeners = queue.listeners;
                if (!listeners.contains(this)) {
                    listeners.add(this);
                }
            }
        }

        // Started last, after isCurrentUser and all listeners are set, because the reply callback
        // reads those values.
        this.loadUser();
        final ConstraintLayout root = (ConstraintLayout) this.binding.root;
        Intrinsics.checkNotNullExpressionValue("binding.root", root);
        return root;
    }

    /**
     * Undoes onCreateView: leaves both listener lists, detaches click and tab listeners and the
     * pager adapter, cancels image loads, and clears binding so late callbacks stop. Pending
     * requests are cancelled last.
     */
    @Override
    public final void F() {
        F = true;

        AppLogger.debug(this.TAG, "UserProfileFragment():onDestroyView()");

        final ObserverList statusObservers = UpgradeStatusStore.statusObservers;
        final ArrayList observers = statusObservers.observers;
        if (observers.contains(this)) {
            observers.remove(this);
        }

        if (MainActivity.rootFragment != null) {
            ListenerList queue = MainActivity.rootFragment.navQueue;
            if (queue != null) {
                final ArrayList listeners = queue.listeners;
                if (listeners.contains(this)) {
                    listeners.remove(this);
                }
            }
        }

        // Guarded because binding is null whenever no view has been built.
        if (binding != null) {
            binding.backButton.setOnClickListener(null);
            ((ImageButton) binding.friendActionButton).setOnClickListener(null);
            ((ImageButton) binding.favoriteButton).setOnClickListener(null);
            ((ImageButton) binding.settingsButton).setOnClickListener(null);
            ((AppCompatButton) binding.friendButton).setOnClickListener(null);
            ((TabLayout) binding.tabLayout).N.clear();
            ((TabLayout) binding.tabLayout).h();
            ((ViewPager2) binding.viewPager).setAdapter(null);
            ((ViewPager2) binding.viewPager).removeOnAttachStateChangeListener(null);
            ((ViewPager2) binding.viewPager).removeOnLayoutChangeListener(null);
            ((ViewPager2) binding.viewPager).removeOnAttachStateChangeListener(null);
            // Stops pending image loads into these two views so they cannot fill a discarded
            // layout.
            ImageLoader.get().cancelRequest((ImageView) binding.profileImage);
            ImageLoader.get().cancelRequest((CircleImageView) binding.profileIcon);
            // From here on, the reply callbacks and updateFavoriteButton see a null binding and do
            // nothing.
            binding = null;
        }

        // Null entries are skipped. Clearing the list afterwards means a newly built view starts
        // with no stale requests.
        for (final Cancelable call : this.disposables) {
            if (call != null) {
                call.cancel();
            }
        }
        this.disposables.clear();
    }

    /**
     * Hides the root fragment's top and bottom navigation and passes null to selectBottomNavIcon2.
     * Each step is skipped when the root fragment or its bottom nav fragment is null.
     */
    @Override
    public final void I() {
        F = true;
        final CurrentUser currentUser = MainActivity.currentUser;
        if (MainActivity.rootFragment != null) {
            MainActivity.rootFragment.setTopNavVisible(false);
        }
        if (MainActivity.rootFragment != null) {
            MainActivity.rootFragment.setBottomNavVisible(false);
        }
        if (MainActivity.rootFragment != null && MainActivity.rootFragment.bottomNavFragment != null) {
            MainActivity.rootFragment.bottomNavFragment.selectBottomNavIcon2(null);
        }
    }

    @Override
    public final void M(final View view) {
        Intrinsics.checkNotNullParameter("view", view);
        AppLogger.debug(this.TAG, "UserProfileFragment():onViewCreated()");

        // Returns early when the view was already torn down and binding is null.
        if (this.binding == null) {
            return;
        }
        ((ViewPager2) this.binding.viewPager).b(0, false);
    }

    /**
     * Each call creates a fresh status dialog, passes the shown user as "userId", sets this
     * fragment as its listener and shows it with e0. The newest instance replaces the one held in
     * changeStatusFragment.
     */
    public final void openChangeStatus() {
        AppLogger.debug(this.TAG, "UserProfileInfoFragment():changeStatus()");

        this.changeStatusFragment = new UserProfileChangeStatusFragment();
        final Bundle args = new Bundle();
        args.putString("userId", this.userId);
        if (this.changeStatusFragment != null) {
            this.changeStatusFragment.setArguments(args);
        }
        if (this.changeStatusFragment != null) {
            this.changeStatusFragment.listener = this;
        }
        if (this.changeStatusFragment != null) {
            this.changeStatusFragment.e0(this.s(), null);
        }
    }

    /**
     * Can run again to refresh the profile. Each call first hides the settings button and clears
     * the profile image; the reply callback shows the button again once the user arrives.
     */
    public final void loadUser() {
        if (this.binding == null) {
            return;
        }
        ((ImageButton) this.binding.settingsButton).setVisibility(View.GONE);

        ((ImageView) this.binding.profileImage).setImageResource(0);

        // Follows the same empty-ID rule as onCreateView, so no request is sent.
        if (this.userId == null || this.userId.length() == 0) {
            AnalyticsTracker.showResource(2131952471, 0, 4);
            AppLogger.error(this.TAG, "No user ID provided", null);
            return;
        }
        // The returned Cancelable goes into disposables so F() can cancel a reply that is still in
        // flight.
        final UpgradeStatusStore store = UpgradeStatusStore.instance;
        final Cancelable call = store.getUser(this.userId,
                new UserProfileFragment$loadUser$call$1(this)
        );

        this.disposables.add(call);
    }

    /**
     * Opens the settings dialog on the current user's profile, or the options dialog on another user's profile.
     */
    public final void openSettings() {
        // The options dialog's arguments come from fields that the user-loaded callback fills.
        // Before a load, userName and iconUrl are null and isFriend is false.
        AppLogger.debug(this.TAG, "UserProfileFragment():onSettingsButtonClicked()");

        if (this.isCurrentUser) {
            DialogFragment settings = new UserProfileSettingsFragment();
            settings.e0(ActivityProvider.getInstance().getMainActivity().e(), "user_profile_settings_fragment");
        } else {
            UserProfileOptionsFragment options = new UserProfileOptionsFragment();
            Bundle args = new Bundle();
            args.putString("userId", this.userId);
            args.putString("userName", this.userName);
            args.putString("iconUrl", this.iconUrl);
            args.putBoolean("isFriend", this.isFriend);
            options.setArguments(args);
            options.e0(s(), null);
        }
    }

    /**
     * Stores the favorite and retints the button at once, then refreshes favoriteLists with a new
     * request tracked in disposables.
     */
    public final void onUserFavorite(final FavoriteItem favorite) {
        AppLogger.debug(this.TAG, "UserProfileFragment():onUserFavorite()");
        this.favorite = favorite;
        updateFavoriteButton();

        final Cancelable call = UpgradeStatusStore.instance.getFavoriteUserLists(
                new UserProfileFragment$onUserFavorite$call$1(
                        this
                )
        );

        this.disposables.add(call);
    }

    /**
     * With a favorite, the tint depends on the theme mode: mode 2 picks one color and any other
     * mode a second. Without a favorite a third color is used. Colors are applied with MULTIPLY,
     * and with no binding nothing changes.
     */
    public final void updateFavoriteButton() {
        final MainActivity activity = ActivityProvider.getInstance().getMainActivity();
        if (this.favorite != null && binding != null) {
            int resource = PreferenceStore.getThemeMode() == 2 ? 2131100483 : 2131100481;
            ((ImageButton) binding.favoriteButton).setColorFilter(activity.getColor(resource), PorterDuff.Mode.MULTIPLY);
        } else if (binding != null) {
            ((ImageButton) binding.favoriteButton).setColorFilter(activity.getColor(2131100486), PorterDuff.Mode.MULTIPLY);
        }
    }
}
