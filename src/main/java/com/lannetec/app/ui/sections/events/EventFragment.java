/*
 * Shows the detail page for one group event: it works out which group and event to show, fetches
 * the group, then fetches the event and fills the page from it. onCreateView looks up every view,
 * builds the binding, reads the IDs from the arguments and starts loadEvent(true). loadEvent
 * starts the group fetch, and the event fetch is started from that fetch's callback, so both
 * results arrive in a fixed order. Every call handle goes into pendingCalls, and F() cancels them
 * all and nulls binding. Callbacks that arrive after that find binding null and do nothing.
 */
package com.lannetec.app.ui.sections.events;

import android.widget.Toast;
import F4.FragmentActionListener;

import analytics.AmplitudeWrapper;
import app.events.EventManager;
import app.files.ToastUtils;
import app.group.GroupManager;

import android.content.Intent;

import kotlin.collections.MapsKt;

import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.squareup.picasso.Picasso;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.Logger;

import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.lannetec.app.api.data.groups.Group;
import com.lannetec.app.databinding.EventBinding;

import listeners.ClickListener;
import F5.EventButtonListener;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import navigation.Navigator;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the state the asynchronous callbacks in this package read and write: the resolved IDs, the
 * last fetched group, and the event fields that analytics reports use. Apart from binding and
 * pendingCalls, every field is written on the main callback path and read later by button and
 * calendar callbacks.
 */
public final class EventFragment extends Fragment implements EventOptionsListener {
    
    /**
     * Log tag shared by this fragment and all of its loadEvent callbacks, which read it through
     * the fragment instance.
     */
    public final String logTag = "EventFragment";
    
    /**
     * Non-null only from the end of onCreateView until F() clears it. loadEvent and every fetch
     * callback check it first, so results that arrive after the view is gone are dropped.
     */
    public EventBinding binding;
    
    /**
     * Group from the most recent fetch, or null if that fetch failed or has not finished yet. The
     * calendar-add callback reads it to decide whether to offer joining the group.
     */
    public Group group;
    
    /**
     * Set once in onCreateView from the parsed link or the argument bundle. loadEvent refuses to
     * fetch when this or eventId is null or empty.
     */
    public String groupId;
    public String eventId;
    
    /**
     * Filled after each successful event load from the event's title, location, attendance and
     * status, then used as analytics parameters by the page-view report and the calendar and
     * more-events callbacks.
     */
    public String eventTitle;
    public String eventCategory;
    public boolean isFollowed;
    public boolean isLive;
    public boolean isUpcoming;
    
    // Outstanding API calls, cancelled when the view is destroyed
    public final ArrayList pendingCalls = new ArrayList();
    
