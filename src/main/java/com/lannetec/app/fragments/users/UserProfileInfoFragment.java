/*
 * Shows one user's profile details on a pull-to-refresh screen. onCreateView inflates the layout
 * once, reads userId from the bundle in f_2, hooks up the refresh gesture, registers with
 * GroupEventBus and calls loadUserInfo. loadUserInfo starts a user fetch and a moderation fetch.
 * The callback classes named after this fragment fill the views, may chain a world fetch and then
 * an instance fetch, and end in updateJoinButton. All of them share this fragment's binding,
 * location, worldInfo, isLoading and pendingCalls, and each tests binding for null because results
 * can arrive after the views are gone. Every started call is kept in pendingCalls so that F can
 * cancel them when the views are torn down.
 */
package com.lannetec.app.fragments.users;

import listeners.FragmentActionListener;

import V4.v_2;

import utils.AnalyticsTracker;

import managers.FriendStatusListener;
import managers.GroupEventBus;
import managers.UpgradeStatusStore;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import instances.AppLogger;
import instances.GroupInstanceInfo;

import com.lannetec.app.MainActivity;
import com.lannetec.app.api.objects.response.worlds.World;
import com.lannetec.app.fragments.root.RootLayoutFragment;
import com.lannetec.app.fragments.worlds.WorldFragment;

import java.util.ArrayList;
import java.util.Iterator;

import t6.f;
import t6.i_2;

import models.User;

import databinding.UserProfileInfoBinding;

import ui.ScrollToTopAware;

/**
 * FriendStatusListener is served by onFriendStatusChanged and ScrollToTopAware by scrollToTop; the
 * GroupEventBus registration made in onCreateView is undone in F.
 */
public final class UserProfileInfoFragment extends Fragment implements FriendStatusListener, ScrollToTopAware {
    public static final Companion Companion = new Companion(null);
    /**
     * Non-null only between a successful onCreateView and F; every method and callback tests it
     * before touching views, and F nulls it so that late results fall through without effect.
     */
    public UserProfileInfoBinding binding;
    /**
     * Guards loadUserInfo against overlapping loads; set there, and cleared either by the user
     * callback when nothing more is fetched or by the world callback otherwise.
     */
    public boolean isLoading;
    public final String logTag = "UserProfileInfoFragment";
    public User user;
    /**
     * Read once from the bundle when the views are first built; fetchUser, the moderation filter
     * and onFriendStatusChanged all send or compare against it.
     */
    public String userId;
    /**
     * Raw location string of the viewed user, stored by the user callback and reused as the key
     * for the instance fetch when the world has no occupant count.
     */
    public String location;
    /**
     * Parsed form of location, set only on the branch that fetches a world; the world callback
     * reads its group, instance type, region, online flag and instance id, and the join action
     * reads it again when clicked.
     */
    public GroupInstanceInfo worldInfo;
    /**
     * Each call started by loadUserInfo or its chained callbacks is appended here so F can cancel
     * them all; entries may be null and are then skipped.
     */
    public final ArrayList pendingCalls = new ArrayList();

    public static final class Companion {
        private Companion() {
        }

        public Companion(f constructorMarker) {
            this();
        }
    }

