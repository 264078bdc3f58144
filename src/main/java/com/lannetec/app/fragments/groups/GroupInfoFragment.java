/*
 * Shows a group's information page. The fragment inflates its layout once per view lifetime, reads
 * the group id from its arguments, registers with GroupEventBus and asks GroupHandler for the
 * group. The result comes back through GroupLoadCallback, which fills the binding and clears the
 * loading flag, while onGroupUpdated toggles the blocked banner when the same group's block state
 * changes. The binding, the loading flag and the list of pending request handles are shared with
 * that callback. onDestroyView undoes the registration, drops the binding and cancels every
 * pending request, so any callback that still arrives finds a null binding and returns early.
 */
package com.lannetec.app.fragments.groups;

import F4.FragmentActionListener;

import Z5.AnalyticsReporter;

import a6.GroupEventBus;
import a6.GroupHandler;
import a6.GroupUpdateListener;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.R;

import e7.ViewFinder;

import java.util.ArrayList;

import l7.Cancelable;

import t6.DefaultConstructorMarker;
import t6.Intrinsics;

import x5.GroupInfoBinding;

import y5.ScrollToTopAware;

/**
 * Implements GroupUpdateListener so GroupEventBus can deliver block changes, and ScrollToTopAware
 * so a host can scroll the page back to the top.
 */