    /**
     * Inflates the layout, checks that every required child view exists, wraps them in an
     * EventBinding, resolves the group and event IDs, wires the listeners and starts the first
     * load. The view lookups run as a nested null-check chain, so the first missing view ends the
     * chain and throws at the bottom.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String str;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Logger.debug(logTag, "onCreateView() called");
        // attachToRoot is false because the framework attaches the returned root view itself.
        View view = inflater.inflate(2131558467, container, false);
        // i always holds the ID of the view being looked up, so the exception at the end can name
        // exactly the view that was missing.
        int i = 2131361960;
        FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, 2131361960);
        if (flexboxLayout != null) {
            i = 2131362056;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131362056);
            if (appCompatButton != null) {
                i = 2131362150;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362150);
                if (imageButton != null) {
                    i = 2131362152;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362152);
                    if (textView != null) {
                        i = 2131362153;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362153);
                        if (linearLayout != null) {
                            i = 2131362154;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362154);
                            if (linearLayout2 != null) {
                                i = 2131362158;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362158);
                                if (textView2 != null) {
                                    i = 2131362159;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362159);
                                    if (textView3 != null) {
                                        i = 2131362160;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362160);
                                        if (textView4 != null) {
                                            i = 2131362161;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362161);
                                            if (textView5 != null) {
                                                i = 2131362162;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131362162);
                                                if (textView6 != null) {
                                                    i = 2131362163;
                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362163);
                                                    if (imageView != null) {
                                                        i = 2131362165;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131362165);
                                                        if (textView7 != null) {
                                                            i = 2131362167;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131362167);
                                                            if (textView8 != null) {
                                                                i = 2131362173;
                                                                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, 2131362173);
                                                                if (imageButton2 != null) {
                                                                    i = 2131362174;
                                                                    ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, 2131362174);
                                                                    if (imageButton3 != null) {
                                                                        i = 2131362175;
                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131362175);
                                                                        if (textView9 != null) {
                                                                            i = 2131362176;
                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, 2131362176);
                                                                            if (textView10 != null) {
                                                                                i = 2131362177;
                                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362177);
                                                                                if (linearLayout3 != null) {
                                                                                    i = 2131362180;
                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, 2131362180);
                                                                                    if (textView11 != null) {
                                                                                        i = 2131362181;
                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(view, 2131362181);
                                                                                        if (textView12 != null) {
                                                                                            i = 2131362368;
                                                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362368);
                                                                                            if (imageView2 != null) {
                                                                                                i = 2131362369;
                                                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362369);
                                                                                                if (imageView3 != null) {
                                                                                                    i = 2131362370;
                                                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131362370);
                                                                                                    if (imageView4 != null) {
                                                                                                        i = 2131362444;
                                                                                                        FlexboxLayout flexboxLayout2 = (FlexboxLayout) ViewBindings.findChildViewById(view, 2131362444);
                                                                                                        if (flexboxLayout2 != null) {
                                                                                                            i = 2131362680;
                                                                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362680);
                                                                                                            if (progressBar != null) {
                                                                                                                i = 2131362901;
                                                                                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362901);
                                                                                                                if (swipeRefreshLayout != null) {
                                                                                                                    // The binding is assigned before loadEvent runs,
                                                                                                                    // because loadEvent logs an error and returns at
                                                                                                                    // once when binding is null.
                                                                                                                    this.binding = new EventBinding((ConstraintLayout) view, flexboxLayout, appCompatButton, imageButton, textView, textView2, textView4, textView6, imageView, textView7, textView8, imageButton2, imageButton3, textView9, textView10, textView11, textView12, imageView2, imageView3, imageView4, flexboxLayout2, progressBar, swipeRefreshLayout);
                                                                                                                    // The top and bottom navigation bars are hidden
                                                                                                                    // while this page is shown. Each call is skipped
                                                                                                                    // when Navigator has no root fragment.
                                                                                                                    if (Navigator.INSTANCE.getRootLayoutFragment() != null) {
                                                                                                                        Navigator.INSTANCE.getRootLayoutFragment().setTopNavVisible(false);
                                                                                                                    }
                                                                                                                    if (Navigator.INSTANCE.getRootLayoutFragment() != null) {
                                                                                                                        Navigator.INSTANCE.getRootLayoutFragment().setBottomNavVisible(false);
                                                                                                                    }
                                                                                                                    // The argument Bundle may be null, in which case the
                                                                                                                    // link is null and both IDs can only come from the
                                                                                                                    // parsed link.
                                                                                                                    Bundle bundle = getArguments();
                                                                                                                    if (bundle != null) {
                                                                                                                        str = bundle.getString("link");
                                                                                                                    } else {
                                                                                                                        str = null;
                                                                                                                    }
                                                                                                                    // An ID parsed from the link wins over the plain
                                                                                                                    // bundle entry. For example, if the link parses to a
                                                                                                                    // pair whose first element is non-null, that value
                                                                                                                    // becomes groupId and any "groupId" entry is
                                                                                                                    // ignored. A null parse result sends both IDs to the
                                                                                                                    // bundle fallback.
                                                                                                                    Pair<String, String> parseLink = EventManager.INSTANCE.parseEventId(str);
                                                                                                                    String str2 = parseLink != null ? parseLink.getFirst() : null;
                                                                                                                    if (str2 == null) {
                                                                                                                        Bundle bundle2 = getArguments();
                                                                                                                        if (bundle2 != null) {
                                                                                                                            str2 = bundle2.getString("groupId");
                                                                                                                        } else {
                                                                                                                            str2 = null;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    this.groupId = str2;
                                                                                                                    // The link is parsed a second time for the event ID.
                                                                                                                    // Each ID falls back to the bundle on its own, so a
                                                                                                                    // link that yields only a group ID can still be
                                                                                                                    // paired with an "eventId" bundle entry.
                                                                                                                    Pair<String, String> parseLink2 = EventManager.INSTANCE.parseEventId(str);
                                                                                                                    String str3 = parseLink2 != null ? parseLink2.getSecond() : null;
                                                                                                                    if (str3 == null) {
                                                                                                                        Bundle bundle3 = getArguments();
                                                                                                                        if (bundle3 != null) {
                                                                                                                            str3 = bundle3.getString("eventId");
                                                                                                                        } else {
                                                                                                                            str3 = null;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    this.eventId = str3;
                                                                                                                    // The back button gets the main activity's
                                                                                                                    // FragmentManager from e(), not this fragment's own
                                                                                                                    // manager.
                                                                                                                    FragmentManager fragmentManager = NativeAndroidLayerApplication.Companion.getInstance().getMainActivity().getSupportFragmentManager();
                                                                                                                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "NativeAndroidLayerApplic\u2026xt.supportFragmentManager");
                                                                                                                    EventBinding binding1 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding1);
                                                                                                                    binding1.backButton.setOnClickListener(new ClickListener(1, fragmentManager));
                                                                                                                    EventBinding binding2 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding2);
                                                                                                                    binding2.primaryButton.setOnClickListener(new EventButtonListener(this, 0));
                                                                                                                    EventBinding binding3 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding3);
                                                                                                                    binding3.secondaryButton.setOnClickListener(new EventButtonListener(this, 1));
                                                                                                                    EventBinding binding4 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding4);
                                                                                                                    binding4.groupNameText.setOnClickListener(new EventButtonListener(this, 2));
                                                                                                                    EventBinding binding5 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding5);
                                                                                                                    binding5.swipeRefreshLayout.setOnRefreshListener(new FragmentActionListener(4, this));
                                                                                                                    EventBinding binding6 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding6);
                                                                                                                    // Views that depend on the event are hidden with
                                                                                                                    // View.GONE until the loaded event decides
                                                                                                                    // whether they show, so the layout's default
                                                                                                                    // contents never appear before data arrives.
                                                                                                                    binding6.fullText.setVisibility(View.GONE);
                                                                                                                    EventBinding binding7 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding7);
                                                                                                                    binding7.dateRangeText.setVisibility(View.GONE);
                                                                                                                    EventBinding binding8 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding8);
                                                                                                                    binding8.categoryText.setVisibility(View.GONE);
                                                                                                                    EventBinding binding9 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding9);
                                                                                                                    binding9.windowsIcon.setVisibility(View.GONE);
                                                                                                                    EventBinding binding10 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding10);
                                                                                                                    binding10.androidIcon.setVisibility(View.GONE);
                                                                                                                    EventBinding binding11 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding11);
                                                                                                                    binding11.iosIcon.setVisibility(View.GONE);
                                                                                                                    // onCreateView loads with page-view tracking on. The
                                                                                                                    // calendar callbacks reload with false, so a reload
                                                                                                                    // after a calendar change does not report a second
                                                                                                                    // page view.
                                                                                                                    loadEvent(true);
                                                                                                                    EventBinding binding12 = this.binding;
                                                                                                                    Intrinsics.checkNotNull(binding12);
                                                                                                                    ConstraintLayout root = binding12.root;
                                                                                                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                                                                    return root;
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
        // Reached only when one of the lookups above returned null. i then holds the missing
        // view's ID, and its resource name is put in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    /**
     * Tears down the view: logs, cancels the image load into eventImage, detaches every listener
     * set on the binding, cancels all outstanding fetches, then nulls binding. binding is cleared
     * last so that callbacks still queued see null and return without touching the views.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger.debug(logTag, "onDestroyView() called");
        Picasso.get().cancelRequest(binding.eventImage);
        if (binding != null) {
            // Clearing the listeners means the discarded views no longer hold this fragment
            // through them.
            binding.backButton.setOnClickListener(null);
            binding.primaryButton.setOnClickListener(null);
            binding.secondaryButton.setOnClickListener(null);
            binding.groupNameText.setOnClickListener(null);
            binding.actionButton.setOnClickListener(null);
            binding.swipeRefreshLayout.setOnRefreshListener(null);
        }
        // Every stored handle is cancelled, and null entries are skipped. The list gets one group
        // handle per loadEvent call and one event handle per group callback, so it grows with each
        // reload until this point.
        Iterator it = pendingCalls.iterator();
        while (it.hasNext()) {
            Call cancelable = (Call) it.next();
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        pendingCalls.clear();
        this.binding = null;
    }

    /**
     * Starts a fresh load of the group and then the event. The trackPageView flag is carried
     * through both callbacks and decides only whether the page-view analytics report is sent after
     * the event arrives. Nothing is fetched when binding is missing or either ID is null or empty.
     */
    public final void loadEvent(boolean trackPageView) {
        String tag = logTag;
        Logger.debug(tag, "loadEvent() called");
        if (binding == null) {
            Logger.error(tag, "Binding is null, cannot load event", null);
            return;
        }
        String str = groupId;
        // groupId is checked before eventId, so when both are missing only the group error is
        // logged. In either case no fetch starts and the views keep their current contents.
        if (str == null || str.length() == 0) {
            Logger.error(tag, "Group ID is null or empty, cannot load event", null);
        } else if (eventId == null || eventId.length() == 0) {
            Logger.error(tag, "Event ID is null or empty, cannot load event", null);
        } else {
            String currentGroupId = groupId;
            Intrinsics.checkNotNull(currentGroupId);
            // The handle is stored so F() can cancel the fetch. The event fetch starts only inside
            // this callback, so it runs after the group result, whether that result is a group or
            // null.
            Call fetchGroup = GroupManager.instance.fetchGroup(new EventFragment$loadEvent$groupCall$1(this, trackPageView), currentGroupId);
            pendingCalls.add(fetchGroup);
        }
    }