    /**
     * When a binding is already kept, its root is returned as is, so inflation, listener hookup,
     * bus registration and the first load happen once per binding lifetime; F clears binding so
     * the next call rebuilds everything.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Holds the id of the first required child that was missing; used only on the failure path
        // at the end.
        int id;
        i_2.e("inflater", layoutInflater);
        AppLogger.log(logTag, "UserProfileInfoFragment():onCreateView()");
        UserProfileInfoBinding binding = this.binding;
        if (binding != null) {
            SwipeRefreshLayout root = binding.root;
            i_2.d("binding.root", root);
            return root;
        }
        // attachToRoot is false, so the returned root is not yet added to viewGroup.
        View view = layoutInflater.inflate(2131558546, viewGroup, false);
        // Each required child is looked up and null-checked in a fixed order; the first null drops
        // into the matching else below instead of building the binding.
        CardView cardView = (CardView) e7.d_2.f(view, 2131361958);
        if (cardView != null) {
            ImageButton imageButton = (ImageButton) e7.d_2.f(view, 2131362460);
            if (imageButton != null) {
                ImageButton imageButton2 = (ImageButton) e7.d_2.f(view, 2131362461);
                if (imageButton2 != null) {
                    ImageButton imageButton3 = (ImageButton) e7.d_2.f(view, 2131362462);
                    if (imageButton3 != null) {
                        ImageButton imageButton4 = (ImageButton) e7.d_2.f(view, 2131362463);
                        if (imageButton4 != null) {
                            ImageButton imageButton5 = (ImageButton) e7.d_2.f(view, 2131362464);
                            if (imageButton5 != null) {
                                ImageButton imageButton6 = (ImageButton) e7.d_2.f(view, 2131362465);
                                if (imageButton6 != null) {
                                    ImageButton imageButton7 = (ImageButton) e7.d_2.f(view, 2131362466);
                                    if (imageButton7 != null) {
                                        ImageButton imageButton8 = (ImageButton) e7.d_2.f(view, 2131362467);
                                        if (imageButton8 != null) {
                                            ConstraintLayout constraintLayout = (ConstraintLayout) e7.d_2.f(view, 2131362481);
                                            if (constraintLayout != null) {
                                                // The layout's root view must itself be a
                                                // SwipeRefreshLayout; any other root type fails this
                                                // cast.
                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                                ImageView imageView = (ImageView) e7.d_2.f(view, 2131363057);
                                                if (imageView != null) {
                                                    TextView textView = (TextView) e7.d_2.f(view, 2131363063);
                                                    if (textView != null) {
                                                        TextView textView2 = (TextView) e7.d_2.f(view, 2131363064);
                                                        if (textView2 != null) {
                                                            TextView textView3 = (TextView) e7.d_2.f(view, 2131363065);
                                                            if (textView3 != null) {
                                                                LinearLayout linearLayout = (LinearLayout) e7.d_2.f(view, 2131363074);
                                                                if (linearLayout != null) {
                                                                    TextView textView4 = (TextView) e7.d_2.f(view, 2131363075);
                                                                    if (textView4 != null) {
                                                                        TextView textView5 = (TextView) e7.d_2.f(view, 2131363076);
                                                                        if (textView5 != null) {
                                                                            AppCompatButton appCompatButton = (AppCompatButton) e7.d_2.f(view, 2131363077);
                                                                            if (appCompatButton != null) {
                                                                                TextView textView6 = (TextView) e7.d_2.f(view, 2131363078);
                                                                                if (textView6 != null) {
                                                                                    TextView textView7 = (TextView) e7.d_2.f(view, 2131363079);
                                                                                    if (textView7 != null) {
                                                                                        TextView textView8 = (TextView) e7.d_2.f(view, 2131363080);
                                                                                        if (textView8 != null) {
                                                                                            TextView textView9 = (TextView) e7.d_2.f(view, 2131363081);
                                                                                            if (textView9 != null) {
                                                                                                TextView textView10 = (TextView) e7.d_2.f(view, 2131363082);
                                                                                                if (textView10 != null) {
                                                                                                    TextView textView11 = (TextView) e7.d_2.f(view, 2131363083);
                                                                                                    if (textView11 != null) {
                                                                                                        TextView textView12 = (TextView) e7.d_2.f(view, 2131363084);
                                                                                                        if (textView12 != null) {
                                                                                                            LinearLayout linearLayout2 = (LinearLayout) e7.d_2.f(view, 2131363085);
                                                                                                            if (linearLayout2 != null) {
                                                                                                                TextView textView13 = (TextView) e7.d_2.f(view, 2131363086);
                                                                                                                if (textView13 != null) {
                                                                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) e7.d_2.f(view, 2131363087);
                                                                                                                    if (constraintLayout2 != null) {
                                                                                                                        TextView textView14 = (TextView) e7.d_2.f(view, 2131363088);
                                                                                                                        if (textView14 != null) {
                                                                                                                            ImageView imageView2 = (ImageView) e7.d_2.f(view, 2131363089);
                                                                                                                            if (imageView2 != null) {
                                                                                                                                TextView textView15 = (TextView) e7.d_2.f(view, 2131363090);
                                                                                                                                if (textView15 != null) {
                                                                                                                                    LinearLayout linearLayout3 = (LinearLayout) e7.d_2.f(view, 2131363091);
                                                                                                                                    if (linearLayout3 != null) {
                                                                                                                                        TextView textView16 = (TextView) e7.d_2.f(view, 2131363093);
                                                                                                                                        if (textView16 != null) {
                                                                                                                                            TextView textView17 = (TextView) e7.d_2.f(view, 2131363094);
                                                                                                                                            if (textView17 != null) {
                                                                                                                                                ImageView imageView3 = (ImageView) e7.d_2.f(view, 2131363099);
                                                                                                                                                if (imageView3 != null) {
                                                                                                                                                    // This ScrollView is the one that scrollToTop moves.
                                                                                                                                                    ScrollView scrollView = (ScrollView) e7.d_2.f(view, 2131363100);
                                                                                                                                                    if (scrollView != null) {
                                                                                                                                                        ImageView imageView4 = (ImageView) e7.d_2.f(view, 2131363107);
                                                                                                                                                        if (imageView4 != null) {
                                                                                                                                                            ImageView imageView5 = (ImageView) e7.d_2.f(view, 2131363109);
                                                                                                                                                            if (imageView5 != null) {
                                                                                                                                                                TextView textView18 = (TextView) e7.d_2.f(view, 2131363110);
                                                                                                                                                                if (textView18 != null) {
                                                                                                                                                                    // The cast root SwipeRefreshLayout is passed twice
                                                                                                                                                                    // in the constructor arguments.
                                                                                                                                                                    binding = new UserProfileInfoBinding(swipeRefreshLayout, imageButton, imageButton2, imageButton3, imageButton4, imageButton5, imageButton6, imageButton7, imageButton8, swipeRefreshLayout, imageView, textView, textView2, textView3, linearLayout, textView4, textView5, appCompatButton, textView6, textView7, textView8, textView9, textView10, textView11, textView12, linearLayout2, textView13, constraintLayout2, textView14, imageView2, textView15, linearLayout3, textView16, textView17, imageView3, scrollView, imageView4, imageView5, textView18);
                                                                                                                                                                    this.binding = binding;
                                                                                                                                                                    BaseBundle bundle = this.f_2;
                                                                                                                                                                    // With no bundle, userId stays null, and
                                                                                                                                                                    // loadUserInfo hands that value straight to
                                                                                                                                                                    // fetchUser.
                                                                                                                                                                    this.userId = bundle != null ? bundle.getString("userId") : null;
                                                                                                                                                                    binding = this.binding;
                                                                                                                                                                    i_2.b(binding);
                                                                                                                                                                    // Pull-to-refresh events go to a
                                                                                                                                                                    // FragmentActionListener built with 22 and this
                                                                                                                                                                    // fragment.
                                                                                                                                                                    binding.refreshLayout.setOnRefreshListener(new FragmentActionListener(22, this));
                                                                                                                                                                    // Registration has to come after binding is
                                                                                                                                                                    // assigned, because the matching unregister in F
                                                                                                                                                                    // runs only while binding is non-null.
                                                                                                                                                                    GroupEventBus.INSTANCE.register(this);
                                                                                                                                                                    // The first load starts only after userId and
                                                                                                                                                                    // binding are set, because loadUserInfo returns
                                                                                                                                                                    // early when binding is null.
                                                                                                                                                                    loadUserInfo();
                                                                                                                                                                    binding = this.binding;
                                                                                                                                                                    i_2.b(binding);
                                                                                                                                                                    SwipeRefreshLayout root = binding.root;
                                                                                                                                                                    i_2.d("binding.root", root);
                                                                                                                                                                    return root;
                                                                                                                                                                }
                                                                                                                                                                // Failure path: every else records the id of the
                                                                                                                                                                // lookup that failed at its level, so the id that
                                                                                                                                                                // reaches the exception is always the first missing
                                                                                                                                                                // child in lookup order.
                                                                                                                                                                id = 2131363110;
                                                                                                                                                            } else {
                                                                                                                                                                id = 2131363109;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            id = 2131363107;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        id = 2131363100;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    id = 2131363099;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                id = 2131363094;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            id = 2131363093;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        id = 2131363091;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    id = 2131363090;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                id = 2131363089;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            id = 2131363088;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = 2131363087;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = 2131363086;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = 2131363085;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = 2131363084;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = 2131363083;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = 2131363082;
                                                                                                }
                                                                                            } else {
                                                                                                id = 2131363081;
                                                                                            }
                                                                                        } else {
                                                                                            id = 2131363080;
                                                                                        }
                                                                                    } else {
                                                                                        id = 2131363079;
                                                                                    }
                                                                                } else {
                                                                                    id = 2131363078;
                                                                                }
                                                                            } else {
                                                                                id = 2131363077;
                                                                            }
                                                                        } else {
                                                                            id = 2131363076;
                                                                        }
                                                                    } else {
                                                                        id = 2131363075;
                                                                    }
                                                                } else {
                                                                    id = 2131363074;
                                                                }
                                                            } else {
                                                                id = 2131363065;
                                                            }
                                                        } else {
                                                            id = 2131363064;
                                                        }
                                                    } else {
                                                        id = 2131363063;
                                                    }
                                                } else {
                                                    id = 2131363057;
                                                }
                                            } else {
                                                id = 2131362481;
                                            }
                                        } else {
                                            id = 2131362467;
                                        }
                                    } else {
                                        id = 2131362466;
                                    }
                                } else {
                                    id = 2131362465;
                                }
                            } else {
                                id = 2131362464;
                            }
                        } else {
                            id = 2131362463;
                        }
                    } else {
                        id = 2131362462;
                    }
                } else {
                    id = 2131362461;
                }
            } else {
                id = 2131362460;
            }
        } else {
            id = 2131361958;
        }
        // The id is turned back into its resource name so the message names the missing view, and
        // a NullPointerException then aborts view creation.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Tears down view state: clears the refresh listener, unregisters from GroupEventBus, hands
     * worldImage to the loader from v_2.d() and drops binding, all only if a binding exists; after
     * that it cancels every pending call, even when no binding was ever built.
     */
    @Override
    public final void F() {
        this.F = true;
        AppLogger.log(logTag, "UserProfileInfoFragment():onDestroyView()");
        UserProfileInfoBinding userProfileInfoBinding = this.binding;
        if (userProfileInfoBinding != null) {
            userProfileInfoBinding.refreshLayout.setOnRefreshListener(null);
            GroupEventBus.INSTANCE.unregister(this);
            // worldImage is passed to the loader before binding is nulled, because the view cannot
            // be reached afterwards.
            v_2 imageLoader = v_2.d();
            UserProfileInfoBinding userProfileInfoBinding2 = this.binding;
            i_2.b(userProfileInfoBinding2);
            imageLoader.a(userProfileInfoBinding2.worldImage);
            // A null binding makes later callbacks, onFriendStatusChanged and scrollToTop skip all
            // their view work.
            this.binding = null;
        }
        // Cancels the user and moderation fetches together with any chained world or instance
        // fetch, so none of their callbacks runs for views that no longer exist.
        Iterator it = this.pendingCalls.iterator();
        while (it.hasNext()) {
            l7.d_2 call = (l7.d_2) it.next();
            if (call != null) {
                call.cancel();
            }
        }
        // The list is emptied so that a later rebuild starts with only its own calls.
        this.pendingCalls.clear();
    }