public final class GroupInfoFragment extends Fragment implements GroupUpdateListener, ScrollToTopAware {
    public static final Companion Companion = new Companion(null);
    /**
     * Non-null only between a successful onCreateView and onDestroyView. Every reader, including
     * GroupLoadCallback, checks it because request results can arrive after the view is gone.
     */
    public GroupInfoBinding binding;
    /**
     * Guards against overlapping requests: loadGroup sets it, GroupLoadCallback clears it while
     * the binding still exists, and onDestroyView clears it after cancelling pending requests.
     */
    public boolean loading;
    public final String tag;
    /**
     * Holds the handles returned by GroupHandler.getGroup, one per started load. Entries pile up
     * across refreshes until onDestroyView cancels and clears them all.
     */
    public final ArrayList calls;
    /**
     * Starts empty and is replaced from the "groupId" argument in onCreateView before loadGroup
     * runs. loadGroup requests this id and onGroupUpdated compares incoming ids against it.
     */
    public String groupId;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public GroupInfoFragment() {
        this.tag = "GroupInfoFragment";
        this.calls = new ArrayList<>();
        this.groupId = "";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "GroupInfoFragment():onCreateView()");
        // When a binding already exists, the cached root is returned. Inflation, listener setup,
        // event-bus registration and loading are then not repeated. After onDestroyView the
        // binding is null, so the full path below runs again.
        GroupInfoBinding groupInfoBinding = this.binding;
        if (groupInfoBinding != null) {
            ConstraintLayout root = groupInfoBinding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", root);
            return root;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View viewInflate = layoutInflater.inflate(R.layout.group_info, viewGroup, false);
        // Each lookup first records its id in missingId, so the NullPointerException at the end
        // names the first required view the layout lacks. For example, a layout missing only
        // scroll_view fails with the resource name of R.id.scroll_view.
        int missingId = R.id.content;
        TextView textView = (TextView) ViewFinder.findChildView(viewInflate, R.id.content);
        if (textView != null) {
            missingId = R.id.description;
            TextView textView2 = (TextView) ViewFinder.findChildView(viewInflate, R.id.description);
            if (textView2 != null) {
                missingId = R.id.experimentView;
                TextView textView3 = (TextView) ViewFinder.findChildView(viewInflate, R.id.experimentView);
                if (textView3 != null) {
                    missingId = R.id.language_list;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(viewInflate, R.id.language_list);
                    if (linearLayout != null) {
                        missingId = R.id.scroll_view;
                        ScrollView scrollView = (ScrollView) ViewFinder.findChildView(viewInflate, R.id.scroll_view);
                        if (scrollView != null) {
                            missingId = R.id.name;
                            TextView textView4 = (TextView) ViewFinder.findChildView(viewInflate, R.id.name);
                            if (textView4 != null) {
                                missingId = R.id.links_label;
                                TextView textView5 = (TextView) ViewFinder.findChildView(viewInflate, R.id.links_label);
                                if (textView5 != null) {
                                    missingId = R.id.description_label;
                                    TextView textView6 = (TextView) ViewFinder.findChildView(viewInflate, R.id.description_label);
                                    if (textView6 != null) {
                                        missingId = R.id.bio_label;
                                        TextView textView7 = (TextView) ViewFinder.findChildView(viewInflate, R.id.bio_label);
                                        if (textView7 != null) {
                                            missingId = R.id.member_count;
                                            TextView textView8 = (TextView) ViewFinder.findChildView(viewInflate, R.id.member_count);
                                            if (textView8 != null) {
                                                missingId = R.id.online_count;
                                                TextView textView9 = (TextView) ViewFinder.findChildView(viewInflate, R.id.online_count);
                                                if (textView9 != null) {
                                                    missingId = R.id.owner_name;
                                                    TextView textView10 = (TextView) ViewFinder.findChildView(viewInflate, R.id.owner_name);
                                                    if (textView10 != null) {
                                                        missingId = R.id.owner_row;
                                                        // owner_row must exist for the layout to be
                                                        // accepted, but it is not passed into the binding.
                                                        if ((LinearLayout) ViewFinder.findChildView(viewInflate, R.id.owner_row) != null) {
                                                            missingId = R.id.moderators_label;
                                                            TextView textView11 = (TextView) ViewFinder.findChildView(viewInflate, R.id.moderators_label);
                                                            if (textView11 != null) {
                                                                missingId = R.id.rules_label;
                                                                TextView textView12 = (TextView) ViewFinder.findChildView(viewInflate, R.id.rules_label);
                                                                if (textView12 != null) {
                                                                    missingId = R.id.guidelines_label;
                                                                    TextView textView13 = (TextView) ViewFinder.findChildView(viewInflate, R.id.guidelines_label);
                                                                    if (textView13 != null) {
                                                                        missingId = R.id.link_button1;
                                                                        ImageButton imageButton = (ImageButton) ViewFinder.findChildView(viewInflate, R.id.link_button1);
                                                                        if (imageButton != null) {
                                                                            missingId = R.id.link_button2;
                                                                            ImageButton imageButton2 = (ImageButton) ViewFinder.findChildView(viewInflate, R.id.link_button2);
                                                                            if (imageButton2 != null) {
                                                                                missingId = R.id.link_button3;
                                                                                ImageButton imageButton3 = (ImageButton) ViewFinder.findChildView(viewInflate, R.id.link_button3);
                                                                                if (imageButton3 != null) {
                                                                                    missingId = R.id.link_button4;
                                                                                    ImageButton imageButton4 = (ImageButton) ViewFinder.findChildView(viewInflate, R.id.link_button4);
                                                                                    if (imageButton4 != null) {
                                                                                        missingId = R.id.link_button5;
                                                                                        ImageButton imageButton5 = (ImageButton) ViewFinder.findChildView(viewInflate, R.id.link_button5);
                                                                                        if (imageButton5 != null) {
                                                                                            missingId = R.id.link_button6;
                                                                                            ImageButton imageButton6 = (ImageButton) ViewFinder.findChildView(viewInflate, R.id.link_button6);
                                                                                            if (imageButton6 != null) {
                                                                                                missingId = R.id.link_button7;
                                                                                                ImageButton imageButton7 = (ImageButton) ViewFinder.findChildView(viewInflate, R.id.link_button7);
                                                                                                if (imageButton7 != null) {
                                                                                                    missingId = R.id.link_button8;
                                                                                                    ImageButton imageButton8 = (ImageButton) ViewFinder.findChildView(viewInflate, R.id.link_button8);
                                                                                                    if (imageButton8 != null) {
                                                                                                        missingId = R.id.info_text;
                                                                                                        TextView textView14 = (TextView) ViewFinder.findChildView(viewInflate, R.id.info_text);
                                                                                                        if (textView14 != null) {
                                                                                                            missingId = R.id.swipe_refresh;
                                                                                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildView(viewInflate, R.id.swipe_refresh);
                                                                                                            if (swipeRefreshLayout != null) {
                                                                                                                missingId = R.id.header_image;
                                                                                                                ImageView imageView = (ImageView) ViewFinder.findChildView(viewInflate, R.id.header_image);
                                                                                                                if (imageView != null) {
                                                                                                                    // The binding is stored in the field before anything
                                                                                                                    // below runs, because loadGroup and the later
                                                                                                                    // checkNotNull calls all read it through the field.
                                                                                                                    this.binding = new GroupInfoBinding((ConstraintLayout) viewInflate, textView, textView2, textView3, linearLayout, scrollView, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, imageButton, imageButton2, imageButton3, imageButton4, imageButton5, imageButton6, imageButton7, imageButton8, textView14, swipeRefreshLayout, imageView);
                                                                                                                    BaseBundle bundle2 = this.mArguments;
                                                                                                                    // A missing arguments bundle and a missing key both
                                                                                                                    // fall back to the empty string, so groupId is never
                                                                                                                    // null.
                                                                                                                    String string = bundle2 != null ? bundle2.getString("groupId") : null;
                                                                                                                    if (string == null) {
                                                                                                                        string = "";
                                                                                                                    }
                                                                                                                    this.groupId = string;
                                                                                                                    GroupInfoBinding groupInfoBinding2 = this.binding;
                                                                                                                    // The pull-to-refresh listener installed next is
                                                                                                                    // removed again in onDestroyView before the binding
                                                                                                                    // is dropped.
                                                                                                                    Intrinsics.checkNotNull(groupInfoBinding2);
                                                                                                                    ((SwipeRefreshLayout) groupInfoBinding2.swipeRefresh).setOnRefreshListener(new FragmentActionListener(10, this));
                                                                                                                    GroupInfoBinding groupInfoBinding3 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(groupInfoBinding3);
                                                                                                                    // The experiment view is VISIBLE (0) only when
                                                                                                                    // AnalyticsReporter reports the "treatment" variant
                                                                                                                    // for "test-experiment-2", and GONE (8) otherwise.
                                                                                                                    groupInfoBinding3.experimentView.setVisibility(!AnalyticsReporter.isTreatment("test-experiment-2", "treatment") ? 8 : 0);
                                                                                                                    // This registration is paired with the unregister in
                                                                                                                    // onDestroyView, so block updates reach this
                                                                                                                    // fragment only while its view exists.
                                                                                                                    GroupEventBus.instance.register(this);
                                                                                                                    GroupInfoBinding groupInfoBinding4 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(groupInfoBinding4);
                                                                                                                    // The banner starts hidden; only GroupLoadCallback
                                                                                                                    // and onGroupUpdated show it.
                                                                                                                    groupInfoBinding4.blockedBanner.setVisibility(8);
                                                                                                                    // Loading starts only after groupId and the binding
                                                                                                                    // are set, since the request uses the id and
                                                                                                                    // loadGroup hides the content view through the
                                                                                                                    // binding.
                                                                                                                    loadGroup();
                                                                                                                    GroupInfoBinding groupInfoBinding5 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(groupInfoBinding5);
                                                                                                                    ConstraintLayout root2 = groupInfoBinding5.root;
                                                                                                                    Intrinsics.checkNotNullExpressionValue("binding.root", root2);
                                                                                                                    return root2;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Sets the flag the Fragment framework checks after this callback returns; without it the
        // framework reports that the lifecycle call did not complete.
        this.mCalled = true;
        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "GroupInfoFragment():onDestroyView()");
        // Mirrors the register call in onCreateView, so after teardown no block update is routed
        // here.
        GroupEventBus.instance.unregister(this);
        GroupInfoBinding groupInfoBinding = this.binding;
        // Removing the refresh listener before dropping the binding means the layout no longer
        // holds a listener that refers to this fragment.
        if (groupInfoBinding != null) {
            ((SwipeRefreshLayout) groupInfoBinding.swipeRefresh).setOnRefreshListener(null);
            // With the binding null, scrollToTop, onGroupUpdated and GroupLoadCallback all return
            // without touching views.
            this.binding = null;
        }
        // Every pending request is cancelled, with null entries skipped, and the list is emptied
        // so a later view starts with no stale handles.
        for (Cancelable cancelable : (ArrayList<Cancelable>) this.calls) {
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        this.calls.clear();
        this.loading = false;
    }

    @Override
    public final void scrollToTop() {
        // Does nothing when the view does not exist; otherwise the scroll view animates back to
        // offset (0, 0).
        GroupInfoBinding groupInfoBinding = this.binding;
        if (groupInfoBinding == null) {
            return;
        }
        Intrinsics.checkNotNull(groupInfoBinding);
        ((ScrollView) groupInfoBinding.scrollView).smoothScrollTo(0, 0);
    }

    /**
     * Starts one group request unless one is already in flight. A second call, such as a refresh
     * during the first request, returns at once without a new request. The content view stays
     * hidden (GONE) until GroupLoadCallback fades it in. The returned handle is kept so
     * onDestroyView can cancel it.
     */
    public final void loadGroup() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        GroupInfoBinding groupInfoBinding = this.binding;
        if (groupInfoBinding != null) {
            groupInfoBinding.content.setVisibility(8);
        }
        // GroupLoadCallback takes this fragment as its receiver and applies the loaded group to
        // its binding.
        this.calls.add(GroupHandler.instance.getGroup(this.groupId, new GroupLoadCallback(this)));
    }

    @Override
    public final void onGroupUpdated(String updatedGroupId, boolean blocked, boolean blockChanged) {
        if (blockChanged && updatedGroupId.equals(this.groupId)) {
            GroupInfoBinding groupInfoBinding = this.binding;
            if (groupInfoBinding != null) {
                View banner = groupInfoBinding.blockedBanner;
                if (blocked) {
                    banner.setVisibility(0);
                } else {
                    banner.setVisibility(8);
                }
            }
        }
    }
}