    /**
     * Called by the options sheet after a successful calendar add or remove: reloads the event
     * without reporting another page view.
     */
    @Override
    public final void onCalendarChanged() {
        loadEvent(false);
    }

    /** Opens the options sheet of this event (calendar, share, .ics export), with this page as its listener. */
    public final void openOptions() {
        Logger.log(logTag, "openOptions() called");
        // Nothing to show without an event id
        if (eventId == null || eventId.length() == 0) {
            return;
        }
        EventOptionsFragment options = new EventOptionsFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putString("eventId", eventId);
        args.putString("eventCategory", eventCategory);
        args.putString("eventName", eventTitle);
        args.putBoolean("isAdded", isFollowed);
        args.putBoolean("isLive", isLive);
        args.putBoolean("isUpcoming", isUpcoming);
        // Arguments are set before show() so the sheet has them when it is created. The listener
        // is a plain field on the instance and is not in the bundle.
        options.setArguments(args);
        options.show(getParentFragmentManager(), null);
        options.setListener(this);
    }

    /**
     * Shares the event's link through the system chooser. groupId, eventId and eventTitle must
     * each be non-empty; the first that is not shows the generic error toast instead.
     */
    public final void shareEvent() {
        Logger.log(logTag, "Share event tapped");
        if (groupId == null || groupId.length() == 0 || eventId == null || eventId.length() == 0
                || eventTitle == null || eventTitle.length() == 0) {
            ToastUtils.show(Toast.LENGTH_LONG, getString(2131951933));
            return;
        }
        AmplitudeWrapper.INSTANCE.trackEvent(75, MapsKt.mapOf(new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventId),
                new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventCategory)));
        // The link uses only groupId and eventId. The title goes into the extras and the chooser
        // heading.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://social.example/home/group/" + groupId + "/calendar/" + eventId);
        intent.putExtra(Intent.EXTRA_TITLE, eventTitle);
        intent.putExtra(Intent.EXTRA_SUBJECT, eventTitle);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, eventTitle));
    }

    /**
     * The live event's join button: opens the hosting group on its instances tab, where the
     * event's instance is. Without a group id the generic error toast shows instead.
     */
    public final void joinEvent() {
        Logger.log(logTag, "Join event tapped");
        if (groupId == null || groupId.length() == 0) {
            ToastUtils.show(Toast.LENGTH_LONG, getString(2131951933));
            return;
        }
        AmplitudeWrapper.INSTANCE.trackEvent(67, MapsKt.mapOf(new Pair(AmplitudeWrapper.EventProperty.EVENTID, eventId),
                new Pair(AmplitudeWrapper.EventProperty.EVENTCATEGORY, eventCategory)));
        Navigator.INSTANCE.openGroupDetails(groupId, "instances");
    }
}