    /**
     * Returns at once while a load is running or before the views exist. Otherwise it hides the
     * content and the blocked notice, then starts the user fetch and the moderation fetch without
     * waiting on either; the user callback reveals the content, and the moderation callback may
     * reveal the notice.
     */
    public final void loadUserInfo() {
        if (!this.isLoading && this.binding != null) {
            // Set before any call starts, so a refresh that arrives meanwhile is ignored until the
            // user or world callback clears the flag.
            this.isLoading = true;
            UserProfileInfoBinding userProfileInfoBinding = this.binding;
            i_2.b(userProfileInfoBinding);
            // Stays hidden until the user callback fades it back in, so content from the previous
            // load is not shown while reloading.
            userProfileInfoBinding.contentLayout.setVisibility(View.GONE);
            String userId = this.userId;
            i_2.b(userId);
            l7.d_2 call1 = UpgradeStatusStore.INSTANCE.fetchUser(userId, new UserProfileInfoFragment$loadUserInfo$call1$1(this));
            // Recorded at once so that F can cancel it if the views go away before the profile
            // arrives.
            this.pendingCalls.add(call1);
            UserProfileInfoBinding userProfileInfoBinding2 = this.binding;
            i_2.b(userProfileInfoBinding2);
            // Reset on every load; only the moderation callback or onFriendStatusChanged can show
            // it again.
            userProfileInfoBinding2.blockedText.setVisibility(View.GONE);
            // This fetch takes no user id; its callback filters the returned moderations against
            // userId.
            l7.d_2 call2 = UpgradeStatusStore.INSTANCE.fetchModerations(new UserProfileInfoFragment$loadUserInfo$call2$1(this));
            this.pendingCalls.add(call2);
        }
    }

    /**
     * Opens a WorldFragment for the given world id by passing a bundle holding worldId to
     * navigateTo on the root fragment, with the arguments false and 12.
     */
    public final void onClickToWorld(String str) {
        AppLogger.log(this.logTag, B4.d_2.h("UserProfileInfoFragment():onClickToWorld(id=", str, ")"));
        Bundle bundle = new Bundle();
        bundle.putString("worldId", str);
        // MainActivity.rootFragment is a static field; when it is null, nothing opens after the
        // log line.
        RootLayoutFragment rootFragment = MainActivity.rootFragment;
        if (rootFragment != null) {
            RootLayoutFragment.navigateTo(rootFragment, new WorldFragment(), bundle, false, 12);
        }
    }

    /**
     * Final step of the load chain. The world or instance callback calls it with the full flag
     * first, then the world, then the online flag. It makes the join button visible and passes
     * AnalyticsTracker.setupJoinButton the button, the world's join restriction, the online flag,
     * the full flag, a join action bound to this world, and 16. When binding is null it does
     * nothing.
     */
    public final void updateJoinButton(boolean z, World world, boolean z2) {
        UserProfileInfoBinding userProfileInfoBinding = this.binding;
        if (userProfileInfoBinding != null) {
            userProfileInfoBinding.joinButton.setVisibility(View.VISIBLE);
            UserProfileInfoBinding userProfileInfoBinding2 = this.binding;
            i_2.b(userProfileInfoBinding2);
            boolean joinRestricted = world.isJoinRestricted();
            // A new join action is built on each call, but it reads worldInfo only when it runs.
            AnalyticsTracker.setupJoinButton(userProfileInfoBinding2.joinButton, joinRestricted, z2, z, new UserProfileInfoFragment$updateJoinButton$1(this, world), 16);
        }
    }

    /**
     * Keeps the blocked notice in step with events for this profile. Nothing happens unless
     * binding exists, the third argument is true and the id equals userId; in that case the second
     * argument shows the notice when true and hides it when false. Events for other ids are
     * ignored.
     */
    @Override
    public final void onFriendStatusChanged(String str, boolean z, boolean z2) {
        if (this.binding != null) {
            if (z2 && str.equals(this.userId)) {
                if (z) {
                    UserProfileInfoBinding userProfileInfoBinding = this.binding;
                    i_2.b(userProfileInfoBinding);
                    userProfileInfoBinding.blockedText.setVisibility(View.VISIBLE);
                    return;
                }
                UserProfileInfoBinding userProfileInfoBinding2 = this.binding;
                i_2.b(userProfileInfoBinding2);
                userProfileInfoBinding2.blockedText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Smoothly scrolls the profile's ScrollView back to its top-left corner; ignored once the
     * views are gone.
     */
    @Override
    public final void scrollToTop() {
        if (this.binding != null) {
            UserProfileInfoBinding userProfileInfoBinding = this.binding;
            i_2.b(userProfileInfoBinding);
            userProfileInfoBinding.scrollView.smoothScrollTo(0, 0);
        }
    }
}
